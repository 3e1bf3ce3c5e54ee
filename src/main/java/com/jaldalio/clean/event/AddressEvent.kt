package com.jaldalio.clean.event

/**
 * Bus event carrying an address string that may be null.
 */
class AddressEvent(var Address: String?)
