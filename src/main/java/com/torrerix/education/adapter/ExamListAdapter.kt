/*
 * Shows the options of one exam question as tappable rows and keeps the user's picks in selected,
 * a map from option title to that same title. setQuestion clears the picks and uses the number of
 * correct answers as the selection limit; setSelected replaces the picks from outside. Each tap
 * builds a new map, stores it, reports title, position and the limit through onClick, then rebinds
 * all rows. In ExamAction.Answer mode rows show only what is picked; in any other mode picked rows
 * are coloured by correctness.
 */
package com.torrerix.education.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.education.data.ExamAction
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.OptionSerialType
import com.torrerix.education.databinding.EducationItemExamOptionBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.ImageLoader
import unnamed.o00oO8oou3007bjcy

class ExamListAdapter(
    private val examAction: ExamAction,
    viewData: BaseJsonViewData?,
    private val onClick: (String, Int, Int) -> Unit,
) : BaseViewBindingRecycleViewAdapter<EducationItemExamOptionBinding>(EducationItemExamOptionBinding::inflate) {

    private val baseColor = Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))
    private val highlightColor = ColorUtils.setAlphaComponent(viewData?.themeColor?.let { Color.parseColor(it) } ?: baseColor, 25)
    private val neutralColor = ColorUtils.setAlphaComponent(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")), 10)
    private val wrongColor = Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))

    private var question: ExamQuestion? = null
    private var options = listOf<Pair<String, String?>>()
    private var selected: Map<String, String?> = emptyMap()
    private var maxSelectCount: Int = 0

    override fun getItemCount(): Int {
        return options.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setQuestion(question: ExamQuestion){
        this.question = question
        this.options = question.options
        this.selected = emptyMap()
        // For a question with two answers the limit is 2, which enables toggling and the lock in
        // onOptionClicked; a limit of 1 makes each tap replace the pick.
        this.maxSelectCount = question.answers.size
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelected(selected: Map<String, String>){
        this.selected = selected
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindItem(binding: EducationItemExamOptionBinding, position: Int) {
        super.bindItem(binding, position)

        val (title, image) = options[position]

        binding.optionText.text = buildString {
            // Before any setQuestion call the prefix falls back to Letter numbering.
            when (question?.serialType ?: OptionSerialType.Letter) {
                OptionSerialType.Letter -> this.append(('A' + position))
                OptionSerialType.Number -> this.append((position + 1).toString())
                else -> {}
            }
            append(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).append(title)
        }

        ImageLoader.with(binding.picImage)
            .clear(binding.picImage)

        ImageLoader.with(binding.picImage)
            .load(image)
            .into(binding.picImage)

        // Picks map a title to itself, so this finds an answer only when this row's title is both
        // a correct answer and picked; wrong is true in exactly that case, drawn with
        // highlightColor below, while a picked title outside the answers gets wrongColor.
        val selectedAnswer = question?.answers?.find {
            selected[it].equals(title)
        }
        val wrong = selectedAnswer != null

        binding.container.setBackgroundColor(
            if (examAction == ExamAction.Answer) {
                if (title == selected[title]) {
                    highlightColor
                } else {
                    neutralColor
                }
            } else {
                if (selected[title] == null) {
                    neutralColor
                } else {
                    if (wrong) {
                        highlightColor
                    } else {
                        wrongColor
                    }
                }
            }
        )

        // The listener is set again on every bind so the captured title and position match the row
        // this holder now shows.
        binding.container.setOnClickListener { currentView ->
            onOptionClicked(title, position, currentView)
        }
    }

    @SensorsDataInstrumented
    private fun onOptionClicked(title: String, position: Int, currentView: View) {
        // Copying into a fresh map leaves the previous map, which may be the one passed to
        // setSelected, unchanged.
        val selected = mutableMapOf<String, String?>()
        this.selected.forEach { (key, value) ->
            selected[key] = value
        }

        // Multi-answer questions lock once as many entries as answers exist
        if (selected.values.size >= maxSelectCount && maxSelectCount != 1) {
            // Once the limit is reached, even tapping an already picked option returns here, so
            // picks can't be removed; a question with no answers has a limit of 0, so every tap
            // returns here.
            SensorsDataAutoTrackHelper.trackViewOnClick(currentView)
            return
        }

        val selectedAnswer = selected[title]

        // Single-answer questions replace the previous pick; others toggle
        if (maxSelectCount == 1) {
            selected.clear()
            selected[title] = title
        } else if (selectedAnswer == null) {
            selected[title] = title
        } else {
            selected.remove(title)
        }

        this.selected = selected
        // The callback fires after the new picks are stored but before the rows are rebound.
        onClick(title, position, maxSelectCount)
        notifyDataSetChanged()

        SensorsDataAutoTrackHelper.trackViewOnClick(currentView)
    }
}
