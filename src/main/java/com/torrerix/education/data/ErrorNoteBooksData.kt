/*
 * One mistake record that can be passed as Serializable. The secondary constructor maps positional
 * arguments onto the fields: id becomes recordDate, the enum becomes recordWay and the description
 * becomes recordRemark, while gameLevel stays 0.
 */
package com.torrerix.education.data

import java.io.Serializable

/**
 * 一条错题记录
 */
data class ErrorNoteBooksData(
    // 记录时间
    var recordDate: Long = 0,
    // 记录方式
    var recordWay: ErrorNoteBooksEnum = ErrorNoteBooksEnum.NATIVE_LOAD,
    // 备注
    var recordRemark: String = "",
    // 游戏中出错的关卡
    var gameLevel: Int = 0,
    var imgUrls: List<NotesUrls> = ArrayList()
) : Serializable {

    // 添加错题页按这些名字记一条
    constructor(id: Long, categoryViewMode: ErrorNoteBooksEnum, description: String, imgList: List<NotesUrls>) :
            this(recordDate = id, recordWay = categoryViewMode, recordRemark = description, imgUrls = imgList)

    /**
     * Must also be Serializable, because the record holds a list of these and Java serialization
     * fails on any element that is not Serializable.
     */
    data class NotesUrls(
        var imgUrl: String = ""
    ) : Serializable
}
