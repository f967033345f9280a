/*
 * Shows a list of answer strings as text cells whose text and background colors depend on two
 * pieces of shared state, the selected answer and the correct answer. Each setter stores its value
 * and rebinds the whole list, so convert recomputes every cell's colors from the current pair.
 * While the correct answer is blank, only the selected option gets the theme background. Once a
 * correct answer is set, the correct option takes the theme background and a wrongly picked option
 * gets its own colors.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.XiangZhiIdiomViewData
import com.torrerix.education.databinding.EducationItemXiangZhiIdiomOptionsBinding

import unnamed.StringDecoder
import unnamed.StringUtils

class XiangZhiIdiomOptionAdapter(val viewData: XiangZhiIdiomViewData) :
    BaseQuickAdapter<String, XiangZhiIdiomOptionAdapter.ViewHolder>(
        R.layout.education_item_xiang_zhi_idiom_options,
        null
    ) {

    /**
     * A blank value keeps convert in its first branch, where only the selection is shown; a
     * non-blank value switches every cell to the answer-revealed coloring.
     */
    private var correctAnswer: String = ""

    /**
     * Rebinds every row because revealing the answer can change the colors of any option, not just
     * one.
     */
    fun setCorrectAnswer(answer: String) {
        this.correctAnswer = answer
        notifyDataSetChanged()
    }

    private var selectedAnswer: String = ""

    fun setSelectedAnswer(answer: String) {
        this.selectedAnswer = answer
        notifyDataSetChanged()
    }

    /**
     * Example: with options A, B and C, selected B and correct A, A gets the theme background, B
     * gets the wrong-pick colors and C the default colors.
     */
    override fun convert(holder: ViewHolder, model: String) {
        holder.binding.let {
            it.option.text = model
            // No answer revealed yet: only the selected option is highlighted
            if (StringUtils.isBlank(correctAnswer)) {
                if (selectedAnswer == model) {
                    it.option.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    it.option.setBackgroundColor(Color.parseColor(viewData.themeColor))
                } else {
                    it.option.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    it.option.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                }
            } else {
                // The correct option takes the theme background whether or not it was the one
                // picked.
                if (model == correctAnswer) {
                    it.option.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    it.option.setBackgroundColor(Color.parseColor(viewData.themeColor))
                } else if (model == selectedAnswer) {
                    if (selectedAnswer == correctAnswer) {
                        it.option.setTextColor(Color.parseColor(StringDecoder.decode("")))
                        it.option.setBackgroundColor(Color.parseColor(viewData.themeColor))
                    } else {
                        // Reached when the picked option differs from the correct one.
                        it.option.setTextColor(Color.parseColor(StringDecoder.decode("")))
                        it.option.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                    }
                } else {
                    it.option.setTextColor(Color.parseColor(StringDecoder.decode("")))
                    it.option.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
                }
            }
        }
    }

    /**
     * The view binding is created once per holder and reused each time the holder is rebound.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemXiangZhiIdiomOptionsBinding.bind(view)
    }
}
