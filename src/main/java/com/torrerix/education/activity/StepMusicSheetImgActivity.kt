/*
 * Shows one step music sheet as a scrolling list of its sources, styled by view data passed in the
 * launching intent, with a like button that saves the sheet at most once per screen. initData
 * reads the intent extras, wires the back and like buttons, then fills the recycler from the
 * sheet's srcList.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.adapter.StepMusicSheetImgAdapter
import com.torrerix.education.data.StepMusicSheetData
import com.torrerix.education.databinding.EducationActivityStepMusicSheetImgBinding
import com.torrerix.education.viewmodel.StepMusicSheetViewModel
import unnamed.ImageLoader
import unnamed.Strings

class StepMusicSheetImgActivity : BaseActivity<EducationActivityStepMusicSheetImgBinding>() {

    /**
     * Set to false after the first save, so repeated taps on this screen never save the sheet
     * again, even if loadSheets does not yet list it.
     */
    private var canAddSheet = true

    override fun initData() {
        ImageLoader.with(this)
            .load(Strings.get(""))
            .into(binding.back)

        // Both serializable extras are cast to non-null types, so the activity must be started
        // with both present.
        val data: StepMusicSheetData =
            intent.getSerializableExtra(Strings.get("")) as StepMusicSheetData
        val viewData: BaseJsonViewData =
            intent.getSerializableExtra(Strings.get("")) as BaseJsonViewData
        // A missing extra gives -1, which leaves the like button visible; only 2 hides it.
        val from = intent.getIntExtra(Strings.get(""), -1)
        GlideUtils.loadImage(viewData.bgImgUrl, binding.root)
        if (from == 2) {
            binding.like.visibility = View.INVISIBLE
        }

        binding.back.setOnClickListener {
            finish()
        }

        binding.title.text = data.name
        binding.like.setOnClickListener {
            val sm = StepMusicSheetViewModel()
            // contains uses StepMusicSheetData equality, so a sheet already stored gets the second
            // toast and is not saved again.
            if (!sm.loadSheets(this).contains(data) && canAddSheet) {
                canAddSheet = false
                sm.saveSheet(this, data)
                Toast.makeText(
                    this,
                    Strings.get(""),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    this,
                    Strings.get(""),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.recycler.layoutManager = LinearLayoutManager(this)
        val adapter = StepMusicSheetImgAdapter()
        adapter.setList(data.srcList)
        binding.recycler.adapter = adapter

        // parseColor throws IllegalArgumentException if themeColor is not a valid color string.
        binding.like.setBackgroundColor(Color.parseColor(viewData.themeColor))

        GlideUtils.loadImage(
            viewData.bgImgUrl,
            binding.root
        )
    }

    override fun inflateBinding(): EducationActivityStepMusicSheetImgBinding {
        return EducationActivityStepMusicSheetImgBinding.inflate(layoutInflater)
    }
}
