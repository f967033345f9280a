/*
 * Shows one dice per Int item, with the value as its dot count, inside a stroke view tinted with
 * viewData.themeColor and hidden again on every bind, using the rhythm_practice2 layout. Dot-fill
 * events from each DiceView go out through dotFilledCallback with the holder's position. Callers
 * pass a measured stay time to notifyStayTime, which hands it to the StayTimeListener and then
 * restarts timing by writing the current time into the item view's tag.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.RhythmPracticeViewData
import com.torrerix.education.databinding.EducationItemRhythmPractice2Binding
import com.torrerix.education.view.DiceView

/**
 * 节奏练习 - 展示骰子的RecyclerView适配器
 */
class RhythmPracticeAdapter2(val viewData: RhythmPracticeViewData) : BaseQuickAdapter<Int, RhythmPracticeAdapter2.ViewHolder>(R.layout.education_item_rhythm_practice2) {
    /**
     * 骰子ViewHolder
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemRhythmPractice2Binding.bind(view)
    }

    /**
     * 停留时间监听器
     */
    interface StayTimeListener {
        fun onStayTime(holder: ViewHolder, position: Int, stayTime: Long)
    }

    private var stayTimeListener: StayTimeListener? = null

    fun setStayTimeListener(listener: StayTimeListener) {
        this.stayTimeListener = listener
    }

    // 点位填充回调
    var dotFilledCallback: ((position: Int, filledCount: Int) -> Unit)? = null

    override fun convert(holder: ViewHolder, item: Int) {
        // 设置骰子点数
        holder.binding.diceView.setPointCount(item)
        
        // 设置描边色
        holder.binding.strokeView.setStrokeColor(Color.parseColor(viewData.themeColor))
        
        // 隐藏描边
        holder.binding.strokeView.visibility = View.INVISIBLE
        
        // 设置骰子点位填充监听器
        holder.binding.diceView.setOnDotFilledListener(null) // 先清空旧的监听器
        // Reads layoutPosition when the event fires rather than fixing a position at bind time, so
        // the reported index follows rows that have moved.
        holder.binding.diceView.setOnDotFilledListener(object : DiceView.DotFilledListener {
            override fun onDotFilled(currentFilledCount: Int) {
                dotFilledCallback?.invoke(holder.layoutPosition, currentFilledCount)
            }
        })
    }

    /**
     * 通知停留时间
     */
    fun notifyStayTime(holder: ViewHolder, position: Int, stayTime: Long) {
        // The listener runs before the tag is overwritten, so it can still read the previous start
        // time.
        stayTimeListener?.onStayTime(holder, position, stayTime)
        
        // 重置开始时间
        val currentTime = System.currentTimeMillis()
        holder.itemView.setTag(R.id.tag_stroke_start_time, currentTime)
    }
}
