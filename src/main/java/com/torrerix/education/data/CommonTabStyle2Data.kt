/*
 * Holds a tab's text and background colors for selected and unselected states; only the selected
 * background color can be reassigned after construction.
 */
package com.torrerix.education.data

import unnamed.StringDecoder

data class CommonTabStyle2Data(
    val selectTextColor: String? = StringDecoder.decode(""),
    val unSelectTextColor: String? = StringDecoder.decode(""),
    var selectBackgroundColor: String? = StringDecoder.decode(""),
    val unSelectBackgroundColor: String? =StringDecoder.decode("")
)
