/*
 * Keeps a running daily sign-in count in preferences and shows it in themed text. Two values are
 * stored under keys that start with KEY_SIGN: the count and the start of the last signed day. A
 * click compares that stored day start with today's. A match only shows a toast; otherwise the
 * count is raised, today is stored, the text is refreshed and AccruedSignDialog opens. setDataJson
 * should run before initView, since initView reads themeColor.
 */
package com.torrerix.education.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.databinding.EducationViewAccruedSignBinding
import com.torrerix.education.dialog.AccruedSignDialog
import unnamed.SpUtil
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.ToastUtil

class AccruedSignView : JsonBaseView {

    val binding = EducationViewAccruedSignBinding.inflate(LayoutInflater.from(context))

    // 签到数据存储键的前缀
    private val KEY_SIGN = StringDecoder.decode("")

    /**
     * Stays the default instance when setDataJson is not called or gets blank JSON.
     */
    private var data: BaseJsonViewData = BaseJsonViewData()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        addView(binding.root)
    }

    override fun setViewJson(viewJson: String) = Unit

    override fun setDataJson(dataJson: String) {
        if (!StringUtils.isBlank(dataJson)) {
            data = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
        }
    }

    override fun initView() {
        binding.sign.setOnClickListener { this.onSignClick(it) }
        updateSignText()
        // Color.parseColor throws IllegalArgumentException unless themeColor is a color string
        // such as #FF6600; updateSignText parses it the same way.
        binding.sign.setBackgroundColor(Color.parseColor(data.themeColor))
    }

    override fun onViewDestroy() {

    }


    override fun setDataListJson(dataListJson: String) {

    }


    private fun onSignClick(view: View) {
        if (isSignedToday()) {
            ToastUtil.show(context, StringDecoder.decode(""), 1000L)
            return
        }
        // Saved before updateSignText so that the refreshed text shows the new count.
        saveSignRecord()
        updateSignText()
        val dialog: Dialog = AccruedSignDialog(context)
        dialog.show()
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
    }

    private fun updateSignText() {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(StringDecoder.decode(""))
        val spannableStringBuilder2 =
            SpannableStringBuilder(getSignDay().toString())
        // The span covers only the count's digits, and EXCLUSIVE_EXCLUSIVE keeps it from spreading
        // to the suffix appended next.
        spannableStringBuilder2.setSpan(
            ForegroundColorSpan(Color.parseColor(data.themeColor)),
            0,
            spannableStringBuilder2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(spannableStringBuilder2)
        spannableStringBuilder.append(StringDecoder.decode(""))

        binding.tv.text = spannableStringBuilder
    }


    // 上次签到的日期与今天相同即视为今天已签到
    private fun isSignedToday(): Boolean = getSignTime() == CalendarUtil.getDayStart(System.currentTimeMillis())

    private fun saveSignRecord() {
        // The count only grows and is not reset after a missed day, so a stored 4 becomes 5. On
        // the first sign the read falls back to 0 and 1 is stored.
        val signDay = getSignDay() + 1
        SpUtil.prefs(context).putInt("$KEY_SIGN${StringDecoder.decode("")}", signDay)
        // Stores today's day start, which isSignedToday compares against until the next day
        // begins.
        SpUtil.prefs(context).putLong(
            "$KEY_SIGN${StringDecoder.decode("")}",
            CalendarUtil.getDayStart(System.currentTimeMillis())
        )
    }

    private fun getSignDay(): Int = SpUtil.prefs(context).getInt("$KEY_SIGN${StringDecoder.decode("")}", 0)

    private fun getSignTime(): Long = SpUtil.prefs(context).getLong("$KEY_SIGN${StringDecoder.decode("")}", 0)
}
