/*
 * Scales its image to cover the whole view while keeping the aspect ratio and the top edge. It
 * does this by setting a scale-only image matrix after each layout.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

class TopCropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // The MATRIX scale type makes the view draw with the imageMatrix set in updateMatrix.
        scaleType = ImageView.ScaleType.MATRIX
    }

    /**
     * 完全使用Matrix实现铺满且顶对齐
     */
    private fun updateMatrix() {
        if (drawable == null) return

        val drawable = drawable
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val drawableWidth = drawable.intrinsicWidth.toFloat()
        val drawableHeight = drawable.intrinsicHeight.toFloat()

        // 计算缩放比例
        val scale = maxOf(viewWidth / drawableWidth, viewHeight / drawableHeight)

        // 创建缩放矩阵
        val matrix = Matrix()
        // No translation is added, so the image stays anchored top-left and any overflow is cut
        // off on the right or at the bottom.
        matrix.setScale(scale, scale)
        imageMatrix = matrix
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super, so width and height already hold the new size.
        updateMatrix()
    }
}
