/*
 * Holds an address string, serialized by Gson under the name "Address".
 */
package com.jaldalio.clean.event

import com.google.gson.annotations.SerializedName

class AddressEvent(@SerializedName("Address") var address: String?)
