/*
 * Pairs two string lists with an image string; both lists start out empty.
 */
package com.torrerix.education.data

data class NextData(
    // 前置知识
    var preList: List<String> = ArrayList(),
    // 后续知识
    var afterList: List<String> = ArrayList(),
    var image: String = ""
)
