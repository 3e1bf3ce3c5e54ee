package com.jaldalio.clean.event

/**
 * Carries a non-null order number and an integer status code.
 */
class GrabWorkOrderEvent(var OrderNo: String, var Status: Int)
