package com.torrerix.education.data

/**
 * 名言: 上半句与下半句
 */
data class SayingData(
    var part1: String? = "",
    var part2: String? = ""
)
