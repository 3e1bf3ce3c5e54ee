/*
 * Holds one integer position, serialized by Gson under the name "Position".
 */
package com.jaldalio.clean.event

import com.google.gson.annotations.SerializedName

class ChildWorkOrderEvent(@SerializedName("Position") var position: Int)
