/*
 * Holds a cleaner list serialized as "CleanerList", plus an unannotated TAG.
 */
package com.jaldalio.clean.event

import com.google.gson.annotations.SerializedName

class AllocationCleanerEvent(@SerializedName("CleanerList") var cleanerList: ArrayList<String>?, var TAG: String?)
