package com.torrerix.education.data

/**
 * 几何工具的图形导航项, 其在列表中的位置即图形类型的序号
 */
data class GeometricNavData(
    var title: String = "",
    var icon: String = ""
)
