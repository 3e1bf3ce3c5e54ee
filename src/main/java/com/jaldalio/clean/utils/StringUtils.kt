/*
 * Provides a null-tolerant emptiness check and a join of strings with a separator; an empty list
 * joins to an empty string.
 */
package com.jaldalio.clean.utils

/**
 * Text helpers.
 */
object StringUtils {
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /** The items joined with the separator, e.g. [a, b] and "/" -> "a/b". */
    fun listToString(list: List<String>, separator: String): String = list.joinToString(separator)
}
