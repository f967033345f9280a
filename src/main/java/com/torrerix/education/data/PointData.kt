package com.torrerix.education.data

/**
 * 折线图上的点(像素坐标)
 */
data class PointData(
    var xPointValue: Float = 0f,
    var yPointValue: Float = 0f
)
