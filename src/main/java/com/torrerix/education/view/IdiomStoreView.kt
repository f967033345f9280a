/*
 * Shows a list of four-character idioms parsed from JSON, colors the search button with the theme
 * color, and opens a search screen or a detail screen with the data serialized back to JSON.
 * setDataListJson and setDataJson must run before initView, since onThemeColor fills the adapter
 * only from idioms already parsed and reads the theme color from data. The search intent carries
 * the typed query, the whole filtered list and the common data; the detail intent carries the
 * tapped idiom and the common data.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.ACommonData
import com.torrerix.component.data.IdiomStoreData
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.IdiomDetailActivity
import com.torrerix.education.activity.IdiomSearchActivity
import com.torrerix.education.adapter.IdiomStoreAdapter
import com.torrerix.education.databinding.EducationViewIdiomStoreBinding
import unnamed.EncodedStrings

class IdiomStoreView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
): JsonBaseView(context , attributeSet) {


    val binding = EducationViewIdiomStoreBinding.inflate(LayoutInflater.from(context))

    /**
     * Stays a default ACommonData when setDataJson gets a blank string.
     */
    var data: ACommonData = ACommonData()

    /**
     * Also the source for item clicks, so it has to match what the adapter shows.
     */
    private var idioms: List<IdiomStoreData> = ArrayList<IdiomStoreData>()

    // 初始化Adapter
    private var adapter: IdiomStoreAdapter = IdiomStoreAdapter()

    init {
        // Added at construction, so the layout exists before initView runs.
        addView(binding.root)
    }

    override fun onViewResume() {

    }

    override fun onViewDestroy() {

    }

    override fun setDataListJson(dataListJson: String) {

        // A blank string leaves the previous list in place.
        if (!dataListJson.isBlank()) {

            val typeToken = object : TypeToken<List<IdiomStoreData>>() {}.type
            idioms = Gson().fromJson(dataListJson, typeToken)

            // 只保留四字且释义、出处、例句齐全的成语
            idioms = idioms.filter {
                // For example, an entry whose name has five characters, or one with a null
                // example, is dropped; the null check on name runs first, so length is only read
                // on a non-null name.
                !it.name.isNullOrBlank() && it.name.length == 4 && !it.explain.isNullOrBlank() && !it.name.isNullOrBlank() && !it.from.isNullOrBlank() && !it.example.isNullOrBlank()
            }.toMutableList()
        }

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun initView() {
        initList();
        onThemeColor()
    }

    override fun setDataJson(dataJson: String) {
        if (!dataJson.isBlank()) {
            data = Gson().fromJson(dataJson, ACommonData::class.java)
        }
    }

    override fun onViewPause() {

    }


    /**
     * 切换主题颜色
     */
    private fun onThemeColor(){
        // Parses data.themeColor; with no data JSON given, this reads the default ACommonData's
        // value.
        binding.idiomSearchButton.setBackgroundColor(Color.parseColor(data.themeColor))
        // Skipped when the list is empty, so the adapter keeps whatever it held before.
        if (idioms.isNotEmpty()) {
            adapter.setList(idioms)
        }
    }

    /**
     * 初始化列表
     */
    private fun initList() {
        // 点击检索事件监听
        binding.idiomSearchButton.setOnClickListener {
            val intent = Intent(context, IdiomSearchActivity::class.java)
            // The query is trimmed, so input of only spaces is sent as an empty string.
            intent.putExtra(EncodedStrings.decode(""), binding.idiomEditText.text.trim().toString())
            intent.putExtra(EncodedStrings.decode(""), Gson().toJson(idioms))
            intent.putExtra(EncodedStrings.decode(""), Gson().toJson(data))
            context.startActivity(intent)
        }
        // 初始化RecyclerView
        binding.idiomRecycler.layoutManager = LinearLayoutManager(context)
        binding.idiomRecycler.adapter = adapter

        // 点击列表查看详细信息
        adapter.setOnItemClickListener { adapter, _, position ->
            val idiomData = idioms[position]
            val idiomListStr = Gson().toJson(idiomData)
            val dataStr = Gson().toJson(data)
            val intent = Intent(context, IdiomDetailActivity::class.java)
            intent.putExtra(EncodedStrings.decode(""), idiomListStr)
            intent.putExtra(EncodedStrings.decode(""), dataStr)
            context.startActivity(intent)
        }
    }


}
