/*
 * Shows one idiom entry at a time, with its origin, explanation and introduction, from a list
 * fetched through JsonViewModel and styled by colors and images taken from the data JSON.
 * setDataJson must run before initView, because applyThemeColors parses colors from data and then
 * starts the request. The observer stores the fetched list and redraws it. The control button
 * moves currentIndex forward, and showCurrentIdiom wraps it to zero past the end. The index is
 * saved to the cache on pause and read back on resume.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.torrerix.component.data.CleverSmartSayingShowData
import com.torrerix.component.data.CleverSmartSayingViewData
import com.torrerix.component.databinding.ComponentCleverSmartSayingViewBinding
import com.torrerix.component.viewmodel.JsonViewModel
import unnamed.CacheHelper
import unnamed.ImageLoader
import unnamed.StringDecryptor

class CleverSmartSayingView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null

) : JsonBaseView(context, attr) {

    private val binding = ComponentCleverSmartSayingViewBinding.inflate(LayoutInflater.from(context))

    private var idiomList:List<CleverSmartSayingShowData> = ArrayList()
    /**
     * The index may point past the list after a click or a restore, so showCurrentIdiom resets it
     * to 0 before reading.
     */
    private var currentIndex: Int = 0
    private var data: CleverSmartSayingViewData? = null

    init {
        addView(binding.root)
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, CleverSmartSayingViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun onViewPause() {
        CacheHelper.getCache(context).putInt(StringDecryptor.decrypt(""),currentIndex)
    }

    override fun onViewResume() {
        // The index defaults to 0 when nothing is stored, and the restored value appears at the
        // next redraw.
        this.currentIndex = CacheHelper.getCache(context).getInt(
            StringDecryptor.decrypt(""),
            0
        )
    }

    override fun onViewDestroy() {

    }

    /**
     * On this first call the list is still empty, so showCurrentIdiom starts a second request
     * after the one begun in applyThemeColors.
     */
    override fun initView() {
        ImageLoader.with(context)
            .load(StringDecryptor.decrypt(""))
            .into(binding.sayingBtmTitleImg)
        // 应用主题色
        applyThemeColors()
        // 显示当前百科
        showCurrentIdiom()
        binding.sayingControl.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                currentIndex++
                showCurrentIdiom()
            }
        })
    }

    /**
     * 应用主题色
     */
    private fun applyThemeColors() {

        // Both colors must be strings that Color.parseColor accepts, such as #RRGGBB, or parsing
        // throws.
        val themeColor = Color.parseColor(data?.themeColor)

        val docColor = Color.parseColor(data?.docColor)

        ImageLoader.with(context).load(data?.docImgUrl)
            .into(binding.sayingTopDecorateImg)
        ImageLoader.with(context).load(data?.docImgUrl)
            .into(binding.sayingBtmDecorateImg)
        ImageLoader.with(context).load(data?.titleImgUrl)
            .into(binding.sayingTopTitleImg)

        // 应用主题色到标题和内容
        binding.sayingTopTitleText.setTextColor(themeColor)
        binding.sayingTopTitleOut.setTextColor(themeColor)
        binding.sayingTopTitleExplain.setTextColor(themeColor)
        binding.sayingBtmTitleText.setTextColor(themeColor)
        binding.sayingControl.setTextColor(themeColor)

        binding.sayingContentContainer.setBackgroundColor(docColor)
        binding.sayingTopContainer.setBackgroundColor(docColor)

        getHttpData()
    }
    /**
     * 网络请求段子数据
     */
    private fun getHttpData() {
        // A new view model on each call gives each request its own LiveData and observer.
        val viewModel = JsonViewModel()
        val showObserver = Observer<MutableList<CleverSmartSayingShowData>>{
            idiomList = it
            showCurrentIdiom()
        }
        viewModel.listData<CleverSmartSayingShowData>().observe(this,showObserver)
        // The call passes 1 and 50 together with the item class and the LiveData the observer
        // watches, so the parsed list reaches showObserver.
        viewModel.loadList(
            StringDecryptor.decrypt(""),
            1,
            50,
            CleverSmartSayingShowData::class.java,
            viewModel.listData()
        )
    }

    /**
     * 显示当前百科
     */
    private fun showCurrentIdiom() {
        binding.sayingBtmContentText.movementMethod = ScrollingMovementMethod.getInstance()
        // 检查是否有数据
        if (idiomList.isNotEmpty()) {
            // Example: with 50 entries, a click at index 49 makes it 50, which resets to 0 and
            // shows the first entry again.
            if (currentIndex >= idiomList.size){
                // 重置
                currentIndex = 0
            }
            // 更新UI内容
            binding.sayingTopTitleText.text = idiomList[currentIndex].idiom

            binding.sayingTopTitleOutText.text = idiomList[currentIndex].origin

            binding.sayingTopTitleExplainText.text = idiomList[currentIndex].explanation

            binding.sayingBtmContentText.text = idiomList[currentIndex].introduction

        } else {
            // 无数据时重新请求
            getHttpData()
        }
    }
}
