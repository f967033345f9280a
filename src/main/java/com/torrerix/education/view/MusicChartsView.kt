/*
 * Shows a fixed set of nine chart titles in a three-column grid and, when an item is tapped,
 * starts the icon screen with that item's index. All setup happens in initView, which adds the
 * inflated layout, fills the adapter and attaches it to the grid. The JSON setters and lifecycle
 * hooks do nothing, so outside data never changes the grid.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.StepMusicIconActivity
import com.torrerix.education.adapter.StepMusicIconAdapter
import com.torrerix.education.databinding.EducationViewMusicChartsBinding

import unnamed.StringDecoder

class MusicChartsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs) {

    private val binding = EducationViewMusicChartsBinding.inflate(LayoutInflater.from(context))

    /**
     * Order matters, because an item's index here is the position later sent in the intent.
     */
    private val chartTitles = listOf(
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

    override fun initView() {
        addView(binding.root)
        adapter.setList(chartTitles)
        // The position indexes chartTitles, so with nine items in three columns, position 4 is the
        // middle of the second row.
        adapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            openIconActivity(position)
        })
        binding.recycler.layoutManager = GridLayoutManager(context, 3)
        binding.recycler.adapter = adapter
    }

    override fun setDataJson(dataJson: String) {}

    override fun setViewJson(viewJson: String) {}

    override fun setDataListJson(dataListJson: String) {}

    override fun onViewResume() {}

    override fun onViewPause() {}

    override fun onViewDestroy() {}

    // Opens the icon screen for the tapped grid position
    private fun openIconActivity(position: Int) {
        val intent = Intent(context, StepMusicIconActivity::class.java)
        // StepMusicIconActivity must read this extra under the same decoded key.
        intent.putExtra(StringDecoder.decode(""), position)
        context.startActivity(intent)
    }
}
