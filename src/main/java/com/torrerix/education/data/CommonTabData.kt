/*
 * Holds a tab's style: separate colors and text sizes for selected and unselected states, plus a
 * bold flag.
 */
package com.torrerix.education.data

import unnamed.StringDecoder

data class CommonTabData(
    val selectColor: String? = StringDecoder.decode(""),
    val unSelectColor: String? = StringDecoder.decode(""),
    val selectTextSize: Float = 24f,
    val unSelectTextSize: Float = 16f,
    val isBold: Boolean = false
)
