/*
 * Builds pie-chart slices from four integer time totals stored in MMKV. getPieData reads the four
 * segment getters and turns each total into a share of their sum. Each slice gets its own color
 * and a label made of the raw number plus a suffix. Slices with no share are dropped.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.ViewModel
import com.torrerix.education.data.PieChartData
import unnamed.MmkvManager
import unnamed.Strings

class LearnTimeCountViewmodel  : ViewModel(){
    /**
     * Common prefix; each segment getter appends a suffix to it to form its key.
     */
    private val timeKey = Strings.get("")

    fun getPieData(context: Context): List<PieChartData> {
        val morning = getFirstSegmentTime(context)
        val afternoon = getSecondSegmentTime(context)
        val evening = getThirdSegmentTime(context)
        val night = getFourthSegmentTime(context)
        
        // Converting to Float makes the divisions below fractional. For example, 30, 10, 0 and 10
        // give a total of 50 and weights of 0.6, 0.2, 0 and 0.2.
        val total = (morning + afternoon + evening + night).toFloat()


        // With every segment at 0 the total is 0 and each weight is NaN, which fails the > 0f
        // filter, so the result is empty.
        val result = listOf(
            PieChartData(
                weight = morning / total,
                color = Color.parseColor(Strings.get("")),
                labelText = "$morning"+Strings.get("")
            ),
            PieChartData(
                weight = afternoon / total,
                color = Color.parseColor(Strings.get("")),
                labelText = "$afternoon"+Strings.get("")
            ),
            PieChartData(
                weight = evening / total,
                color = Color.parseColor(Strings.get("")),
                labelText = "$evening"+Strings.get("")
            ),
            PieChartData(
                weight = night / total,
                color = Color.parseColor(Strings.get("")),
                labelText = "$night"+Strings.get("")
            )
        )
        
        // Filter out segments with zero weight
        return result.filter { it.weight > 0f }.toList()
    }

    fun getFirstSegmentTime(context: Context): Int {
        return MmkvManager.getMMKV(context).getInt(timeKey+Strings.get(""), 0)
    }

    fun getSecondSegmentTime(context: Context): Int {
        return MmkvManager.getMMKV(context).getInt(timeKey+Strings.get(""), 0)
    }

    fun getThirdSegmentTime(context: Context): Int {
        return MmkvManager.getMMKV(context).getInt(timeKey+Strings.get(""), 0)
    }

    fun getFourthSegmentTime(context: Context): Int {
        return MmkvManager.getMMKV(context).getInt(timeKey+Strings.get(""), 0)
    }
}
