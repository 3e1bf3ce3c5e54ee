package com.jaldalio.clean.event

/**
 * Carries a nullable cleaner list plus a nullable tag for the event.
 */
class AllocationCleanerEvent(var CleanerList: ArrayList<String>?, var TAG: String?)
