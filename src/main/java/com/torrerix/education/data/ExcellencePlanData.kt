/*
 * Holds a named plan item with an Int type and three mutable Long dates.
 */
package com.torrerix.education.data

data class ExcellencePlanData(
    val workName: String,
    val type: Int,
    var planDate: Long,
    var startData: Long,
    var nowDate: Long
)
