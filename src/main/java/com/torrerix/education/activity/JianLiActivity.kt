/*
 * Hub of the resume editor. It shows the chosen template's number and colors, a summary of the
 * saved personal data, and a list of section entries. Each MODULES entry pairs a label with the
 * page to open and a mode int; the same list feeds the adapter, so a row position picks its
 * MODULES entry. open passes viewData to every page and adds a mode only when one is given.
 * Personal data is reloaded in onResume, so edits made on a section page appear on return.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager

import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.adapter.JianLiModelAdapter
import com.torrerix.education.data.JianLiModelData
import com.torrerix.education.data.JianLiViewData
import com.torrerix.education.data.PersonData
import com.torrerix.education.databinding.EducationActivityJianLiBinding
import com.torrerix.education.viewmodel.JianLiViewModel

import unnamed.GlideHelper
import unnamed.StringDecoder

/**
 * 简历编辑首页：选中的模板，个人信息概要，以及各个模块的入口；“保存”生成简历
 */
class JianLiActivity : BaseActivity<EducationActivityJianLiBinding>() {

    /**
     * Education and work share one page, as do skills and hobbies, and the third value tells that
     * page which of its two modes to show. The self-comment page gets mode 1 from this list but
     * mode 0 from binding.comment.
     */
    companion object {
        // 各模块：名称，打开的页面，页面的模式
        private val MODULES = listOf(
            Triple(StringDecoder.decode(""), JianLiEduAndWorkActivity::class.java, 1),
            Triple(StringDecoder.decode(""), JianLiEduAndWorkActivity::class.java, 2),
            Triple(StringDecoder.decode(""), JianLiSkillAndHobbyActivity::class.java, 1),
            Triple(StringDecoder.decode(""), JianLiSkillAndHobbyActivity::class.java, 2),
            Triple(StringDecoder.decode(""), JianLiSelfActivity::class.java, 1)
        )
    }

    /**
     * Both may be absent: each is used only inside let or passed on unchanged.
     */
    private var viewData: JianLiViewData? = null
    private var model: JianLiModelData? = null

    // 第几个模板
    private var index = 0

    private val adapter = JianLiModelAdapter()

    override fun inflateBinding(): EducationActivityJianLiBinding =
        EducationActivityJianLiBinding.inflate(layoutInflater)

    override fun initData() {
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as? JianLiViewData
        model = intent.getSerializableExtra(StringDecoder.decode("")) as? JianLiModelData
        index = intent.getIntExtra(StringDecoder.decode(""), 0)

        // index is zero-based, so the label shows template 1 for index 0.
        binding.model.text = "${StringDecoder.decode("")}${index + 1}"
        viewData?.let {
            GlideUtils.loadBackground(it.bgImgUrl, binding.root)
            binding.save.setBackgroundColor(Color.parseColor(it.themeColor))
        }
        // The template's color1 colors all three separators.
        model?.let {
            binding.separator1.setBackgroundColor(Color.parseColor(it.color1))
            binding.separator2.setBackgroundColor(Color.parseColor(it.color1))
            binding.separator3.setBackgroundColor(Color.parseColor(it.color1))
        }

        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        // Rows are built from MODULES in order, which is what lets the click handler index MODULES
        // by position.
        adapter.setList(MODULES.map { it.first })
        initClick()
    }

    private fun initClick() {
        binding.back.setOnClickListener { finish() }
        binding.icon1.setOnClickListener { open(JianLiPersonalActivity::class.java) }
        binding.photo.setOnClickListener { open(JianLiPersonalActivity::class.java) }
        binding.goal.setOnClickListener { open(JianLiGoalActivity::class.java) }
        binding.comment.setOnClickListener { open(JianLiSelfActivity::class.java, 0) }
        adapter.setOnItemClickListener { _, _, position ->
            val module = MODULES[position]
            open(module.second, module.third)
        }
        binding.save.setOnClickListener {
            // The preview gets the background data and the chosen template.
            val intent = Intent(this, JianLiShowActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), viewData)
            intent.putExtra(StringDecoder.decode(""), model)
            startActivity(intent)
        }
    }

    private fun open(page: Class<*>, mode: Int? = null) {
        val intent = Intent(this, page)
        intent.putExtra(StringDecoder.decode(""), viewData)
        // The personal and goal pages are opened with a null mode, so they receive viewData only.
        mode?.let { intent.putExtra(StringDecoder.decode(""), it) }
        startActivity(intent)
    }

    /**
     * 各模块的页面保存后回到这里，重新显示个人信息
     */
    override fun onResume() {
        super.onResume()
        // onResume also runs after the first initData, so this one call covers both the first
        // display and every return from a section page. A new JianLiViewModel is created for each
        // load.
        bindPerson(JianLiViewModel().loadPersonData(this))
    }

    private fun bindPerson(person: PersonData) {
        // An empty name or comment shows a placeholder label instead.
        binding.name.text = person.name.ifEmpty { StringDecoder.decode("") }
        // gander values 1 and 2 map to the two gender labels, and any other value shows no gender.
        val gender = when (person.gander) {
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            else -> ""
        }
        // -1 means no age, and the age is then left out.
        val age = if (person.age != -1) "${person.age}${StringDecoder.decode("")}" else ""
        // Only non-empty parts are joined. With no gender and age 20 the line is just the age
        // text, and with neither part it is empty.
        binding.genderAge.text = listOf(gender, age).filter { it.isNotEmpty() }.joinToString(" | ")
        binding.phoneNumber.text = person.phNumber
        binding.goal.text = StringDecoder.decode("") + person.job.jobName
        binding.comment.text = person.comment.ifEmpty { StringDecoder.decode("") }
        GlideHelper.with(this).load(person.photoImgUrl).into(binding.photo)
    }
}
