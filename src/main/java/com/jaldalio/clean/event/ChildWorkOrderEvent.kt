package com.jaldalio.clean.event

/**
 * Bus event carrying an integer position for the child work order.
 */
class ChildWorkOrderEvent(var Position: Int)
