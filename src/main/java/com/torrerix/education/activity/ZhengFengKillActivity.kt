/*
 * Shows the questions loaded for one exam id, lets the user delete them one at a time, and writes
 * the remaining list back whenever the screen pauses. initData reads the exam data and id from the
 * intent, loads questions through a new ZhengFengExmViewModel, gives them to KillAdapter and shows
 * or hides the empty view. Delete clicks edit the same questions list that onPause saves, so what
 * is shown and what is stored stay the same.
 */
package com.torrerix.education.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.d.lib.slidelayout.SlideLayout
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.R
import com.torrerix.education.adapter.KillAdapter
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.ZhengFengExmViewData
import com.torrerix.education.databinding.EducationActivityZhengFengKillBinding
import com.torrerix.education.viewmodel.ZhengFengExmViewModel
import unnamed.StringDecoder

class ZhengFengKillActivity : BaseActivity<EducationActivityZhengFengKillBinding>() {
    private lateinit var adapter: KillAdapter
    private lateinit var examData: ZhengFengExmViewData
    private var examId = 0
    private var questions = mutableListOf<ExamQuestion>()

    override fun inflateBinding(): EducationActivityZhengFengKillBinding {
        return EducationActivityZhengFengKillBinding.inflate(layoutInflater)
    }

    override fun initData() {
        examData = intent.getSerializableExtra(StringDecoder.decode("")) as ZhengFengExmViewData
        adapter = KillAdapter(examData)
        // A missing id falls back to 0, and that same value is the key used for both loading and
        // saving.
        examId = intent.getIntExtra(StringDecoder.decode(""), 0)
        questions = ZhengFengExmViewModel().loadQuestions(this, examId).toMutableList()
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        binding.emptyContainer.visibility = if (questions.isNotEmpty()) View.GONE else View.VISIBLE
        adapter.setList(questions)
        initListeners()
    }

    private fun initListeners() {
        binding.backNav.setOnClickListener {
            finish()
        }
        adapter.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            if (position == -1 || position >= questions.size) return@OnItemChildClickListener
            if (view.id == R.id.del) {
                val question = adapter.getItem(position) as ExamQuestion
                questions.remove(question)
                this.adapter.setList(questions)
                binding.emptyContainer.visibility = if (questions.isNotEmpty()) View.GONE else View.VISIBLE
                // Closes the swipe layout after the delete so that it is not left open.
                findViewById<SlideLayout>(R.id.slideLayout)!!.setOpen(false, false)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        ZhengFengExmViewModel().saveQuestions(this, examId, questions)
    }
}
