/*
 * Shows an idiom study-plan screen. It themes itself from an IdiomStudyData extra, then reads and
 * writes study settings on the shared IdiomStudyViewModel object. initData applies the theme
 * first, wires the mode toggles, fires textView48's click so single mode starts selected, and
 * fills in the progress and daily-target texts. Tapping target opens showInputDialog. A count that
 * passes validateAndSubmitInput goes to the view model, and the daily and end-time texts are
 * recomputed from total divided by that count.
 */
package com.torrerix.education.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import androidx.annotation.RequiresApi

import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.IdiomStudyData
import com.torrerix.education.databinding.EducationIdiomStudySecondBinding

import unnamed.DayFormatter
import unnamed.IdiomStudyViewModel
import unnamed.ImageLoader
import unnamed.StringCrypt

class IdiomStudyActivity : BaseActivity<EducationIdiomStudySecondBinding>() {
    /**
     * Holds the IdiomStudyViewModel object itself rather than a new instance, so its mode, counts
     * and progress are shared with every other user of that object.
     */
    val viewModel: IdiomStudyViewModel = IdiomStudyViewModel

    override fun inflateBinding(): EducationIdiomStudySecondBinding {
        return EducationIdiomStudySecondBinding.inflate(LayoutInflater.from(this))

    }


    @RequiresApi(Build.VERSION_CODES.O)
    override fun initData() {
        // If the extra is missing or is not an IdiomStudyData, the cast yields null and all of the
        // theming below is skipped.
        val data = intent.getSerializableExtra(StringCrypt.decrypt("")) as? IdiomStudyData
        data?.let { data ->
            // 绑定数据
            data.imageIcon?.let {
                ImageLoader.with(this)
                    .load(it)
                    .into(binding.imageView22)
            }



            // One colour string themes the study background and the target and change texts.
            // Color.parseColor throws IllegalArgumentException on an unparsable string, so every
            // colour string must be valid.
            val textColor = data.textColor ?: StringCrypt.decrypt("")
            binding.study.setBackgroundColor(Color.parseColor(textColor))
            binding.target.setTextColor(Color.parseColor(textColor))

            binding.change.setTextColor(Color.parseColor(textColor))

            val title = data.textString?: StringCrypt.decrypt("")
            binding.theme.setText(title)

            // A non-blank background image URL takes priority; only without one is a top-to-bottom
            // gradient built from the start and end colours.
            if (!data.bgImgUrl.isNullOrBlank())
                GlideUtils.loadBackground(data.bgImgUrl!!, binding.root)
            else {
                val colorStart = Color.parseColor(data.bgColorStart?: StringCrypt.decrypt(""))
                val colorEnd = Color.parseColor(data.bgColorEnd?: StringCrypt.decrypt(""))
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(colorStart, colorEnd))
                binding.root.background = gradientDrawable
            }

        }


