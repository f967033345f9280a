/*
 * Draws an optional bottom image and, over it, an offscreen mask bitmap that holds the cover.
 * Touch strokes erase the mask with a CLEAR-mode paint, so the bottom image shows through. The
 * mask is built in onSizeChanged, or again when an image is set once the view already has a size.
 * After each move, the share of fully transparent mask pixels is recomputed and sent to
 * onScratchListener. When that share reaches clearThreshold, the whole mask is wiped. resetScratch
 * repaints the cover onto the existing mask.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 刮刮乐（双图版）：
 * - 底层：bottomBitmap（默认自适应 View 大小）
 * - 顶层：topBitmap（默认自适应 View 大小，Glide 拉取）
 * - 刮开：用一层遮罩 Bitmap（掩码）承载顶层，擦除掩码露出底层
 *
 * 使用方式：
 * 1) XML 或代码创建该 View
 * 2) setBottomImage(bitmap) 设置底层（可选；不设置则不绘制底层）
 * 3) setTopImage(url, placeholder) 加载顶层（不设置则以灰色覆盖）
 * 4) 监听 onScratchListener 获取清除比例
 * 5) 调用 resetScratch() 可重置封面（重新盖住）
 */
class ScratchCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    // region === 底层 ===
    private var bottomBitmap: Bitmap? = null
    // endregion

    // region === 顶层（封面）===
    private var topBitmap: Bitmap? = null
    // endregion

    // region === 遮罩 & 画笔 ===
    private lateinit var maskBitmap: Bitmap
    private lateinit var maskCanvas: Canvas

    /**
     * CLEAR sets every pixel under the stroke to transparent whatever the paint colour is. Round
     * joins and caps keep fast zigzag strokes free of notches.
     */
    private val scratchPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 60f
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        alpha = 0
    }

    private val scratchPath = Path()
    // endregion

    // region === 配置项 ===
    /** 刮开阈值：遮罩清除的面积占比达到该值即自动全开 */
    private var clearThreshold: Float = 0.70f

    fun setClearThreshold(threshold: Float) {
        // Out-of-range values are clamped: 1.5 becomes 1 and -0.2 becomes 0. At 0, the first move
        // already counts as finished.
        clearThreshold = threshold.coerceIn(0f, 1f)
    }

    /** 刮开回调：返回清除比例（0~1） */
    var onScratchListener: ((Float) -> Unit)? = null
    // endregion

    // region === 内部状态 ===
    private var clearedRatio = 0f
    /**
     * Guards onDraw and updateClearedRatio until createMask has set up maskBitmap and maskCanvas.
     */
    private var maskReady = false
    // endregion

    // region === 公开 API ===

    /** 设置底层图片（本地 Bitmap） */
    fun setBottomImage(bitmap: Bitmap) {
        bottomBitmap = bitmap
        // Before layout the width is 0. onSizeChanged will then build the mask later, with the
        // current images.
        if (width > 0 && height > 0) {
            // 尺寸已就绪则立即创建遮罩
            createMask()
        }
    }

    /** 设置顶层（封面）图片（网络 URL），可选占位图（本地资源）*/
    fun setTopImage(url: String, placeholder: Int? = null) {
        // If the bitmap arrives before layout, only topBitmap is stored. The later onSizeChanged
        // draws it into the mask.
        loadBitmap(url, placeholder) { bmp ->
            topBitmap = bmp
            // 尺寸已就绪则立即创建遮罩
            if (width > 0 && height > 0) createMask()
        }
    }

    /** 设置刮开画笔宽度（像素）*/
    fun setScratchWidth(px: Float) { scratchPaint.strokeWidth = px }

    /** 重置为封面（全部覆盖），可用于重新开始 */
    fun resetScratch() {
        // 重新盖住：把顶层内容重新绘制到遮罩上
        scratchPath.reset()
        clearedRatio = 0f
        // Repaints the cover over the whole mask, so every scratched area is covered again.
        drawTopOnMask()
        invalidate()
    }
    // endregion

    // region === 生命周期 ===
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 尺寸就绪后，基于当前顶层创建遮罩
        if (w > 0 && h > 0) {
            // Each size change rebuilds the mask from the cover, so scratch progress is lost on
            // resize.
            createMask()
        }
    }
    // endregion

    // region === 绘制 ===
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 先画底层
        bottomBitmap?.let { bmp ->
            canvas.drawBitmap(bmp, null, Rect(0, 0, width, height), null)
        }
        // 再画遮罩（遮罩中保存未被擦除的顶层像素）
        if (maskReady) {
            // The mask is exactly view-sized, so it is drawn 1:1 at the origin.
            canvas.drawBitmap(maskBitmap, 0f, 0f, null)
        }
    }
    // endregion

    // region === 触摸交互 ===
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each new touch starts a fresh path, so earlier strokes are not traced again.
                scratchPath.reset()
                scratchPath.moveTo(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                // The path holds the whole stroke since ACTION_DOWN and is redrawn on each move.
                // Clearing already-clear pixels changes nothing.
                scratchPath.lineTo(event.x, event.y)
                // 使用 CLEAR 模式实际"擦除"遮罩像素
                maskCanvas.drawPath(scratchPath, scratchPaint)
                // 计算元素清除比例（遮罩像素完全透明的占比）
                updateClearedRatio()
                invalidate()
                // 阈值完成 -> 直接全开
                if (clearedRatio >= clearThreshold) {
                    finishScratch()
                }
            }
            MotionEvent.ACTION_UP -> {
                updateClearedRatio() // 抬手时再次更新
            }
            else -> return super.onTouchEvent(event)
        }
        // Returning true for ACTION_DOWN keeps the following MOVE and UP events coming to this
        // view.
        return true
    }
    // endregion

    // region === 内部实现 ===

    /** 创建/重建遮罩并把顶层内容绘制进去 */
    private fun createMask() {
        // ARGB_8888 gives the mask an alpha channel, so erased pixels can become transparent.
        maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        maskCanvas = Canvas(maskBitmap)
        // 用顶层内容填充遮罩
        drawTopOnMask()
        maskReady = true
    }

    private fun drawTopOnMask() {
        // The old content is cleared first, so a cover with transparent areas leaves no earlier
        // pixels behind.
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        topBitmap?.let { top ->
            val coverRect = Rect(0, 0, width, height)
            // The cover is stretched to fill the view, without keeping its aspect ratio.
            maskCanvas.drawBitmap(top, null, coverRect, null)
        } ?: run {
            // 若没有顶层图，默认用灰色覆盖避免裸露底层
            maskCanvas.drawColor(Color.GRAY)
        }
    }

    private fun updateClearedRatio() {
        if (!maskReady) return
        // 统计遮罩的透明像素占比（遍历全部像素，尺寸较大时成本较高）
        val total = width * height
        val pixels = IntArray(total)
        maskBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        var transparent = 0
        for (p in pixels) {
            val a = Color.alpha(p)
            if (a == 0) transparent++
        }
        clearedRatio = transparent.toFloat() / total.toFloat()
        onScratchListener?.invoke(clearedRatio)
    }

    private fun finishScratch() {
        // 直接清空遮罩
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // Forces the ratio to 1 so the listener sees full completion, even if the last pixel count
        // was lower.
        clearedRatio = 1f
        onScratchListener?.invoke(clearedRatio)
        invalidate()
    }

    private fun loadBitmap(url: String, placeholder: Int? = null, onReady: (Bitmap) -> Unit) {
        try {
            // Uses both the disk and the memory cache. A placeholder is only applied when one is
            // given.
            val ro = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false).apply {
                    placeholder?.let { placeholder(it) }
                }
            Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(ro)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        onReady(resource)
                        invalidate()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}

                    // Without a placeholder, a failed load changes nothing. If the mask was built
                    // without a cover, it stays gray.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // 失败时如果提供了占位资源，尝试用本地资源转 Bitmap
                        placeholder?.let {
                            val resBmp =
                                android.graphics.BitmapFactory.decodeResource(resources, it)
                            onReady(resBmp)
                        }
                    }
                })
        } catch (e: Exception) {
            // A failure while building the request falls back to decoding the placeholder resource
            // as well.
            e.printStackTrace()
            // 异常兜底：用占位
            placeholder?.let {
                val resBmp = android.graphics.BitmapFactory.decodeResource(resources, it)
                onReady(resBmp)
            }
        }
    }
    // endregion
}
