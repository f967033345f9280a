/*
 * Embeddable view that shows a weather warning title for the current city, with colours taken from
 * a JSON configuration. initView requests the city list; the city observer picks a matching city
 * and requests its warnings; the warning observer writes the first warning's title into the
 * content text. Both observers are bound to the host activity's lifecycle, because the view serves
 * as its own LifecycleOwner.
 */
package com.torrerix.component.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.torrerix.component.data.City
import com.torrerix.component.data.WeatherWarnViewData
import com.torrerix.component.databinding.ComponentViewWeatherWarnBinding
import com.torrerix.component.viewmodel.WeatherViewModel

import unnamed.StringDecoder

class WeatherWarnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    JsonBaseView(context, attrs), LifecycleOwner {
    /**
     * The binding is inflated without a parent, and the init block attaches its root to this view.
     */
    private val binding = ComponentViewWeatherWarnBinding.inflate(LayoutInflater.from(context))

    private val viewModel = WeatherViewModel()
    private var defaultCity = City(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))

    init {
        addView(binding.root)
    }

    override fun initView() {
        viewModel.cityLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                val curCity = viewModel.curCity
                // This takes the first city whose name contains curCity as a substring, so "Hang"
                // matches "Hangzhou". With no match, the default city's location is used.
                val city = it.find { curCity in it.name } ?: defaultCity
                //获取预警信息
                viewModel.getWeatherWarnData(city.location)
            }
        }

        viewModel.weatherWarnLiveData.observe(this) {
            // A null value, missing data or an empty warning list all reset the content text.
            if (it?.data?.warning.isNullOrEmpty()) {
                binding.tvContent.text = StringDecoder.decode("")
                return@observe
            }
            it?.data?.warning?.let { warnings ->
                val warn = warnings.first()
                // 显示第一条预警信息
                binding.tvContent.text = warn.title  //标题
            }
        }

        viewModel.getCityList(context)
    }

    /**
     * Observers registered with this owner follow the host activity, so they are removed when the
     * activity is destroyed, not when this view is.
     */
    override fun getLifecycle(): Lifecycle = hostActivity.lifecycle

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Missing colour fields fall back to decoded defaults. Color.parseColor throws on a string it
     * cannot parse, and nothing here catches that.
     */
    override fun setDataJson(dataJson: String) {
        // 1. 使用GSON转换为对象
        val weatherData = Gson().fromJson(dataJson, WeatherWarnViewData::class.java)
        // 2. 获取所有属性
        val bgColor = weatherData?.bgColor ?: StringDecoder.decode("")
        val titleBg = weatherData?.titleBg ?: StringDecoder.decode("")
        val titleTextColor = weatherData?.titleTextColor ?: StringDecoder.decode("")
        val contentTextColor = weatherData?.contentTextColor ?: StringDecoder.decode("")
        // 3. 设置背景颜色
        binding.root.setBackgroundColor(Color.parseColor(bgColor))
        binding.tvTitle.setBackgroundColor(Color.parseColor(titleBg))
        // 4. 设置字体颜色
        binding.tvTitle.setTextColor(Color.parseColor(titleTextColor))
        binding.tvContent.setTextColor(Color.parseColor(contentTextColor))
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }
}
