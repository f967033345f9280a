/*
 * Shows one of five ordered music-theory points, chosen by an int extra, as the page title. Below
 * it, a single NextData row gives the adapter the learning path: up to three points before the
 * chosen one and the one point after it.
 */
package com.torrerix.education.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.adapter.StepMusicKnowledgeNextAdapter
import com.torrerix.education.data.NextData
import com.torrerix.education.databinding.EducationActivityStepMusicKnowledgeBinding
import unnamed.StringDecoder

/**
 * 乐理知识点：五个知识点按顺序学习，页面显示所选知识点，
 * 以及它的学习路径：之前的（最多三个）知识点和下一个知识点
 */
class StepMusicKnowledgeActivity : BaseActivity<EducationActivityStepMusicKnowledgeBinding>() {

    // 五个知识点的标题，与 MusicTheoryView 卡片上的一一对应
    private val points = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
    )

    private val adapter = StepMusicKnowledgeNextAdapter()

    override fun inflateBinding(): EducationActivityStepMusicKnowledgeBinding =
        EducationActivityStepMusicKnowledgeBinding.inflate(layoutInflater)

    override fun initData() {
        binding.back.setOnClickListener { finish() }

        // A missing extra defaults to 0, and any other value is clamped into 0..4, so 7 becomes 4
        // and -1 becomes 0. Without the clamp, points[index] and subList would throw.
        val index = intent.getIntExtra(StringDecoder.decode(""), 0).coerceIn(0, points.size - 1)
        binding.title.text = points[index]
        binding.subtitle.text = StringDecoder.decode("")

        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        // For index 4, preList is subList(1, 4), which holds points 1 to 3, and afterList is empty
        // because drop(5) leaves nothing. For index 0, preList is empty and afterList holds point
        // 1.
        adapter.setList(
            listOf(
                NextData(
                    preList = points.subList(maxOf(0, index - 3), index),
                    afterList = points.drop(index + 1).take(1)
                )
            )
        )
    }
}
