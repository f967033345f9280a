/*
 * Lets the user reorder subject rows by dragging while allowDrag is true, with row 0 held in
 * place. As the finger moves, onMove shifts items inside the adapter. When the drag ends,
 * onSelectedChanged renumbers the whole list and passes it to onOrderChanged. Swiping is turned
 * off. allowDrag is mutable and checked on each touch, so changing it affects the next gesture.
 */
package com.torrerix.education.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.education.data.SubjectWithNoteCount

/**
 * RecyclerView 拖动排序回调
 *
 * 实现 WrongNotesSubjectAdapter 的拖动排序功能
 *
 * - 通过 adapter 引用直接更新 UI
 * - 通过 onOrderChanged 回调通知外部新的顺序
 */
class DragSortCallback(
    private val adapter: WrongNotesSubjectAdapter,
    var allowDrag:Boolean = false,
    private val onOrderChanged: (List<SubjectWithNoteCount>) -> Unit
) : ItemTouchHelper.Callback() {

    /**
     * The swipe mask is always 0. Rows other than row 0 may be dragged in all four directions, but
     * only while allowDrag is true.
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        if(!allowDrag){
            return makeMovementFlags(0,0) // 未开启拖动时不允许任何方向
        }
        // 第一个项不允许拖动
        return if (viewHolder.absoluteAdapterPosition == 0) {
            makeMovementFlags(0, 0)
        } else {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
        }
    }

    override fun isLongPressDragEnabled(): Boolean {
        return allowDrag // 是否允许长按拖动
    }

    /**
     * The idle state also arrives after a press that moved nothing, so onOrderChanged can receive
     * the order it already had.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        // 手指松开时（IDLE）回调新的顺序
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // 在拖动过程中已经更新了 adapter，所以获取最新的列表
            val currentList = adapter.currentList
            val listSize = currentList.size

            // 重新计算 displayOrder
            val updatedList = currentList.mapIndexed { index, item ->
                item.copy(
                    subject = item.subject.copy(
                        displayOrder = listSize - 1 - index
                    )
                )
            }

            onOrderChanged(updatedList)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Any move onto position 0 is refused, so no row can push the fixed first row out of
        // place. Returning false leaves both rows where they are.
        val targetPos = target.absoluteAdapterPosition

        // 不允许拖动到第一个位置
        if (targetPos == 0) {
            return false
        }

        // 更新 adapter
        // 注意：在 onMove 中只更新 adapter，不要在这里计算 displayOrder
        // displayOrder 在 onSelectedChanged 的 ACTION_STATE_IDLE 时统一计算
        val fromPos = source.absoluteAdapterPosition
        adapter.moveItem(fromPos, targetPos)

        // Returning true tells ItemTouchHelper that the move was applied, so the drag continues
        // from the new position.
        return true
    }

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) {
        // 不支持滑动操作
    }
}
