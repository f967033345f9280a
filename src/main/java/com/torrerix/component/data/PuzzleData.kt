package com.torrerix.component.data

import android.graphics.Bitmap

/**
 * 拼图切出的一块：index 为它在原图中的位置
 */
data class PuzzleData(
    var index: Int,
    var bitmap: Bitmap
)
