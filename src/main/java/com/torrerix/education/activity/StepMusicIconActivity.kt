/*
 * Shows nine music symbols in a three-column grid, with a large image and its name for the
 * selected one. icons and names are parallel lists read with the same position, so the grid cell,
 * image and title match only while both keep the same order and length. The selection comes first
 * from an int extra and then from grid taps, and both go through select.
 */
package com.torrerix.education.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.adapter.StepMusicIconAdapter
import com.torrerix.education.databinding.EducationActivityStepMusicIconBinding
import unnamed.ImageLoader
import unnamed.StringDecoder

/**
 * 乐理符号：九个常用符号排成网格，上方大图和标题是选中的那个；
 * 打开时选中传入的位置，"更多"（位置 9）打开时选中第一个，点网格里的符号换成它
 */
class StepMusicIconActivity : BaseActivity<EducationActivityStepMusicIconBinding>() {

    // 符号图片，与 MusicChartsView、StepMusicStuView 网格里的图标一一对应
    private val icons = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
    )

    /**
     * names[i] is the title for icons[i], and select reads both with the same index.
     */
    private val names = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
    )

    private val adapter = StepMusicIconAdapter()

    override fun inflateBinding(): EducationActivityStepMusicIconBinding =
        EducationActivityStepMusicIconBinding.inflate(layoutInflater)

    override fun initData() {
        binding.back.setOnClickListener { finish() }
        binding.recycler.layoutManager = GridLayoutManager(this, 3)
        binding.recycler.adapter = adapter
        // The adapter holds icons, so a tapped position is always a valid index into icons and
        // names.
        adapter.setList(icons)
        adapter.setOnItemClickListener { _, _, position -> select(position) }

        val position = intent.getIntExtra(StringDecoder.decode(""), 0)
        // Any position outside 0..8 falls back to 0 before select indexes the lists.
        select(if (position in icons.indices) position else 0)
    }

    private fun select(position: Int) {
        binding.title.text = names[position]
        // Loads icons[position] into the large image view on every selection.
        ImageLoader.with(this)
            .load(icons[position])
            .into(binding.img)
    }
}
