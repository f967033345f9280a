/*
 * Holds a slice weight, color and label; text simply returns labelText.
 */
package com.torrerix.education.data

data class PieChartData(
    // 占比 0~1
    var weight: Float = 0f,
    var color: Int = 0,
    var labelText: String = ""
) {
    val text: String
        get() = labelText
}
