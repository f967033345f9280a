/*
 * FrameLayout whose first child is the front face and all other children the back; faces are
 * switched only through alpha. flip() turns the card edge-on, swaps faces while it cannot be seen,
 * then turns it back from the other side and calls onTurnBack; reset() stops that and shows the
 * front. While setEnableFlip(false) is in force, every touch is consumed before it reaches the
 * children.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 两面的卡片：第一个子View是正面，其余子View是背面
 * flip() 绕竖轴翻到另一面，翻完后回调 setOnTurnBack 设置的方法；reset() 回到正面
 */
class DoubleSidedCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 是否显示正面
    private var showingFront = true

    // 是否接受点击（翻转途中关掉）
    private var enableFlip = true

    private var onTurnBack: (() -> Unit)? = null

    init {
        // 拉远镜头，翻转时卡片不会变形得太厉害
        cameraDistance = 8000 * resources.displayMetrics.density
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This runs after the XML children are added, so the back starts hidden; children added
        // later keep their own alpha until the next flip or reset.
        showFace(true)
    }

    /**
     * 翻到另一面
     */
    fun flip() {
        // Cancelling first makes a flip during a flip restart from the current angle. A cancelled
        // half-turn does not run its end action, so its face swap and onTurnBack are skipped.
        animate().cancel()
        animate().rotationY(90f).setDuration(FLIP_DURATION / 2).withEndAction {
            // 转到侧面时换面，再转回来
            showFace(!showingFront)
            // Jumping to -90 keeps the card edge-on while the new face turns back to 0; each half
            // takes 150 ms.
            rotationY = -90f
            animate().rotationY(0f).setDuration(FLIP_DURATION / 2).withEndAction {
                onTurnBack?.invoke()
            }.start()
        }.start()
    }

    /**
     * 停止翻转，回到正面
     */
    fun reset() {
        animate().cancel()
        rotationY = 0f
        showFace(true)
    }

    /**
     * 是否接受点击
     */
    fun setEnableFlip(enable: Boolean) {
        enableFlip = enable
    }

    /**
     * 翻转完成的回调
     */
    fun setOnTurnBack(listener: () -> Unit) {
        onTurnBack = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 不接受点击时吃掉触摸事件
        if (!enableFlip) return true
        return super.dispatchTouchEvent(ev)
    }

    // 用透明度切换两面，不动子View自己的可见性
    private fun showFace(front: Boolean) {
        showingFront = front
        for (i in 0 until childCount) {
            val isFront = i == 0
            getChildAt(i).alpha = if (isFront == front) 1f else 0f
        }
    }

    companion object {
        private const val FLIP_DURATION = 300L
    }

}
