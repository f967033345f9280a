/*
 * Shows one group of red packet covers in a three-column grid and passes the tapped one to the
 * full-image page. viewData is optional; it only sets the background and is passed on. redBagData
 * supplies the title and images and is passed on together with the tapped position.
 */
package com.torrerix.education.activity

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.adapter.JiXiangRedBagPackageAdapter3
import com.torrerix.education.data.JiXiangRedBagPackageData
import com.torrerix.education.data.JiXiangRedBagPackageViewData
import com.torrerix.education.databinding.EducationActivityJixiangRed1Binding
import unnamed.StringTable

/**
 * 一组红包封面：标题和这组的全部封面，点一张进入大图页
 */
class JiXiangRedBagPackageActivity1 : BaseActivity<EducationActivityJixiangRed1Binding>() {

    private var viewData: JiXiangRedBagPackageViewData? = null
    private lateinit var redBagData: JiXiangRedBagPackageData
    private val adapter = JiXiangRedBagPackageAdapter3()

    override fun inflateBinding(): EducationActivityJixiangRed1Binding {
        return EducationActivityJixiangRed1Binding.inflate(layoutInflater)
    }

    override fun initData() {
        viewData = intent.getSerializableExtra(StringTable.decode("")) as? JiXiangRedBagPackageViewData
        // A cast without a null check: the page needs this extra and fails to start without it.
        redBagData = intent.getSerializableExtra(StringTable.decode("")) as JiXiangRedBagPackageData
        GlideUtils.loadImage(viewData?.bgImgUrl, binding.root)
        binding.title.text = redBagData.title
        binding.back.setOnClickListener {
            finish()
        }

        binding.recycler.layoutManager = GridLayoutManager(this, 3)
        binding.recycler.adapter = adapter
        // Grid positions equal indexes in imgList, which the click handler relies on.
        adapter.setList(redBagData.imgList)
        // 大图页从点中的这张开始
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, JiXiangRedBagPackageActivity2::class.java)
            intent.putExtra(StringTable.decode(""), viewData)
            intent.putExtra(StringTable.decode(""), redBagData)
            // The next page gets both the whole group and the index of the tapped cover to start
            // from.
            intent.putExtra(StringTable.decode(""), position)
            startActivity(intent)
        }
    }
}
