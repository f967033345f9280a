/*
 * Holds a calendar day as year, month and day, together with its Long timestamp.
 */
package com.torrerix.education.data

data class ExcellenceWeekData(
    val year: Int,
    val month: Int,
    //日
    val day: Int,
    //时间戳
    val date: Long
)
