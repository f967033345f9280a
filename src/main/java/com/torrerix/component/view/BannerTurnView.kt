/*
 * Shows a list of banner items, parsed from a JSON array, in a carousel that moves only when the
 * user taps its two image buttons. setDataListJson fills dataList and initView hands that list to
 * BannerTurnAdapter, so the data must arrive before initView runs. Auto-looping is turned off and
 * the carousel is stopped, so the up and back images are the only controls: each steps the current
 * item forward or backward by one.
 */
package com.torrerix.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.adapter.BannerTurnAdapter
import com.torrerix.component.data.BannerTurnViewData
import com.torrerix.component.databinding.ComponentViewBannerTurnBinding
import com.youth.banner.indicator.CircleIndicator
import unnamed.ImageLoader
import unnamed.StringDecryptor
import unnamed.StringUtils

class BannerTurnView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null) : JsonBaseView(context, attr) {

    val binding = ComponentViewBannerTurnBinding.inflate(LayoutInflater.from(context))

    private var dataList: List<BannerTurnViewData> = ArrayList()

    private lateinit var adapter: BannerTurnAdapter

    init {
        addView(binding.root)
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {

    }

    override fun setDataListJson(dataListJson: String) {
        if (!StringUtils.isEmpty(dataListJson)) {
            // The TypeToken keeps the element type for Gson. An empty string leaves the previous
            // list in place, which starts as an empty ArrayList.
            dataList = Gson().fromJson(dataListJson, object : TypeToken<List<BannerTurnViewData>>() {}.type)
        }
    }

    fun saveState() {

    }

    fun restoreState() {

    }

    override fun onViewDestroy() {

    }

    override fun initView() {
        // The adapter takes the list held at this moment, so assigning dataList later does not
        // change what it shows.
        adapter = BannerTurnAdapter(dataList, context)
        // 设置适配器，必须设置
        binding.banner
            .addBannerLifecycleObserver(this) //添加生命周期观察者
            .setAdapter(adapter)

        //设置指示器
        binding.banner.setIndicator(CircleIndicator(context))
        //关闭自动轮播
        binding.banner.isAutoLoop(false)
        //停止轮播
        binding.banner.stop()

        ImageLoader.with(context.applicationContext)
            .load(StringDecryptor.decrypt(""))
            .into(binding.back)
        ImageLoader.with(context.applicationContext)
            .load(StringDecryptor.decrypt(""))
            .into(binding.up)

        binding.up.setOnClickListener {
            binding.banner.setCurrentItem(binding.banner.currentItem + 1)
        }
        binding.back.setOnClickListener {
            binding.banner.setCurrentItem(binding.banner.currentItem - 1)
        }
    }

}
