/*
 * Shows one news item's title and body and lets the user add it to or remove it from a favourites
 * list kept on the device. initData sets the listeners, then readIntentData parses the item and
 * the layout data from Intent extras, applies the theme and decides whether the collect icon is
 * shown. The favourites list is stored in MMKV as a single JSON string. getCollectList parses it
 * into a new list, collect adds or removes the current item, and saveCollectList writes the whole
 * list back. The icon image switches between the selected and unselected URLs to match whether the
 * item is in that list.
 */
package com.torrerix.education.activity

import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.data.ConsultData
import com.torrerix.education.data.ConsultSearchViewData
import com.torrerix.education.databinding.EducationActivityConsultDetailBinding

import unnamed.ImageLoader
import unnamed.MmkvUtils
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.ThemeHelper

class ConsultContentActivity : BaseActivity<EducationActivityConsultDetailBinding>() {

    /**
     * Parsed from the Intent in readIntentData, and stays null when that extra is empty.
     */
    private var consultData: ConsultData? = null
    /**
     * Icon images loaded into collectIcon when the current item is or is not in the favourites
     * list.
     */
    private val selectedIconUrl = StringDecoder.decode("")
    private val unselectedIconUrl = StringDecoder.decode("")

    /**
     * 设置各类点击监听器
     */
    private fun setListeners() {
        // 返回按钮点击：关闭当前页面
        binding.backIcon.setOnClickListener {
            finish()
        }
        // 关闭按钮点击：关闭当前页面
        binding.backText.setOnClickListener {
            finish()
        }
        binding.collectIcon.setOnClickListener {
            collect()
        }
        //为文章添加滚动事件
        binding.contentText.movementMethod = ScrollingMovementMethod.getInstance()
    }

    /**
     * Checks membership with contains, so the result depends on how ConsultData defines equality.
     * The icon switches to match, and the whole list is saved again: for example, a stored list of
     * three that already holds the item is saved with two.
     */
    private fun collect() {
        val consultList = getCollectList()
        if (consultList.contains(consultData)) {
            consultList.remove(consultData)
            ImageLoader.with(applicationContext)
                .load(unselectedIconUrl)
                .into(binding.collectIcon)
        } else {
            consultList.add(consultData!!)
            ImageLoader.with(applicationContext)
                .load(selectedIconUrl)
                .into(binding.collectIcon)
        }
        saveCollectList(consultList)
    }

    /**
     * 将收藏的资讯列表保存本地
     * @param consultList 收藏的资讯列表
     */
    private fun saveCollectList(consultList: MutableList<ConsultData>) {
        // Serialises the complete list, so each save replaces the stored value instead of adding
        // to it.
        val jsonString = Gson().toJson(consultList)
        MmkvUtils.getMmkv(this@ConsultContentActivity)
            .putString(StringDecoder.decode(""), jsonString)
    }

    /**
     * 从本地读取收藏的资讯列表
     * @return 现有的收藏列表
     */
    private fun getCollectList(): MutableList<ConsultData> {
        var consultList: MutableList<ConsultData> = ArrayList()
        val jsonString = MmkvUtils.getMmkv(this@ConsultContentActivity)
            .getString(StringDecoder.decode(""), "") ?: ""
        // Parses only when something is stored; otherwise the empty ArrayList is returned, so the
        // first collect starts from an empty list.
        if (!StringUtils.isEmpty(jsonString)) {
            consultList = Gson().fromJson(jsonString, object : TypeToken<MutableList<ConsultData>>() {}.type)
        }
        return consultList
    }


    /**
     * 从 Intent 中读取数据
     */
    private fun readIntentData() {
        // 读取资讯数据，为资讯标题和文章内容赋值
        val jsonStringConsultData = intent.getStringExtra(
            StringDecoder.decode("")
        ) ?: ""
        if (!StringUtils.isEmpty(jsonStringConsultData)) {
            consultData = Gson().fromJson(jsonStringConsultData, ConsultData::class.java)
            binding.titleText.text = consultData?.title
            binding.contentText.text = consultData?.content
        }

        // 读取布局数据，应用主题并为收藏图标的显示和隐藏赋值
        val jsonStringConsultViewData = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        if (!StringUtils.isEmpty(jsonStringConsultViewData)) {
            val consultViewData = Gson().fromJson(jsonStringConsultViewData, ConsultSearchViewData::class.java)
            ThemeHelper.applyTheme(consultViewData, binding.root)
            // The icon is shown only when isCollect equals 1 and is hidden for any other value,
            // although the favourites check below still loads an image into it.
            if (consultViewData.isCollect == 1) {
                ImageLoader.with(applicationContext)
                    .load(unselectedIconUrl)
                    .into(binding.collectIcon)
                binding.collectIcon.visibility = View.VISIBLE
            } else {
                binding.collectIcon.visibility = View.GONE
            }
        }

        // 已收藏时显示选中图标
        val consultList = getCollectList()
        // Runs after the branch above, so an item already in favourites ends with the selected
        // icon, replacing the unselected one loaded there.
        if (consultList.contains(consultData)) {
            ImageLoader.with(applicationContext)
                .load(selectedIconUrl)
                .into(binding.collectIcon)
        }
    }

    override fun inflateBinding(): EducationActivityConsultDetailBinding {
        return EducationActivityConsultDetailBinding.inflate(LayoutInflater.from(this@ConsultContentActivity))
    }

    /**
     * Listeners are set before the Intent is read; neither step uses the other's result.
     */
    override fun initData() {
        // 绑定点击监听器
        setListeners()
        // 读取 Intent 中的信息
        readIntentData()
    }
}
