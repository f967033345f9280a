/*
 * Shows a dialog that collects a date and a score for a fixed sub value, styled with the view
 * data's theme color, and passes the result to onCertain. initView first wires the click listeners
 * and then styles the views. A one-element array, captured by both the date handler and the submit
 * handler, carries the chosen date from one to the other. Submit checks its inputs in order (sub
 * present, date chosen, score entered, score within 0..100) and only then builds the
 * DriverScoreData, calls onCertain and dismisses. Both close controls call onCancel and dismiss.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.component.util.CalendarUtil
import com.torrerix.education.data.DriverScoreData
import com.torrerix.education.databinding.EducationDialogDriverScoreBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.CalendarDates
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.ToastUtil

class DriverScoreDialog(
    context: Context,
    private val sub: String,
    private val data: BaseJsonViewData,
    private val onCertain: (info: DriverScoreData) -> Unit,
    private val onCancel: () -> Unit,
) : BaseDialog<EducationDialogDriverScoreBinding>(context) {

    private val imageUrl = StringDecoder.decode("")

    override fun inflateBinding(): EducationDialogDriverScoreBinding =
        EducationDialogDriverScoreBinding.inflate(LayoutInflater.from(context))

    override fun initView() {
        bindClickListeners()
        bindViews()
    }

    private fun bindViews() {
        ImageLoader.with(context.applicationContext).load(imageUrl)
            .into(this.binding.closeIcon)
        // Color.parseColor throws on a color string it cannot parse, so themeColor must hold a
        // valid color string such as #RRGGBB.
        binding.cancelBackground.setStrokeColor(Color.parseColor(data.themeColor))
        binding.cancelButton.setTextColor(Color.parseColor(data.themeColor))
        this.binding.addButton.setBackgroundColor(Color.parseColor(data.themeColor))
        this.binding.subButton.text = sub
    }

    private fun bindClickListeners() {
        binding.closeIcon.setOnClickListener { this.onCancelClick(it) }
        binding.cancelButton.setOnClickListener { this.onCloseClick(it) }
        // Selected date, shared by the date picker and the submit button; 0 means none chosen
        val time = LongArray(1)
        binding.timeButton.setOnClickListener { this.onDateClick(time, it) }
        binding.addButton.setOnClickListener { this.onSubmitClick(time, it) }
    }

    @SensorsDataInstrumented
    private fun onDateClick(time: LongArray, view: View, ) {
        // The picker's month is treated as zero-based. For example, month 2 and day 5 become "03"
        // and "05", giving a compact yyyyMMdd string that is both parsed and shown on the button.
        val datePickerDialog = DatePickerDialog(context) { date ->
            val dateString = "${date.year}" +
                    "${(date.monthOfYear + 1).toString().padStart(2, '0')}" +
                    "${date.dayOfMonth.toString().padStart(2, '0')}"
            val dateMills: Long = CalendarDates.parseDate(dateString)
            time[0] = dateMills
            // A parsed value later than the start of today is rejected with a toast and reset to
            // 0, so submit treats it as no date. In that case the button keeps its previous text.
            if (time[0] > CalendarUtil.startOfDay(System.currentTimeMillis())) {
                ToastUtil.showToast(context, StringDecoder.decode(""), 1000L)
                time[0] = 0
            } else {
                binding.timeButton.setText(dateString)
            }
        }
        datePickerDialog.show()
        SensorsDataAutoTrackHelper . trackViewOnClick (view)
    }

    @SensorsDataInstrumented
    private fun onSubmitClick(time: LongArray, view: View, ) {
        val scoreInput = this.binding.scoreInput.text.toString().trim()
        // The checks run in a fixed order and stop at the first failure. Each failure shows a
        // toast and still records the click before returning.
        if (StringUtils.isEmpty(this.sub)) {
            ToastUtil.showToast(context, StringDecoder.decode(""), 1000L)
            SensorsDataAutoTrackHelper . trackViewOnClick (view)
            return

        }
        if (time[0] == 0L) {
            ToastUtil.showToast(context, StringDecoder.decode(""), 1000L)
            SensorsDataAutoTrackHelper . trackViewOnClick (view)
            return
        }
        if (StringUtils.isEmpty(scoreInput)) {
            ToastUtil.showToast(context, StringDecoder.decode(""), 1000L)
            SensorsDataAutoTrackHelper . trackViewOnClick (view)
            return
        }
        // The bounds are inclusive: 0 and 100 pass, while -1 and 101 are rejected.
        if (scoreInput.toInt() > 100 || scoreInput.toInt() < 0) {
            ToastUtil.showToast(context, StringDecoder.decode(""), 1000L)
            SensorsDataAutoTrackHelper . trackViewOnClick (view)
            return
        }
        // The stored date is normalized to the start of its day, whatever time of day the parsed
        // value carried.
        val scoreInfo: DriverScoreData =
            DriverScoreData(this.sub, CalendarUtil.startOfDay(time[0]), scoreInput.toInt())
        onCertain(scoreInfo)
        this.dismiss()
        SensorsDataAutoTrackHelper . trackViewOnClick (view)
    }

    @SensorsDataInstrumented
    private fun onCancelClick(view: View, ) {
        onCancel()
        this.dismiss()
        SensorsDataAutoTrackHelper . trackViewOnClick (view)
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View, ) {
        onCancel()
        this.dismiss()
        SensorsDataAutoTrackHelper . trackViewOnClick (view)
    }
}