        binding.apply {
            radom.setOnClickListener {
                onMultiModeClick(this@IdiomStudyActivity,this,it)
            }
            textView48.setOnClickListener {
                onSingleModeClick(this@IdiomStudyActivity,this,it)
            }
            // Runs after both toggle listeners are set, so single mode (studyMode 1) is the
            // default and textView48 gets the highlight.
            textView48.performClick()
            change.visibility = View.GONE

            // Shows total minus the list's size, over total; for example, total 100 with 30 words
            // in the list reads 70/100.
            size.text = "${viewModel.total-viewModel.wordList.value!!.size}/${viewModel.total}"

            progress.progress = viewModel.progress.value?:0

            // a daily count of 0 is treated as 1
            var sum = viewModel.dailyCount.let { if (it != 0) it else 1 }


            target.text = viewModel.selectedCount.value.toString() + ""
            everyday.text = StringCrypt.decrypt("") + "$sum" + StringCrypt.decrypt("")
            // Integer division gives the estimated days: total 100 at 30 a day gives 3 and drops
            // the remainder. sum is never 0 here, so this cannot divide by zero.
            endTime.text = StringCrypt.decrypt("") + "${DayFormatter.formatDays(viewModel.total/sum)}"


            target.setOnClickListener {
                onCustomNumberClick(this@IdiomStudyActivity,this,it)
            }
            study.setOnClickListener {
                onBackClick(this@IdiomStudyActivity,it)
            }

            back.setOnClickListener {
                onCloseClick(this@IdiomStudyActivity,it)
            }
        }

    }

    /**
     * The two modes are exclusive toggles: each posts its studyMode value, highlights the clicked
     * view and turns the other view white. postValue hands the change to observers asynchronously
     * on the main thread.
     */
    private fun onMultiModeClick(activity: IdiomStudyActivity, binding: EducationIdiomStudySecondBinding, view: View) {
        activity.viewModel.studyMode.postValue(0)
        view.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")))
        binding.textView48.setBackgroundColor(Color.WHITE)
    }

    private fun onSingleModeClick(activity: IdiomStudyActivity, binding: EducationIdiomStudySecondBinding, view: View) {
        activity.viewModel.studyMode.postValue(1)
        view.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")))
        binding.radom.setBackgroundColor(Color.WHITE)
    }

    /**
     * Runs only after the dialog has accepted a count from 1 to total, so the division cannot be
     * by zero; for example, total 100 at 7 a day gives 14 days. It refreshes the same texts
     * initData filled.
     */
    private fun onCustomNumberClick(activity: IdiomStudyActivity, binding: EducationIdiomStudySecondBinding, view: View) {
        activity.showInputDialog(activity) { count ->
            activity.viewModel.dailyCount = count
            binding.everyday.text = StringCrypt.decrypt("") + count + StringCrypt.decrypt("")
            val days = IdiomStudyViewModel.total / count
            binding.endTime.text = StringCrypt.decrypt("") + DayFormatter.formatDays(days)
            binding.target.text = count.toString() + ""
            activity.viewModel.selectedCount.value = count
            activity.viewModel.selectedCount.postValue(count)
        }
    }

    /**
     * The study view and the back view both end in onBackPressed.
     */
    private fun onBackClick(activity: IdiomStudyActivity, view: View) {
        activity.onBackPressed()
    }

    private fun onCloseClick(activity: IdiomStudyActivity, view: View) {
        activity.onBackPressed()
    }

    fun showInputDialog(context: Context, onInputReceived: (Int) -> Unit) {
        val input = EditText(context).apply {
            inputType = android.text.InputType.TYPE_CLASS_NUMBER
            // Digits only, at most three characters, so the value is at most 999 before the range
            // check.
            filters = arrayOf(android.text.InputFilter.LengthFilter(3))
        }

        // The positive button gets no listener here, because a builder listener would close the
        // dialog even on invalid input.
        val dialog = AlertDialog.Builder(context)
            .setTitle(StringCrypt.decrypt(""))
            .setMessage(StringCrypt.decrypt(""))
            .setView(input)
            .setPositiveButton(StringCrypt.decrypt(""), null) // 先设为 null
            .setNegativeButton(StringCrypt.decrypt("")) { di, _ -> di.cancel() }
            .create()

        // getButton returns the button only once the dialog is shown, so the checking listener is
        // attached here. The dialog then stays open until validateAndSubmitInput dismisses it.
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setOnClickListener { view ->
                validateAndSubmitInput(input, context, onInputReceived,dialog,view)
            }
        }

        dialog.show()
    }


    @SuppressLint("SuspiciousIndentation")
    private fun validateAndSubmitInput(input: EditText, context: Context, onInputReceived: (Int) -> Unit, dialog: AlertDialog, view: View) {
        val text = input.text.toString().trim()
        if (text.isEmpty()) {
            input.error = StringCrypt.decrypt("")
            return
        }

        val number = text.toIntOrNull()
        // Accepts only 1 to viewModel.total; with a total of 100, both 0 and 150 set an error and
        // keep the dialog open.
        if (number == null || number <= 0 || number > viewModel.total) {
            input.error = StringCrypt.decrypt("")
            return
        }

        // The callback runs before dismiss, so the screen updates while the dialog is still
        // showing.
        onInputReceived(number)
        dialog.dismiss() // 验证成功后关闭弹窗
    }




}
