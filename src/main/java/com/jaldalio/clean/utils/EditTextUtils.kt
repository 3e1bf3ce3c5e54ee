/*
 * Called by the text field on each edit with the inserted text. It rebuilds that text without
 * emoji code points and returns null when nothing was dropped, so ordinary input passes through
 * untouched.
 */
package com.jaldalio.clean.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter for the name, address and reason fields: typed or pasted emoji are dropped.
 */
class EditTextUtils : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val text = source.subSequence(start, end).toString()
        val kept = StringBuilder()
        // Example: "a😀b" is 4 chars, because the emoji takes two; kept becomes "ab", length 2, so
        // "ab" replaces the inserted text.
        var i = 0
        while (i < text.length) {
            // Whole code points are read, so an emoji stored as two UTF-16 chars is tested and
            // skipped as one; charCount then advances by 1 or 2.
            val codePoint = text.codePointAt(i)
            if (!isEmoji(codePoint)) kept.appendCodePoint(codePoint)
            i += Character.charCount(codePoint)
        }
        // null keeps the input as it is
        return if (kept.length == text.length) null else kept
    }

    private fun isEmoji(codePoint: Int): Boolean =
        codePoint in 0x1F000..0x1FAFF ||   // emoticons, pictographs, symbols, flags
            codePoint in 0x2600..0x27BF ||  // miscellaneous symbols, dingbats
            codePoint in 0x2B00..0x2BFF ||  // arrows and stars
            codePoint == 0x200D ||          // zero width joiner
            codePoint == 0xFE0F             // emoji presentation selector
}
