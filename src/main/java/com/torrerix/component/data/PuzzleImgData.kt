package com.torrerix.component.data

import android.widget.ImageView

/**
 * 拼图格子里的一块：index 为它在原图中的位置
 */
data class PuzzleImgData(
    var index: Int,
    var image: ImageView
)
