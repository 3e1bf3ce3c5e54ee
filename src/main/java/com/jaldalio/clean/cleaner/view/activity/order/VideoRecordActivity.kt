/*
 * Declares two package-level integer constants, video 0, image 1.
 */
package com.jaldalio.clean.cleaner.view.activity.order

val TYPE_VIDEO = 0
val TYPE_IMAGE = 1
