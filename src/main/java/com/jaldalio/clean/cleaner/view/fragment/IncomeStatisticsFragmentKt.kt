@file:JvmName("IncomeStatisticsFragmentArgs")

package com.jaldalio.clean.cleaner.view.fragment

// Argument keys for the fragment's bundle
internal const val ARG_PARAM1 = "param1"
/**
 * These keys must match the ones newInstance writes and onCreate reads.
 */
internal const val ARG_PARAM2 = "param2"
