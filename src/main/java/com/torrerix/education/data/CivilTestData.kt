/*
 * Holds background, card and second-background image URLs plus colors; themeColor is the only var,
 * and the color defaults come from Strings.text.
 */
package com.torrerix.education.data

import unnamed.Strings

data class CivilTestData(
    val bgImgUrl: String? = "",
    val bgColorStart: String? = Strings.text(""),
    val bgColorEnd: String? = Strings.text(""),
    var themeColor: String? = Strings.text(""),
    val card1Url: String? = "",
    val card2Url: String? = "",
    val card3Url: String? = "",
    val secondBgUrl: String? = ""
)
