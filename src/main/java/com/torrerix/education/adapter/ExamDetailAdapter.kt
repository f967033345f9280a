/*
 * Shows the options of one exam question for read-only review, tinting each row by whether its
 * title is among the question's answers and whether it appears in the answers recorded for the
 * current question index. answered maps a question index to the chosen option titles, and
 * setSelectedPosition picks which entry is compared. setSelectedPosition does not refresh the
 * list, so it must be followed by setQuestion, which stores the options and rebinds every row.
 */
package com.torrerix.education.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.core.graphics.ColorUtils
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.OptionSerialType
import com.torrerix.education.databinding.EducationItemExamOptionBinding
import unnamed.ImageLoader
import unnamed.o00oO8oou3007bjcy

class ExamDetailAdapter(
    private val viewData: BaseJsonViewData?,
    private val answered: Map<Int, List<String>>
) : BaseViewBindingRecycleViewAdapter<EducationItemExamOptionBinding>(EducationItemExamOptionBinding::inflate) {

    private val baseColor = ColorUtils.setAlphaComponent(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")), 10)
    /**
     * setAlphaComponent replaces the alpha byte, so the theme color, or baseColor when no theme
     * color is given, ends up at alpha 25 of 255 whatever its own alpha was; bothColor is computed
     * the same way, so correct-and-picked rows look the same as correct-only rows.
     */
    private val correctColor = ColorUtils.setAlphaComponent(viewData?.themeColor?.let { Color.parseColor(it) } ?: baseColor, 25)
    private val bothColor = ColorUtils.setAlphaComponent(viewData?.themeColor?.let { Color.parseColor(it) } ?: baseColor, 25)
    private val selectedColor = Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))

    private var selectedPosition: Int = 0
    private var question: ExamQuestion? = null
    private var options = listOf<Pair<String, String?>>()
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setQuestion(question: ExamQuestion){
        this.question = question
        this.options = question.options
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return options.size
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindItem(binding: EducationItemExamOptionBinding, position: Int) {
        super.bindItem(binding, position)

        val (title, image) = options[position]
        // options is filled only by setQuestion, which also sets question, so any row that exists
        // has a question to read.
        val question = question ?: return

        binding.optionText.text = buildString {
            when (question.serialType) {
                // Letter adds 'A' plus the index (position 2 gives C), Number adds the index plus
                // one (position 2 gives 3), and other serial types add no prefix.
                OptionSerialType.Letter -> this.append(('A' + position))
                OptionSerialType.Number -> this.append((position + 1).toString())
                else -> {}
            }
            append(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")).append(title)
        }

        // Clearing first cancels any load still pending from the row this recycled holder showed
        // before.
        ImageLoader.with(binding.picImage)
            .clear(binding.picImage)

        if(image == null || ImageLoader.with(binding.picImage).load(image).into(binding.picImage) == null) {
            binding.picImage.visibility = View.GONE
        } else {
            binding.picImage.visibility = View.VISIBLE
        }
        val isCorrect = question.answers.contains(title)
        // A missing entry for selectedPosition counts as not picked, so every row is then tinted
        // only by correctness.
        val isSelected = answered[selectedPosition]?.contains(title) ?: false
        Log.d(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") , (answered[selectedPosition].toString()))
        // Read-only review: mark correct answers and the user's picks
        binding.container.setBackgroundColor(
            when {
                isCorrect && isSelected -> bothColor
                isCorrect -> correctColor
                isSelected -> selectedColor
                else -> baseColor
            }
        )
        // Dropping the listener and clickable state matters because holders are recycled and must
        // not keep behaviour set elsewhere on the same container.
        binding.container.setOnClickListener(null)
        binding.container.isClickable = false
        binding.container.isFocusable = false
    }
}
