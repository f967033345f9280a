/*
 * Loads an image from a URL, cuts it into nine tiles in shuffled order, and shows them in a 3x3
 * grid where dragging a tile onto a neighbouring tile's slot swaps the two. Data flows from
 * setImgUrl through the loader callback into splitBitmap, which fills puzzleDataList, and then
 * into buildGrid, which creates the tile views in puzzleImgList. onTileTouch, swapWithAnimation
 * and onInterceptTouchEvent share the drag state (isDragging, isSwapping, draggedImage,
 * selectedIndex and the origin coordinates). After each swap, checkComplete compares every tile's
 * slot with its stored index and calls the finish callback once they all match.
 */
package com.torrerix.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import androidx.core.os.postDelayed

import com.torrerix.component.data.PuzzleData
import com.torrerix.component.data.PuzzleImgData
import com.torrerix.component.util.GlideUtils

import java.util.Collections

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

import unnamed.StringUtils
import unnamed.StringDecoder

/**
 * Puzzle view
 *
 */
class PuzzleImgView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Raw screen coordinates at ACTION_DOWN, so the drag offset is measured from where the finger
     * first landed.
     */
    private var touchStartX = 0f
    private var touchStartY = 0f
    /**
     * The dragged tile's position at ACTION_DOWN, used to snap it back on release and as the
     * target for the other tile in a swap.
     */
    private var originX = 0f
    private var originY = 0f
    private var lastClickTime = 0L
    private val clickIntervalMs = 500L
    private var imgUrl = ""
    private var sourceBitmap: Bitmap? = null
    private val puzzleDataList: ArrayList<PuzzleData> = ArrayList()
    /**
     * Each entry's position in this list is its current grid slot, and its index field is the slot
     * it belongs in.
     */
    private val puzzleImgList: ArrayList<PuzzleImgData> = ArrayList()
    private val gridMargin = 4

    /**
     * -1 means no tile is selected.
     */
    private var selectedIndex = -1
    private var draggedImage: ImageView? = null
    private var isDragging = false
    /**
     * Stays true from the start of a swap until its delayed block finishes, and blocks drags,
     * nearest-tile searches and child touches in the meantime.
     */
    private var isSwapping = false
    private val swapDuration = 300L

    private var finishCallback: () -> Unit = {}

    /**
     * check if the touch frequency is too high
     *
     * @return true if the touch frequency is too high, false otherwise
     */
    fun isTooFrequent(): Boolean {
        // lastClickTime changes only when a touch is accepted, so a rejected touch does not extend
        // the wait. For example, with the last accepted touch at 1000 and now at 1300, the gap of
        // 300 is under 500, so this returns true.
        val now = System.currentTimeMillis()
        if (now - lastClickTime < clickIntervalMs) {
            return true
        }
        lastClickTime = now
        return false
    }

    /**
     *  Remove the callbacks that this view posted
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels runnables posted with this view as the token, which includes the delayed swap,
        // so it does not run after the view is detached.
        this.handler.removeCallbacksAndMessages(this)
    }

    /**
     * check complete.
     *
     * @param complete complete callback
     */
    fun setFinishCallBack(complete: () -> Unit) {
        finishCallback = complete
    }

    /**
     * Set the image url
     *
     * @param url url
     */
    fun setImgUrl(url: String) {
        // A blank URL is ignored, and the current image and grid stay as they are.
        if (StringUtils.isBlank(url)) {
            return
        }
        imgUrl = url
        GlideUtils.loadBitmap(
            context,
            imgUrl,
            305,
            407,
            { bitmap ->
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                sourceBitmap = bitmap
                // Both lists and the child views are cleared before rebuilding, so loading a
                // second image replaces the old puzzle instead of adding to it.
                puzzleDataList.clear()
                puzzleImgList.clear()
                removeAllViews()
                splitBitmap()
                buildGrid()
            }, { exception ->
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
            }
        )
    }

    /**
     * cut image
     *
     */
    private fun splitBitmap() {
        sourceBitmap?.let {
            // Three columns and three rows. Integer division drops the remainder: a width of 305
            // gives cells 101 wide, and the last column spans 202 to 303, so the last pixels are
            // not used.
            val parts = 3
            val size = 3
            val width = it.width
            val height = it.height
            val cellWidth = width / parts
            val cellHeight = height / size
            for (row in 0 until size) {
                for (col in 0 until parts) {
                    // Row-major order, so row 1, column 2 gives index 5, the slot this tile
                    // belongs in.
                    val index = row * parts + col
                    val x = col * cellWidth
                    val y = row * cellHeight
                    val cropWidth = if (x + cellWidth > width) width - x else cellWidth
                    val cropHeight = if (y + cellHeight > height) height - y else cellHeight
                    val tile = Bitmap.createBitmap(it, x, y, cropWidth, cropHeight)
                    puzzleDataList.add(PuzzleData(index, tile))
                }
            }
            // Shuffling changes only the list order, and each tile keeps its original index.
            Collections.shuffle(puzzleDataList)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun buildGrid() {
        val grid = GridLayout(context)
        grid.rowCount = 3
        grid.columnCount = 3
        grid.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        for ((i, data) in puzzleDataList.withIndex()) {
            val imageView = ImageView(context)
            imageView.setImageBitmap(data.bitmap)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.setOnTouchListener { v, event -> onTileTouch(grid, v, event) }

            val params = GridLayout.LayoutParams()
            // A size of zero with weight 1 makes all cells share the grid's space equally.
            params.width = 0
            params.height = 0
            // List position i goes to row i/3 and column i%3, so i = 5 lands at row 1, column 2.
            params.rowSpec = GridLayout.spec(i / 3, 1, 1f)
            params.columnSpec = GridLayout.spec(i % 3, 1, 1f)
            params.setMargins(gridMargin, gridMargin, gridMargin, gridMargin)
            imageView.layoutParams = params
            puzzleImgList.add(PuzzleImgData(data.index, imageView))
            grid.addView(imageView)
        }
        addView(grid)
    }

    private fun onTileTouch(grid: GridLayout, child: View, event: MotionEvent): Boolean {
        // Multi-touch events are consumed and ignored.
        if (event.pointerCount > 1) {
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false declines the gesture, so later events of this touch are not
                // delivered to the tile.
                if (isTooFrequent()) {
                    return false
                }
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                // A drag may begin only when idle, and isDragging stays false until the finger has
                // moved past the threshold.
                if (!isSwapping && !isDragging) {
                    touchStartX = event.rawX
                    touchStartY = event.rawY
                    originX = child.x
                    originY = child.y
                    isDragging = false
                    draggedImage = child as ImageView
                    selectedIndex = puzzleImgList.indexOfFirst { it.image == child }
                    return true
                }
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                if (draggedImage == null || isSwapping) {
                    return true
                }
                val dx = event.rawX - touchStartX
                val dy = event.rawY - touchStartY

                // A drag starts once either axis moves more than 35 px (dx 20, dy 40 starts one).
                // The tile is then brought to the front so it draws above the others.
                if (!isDragging && (abs(dx) > 35f || abs(dy) > 35f)) {
                    Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                    isDragging = true
                    child.parent.bringChildToFront(child)
                }
                if (isDragging) {
                    child.x = originX + dx
                    child.y = originY + dy
                    // check swap
                    val nearestIndex = findNearestIndex(draggedImage!!)
                    // A swap happens only when the nearest tile's slot is one step away in the
                    // same row or column.
                    if (nearestIndex != -1 && isAdjacent(selectedIndex, nearestIndex)) {
                        Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                        swapWithAnimation(selectedIndex, nearestIndex, grid)
                    }
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                // Releasing without a swap snaps the tile back. During a swap, the delayed block
                // resets the state instead.
                if (!isSwapping) {
                    // if the object is dragged, it will return to its original position
                    draggedImage?.x = originX
                    draggedImage?.y = originY
                    isDragging = false
                    draggedImage = null
                    selectedIndex = -1
                }
                return true
            }
        }
        return false
    }

    /**
     * For example, 4 (row 1, col 1) and 5 (row 1, col 2) are adjacent, while 2 (row 0, col 2) and
     * 3 (row 1, col 0) are not, even though their numbers are consecutive.
     */
    private fun isAdjacent(i: Int, j: Int): Boolean {
        val rowI = i / 3
        val colI = i % 3
        val rowJ = j / 3
        val colJ = j % 3
        return (rowI == rowJ && abs(colI - colJ) == 1) ||
                (colI == colJ && abs(rowI - rowJ) == 1)
    }

    private fun swapWithAnimation(i: Int, j: Int, grid: GridLayout) {
        if (isSwapping) return
        isSwapping = true
        val imgI = puzzleImgList[i].image
        val imgJ = puzzleImgList[j].image
        val xJ = imgJ.x
        val yJ = imgJ.y
        // originX/originY is used instead of imgI's current x and y, because the finger has
        // already moved that tile.
        val xI = originX
        val yI = originY
        // animation
        val animImgI = imgI.animate().x(xJ).y(yJ).setDuration(swapDuration)
        val animImgJ = imgJ.animate().x(xI).y(yI).setDuration(swapDuration)
        animImgI.start()
        animImgJ.start()
        // swap the entries once the animation has finished
        imgI.handler.postDelayed(swapDuration + 50, this) {
            val temp = puzzleImgList[i]
            temp.image.x = xJ
            temp.image.y = yJ
            puzzleImgList[i] = puzzleImgList[j]
            puzzleImgList[j] = temp
            puzzleImgList[i].image.x = xI
            puzzleImgList[i].image.y = yI

            // refresh view
            grid.removeAllViews()
            for (item in puzzleImgList) {
                grid.addView(item.image)
            }
            // check
            if (checkComplete()) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            // Clearing the state here is what lets the next ACTION_DOWN start a drag.
            isSwapping = false
            isDragging = false
            draggedImage = null
            selectedIndex = -1
        }
    }

    private fun findNearestIndex(img: ImageView): Int {
        if (isSwapping) {
            return -1
        }
        var minDis = Float.MAX_VALUE
        var nearest = -1
        // Distances are measured between tile centres.
        val x = img.x + img.width / 2
        val y = img.y + img.height / 2
        // A tile 100 wide and 130 tall gives a threshold of about 76.9, so only centres closer
        // than that count.
        val threshold = minOf(img.width, img.height) / 1.3f
        for ((index, item) in puzzleImgList.withIndex()) {
            val other = item.image
            if (other == img) {
                continue
            }
            val otherX = other.x + other.width / 2
            val otherY = other.y + other.height / 2
            val distance = sqrt((x - otherX).pow(2) + (y - otherY).pow(2))
            if (distance < threshold && distance < minDis) {
                minDis = distance
                nearest = index
            }
        }
        // If nothing came within the threshold, minDis stays at Float.MAX_VALUE and the result is
        // -1.
        return if (minDis < img.width) {
            nearest
        } else {
            -1
        }
    }

    /**
     * check complete
     *
     * @return true if the puzzle is complete, false otherwise
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun checkComplete(): Boolean {
        for ((i, item) in puzzleImgList.withIndex()) {
            // The puzzle is solved only when every list position equals the tile's stored index.
            if (item.index != i) {
                return false
            }
        }
        // Remove all touch callbacks
        for (item in puzzleImgList) {
            // Replaces each listener with one that consumes every event, so the tiles can no
            // longer be moved once the puzzle is solved.
            item.image.setOnTouchListener { _, _ -> true }
        }
        finishCallback.invoke()
        return true
    }

    /**
     * if more than one pointer id, then intercept.
     * adjust selected one's position.
     *
     * @param ev motion event
     * @return true if should be intercepted, false otherwise
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While a swap runs, every event is taken by this layout and none reach the tiles.
        if (isSwapping) {
            return true
        }
        if (ev.pointerCount > 1) {
            // A second finger during a drag snaps the tile back and clears the drag state.
            if (isDragging) {
                Log.d(StringDecoder.decode(""), StringDecoder.decode(""))
                draggedImage?.x = originX
                draggedImage?.y = originY
                isDragging = false
                draggedImage = null
                selectedIndex = -1
            }
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }
}
