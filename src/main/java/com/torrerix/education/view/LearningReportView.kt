/*
 * Builds a seven-day learning summary from two sources: practice records in the learning-report
 * database, and wrong-answer notes of the Computer and Teacher exam types in the exam database.
 * Each resume reads both on an IO coroutine, turns them into per-day counts, totals, accuracy and
 * the most frequent mistake titles, then fills the text views, progress bar and line chart on the
 * main thread. Results pass from the background step to the UI step through this view's fields.
 * Theme colors come from the JSON given to setDataJson.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.data.ExamAction
import com.torrerix.education.data.ExamTableNoteData
import com.torrerix.education.data.ExamType
import com.torrerix.education.data.ReportData
import com.torrerix.education.database.LearningReport.LearningReportDao
import com.torrerix.education.database.LearningReport.LearningReportDataBase
import com.torrerix.education.databinding.EducationViewLearningReportBinding
import com.torrerix.education.db.exam.ExamDao
import com.torrerix.education.db.exam.ExamDatabase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StringDecoder

class LearningReportView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    private val binding = EducationViewLearningReportBinding.inflate(LayoutInflater.from(context))
    /**
     * Lazy, so the exam database is first opened inside paintView on the IO dispatcher, not while
     * the view is being built.
     */
    private val daoLazy = lazy { ExamDatabase.getDatabase(context).getExamDao() }
    private val dao: ExamDao get() = daoLazy.value

    /**
     * dateLabels and dateCounts are parallel lists, so index i of one matches index i of the
     * other, and the chart's point-click index is used directly on dateCounts.
     */
    private val dateLabels = mutableListOf<String>()
    private val dateCounts = mutableListOf<Int>()
    private val dayFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())
    private val uniqueDayFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())


    private fun paintView() {
        lifecycleScope.launch(Dispatchers.IO) {
            val learningReportDao =
                LearningReportDataBase(context).writableDatabase
            val totalList = LearningReportDao.getReportData(learningReportDao)
            val computerWrongList = dao.queryNotesByTypeAndAction(ExamType.Computer, ExamAction.Wrong)
            val teacherWrongList = dao.queryNotesByTypeAndAction(ExamType.Teacher, ExamAction.Wrong)

            val dailyCounts = countByDay(totalList)
            // Cleared before refilling so repeated resumes do not add a second week of points. The
            // lists are written here on IO and read only after the switch to Main.
            dateLabels.clear(); dateCounts.clear()
            dateLabels.addAll(dailyCounts.keys); dateCounts.addAll(dailyCounts.values)

            computeStats(totalList, computerWrongList, teacherWrongList)

            val allTitles = computerWrongList.mapNotNull { it.title } + teacherWrongList.mapNotNull { it.title }
            val frequency = allTitles.groupingBy { it }.eachCount()
            // maxCount falls back to 0 when there are no wrong notes with a title.
            val maxCount = frequency.maxOfOrNull { it.value } ?: 0
            // Example: titles A, B, A, B, C give counts A=2, B=2, C=1 and maxCount 2, so ties A
            // and B are both kept in first-seen order. With no titles, a single placeholder string
            // is shown instead.
            val mostCommonList = if(frequency.isEmpty()) { listOf(StringDecoder.decode("")) } else{ frequency.filterValues { it == maxCount }.keys.toList() }
            var mostCommon = mostCommonList.joinToString(StringDecoder.decode(""))




            withContext(Dispatchers.Main) {
                binding.mistakes.text = mostCommon
                updateSummaryViews()
                bindChart()
            }
        }

    }

    private fun bindChart() {
        binding.lineChart.setData(dateLabels, dateCounts, StringDecoder.decode(""))
    }

    private fun countByDay(totalList: List<ReportData>): LinkedHashMap<String, Int> {
        val dailyCounts = linkedMapOf<String, Int>()
        val calendar = Calendar.getInstance()
        // Pre-seeds seven keys, oldest first and today last, so days without records still get a
        // zero point. The calendar is reset each pass so the offsets do not add up: i=6 means six
        // days ago.
        for (i in 6 downTo 0) {
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.add(Calendar.DAY_OF_YEAR, -i)
            val label = dayFormat.format(calendar.time)
            dailyCounts[label] = 0
        }

        // The window is exactly 168 hours back from now, not from midnight. A record from early in
        // the seventh day back can pass this test but get a label that is not a key; the
        // containsKey check below drops it.
        val threshold = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
        val uniqueQuestionsPerDay = linkedMapOf<String, MutableSet<String>>()
        dailyCounts.keys.forEach { uniqueQuestionsPerDay[it] = mutableSetOf() }

        totalList.forEach { report ->
            if (report.date >= threshold) {
                val date = Date(report.date)
                val dayLabel = dayFormat.format(date)

                if (uniqueQuestionsPerDay.containsKey(dayLabel)) {
                    // The same question is counted once for each uniqueDayFormat bucket within a
                    // label, however many times it was answered there.
                    val questionKey = "${report.question}_${uniqueDayFormat.format(date)}"
                    uniqueQuestionsPerDay[dayLabel]?.add(questionKey)
                }
            }
        }

        // Each seeded day gets the size of its set; days with no records keep 0.
        uniqueQuestionsPerDay.forEach { (day, questions) ->
            dailyCounts[day] = questions.size
        }

        return dailyCounts
    }

    private fun updateSummaryViews() {
        binding.size.text = StringDecoder.decode("") + totalCount
        binding.correctNumber.text = correctCount.toString()
        binding.progressbar.setProgress(accuracy)
        // Truncates the fraction, e.g. accuracy 0.756 shows as "75%".
        binding.weight.text = "${(accuracy * 100).toInt()}%"
    }

    private var totalCount = 0
    private var correctCount = 0
    private var wrongCount = 0
    private var accuracy = 0f

    private fun computeStats(
        totalList: List<ReportData>,
        computerWrongList: List<ExamTableNoteData>,
        teacherWrongList: List<ExamTableNoteData>
    ) {
        val weekMillis = 7 * 24 * 60 * 60 * 1000L
        val threshold = System.currentTimeMillis() - weekMillis

        val uniqueTotal = mutableSetOf<String>()
        totalList.forEach { report ->
            if (report.date >= threshold) {
                // Rounds down to a multiple of 86,400,000 ms since the epoch, which is the start
                // of a UTC day. For example, 90,000,000 becomes 86,400,000, so one question
                // answered twice that day counts once.
                val date = report.date - (report.date % (24 * 60 * 60 * 1000L))
                val key = "${report.question}_$date"
                uniqueTotal.add(key)
            }
        }
        totalCount = uniqueTotal.size

        val uniqueWrong = mutableSetOf<String>()
        wrongCount = 0

        val allNotes = computerWrongList + teacherWrongList
        allNotes.forEach { note ->
            if (note.createdAt >= threshold) {
                val date = note.createdAt - (note.createdAt % (24 * 60 * 60 * 1000L))
                val key = "${note.question}_$date"

                // Both note lists share one set, so a question noted by the computer and by the
                // teacher on the same day counts as one wrong.
                if (!uniqueWrong.contains(key)) {
                    uniqueWrong.add(key)
                    wrongCount++
                }
            }
        }

        correctCount = totalCount - wrongCount
        // The guard keeps an empty week at 0 accuracy instead of dividing by zero.
        accuracy = if (totalCount == 0) 0f else correctCount.toFloat() / totalCount
    }

    private fun initLineChart(){
        binding.lineChart.apply {
            setAxisColor(Color.parseColor(StringDecoder.decode("")))
            setLineColor(Color.parseColor(StringDecoder.decode("")))
            setPointColor(Color.parseColor(StringDecoder.decode("")))
            // setDataJson may not have run yet when initView calls this, so the highlight uses
            // opaque red until viewData exists.
            setHighlightColor(if (this@LearningReportView::viewData.isInitialized) Color.parseColor(viewData.themeColor) else -0x10000)
            setFillColor(0)
            setTextColor(Color.parseColor(StringDecoder.decode("")))

            setOnPointClickListener { index ->
                if (index < dateCounts.size && dateCounts[index] == 0) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun applyThemeColors() {
        viewData.let {
            val theme = Color.parseColor(it.themeColor)

            binding.weight.setTextColor(theme)
            binding.correctNumber.setTextColor(theme)
            binding.mistakes.setTextColor(theme)
            binding.progressbar.setFgColor(theme)

        }
    }
    /**
     * Counts distinct question and UTC-day pairs over the whole list, with no seven-day window,
     * unlike computeStats.
     */
    fun countActiveDays(totalList: List<ReportData>): Int {
        val uniqueDays = mutableSetOf<String>()
        totalList.forEach { report ->
            val date = report.date - (report.date % (24 * 60 * 60 * 1000L))
            uniqueDays.add("${report.question}_$date")
        }
        return uniqueDays.size
    }

    override fun onViewResume() {
        // Runs on every resume, so the summary picks up records added while the view was paused.
        paintView()
    }

    override fun setDataJson(dataJson: String) {
        // viewData must be assigned before applyThemeColors, which reads it. Reading the lateinit
        // field any earlier would throw.
        viewData = Gson().fromJson(dataJson, BaseJsonViewData::class.java)

        applyThemeColors()
    }
    private lateinit var viewData: BaseJsonViewData

    override fun initView() {
        // The binding was inflated without a parent, so its root is attached here.
        addView(binding.root)
        initLineChart()
    }

    override fun setDataListJson(dataListJson: String) {}

    override fun setViewJson(viewJson: String) {}

    override fun onViewDestroy() {}

    override fun onViewPause() {}
}
