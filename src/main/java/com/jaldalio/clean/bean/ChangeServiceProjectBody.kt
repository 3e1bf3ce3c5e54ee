package com.jaldalio.clean.bean

/**
 * Request body with one cleaner type and a mutable list of product types.
 */
class ChangeServiceProjectBody(var CleanerType: Int, var ProductTypes: MutableList<Int>)
