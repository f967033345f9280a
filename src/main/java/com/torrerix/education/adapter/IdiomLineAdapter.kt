/*
 * Renders idiom characters as tiles whose look depends on a state code stored per adapter
 * position. Codes 0 to 2 each pick a fixed color scheme for the tile background, text background
 * and text color, and code 3 hides the tile while keeping its space. Positions with no code get a
 * default scheme. Callers change a tile through setItemState, which records the code and redraws
 * that row.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.databinding.EducationItemIdiomLineBinding
import unnamed.o00oO8oou3007bjcy

class IdiomLineAdapter : BaseQuickAdapter<String, IdiomLineAdapter.IdiomLineViewHolder>(R.layout.education_item_idiom_line , null){

    /**
     * Maps layout position to state code; nothing here removes entries, so a code follows the
     * position, not the item shown at it.
     */
    val stateMap = mutableMapOf<Int,Int>()


    class IdiomLineViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemIdiomLineBinding.bind(view)
    }

    fun setItemState(position: Int, state: Int) {
        stateMap[position] = state
        notifyItemChanged(position)
    }

    override fun convert(holder: IdiomLineViewHolder, item: String) {
        val binding = holder.binding
        // Reset to VISIBLE first because a recycled view may have been made invisible by state 3
        // at another position.
        binding.root.visibility = View.VISIBLE
        binding.textView.text = item
        // A state code outside 0 to 3 matches no branch, leaving whatever colors the recycled view
        // already had.
        if (stateMap.containsKey(holder.layoutPosition)) when (stateMap[holder.layoutPosition]) {
            0 -> {
                binding.bg.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
                binding.textView.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
                binding.textView.setTextColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            }
            1 -> {
                (binding.bg.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))))
                (binding.textView.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))))
                (binding.textView.setTextColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))))
            }
            2 -> {
                binding.bg.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
                binding.textView.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
                binding.textView.setTextColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            }
            3 -> {
                // INVISIBLE rather than GONE keeps the tile's space, so neighboring tiles do not
                // move.
                binding.root.visibility = View.INVISIBLE
            }
        } else {
            // No recorded state for this position, so the default scheme is applied.
            binding.bg.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            binding.textView.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            binding.textView.setTextColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
        }
    }
}
