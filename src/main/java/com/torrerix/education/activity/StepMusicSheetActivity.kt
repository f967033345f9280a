/*
 * Shows step music sheets in one of two modes chosen by an int intent extra: a single list of
 * every sheet from StepMusicSheetViewModel, or the browse history that BrowseHistoryManager splits
 * into three groups, each in its own RecyclerView section. initData reads the extras, loads the
 * background and images, fills the chosen mode and wires item clicks, while bindSections builds
 * the grouped layout. Every item click opens StepMusicSheetImgActivity with the tapped sheet, this
 * screen's viewData and an int flag naming the mode it came from.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.adapter.StepMusicSheetAdapter
import com.torrerix.education.data.StepMusicSheetData
import com.torrerix.education.databinding.EducationActivityStepMusicSheetsBinding
import com.torrerix.education.viewmodel.StepMusicSheetViewModel
import unnamed.BrowseHistoryManager
import unnamed.StringDecoder

class StepMusicSheetActivity : BaseActivity<EducationActivityStepMusicSheetsBinding>() {

    /**
     * Holds the view data the caller passed in. It sets the background here and is forwarded
     * unchanged to each opened sheet, so initData must assign it before any click handler runs.
     */
    private lateinit var viewData: BaseJsonViewData

    override fun initData() {
        // A missing extra yields -1, which goes to the history mode like any value other than 1.
        val pageFrom = intent.getIntExtra(StringDecoder.decode(""), -1)
        // The cast to a non-null type throws if the extra is absent or of another type, so callers
        // must supply it.
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as BaseJsonViewData
        GlideUtils.loadBackground(viewData.bgImgUrl, binding.root)
        binding.back.setOnClickListener { onCloseClick(it) }
        Glide.with(this)
            .load(StringDecoder.decode(""))
            .into(binding.back)
        Glide.with(this)
            .load(StringDecoder.decode(""))
            .into(binding.container)
        val viewModel = StepMusicSheetViewModel()
        // Sheets are loaded in both modes, but sheetAdapter is attached to a recycler only in the
        // list mode.
        val data = viewModel.loadSheets(this)
        // Type 1 lists all sheets; otherwise the browse history is shown in three sections
        if (pageFrom == 1) {
            binding.secondContainer.isGone = true
            binding.tip.isGone = true
            binding.title.text = StringDecoder.decode("")
            if (data.isEmpty()) {
                binding.recycler.isGone = true
                Glide.with(this)
                    .load(StringDecoder.decode(""))
                    .into(binding.empty)
            } else {
                binding.empty.isGone = true
                binding.emptyText.isGone = true
                binding.recycler.layoutManager = LinearLayoutManager(this)
                sheetAdapter.setList(data)
                binding.recycler.adapter = sheetAdapter
            }
        } else {
            val stepData = BrowseHistoryManager.getGroupedHistory(this)
            binding.title.text = StringDecoder.decode("")
            // Any group lookup may miss. The safe calls then fall back to an empty list, so
            // bindSections hides that section instead of failing.
            val today = stepData[StringDecoder.decode("")]
                ?.map { it.stepMusicData }
                ?.toList()
                ?: ArrayList()
            val yesterday = stepData[StringDecoder.decode("")]
                ?.map { it.stepMusicData }
                ?.toList()
                ?: ArrayList()
            val before = stepData[StringDecoder.decode("")]
                ?.map { it.stepMusicData }
                ?.toList()
                ?: ArrayList()
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + today.size)
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + yesterday.size)
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + before.size)
            bindSections(today, yesterday, before)
        }
        // Positions index the same data list given to sheetAdapter, so the two must stay in step.
        // The 2 marks a full-list origin, versus 1 from the history sections.
        sheetAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, StepMusicSheetImgActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), data[position])
            intent.putExtra(StringDecoder.decode(""), viewData)
            intent.putExtra(StringDecoder.decode(""), 2)
            startActivity(intent)
        }
        binding.back.setOnClickListener { onCloseClick(it) }
    }


    /**
     * Adapters are built with the activity: this one takes 2 and the three history adapters take
     * 1, the same values as the origin flag each one's clicks send.
     */
    private val sheetAdapter = StepMusicSheetAdapter(2)

    private val todayAdapter = StepMusicSheetAdapter(1)

    private val yesterdayAdapter = StepMusicSheetAdapter(1)

    private val beforeAdapter = StepMusicSheetAdapter(1)

    override fun inflateBinding(): EducationActivityStepMusicSheetsBinding {
        return EducationActivityStepMusicSheetsBinding.inflate(layoutInflater)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * If all three groups are empty, the container is made invisible, keeping its space, and only
     * the empty image is loaded. Otherwise each empty group has its divider, header and recycler
     * gone. For example, with 2 today, 0 yesterday and 3 earlier sheets, only the yesterday trio
     * is hidden, and tapping position 1 in the earlier list sends before[1] with flag 1.
     */
    private fun bindSections(
        today: List<StepMusicSheetData>,
        yesterday: List<StepMusicSheetData>,
        before: List<StepMusicSheetData>
    ) {
        if (today.isEmpty() && yesterday.isEmpty() && before.isEmpty()) {
            binding.secondContainer.isInvisible = true
            Glide.with(this)
                .load(StringDecoder.decode(""))
                .into(binding.empty)
            return
        }
        binding.secondContainer.isVisible = true
        binding.empty.isInvisible = true
        binding.emptyText.isGone = true
        if (today.isEmpty()) {
            binding.view1.isGone = true
            binding.today.isGone = true
            binding.recycler1.isGone = true
        }
        if (yesterday.isEmpty()) {
            binding.view2.isGone = true
            binding.yesterday.isGone = true
            binding.recycler2.isGone = true
        }
        if (before.isEmpty()) {
            binding.view3.isGone = true
            binding.afterday.isGone = true
            binding.recycler3.isGone = true
        }
        // Hidden sections still get layout managers, lists and listeners; an empty list simply
        // yields no rows.
        binding.recycler1.layoutManager = LinearLayoutManager(this)
        binding.recycler2.layoutManager = LinearLayoutManager(this)
        binding.recycler3.layoutManager = LinearLayoutManager(this)
        todayAdapter.setList(today)
        yesterdayAdapter.setList(yesterday)
        beforeAdapter.setList(before)
        // Each listener captures its own section's list, so the position maps back to the sheet
        // shown in that section.
        todayAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, StepMusicSheetImgActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), today[position])
            intent.putExtra(StringDecoder.decode(""), viewData)
            intent.putExtra(StringDecoder.decode(""), 1)
            startActivity(intent)
        }
        yesterdayAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, StepMusicSheetImgActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), yesterday[position])
            intent.putExtra(StringDecoder.decode(""), viewData)
            intent.putExtra(StringDecoder.decode(""), 1)
            startActivity(intent)
        }
        beforeAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, StepMusicSheetImgActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), before[position])
            intent.putExtra(StringDecoder.decode(""), viewData)
            intent.putExtra(StringDecoder.decode(""), 1)
            startActivity(intent)
        }
        binding.recycler1.adapter = todayAdapter
        binding.recycler2.adapter = yesterdayAdapter
        binding.recycler3.adapter = beforeAdapter
    }

}
