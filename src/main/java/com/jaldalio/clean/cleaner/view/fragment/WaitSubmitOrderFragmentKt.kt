/*
 * Declares two file-private argument keys, so identical names elsewhere can't clash.
 */
package com.jaldalio.clean.cleaner.view.fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
