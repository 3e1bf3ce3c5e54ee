package com.jaldalio.clean.bean

/**
 * Property names are capitalised, so a name-matching JSON mapper reads keys spelled exactly this
 * way.
 */
data class Banner(val Title: String,
                  val ImageUrl: String,
                  val NavigationUrl: String
)
