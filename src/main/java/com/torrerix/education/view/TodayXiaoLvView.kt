/*
 * Shows one of three images chosen by how many learning reports were recorded today, read from the
 * local report database each time the view resumes. setDataJson must run before onViewResume,
 * because the image URLs come from the parsed data and the lateinit field has no value until then.
 * The count of today's reports then picks the high, middle or low URL. Today runs from local
 * midnight through 23:59:59.999.
 */
package com.torrerix.education.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.data.ReportData
import com.torrerix.education.data.TodayXiaoLvViewData
import com.torrerix.education.database.LearningReport.LearningReportDao
import com.torrerix.education.database.LearningReport.LearningReportDataBase
import com.torrerix.education.databinding.EducationViewTodayXiaoLvBinding
import java.util.Calendar
import unnamed.ImageLoader

class TodayXiaoLvView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {

    private val binding = EducationViewTodayXiaoLvBinding.inflate(LayoutInflater.from(context))
    /**
     * Opened once at construction and used by every onViewResume read.
     */
    private val database = LearningReportDataBase(context).writableDatabase
    private lateinit var data: TodayXiaoLvViewData

    override fun initView() {
        addView(binding.root)
    }

    override fun onViewResume() {
        val learning = LearningReportDao.getReportData(database)
        // An empty report list skips the date math and yields 0, which selects the low image.
        var count = if (learning.isEmpty()) 0  else countTodayReports(learning)

        // Pick the image by how many reports were made today
        val imageRequest = ImageLoader.with(context)
        // Bands: 101 or more loads the high image, 50 through 100 the middle one, and 49 or fewer
        // the low one, so exactly one branch matches any count.
        if (count > 100){
            imageRequest.load(data.higImgUrl)
                .into(binding.img)
        }
        if (count <= 100&& count >= 50){
            imageRequest.load(data.midImgUrl)
                .into(binding.img)
        }
        if (count < 50){
            imageRequest.load(data.lowImgUrl)
                .into(binding.img)
        }
    }

    fun refreshView() {

    }

    override fun onViewDestroy() {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, TodayXiaoLvViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    /**
     * Both bounds are inclusive, so a report stamped exactly at midnight or at 23:59:59.999 counts
     * as today.
     */
    private fun countTodayReports(list: List<ReportData>): Int{
        val begin = getTodayStartTime()
        val end = getTodayEndTime()
        return list.count { 
            it.date in begin..end
        }
    }

    /**
     * Calendar.getInstance uses the default time zone and the current time, so today follows the
     * device's local clock.
     */
    private fun getTodayStartTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    private fun getTodayEndTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        return calendar.timeInMillis
    }
}
