/*
 * Lists every character from GoldGeniusTextViewModel in a 4-column grid with a learned count, and
 * opens GoldGeniusTextActivity at the tapped position. The list is loaded in onResume rather than
 * initData, so returning from that screen shows newly learned characters.
 */
package com.torrerix.education.activity

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.education.adapter.GoldGeniusTextAdapter
import com.torrerix.education.databinding.EducationActivityGoldGeniusRecordBinding
import com.torrerix.education.viewmodel.GoldGeniusTextViewModel
import unnamed.StringDecoder

/**
 * 学霸识字的学习记录：列出全部的字和已学的个数，点一个字从这个字开始学
 */
class GoldGeniusRecordActivity : BaseActivity<EducationActivityGoldGeniusRecordBinding>() {

    private lateinit var viewData: BaseJsonViewData

    private val adapter = GoldGeniusTextAdapter()

    override fun inflateBinding(): EducationActivityGoldGeniusRecordBinding {
        return EducationActivityGoldGeniusRecordBinding.inflate(layoutInflater)
    }

    override fun initData() {
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as BaseJsonViewData

        binding.back.setOnClickListener {
            finish()
        }

        binding.recycler.layoutManager = GridLayoutManager(this, 4)
        binding.recycler.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            Intent(this, GoldGeniusTextActivity::class.java).apply {
                // Sends the constant 2, the tapped position and the view data; the position
                // indexes the same list shown here.
                putExtra(StringDecoder.decode(""), 2)
                putExtra(StringDecoder.decode(""), position)
                putExtra(StringDecoder.decode(""), viewData)
            }.let(::startActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // 从识字页回来时刷新已学的字
        val textList = GoldGeniusTextViewModel().loadTextList(this)
        adapter.setList(textList)
        // E.g. 12 learned out of 40 shows 已学 12/40.
        binding.container.text = "已学 ${textList.count { it.isLearned }}/${textList.size}"
    }
}
