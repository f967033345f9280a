/*
 * A single-choice quiz screen for one question set, picked by a type string from the launching
 * intent. CivilTestViewmodel stores a question list and an index per type; loadQuestions restores
 * them, or fetches a fresh list through JsonEducationViewModel when the stored list is empty.
 * Tapping an option records the answer and its correctness on the question object and shows the
 * analysis. Submit moves to the next question and saves progress, and restart clears the store and
 * reloads. Leaving by back or the back image posts the type on ResultBus.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.adapter.CivilAdapter
import com.torrerix.education.data.CivilQuestionData
import com.torrerix.education.data.CivilTestData
import com.torrerix.education.databinding.EducationActivityCivilBinding
import com.torrerix.education.viewmodel.CivilTestViewmodel
import com.torrerix.education.viewmodel.JsonEducationViewModel

import unnamed.ImageLoader
import unnamed.ResultBus
import unnamed.StringUtils
import unnamed.Texts

class CivilActivity : BaseActivity<EducationActivityCivilBinding>() {
    /**
     * Shared with the adapter callbacks; entries are changed in place as answers come in, and the
     * whole list is saved with saveProgress.
     */
    private var questions = mutableListOf<CivilQuestionData>()
    /**
     * Set to -1 by restart until loadQuestions assigns a real index; the option click handler
     * ignores taps while it is -1.
     */
    private var currentIndex = 0
    private val adapter = CivilAdapter()
    private val viewModel: CivilTestViewmodel = CivilTestViewmodel()
    /**
     * Empty until setupTheme reads it from the intent; loadQuestions does nothing while it is
     * empty.
     */
    private var type = ""

    override fun onBackPressed() {
        // Posts the type so an observer of ResultBus learns which set was left.
        ResultBus.liveData().postValue(type)
        super.onBackPressed()
    }

    override fun initData() {
        // Listeners and the adapter must be attached first, because setupTheme calls
        // loadQuestions, which fills the adapter.
        bindListeners()
        setupTheme()
    }

    override fun inflateBinding(): EducationActivityCivilBinding {
        return EducationActivityCivilBinding.inflate(LayoutInflater.from(this))
    }

    private fun bindListeners() {

        binding.backImage.setOnClickListener {
            run {
                ResultBus.liveData().postValue(type)
                finish()
            }
        }

        binding.optionRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        binding.optionRecyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (currentIndex == -1) {
                return@setOnItemClickListener
            }
            run {
                val correctIndex = questions[currentIndex].correctIndex
                if (position == correctIndex) {
                    questions[currentIndex].isCorrect = true
                } else {
                    questions[currentIndex].isCorrect = false
                }
                binding.analysisText.text = questions[currentIndex].analysis
                questions[currentIndex].selectPosition = position

                // The non-null assertion holds because isCorrect was set just above.
                adapter.updateSelection(questions[currentIndex].isCorrect!!, position)
                updateStats()
            }
        }
        binding.submitButton.setOnClickListener {
            run {
                // Only an answered question can be submitted; selectPosition stays -1 until an
                // option is tapped.
                if (questions[currentIndex].selectPosition != -1) {
                    ++currentIndex
                    when (currentIndex) {
                        in 0..<questions.size -> {
                            binding.optionRecyclerView.isEnabled = true
                            showQuestion()
                            binding.group.visibility = View.GONE
                            binding.submitButton.visibility = View.GONE
                            saveProgress()
                        }

                        else -> {
                            // past the last question: show the finish screen and stay on the last index
                            binding.singleSelectButton.visibility = View.GONE
                            binding.questionText.visibility = View.GONE
                            binding.optionRecyclerView.visibility = View.GONE
                            binding.group.visibility = View.GONE
                            binding.layout.visibility = View.INVISIBLE
                            binding.finishGroup.visibility = View.VISIBLE
                            // Saves the index one past the end before stepping back. For example,
                            // with 10 questions, index 9 becomes 10, which is saved, and then
                            // returns to 9. On the next load, a saved index of 10 against 10
                            // questions shows the finish screen.
                            saveProgress()
                            --currentIndex
                        }
                    }

                } else {
                    // Shown when submit is pressed before any option is chosen.
                    Toast.makeText(this, Texts.get(""), Toast.LENGTH_SHORT).show()
                }
            }

        }

        binding.restartButton.setOnClickListener {
            run {
                currentIndex = -1
                // Empties this type's stored list, so the loadQuestions call below finds no
                // questions and fetches a new set.
                clearProgress()
                loadQuestions()
            }
        }

    }

    private fun updateStats() {
        // Wrong answers count only when an option was chosen, so an unanswered question whose
        // isCorrect is false is not counted.
        binding.falseText.text = questions.filter {
            it.isCorrect == false && it.selectPosition != -1
        }.size.toString()
        binding.trueText.text = questions.filter {
            it.isCorrect == true
        }.size.toString()
        // The analysis, submit button and counter appear only once the current question has an
        // answer.
        if (questions[currentIndex].selectPosition == -1) {
            binding.group.visibility = View.GONE
            binding.submitButton.visibility = View.GONE
        } else {
            binding.group.visibility = View.VISIBLE
            binding.analysisText.text = questions[currentIndex].analysis
            binding.submitButton.visibility = View.VISIBLE
            binding.questionNumberText.text = "${currentIndex + 1}/${questions.size}"
        }
    }

    private fun clearProgress() {
        // Each branch resets one type's stored list and index, using the save methods that match
        // saveProgress.
        when (type) {
            Texts.get("") -> {
                viewModel.saveCivilQuestions(this, mutableListOf())
                viewModel.saveLastPosition(this, 0)
            }

            Texts.get("") -> {
                viewModel.saveNumberQuestions(this, mutableListOf())
                viewModel.savePosition(this, 0)
            }

            Texts.get("") -> {
                viewModel.savePoliticsQuestions(this, mutableListOf())
                viewModel.saveCurrentPosition(this, 0)
            }
        }
    }

    private fun saveProgress() {
        // Writes the full list, with its answers, and the current index to the store that matches
        // the type.
        when (type) {
            Texts.get("") -> {
                viewModel.saveCivilQuestions(this, questions)
                viewModel.saveLastPosition(this, currentIndex)
            }

            Texts.get("") -> {
                viewModel.saveNumberQuestions(this, questions)
                viewModel.savePosition(this, currentIndex)
            }

            Texts.get("") -> {
                viewModel.savePoliticsQuestions(this, questions)
                viewModel.saveCurrentPosition(this, currentIndex)
            }
        }
    }

    private fun showQuestion() {
        adapter.setList(questions[currentIndex].options)
        val position = questions[currentIndex].selectPosition
        val isCorrect = questions[currentIndex].isCorrect
        // Requires the stored or fetched question to have non-null isCorrect and selectPosition;
        // these restore an earlier answer's highlight when the question is revisited.
        adapter.updateSelection(isCorrect!!, position!!)

        binding.questionNumberText.text = "${currentIndex + 1}/${questions.size}"
        // The leading spaces indent the first line of the question text.
        binding.questionText.text = "        " + questions[currentIndex].question

    }

    private fun loadQuestions() {
        if (!StringUtils.isEmpty(type)) {
            questions = mutableListOf()

            when (type) {
                // Each branch loads one type's list and saved index. A non-empty list with an
                // index at or past its end means the set was finished, so the finish screen is
                // shown instead.
                Texts.get("") -> {

                    questions = viewModel.loadCivilQuestions(this)
                    binding.titleText.text = Texts.get("")
                    currentIndex = viewModel.getSavedIndex(this)
                    if (currentIndex >= questions.size && questions.isNotEmpty()) {
                        showEmptyState()
                        return
                    }
                }

                Texts.get("") -> {
                    questions = viewModel.loadNumberQuestions(this)
                    binding.titleText.text = Texts.get("")
                    currentIndex = viewModel.getSavedCount(this)
                    if (currentIndex >= questions.size && questions.isNotEmpty()) {
                        showEmptyState()
                        return
                    }
                }

                Texts.get("") -> {
                    questions = viewModel.loadCivilQuestionList(this)
                    binding.titleText.text = Texts.get("")
                    currentIndex = viewModel.getPosition(this)
                    if (currentIndex >= questions.size && questions.isNotEmpty()) {
                        showEmptyState()
                        return
                    }
                }
            }

            if (questions.isEmpty()) {
                // This local viewModel hides the field of the same name; the fetched list is
                // delivered through its civilQuestionList.
                val viewModel = JsonEducationViewModel()
                viewModel.civilQuestionList.observe(this) { questions ->
                    run {
                        // The lambda parameter hides the field, so this.questions is used to
                        // replace the field's contents in place.
                        this.questions.clear()
                        this.questions.addAll(questions)
                        // A fresh fetch always starts at the first question and is saved at once,
                        // so reopening the screen restores it from the store.
                        currentIndex = 0
                        saveProgress()
                        showContent()
                        showQuestion()
                        updateStats()
                    }
                }
                // The result arrives asynchronously through the observer above, which then shows
                // the content.
                viewModel.requestSplitData(
                    type,
                    1,
                    1000,
                    CivilQuestionData::class.java,
                    viewModel.civilQuestionList
                )
            } else {
                showContent()
                showQuestion()
                updateStats()
            }

        }
    }

    /**
     * Reverses showEmptyState.
     */
    private fun showContent() {
        binding.finishGroup.visibility = View.GONE
        binding.singleSelectButton.visibility = View.VISIBLE
        binding.questionText.visibility = View.VISIBLE
        binding.optionRecyclerView.visibility = View.VISIBLE
        binding.group.visibility = View.VISIBLE
        binding.layout.visibility = View.VISIBLE

    }

    private fun showEmptyState() {
        binding.finishGroup.visibility = View.VISIBLE
        binding.singleSelectButton.visibility = View.GONE
        binding.questionText.visibility = View.GONE
        binding.optionRecyclerView.visibility = View.GONE
        binding.group.visibility = View.GONE
        // INVISIBLE keeps the layout's space, whereas the other views collapse with GONE.
        binding.layout.visibility = View.INVISIBLE
    }

    private fun setupTheme() {
        ImageLoader.with(applicationContext).load(Texts.get("")).into(binding.finishImage)
        ImageLoader.with(applicationContext).load(Texts.get("")).into(binding.sortImage)
        // The type must be read before loadQuestions, which does nothing while the type is empty.
        type = intent.getStringExtra(Texts.get("")) ?: ""
        loadQuestions()

        // Theme data is optional JSON. Without it, the default background and button colors stay.
        val data = intent.getStringExtra(Texts.get(""))?:""
        if (!StringUtils.isEmpty(data)) {
            val themeData = Gson().fromJson(data, CivilTestData::class.java)
            themeData.secondBgUrl?.let {
                if (!StringUtils.isEmpty(it)) {
                    GlideUtils.loadBackground(it, binding.root)
                }
            }
            themeData.themeColor?.let {
                if (!StringUtils.isEmpty(it)) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, so themeColor must be a valid color string.
                    binding.submitButton.setBackgroundColor(Color.parseColor(it))
                    binding.restartButton.setBackgroundColor(Color.parseColor(it))
                }
            }
        }
    }

}
