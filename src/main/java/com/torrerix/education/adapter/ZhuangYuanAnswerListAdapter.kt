/*
 * Lists the options of one exam question as lettered or numbered rows. It highlights the first
 * correct answer once the answered list shows that question was answered correctly. setQuestion
 * supplies the option texts and the answer count, and setAnsweredList supplies records matched by
 * question text. Both calls rebind every row. A tap passes the option text, its position and the
 * answer count to onClick, then rebinds all rows. Colors are parsed once at construction, and the
 * highlight color comes from the answer set.
 */
package com.torrerix.education.adapter

import android.annotation.SuppressLint
import android.graphics.Color

import androidx.core.graphics.ColorUtils

import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.OptionSerialType
import com.torrerix.education.data.ZhuangYuanAnswerTable
import com.torrerix.education.data.ZhuangYuanAnswersSet
import com.torrerix.education.databinding.EducationItemZhuangYuanAnswerOptionBinding

import unnamed.StringDecryptor

class ZhuangYuanAnswerListAdapter(
    answerSet: ZhuangYuanAnswersSet,
    private val onClick: (option: String, index: Int, answerCount: Int) -> Unit
) : BaseViewBindingRecycleViewAdapter<EducationItemZhuangYuanAnswerOptionBinding>({
    EducationItemZhuangYuanAnswerOptionBinding.inflate(it)
}) {

    private val defaultColor = Color.parseColor(StringDecryptor.decrypt(""))
    private val selectedColor = Color.parseColor(answerSet.color)
    // Alpha 0x19 is 25 of 255, so the selected background is the answer-set color at about 10%
    // opacity.
    private val selectedBgColor = ColorUtils.setAlphaComponent(selectedColor, 0x19)
    private val neutralColor = Color.parseColor(StringDecryptor.decrypt(""))

    private var optionTexts = emptyList<String>()
    private var question: ExamQuestion? = null
    // Passed unchanged to onClick with each tap.
    private var answerCount: Int = 0

    @SuppressLint("NotifyDataSetChanged")
    override fun bindItem(binding: EducationItemZhuangYuanAnswerOptionBinding, position: Int) {
        super.bindItem(binding, position)
        val optionText = optionTexts[position]
        binding.option.text = buildString {
            // With no question set, letters are used; any other serial type gets no prefix.
            when (question?.serialType ?: OptionSerialType.Letter) {
                OptionSerialType.Letter -> {
                    // 65 is 'A', so position 0 shows A and position 2 shows C.
                    append((65 + position).toChar())
                }
                OptionSerialType.Number -> {
                    // Numbering starts at 1, so position 0 shows 1.
                    append(position + 1)
                }
                else -> {}
            }
            append(StringDecryptor.decrypt("")).append(optionText)
        }
        // takeIf drops a matching record unless it is marked correct, so a wrong answer leaves
        // every row neutral.
        val everAnswered =
            answeredList.find { it.question == question?.question }?.takeIf { it.correct }
        // Highlighted only once the question was answered correctly
        val selected = everAnswered != null && optionText == question?.answers?.firstOrNull()
        binding.container.setBackgroundColor(if (selected) selectedBgColor else neutralColor)
        // The border takes the full color while the background takes its faint variant.
        binding.border.setStrokeColor(if (selected) selectedColor else neutralColor)
        binding.container.setOnClickListener {
            onClick(optionText, position, answerCount)
            // Every row is rebound after the callback, so any state it changed shows on all
            // options.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // Zero until setQuestion is called.
        return optionTexts.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setQuestion(q: ExamQuestion) {
        this.question = q
        // Only the first element of each option pair is kept as display text.
        this.optionTexts = q.options.map { it.first }
        answerCount = q.answers.size
        notifyDataSetChanged()
    }

    private var answeredList: List<ZhuangYuanAnswerTable> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun setAnsweredList(list: List<ZhuangYuanAnswerTable>) {
        // bindItem matches these records to the current question by question text.
        answeredList = list
        notifyDataSetChanged()
    }

}
