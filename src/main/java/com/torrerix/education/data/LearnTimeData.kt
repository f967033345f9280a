/*
 * Pairs a display text with an Int color, empty and zero by default.
 */
package com.torrerix.education.data

data class LearnTimeData(
    var text: String = "",
    var color: Int = 0
)
