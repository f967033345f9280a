/*
 * Shows a two-option quiz card driven by JSON: setDataJson fills the card styling in data,
 * setDataListJson fills quizList, and initView attaches the click handlers and shows the first
 * question. Tapping an option compares its text with the current entry's answer, marks the options
 * right or wrong, and on a right answer moves currentIndex to the next entry. bindData reads data
 * and quizList as they are when initView runs, so both JSON setters must be called before it for
 * their values to show.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.torrerix.education.data.QuizAnsData
import com.torrerix.education.data.QuizAnsViewData
import com.torrerix.education.databinding.EducationViewQuizAnsBinding
import unnamed.StringDecoder

class QuizAnsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {
    val binding = EducationViewQuizAnsBinding.inflate(LayoutInflater.from(context))
    private var quizList: List<QuizAnsData> = ArrayList()
    /**
     * Index into quizList of the question on screen; bindData resets it to 0 and nextQuestion
     * keeps it below quizList.size.
     */
    private var currentIndex = 0
    var data = QuizAnsViewData()

    init {
        addView(binding.root)
    }

    private fun bindListeners() {
        binding.item1Text.setOnClickListener { checkAnswer(binding.item1Text) }
        binding.item2Text.setOnClickListener { checkAnswer(binding.item2Text) }
    }

    /**
     * quizList must hold an entry at currentIndex when an option is tapped. The answer is matched
     * against the option's displayed text, so ans has to equal item1 or item2 exactly to count as
     * right.
     */
    private fun checkAnswer(textview: TextView) {
        val ans = quizList[currentIndex].ans
        if (textview == binding.item1Text) {
            if (ans == textview.text.toString()) {
                binding.item1Text.setBackgroundResource(R.drawable.round100_43cf7c_deffed_1)
                binding.item1Judge.setImageResource(R.mipmap.education_ic_driver_class_exam_selected_true)
                binding.item1Judge.visibility = View.VISIBLE
                nextQuestion()
            } else {
                // On a wrong pick the chosen option turns red and the other option is marked
                // correct, and currentIndex does not move, so the same question stays on screen.
                binding.item1Text.setBackgroundResource(R.drawable.round100_ff5e5e_ffdede)
                binding.item1Judge.setImageResource(R.mipmap.education_ic_driver_class_exam_selected_false)
                binding.item2Text.setBackgroundResource(R.drawable.round100_43cf7c_deffed_1)
                binding.item2Judge.setImageResource(R.mipmap.education_ic_driver_class_exam_selected_true)
                binding.item1Judge.visibility = View.VISIBLE
                binding.item2Judge.visibility = View.VISIBLE
            }
        } else {
            if (ans == textview.text.toString()) {
                binding.item2Text.setBackgroundResource(R.drawable.round100_43cf7c_deffed_1)
                binding.item2Judge.setImageResource(R.mipmap.education_ic_driver_class_exam_selected_true)
                binding.item2Judge.visibility = View.VISIBLE
                nextQuestion()
            } else {
                binding.item2Text.setBackgroundResource(R.drawable.round100_ff5e5e_ffdede)
                binding.item2Judge.setImageResource(R.mipmap.education_ic_driver_class_exam_selected_false)
                binding.item1Text.setBackgroundResource(R.drawable.round100_43cf7c_deffed_1)
                binding.item1Judge.setImageResource(R.mipmap.education_ic_driver_class_exam_selected_true)
                binding.item2Judge.visibility = View.VISIBLE
                binding.item1Judge.visibility = View.VISIBLE
            }
        }
    }

    private fun bindData() {
        with(data, {
            if (cardTitle.isNotBlank()) {
                binding.topTitle.text = cardTitle
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // non-blank themeColor and titleColor must be valid color strings.
            if (!themeColor.isNullOrBlank()) {
                binding.topTitle.setTextColor(Color.parseColor(themeColor))
                binding.item1Text.setTextColor(Color.parseColor(themeColor))
                binding.item2Text.setTextColor(Color.parseColor(themeColor))
            }
            if (!titleColor.isNullOrBlank()) {
                binding.question.setTextColor(Color.parseColor(titleColor))
            }
        })
        // With an empty list the question and options keep their current text and currentIndex is
        // left unchanged.
        if (quizList.isNotEmpty()) {
            currentIndex = 0
            binding.question.text = quizList[0].question
            binding.item1Text.text = quizList[0].item1
            binding.item2Text.text = quizList[0].item2
        }
    }

    private fun nextQuestion() {
        // Past the last entry a toast is shown and the index is stepped back, so the last question
        // stays; e.g. with 3 entries, 2 becomes 3, meets 3 >= 3, and returns to 2.
        currentIndex++
        if (currentIndex >= quizList.size) {
            Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            currentIndex--
            return
        }
        resetOptions()
        binding.question.text = quizList[currentIndex].question
        binding.item1Text.text = quizList[currentIndex].item1
        binding.item2Text.text = quizList[currentIndex].item2
    }

    private fun resetOptions() {
        binding.item1Text.setBackgroundResource(R.drawable.round100_3838_1)
        binding.item2Text.setBackgroundResource(R.drawable.round100_3838_1)
        binding.item1Judge.visibility = View.GONE
        binding.item2Judge.visibility = View.GONE
    }

    override fun initView() {
        bindListeners()
        bindData()
    }

    override fun setDataJson(dataJson: String) {
        // A blank string leaves the previous data unchanged.
        if (dataJson.isNotBlank()) {
            data = Gson().fromJson(dataJson, QuizAnsViewData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {
        if (dataListJson.isNotBlank()) {
            // The TypeToken carries the List<QuizAnsData> element type so Gson builds QuizAnsData
            // entries.
            quizList = Gson().fromJson(dataListJson, object : TypeToken<List<QuizAnsData>>() {}.type)
        }
    }

    /**
     * The lifecycle hooks and setViewJson do nothing; the card's state comes only from the two
     * JSON setters and initView.
     */
    override fun onViewResume() {

    }

    override fun onViewPause() {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun onViewDestroy() {
    }
}
