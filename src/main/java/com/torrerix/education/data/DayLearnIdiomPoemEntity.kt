package com.torrerix.education.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 每天学习的成语数、古诗数和学习时长
 */
@Entity(tableName = "day_learn_idiom_poem")
data class DayLearnIdiomPoemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    // 当天学习的成语数
    val dayLearnIdiom: Long = 0,
    // 当天学习的古诗数
    val dayLearnPoem: Long = 0,
    // 当天学习时长(毫秒)
    val dayLearnLong: Long = 0,
    // 当天 0 点的时间戳
    val date: Long = 0
)
