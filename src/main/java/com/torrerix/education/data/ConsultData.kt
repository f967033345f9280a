/*
 * Holds one news item: a required category, with every other field nullable.
 */
package com.torrerix.education.data

data class ConsultData(
    /** 资讯分类 */
    val classify: String,
    val title: String?="", // 标题
    val time: String?="", // 时间
    val content: String?="",
    val img:String?=""
)
