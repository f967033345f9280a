package com.torrerix.education.data

import java.io.Serializable

/**
 * 乐谱: 名称与各页图片地址
 */
data class StepMusicSheetData(
    var name: String = "",
    var srcList: ArrayList<String> = ArrayList()
) : Serializable
