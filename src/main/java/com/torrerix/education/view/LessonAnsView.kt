/*
 * Lets the user pick a number of questions (10, 20, 40 or 60) and then opens
 * ComputeQuestionActivity with that count. setDataJson stores a LessonAnsData. initView attaches
 * the layout, wires the buttons to onClick and calls applyData, which copies the lesson's
 * background URL for the later launch, so data must be set before initView to affect it. Each
 * count button records questionCount and calls resetOptions before highlighting itself, which
 * keeps one option marked and reveals the start button. Start passes the count, the lesson type
 * and the background URL as intent extras.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.torrerix.component.activity.ComputeQuestionActivity
import com.torrerix.component.data.LessonAnsData
import com.torrerix.component.databinding.ComponentActivityComputechooseBinding
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.StringUtils

class LessonAnsView(context: Context, attr: AttributeSet? = null) :
    JsonBaseView(context, attr), View.OnClickListener {

    val binding = ComponentActivityComputechooseBinding.inflate(LayoutInflater.from(context))
    /**
     * Stays null until setDataJson gets non-empty JSON. While null, applyData changes nothing and
     * the intent carries a null type.
     */
    var data: LessonAnsData? = null

    constructor(context: Context) : this(context, null)

    /**
     * Background URL forwarded to the question screen. It stays empty unless the lesson data
     * supplies a non-empty bgImgUrl.
     */
    private var bgImageUrl = ""
    private var pageIndex = 1
    /**
     * Chosen number of questions. Zero means nothing has been chosen and blocks the launch from
     * the start button.
     */
    private var questionCount: Int = 0
    override fun initView() {
        addView(binding.getRoot())
        setupViews()
    }

    private fun setupViews() {
        with(binding) {
            tenButton.setOnClickListener(this@LessonAnsView)
            twentyButton.setOnClickListener(this@LessonAnsView)
            fourButton.setOnClickListener(this@LessonAnsView)
            sixtyButton.setOnClickListener(this@LessonAnsView)
            extraButton.setOnClickListener(this@LessonAnsView)
            startButton.setOnClickListener(this@LessonAnsView)
            ImageLoader.with(context.applicationContext)
                .load(StringDecoder.decode(""))
                .into(backgroundImage)
            title.text = StringDecoder.decode("")
            // Start stays hidden until a count is chosen, because resetOptions is what makes it
            // visible.
            startButton.visibility = View.GONE
            loadingView.visibility = View.GONE
        }

        applyData()
    }

    private fun applyData() {
        data?.let {
            // The nested let yields true only for a non-null, non-empty URL. Null and empty both
            // fail the == true check and leave bgImageUrl as it was.
            if (it.bgImgUrl?.let { url -> !StringUtils.isEmpty(url) } == true) {
                bgImageUrl = it.bgImgUrl ?: ""
            }
            // The title is hidden whenever lesson data exists, even without a URL, although
            // setupViews has just filled its text.
            binding.title.visibility = View.INVISIBLE
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // A fresh intent is built on every click, but only the start branch launches it. The type
        // extra is added first, so every launch carries it.
        var intent = Intent(context, ComputeQuestionActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), data?.type)
        // A view whose id matches no branch is only tracked below.
        when (v.id) {
            R.id.compute_ten -> {
                // Example: tapping the ten button sets questionCount to 10, clears all four
                // highlights through resetOptions, then marks only this option. The other count
                // branches differ only in the number and the views.
                questionCount = 10
                resetOptions()
                binding.tenResult.visibility = View.VISIBLE
                binding.tenButton.setBackgroundResource(R.drawable.round10_deffde_3_43cf7c)
            }
            R.id.compute_twenty -> {
                questionCount = 20
                resetOptions()
                binding.twentyResult.visibility = View.VISIBLE
                binding.twentyButton.setBackgroundResource(R.drawable.round10_deffde_3_43cf7c)
            }
            R.id.compute_four -> {
                questionCount = 40
                resetOptions()
                binding.fourResult.visibility = View.VISIBLE
                binding.fourButton.setBackgroundResource(R.drawable.round10_deffde_3_43cf7c)
            }
            R.id.compute_sixty -> {
                questionCount = 60
                resetOptions()
                binding.sixtyResult.visibility = View.VISIBLE
                binding.sixtyButton.setBackgroundResource(R.drawable.round10_deffde_3_43cf7c)
            }
            R.id.compute_start -> {
                // With no count chosen, a toast replaces the launch. Tracking runs before the
                // early return so the click is still reported exactly once.
                if (questionCount == 0) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                // Example: after picking twenty, the activity receives 20 and whatever bgImageUrl
                // applyData stored, which may be empty.
                intent.putExtra(StringDecoder.decode(""), questionCount)
                intent.putExtra(StringDecoder.decode(""), bgImageUrl)
                context.startActivity(intent)
            }
        }
        // This single tracking call covers every path that does not return early, both count picks
        // and the launch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun resetOptions() {
        binding.tenResult.visibility = View.GONE
        binding.twentyResult.visibility = View.GONE
        binding.fourResult.visibility = View.GONE
        binding.sixtyResult.visibility = View.GONE
        binding.tenButton.setBackgroundResource(R.drawable.round10_white)
        binding.twentyButton.setBackgroundResource(R.drawable.round10_white)
        binding.fourButton.setBackgroundResource(R.drawable.round10_white)
        binding.sixtyButton.setBackgroundResource(R.drawable.round10_white)
        // a count is being picked: the quiz can start
        binding.startButton.visibility = View.VISIBLE
    }

    fun refreshData() {
    }

    fun clearData() {
    }

    override fun onViewDestroy() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {
    }

    /**
     * This only stores the parsed data and reapplies nothing to the views. Data set after initView
     * still reaches the type extra, but not bgImageUrl or the title.
     */
    override fun setDataJson(dataJson: String) {
        if (!StringUtils.isEmpty(dataJson)) {
            data =
                Gson().fromJson(
                    dataJson,
                    LessonAnsData::class.java
                )
        }
    }
}
