package com.jaldalio.clean.event

/**
 * Bus event carrying an integer position for order grabbing.
 */
class GrabOrderPositionEvent(var Position: Int)
