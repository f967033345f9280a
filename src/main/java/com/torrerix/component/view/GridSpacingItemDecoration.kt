/*
 * ItemDecoration for a grid that converts the dp spacings to px on each call and splits each
 * column gap between neighbouring items so that every cell loses the same width. The column is
 * position % spanCount, so each item is assumed to fill one span.
 */
package com.torrerix.component.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 网格列表的间距（dp）：列与列之间 horizontalSpacing，行与行之间 verticalSpacing
 * includeEdge 为 true 时四周也留同样的间距
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as views being removed, keep outRect as given.
        if (position == RecyclerView.NO_POSITION) return
        val density = parent.resources.displayMetrics.density
        val horizontal = Math.round(horizontalSpacing * density)
        val vertical = Math.round(verticalSpacing * density)
        val column = position % spanCount

        // 每个格子分到的左右间距之和相同，格子才一样宽
        if (includeEdge) {
            // For example, spanCount 3 and 30px give left/right of 30/10, 20/20 and 10/30: every
            // cell gives up 40px and each gap is 30px.
            outRect.left = horizontal - column * horizontal / spanCount
            outRect.right = (column + 1) * horizontal / spanCount
            if (position < spanCount) outRect.top = vertical
            outRect.bottom = vertical
        } else {
            outRect.left = column * horizontal / spanCount
            // With the same 3 columns and 30px but no edges, the values are 0/20, 10/10 and 20/0:
            // each cell gives up 20px, the gaps are 30px, and there is none at the sides.
            outRect.right = horizontal - (column + 1) * horizontal / spanCount
            if (position >= spanCount) outRect.top = vertical
        }
    }

}
