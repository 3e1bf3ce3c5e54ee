package com.jaldalio.clean.event

/**
 * 编辑地址
 */
class SelectAddressEvent(var Address: String?)
