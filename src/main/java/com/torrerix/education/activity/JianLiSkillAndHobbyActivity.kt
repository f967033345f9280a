/*
 * Edits one list of a person's resume data: skills when the mode is 1, hobbies when it is 2.
 * initData reads the page data and mode from the intent, loads the person data, styles the page,
 * builds the adapter, then wires the clicks and fills the list. Save copies the adapter's items
 * into the matching field, persists them and closes. Delete, once the dialog confirms, resets that
 * field to ten fixed entries, persists and reloads.
 */
package com.torrerix.education.activity

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.adapter.JianLiSkillAndHobbyAdapter
import com.torrerix.education.data.JianLiViewData
import com.torrerix.education.data.PersonData
import com.torrerix.education.databinding.EducationActivityJianLiSkillAndHobbyBinding
import com.torrerix.education.dialog.NormalDeleteDialog
import com.torrerix.education.viewmodel.JianLiViewModel
import com.torrerix.component.util.GlideUtils
import unnamed.StringDecoder

class JianLiSkillAndHobbyActivity: BaseActivity<EducationActivityJianLiSkillAndHobbyBinding>() {

    //个人信息
    private lateinit var personData: PersonData

    //适配器
    private lateinit var adapter: JianLiSkillAndHobbyAdapter

    //页面数据
    private lateinit var viewData: JianLiViewData

    //模式：1=技能特长，2=兴趣爱好
    private var mode = 1

    private fun binding() = binding

    override fun inflateBinding(): EducationActivityJianLiSkillAndHobbyBinding {
        return EducationActivityJianLiSkillAndHobbyBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The cast throws if the extra is absent or holds another type, so callers must always
        // pass the page data.
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as JianLiViewData
        // Defaults to 1 when the extra is missing; a value other than 1 or 2 leaves the title
        // unset and shows an empty list.
        mode = intent.getIntExtra(StringDecoder.decode(""), 1)
        personData = JianLiViewModel().loadPersonData(this)
        //设置背景
        GlideUtils.loadBackground(viewData.bgImgUrl, binding().root)
        when (mode) {
            1 -> binding().title.text = StringDecoder.decode("")
            2 -> binding().title.text = StringDecoder.decode("")
        }
        binding().save.setBackgroundColor(Color.parseColor(viewData.themeColor))
        //设置RecyclerView
        binding().recycler.layoutManager = LinearLayoutManager(this)
        // The adapter must be created before initClick and loadItems run, because both use it.
        adapter = JianLiSkillAndHobbyAdapter(mode)
        binding().recycler.adapter = adapter
        initClick()
        loadItems()
    }

    private fun initClick() {
        binding().back.setOnClickListener {
            finish()
        }
        binding().del.setOnClickListener {
            NormalDeleteDialog(this, viewData){
                when (mode) {
                    // The field gets a ten-entry list rather than an empty one, and loadItems then
                    // shows that list.
                    1 -> personData.skills = listOf("", "", "", "", "", "", "", "", "", "")
                    2 -> personData.hobbies = listOf("", "", "", "", "", "", "", "", "", "")
                }
                JianLiViewModel().savePersonData(this, personData)
                loadItems()
            }.show()
        }
        binding().save.setOnClickListener {
            // toList copies the items, so later edits in the adapter do not change the saved
            // field.
            val data = adapter.data.toList()
            when (mode) {
                1 -> personData.skills = data
                2 -> personData.hobbies = data
            }
            // With any other mode, the person data is saved unchanged.
            JianLiViewModel().savePersonData(this, personData)
            finish()
        }
    }

    private fun loadItems() {
        // Starts empty, so an unknown mode clears the adapter.
        var list: List<String> = ArrayList()
        when (mode) {
            1 -> list = personData.skills
            2 -> list = personData.hobbies
        }
        adapter.setList(list)
    }
}
