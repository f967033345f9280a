/*
 * Adds vertical gaps between the rows of a RecyclerView; the spacing is given in dp and turned
 * into pixels on every call. For a GridLayoutManager the first spanCount positions count as the
 * first row, and any other layout manager is treated as one item per row.
 */
package com.torrerix.component.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表行与行之间的间距（dp），网格列表按行算
 * includeEdge 为 true 时第一行上面和最后一行下面也留间距
 */
class VerticalSpacingItemDecoration(
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views that have no adapter position yet, or any longer, get no offset.
        if (position == RecyclerView.NO_POSITION) return
        val space = Math.round(spacing * parent.resources.displayMetrics.density)
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // With 3 spans, positions 0 to 2 form the first row.
        val firstRow = position < spanCount

        // With edges, every item gets the gap below it and only the first row also gets one above.
        // Without edges, every row except the first gets one above, so neither end has a gap.
        if (includeEdge) {
            if (firstRow) outRect.top = space
            outRect.bottom = space
        } else if (!firstRow) {
            outRect.top = space
        }
    }

}
