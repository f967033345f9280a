/*
 * Shows the user's saved idioms over a themed background, using the view data passed in the
 * launching intent for the background image URL and the adapter argument. The idiom list comes
 * from DailyNewIdiomViewModel.loadSavedIdioms, and an empty list shows a tip text instead of the
 * list.
 */
package com.torrerix.education.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.adapter.ControlIdiomAdapter
import com.torrerix.education.data.DailyNewIdiomViewData
import com.torrerix.education.databinding.EducationActivityControllIdiomBinding
import com.torrerix.education.viewmodel.DailyNewIdiomViewModel
import com.torrerix.component.util.GlideUtils
import unnamed.Strings

class ControlIdiomActivity : BaseActivity<EducationActivityControllIdiomBinding>() {
    override fun initData() {
        // The non-null cast throws if the extra is missing or is not a DailyNewIdiomViewData.
        val data =
            intent.getSerializableExtra(Strings.get("")) as DailyNewIdiomViewData
        GlideUtils.loadInto(
            data.bgImgUrl, binding.root
        )
        binding.backIcon.setOnClickListener {
            finish()
        }
        val savedIdioms = DailyNewIdiomViewModel().loadSavedIdioms(context = this)
        // In this case the RecyclerView gets no adapter or layout manager, so only the tip text is
        // visible.
        if (savedIdioms.isEmpty()) {
            binding.tipText.visibility = View.VISIBLE
        } else {

            val data = intent.getSerializableExtra(Strings.get("")) as DailyNewIdiomViewData
            binding.idiomList.adapter = ControlIdiomAdapter(data).apply {
                setList(savedIdioms)
            }
            binding.idiomList.layoutManager = LinearLayoutManager(this)
        }
    }

    override fun inflateBinding(): EducationActivityControllIdiomBinding {
        return EducationActivityControllIdiomBinding.inflate(layoutInflater)
    }
}
