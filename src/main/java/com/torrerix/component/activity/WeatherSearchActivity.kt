/*
 * City picker that filters the view model's city list by the search text into the adapter. Tapping
 * a city sends it as JSON through the shared message queue and closes the page. The full list is
 * kept in cities, so each keystroke filters from it rather than from the last result.
 */
package com.torrerix.component.activity

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.torrerix.component.R
import com.torrerix.component.const_.MessageQueue
import com.torrerix.component.data.City
import com.torrerix.component.databinding.ComponentActivityWeatherSearchBinding
import com.torrerix.component.viewmodel.WeatherViewModel
import unnamed.StringDecoder

/**
 * 天气城市搜索：按输入筛选城市，选中后经消息队列通知天气模块并返回
 */
class WeatherSearchActivity : BaseActivity<ComponentActivityWeatherSearchBinding>() {

    private val viewModel: WeatherViewModel by viewModels()
    private val adapter = CityAdapter()
    private var cities: List<City> = emptyList()

    override fun inflateBinding(): ComponentActivityWeatherSearchBinding {
        return ComponentActivityWeatherSearchBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        binding.back.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            selectCity(adapter.getItem(position))
        }
        binding.searchEdit.doAfterTextChanged { showMatches(it?.toString() ?: "") }

        // Reapplies the current search text, so anything typed before the list arrived still
        // filters it; a null list counts as empty.
        viewModel.cityLiveData.observe(this) {
            cities = it ?: emptyList()
            showMatches(binding.searchEdit.text.toString())
        }
        // Called after the observer is registered, so the loaded list reaches it.
        viewModel.getCityList(this)
    }

    // 城市名或省份含输入的文字即列出，未输入时列出全部
    private fun showMatches(keyword: String) {
        val key = keyword.trim()
        // Whitespace-only input counts as empty after trimming; for example, " 广 " matches any
        // city whose name or province contains 广.
        val matches = if (key.isEmpty()) cities else cities.filter { key in it.name || key in it.prov }
        adapter.setList(matches)
    }

    private fun selectCity(city: City) {
        // The city goes out as a JSON string in a one-entry map; collectors that are not active at
        // this moment never see it.
        val data = mapOf(StringDecoder.decode("") to Gson().toJson(city))
        MessageQueue.instance.post(MessageQueue.Message(MessageQueue.CITY_SELECTED, data))
        finish()
    }

    class CityAdapter : BaseQuickAdapter<City, BaseViewHolder>(R.layout.component_item_weather_city) {
        override fun convert(holder: BaseViewHolder, item: City) {
            holder.setText(R.id.weather_city_name, item.name)
        }
    }
}
