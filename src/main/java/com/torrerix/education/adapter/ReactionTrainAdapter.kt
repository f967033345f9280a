/*
 * Runs a game where the player taps numbered cells in order from 1 to 25. Each tap updates the tap
 * timing, then handleTap compares the tapped number with nextNumber. A correct tap marks the cell
 * and advances nextNumber. A tap on a higher number marks that cell wrong, highlights the expected
 * cell, and records the position in pendingPositions until the next correct tap resets it. A
 * correct tap on 25 reports the averages and the wrong-tap count through resultCallback.
 * setNumberPairs must run before any wrong tap.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.torrerix.education.R
import com.torrerix.education.data.ReactionTrainAdapterViewData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.math.BigDecimal
import java.math.RoundingMode

import unnamed.o00oO8oou3007bjcy

class ReactionTrainAdapter(
    val items: List<ReactionTrainAdapterViewData>,
    val resultCallback: (averageStepSeconds: Double, averageTapSeconds: Double, wrongNumber: Int) -> Unit,
) : RecyclerView.Adapter<ReactionTrainAdapter.ViewHolder>() {

    private var clickCount = 0
    private var tapCount = 0
    private var wrongTapCount = 0
    private var lastTapTime: Long? = null
    private var totalTapInterval: Long = 0
    private var lastStepTime: Long? = null
    /**
     * Maps each number to its adapter position. Because it is lateinit, a wrong tap before
     * setNumberPairs throws, and so does a number missing from the map at the non-null assertion.
     */
    private lateinit var numberPairs: Map<Int, Int>
    private var averageStepSeconds: Double = 0.0
    private var averageTapSeconds: Double = 0.0

    private var totalStepTime: Long = 0
    private var nextNumber = 1
    val pendingPositions = mutableListOf<Int>()

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val numberText: TextView = view.findViewById(R.id.reaction_train_recycler_text)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.reaction_train_recycler_item, parent, false)
        val holder = ViewHolder(view)
        // The listener reads holder.layoutPosition on every tap, so a recycled holder acts on the
        // row it currently shows.
        holder.itemView.setOnClickListener { clickedView ->
            val currentTime = System.currentTimeMillis()
            // Every tap counts, right or wrong, so the tap average covers all taps; the first tap
            // only seeds lastTapTime.
            tapCount++
            lastTapTime?.let { lastTime ->
                totalTapInterval += (currentTime - lastTime)
            }
            lastTapTime = currentTime
            handleTap(holder, currentTime)
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        }
        return holder
    }

    fun setNumberPairs(numbers: Map<Int, Int>) {
        numberPairs = numbers
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.numberText.text = item.number.toString()
        // A state of 0, set when pending wrong cells are reset, falls into the default branch.
        when (item.state) {
            1 -> {
                // 正确
                holder.numberText.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
                holder.numberText.setTextColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            }

            2 -> {
                // 错误
                holder.numberText.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
                holder.numberText.setTextColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            }

            else -> {
                // 默认
                holder.numberText.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
                holder.numberText.setTextColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            }
        }
    }

    private fun handleTap(viewHolder: ViewHolder, currentTime: Long) {
        val clickedItem = items[viewHolder.layoutPosition]

        if (clickedItem.number == nextNumber) {
            // 正确点击
            handleCorrectTap(viewHolder , currentTime)
        } else {
            // 错误点击
            handleWrongTap(viewHolder)
        }
    }

    private fun handleWrongTap(viewHolder: ViewHolder) {
        val position = viewHolder.layoutPosition
        val item = items[position]

        // Only taps on numbers above nextNumber are penalized; tapping an already cleared lower
        // number changes nothing.
        if (nextNumber < item.number) {
            item.state = 2
            items[numberPairs[nextNumber]!!].state = 1
            notifyItemChanged(position)
            notifyItemChanged(numberPairs[nextNumber]!!)
            pendingPositions.add(position)
            wrongTapCount++
        }
    }

    private fun handleCorrectTap(viewHolder: ViewHolder, currentTime: Long) {
        clickCount++
        lastStepTime?.let { lastTime ->
            totalStepTime += (currentTime - lastTime)
        }
        lastStepTime = currentTime
        val position = viewHolder.layoutPosition
        when {
            // The final tap reports without marking its cell or advancing nextNumber.
            nextNumber == 25 -> {
                // 游戏结束处理
                reportResult()
            }

            else -> {
                // 处理错误点击的列表
                if (pendingPositions.isNotEmpty()) {
                    for (pending in pendingPositions) {
                        val pendingItem = items[pending]
                        pendingItem.state = 0
                        notifyItemChanged(pending)
                    }
                    pendingPositions.clear()
                }

                // 更新当前点击项
                items[position].state = 1
                nextNumber++
                notifyItemChanged(position)
            }
        }
    }

    private fun reportResult() {
        averageStepSeconds = if (clickCount > 1) {
            // Divides by a fixed 24, the number of intervals between 25 correct taps. For example,
            // 36000 ms gives 1500.0 after rounding and 1.5 seconds; rounding happens before the
            // division by 1000.
            round2(totalStepTime.toDouble() / 24) / 1000
        } else 0.0
        averageTapSeconds = if (tapCount > 1) {
            // For example, 30 taps spanning 43500 ms give 29 intervals of 1500.0 ms, reported as
            // 1.5.
            round2(totalTapInterval.toDouble() / (tapCount - 1)) / 1000
        } else 0.0

        resultCallback(averageStepSeconds, averageTapSeconds, wrongTapCount)
    }

    private fun round2(value: Double): Double {
        // BigDecimal(Double) keeps the exact binary value, so a decimal half such as 2.675, stored
        // slightly below, rounds down.
        return BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toDouble()
    }
}
