/*
 * Shows a random idiom from a locally loaded list, one character per box, lists the saved relay
 * records, and opens IdiomRelayActivity with the chosen idiom and the parsed view data.
 * setDataJson must run before initView, because initView loads images and theme colors from
 * viewData at once. initView also loads the idiom list, which onViewResume needs when it draws an
 * idiom after reloading the records. The start button sends the same viewData and currentIdiom
 * that are on screen.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.IdiomRelayActivity
import com.torrerix.education.adapter.IdiomRelayRecordAdapter
import com.torrerix.education.data.IdiomRelayViewData
import com.torrerix.education.databinding.EducationViewIdiomRelayBinding
import kotlin.random.Random
import unnamed.EncodedStrings
import unnamed.ImageLoader
import unnamed.IdiomRecordRepository
import unnamed.RandomUtil

class IdiomRelayView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        JsonBaseView(context, attrs) {
    /**
     * Set only by setDataJson; being lateinit, it throws if loadImages or the start button read it
     * before that call.
     */
    private lateinit var viewData: IdiomRelayViewData
    private val binding = EducationViewIdiomRelayBinding.inflate(LayoutInflater.from(context))


    /**
     * Filled once in initRecyclerView; showRandomIdiom indexes into it, so it must be non-empty by
     * then.
     */
    private var idioms: List<String> = ArrayList()
    private val adapter = IdiomRelayRecordAdapter()
    /**
     * Holds the idiom last drawn, so the start button sends exactly what the four boxes display.
     */
    private var currentIdiom = ""


    private val repository: IdiomRecordRepository = IdiomRecordRepository()

    /**
     * 随机抽取成语
     */
    private fun showRandomIdiom() {
        currentIdiom = idioms[RandomUtil.nextInt(idioms.lastIndex, Random.Default)]

        // Each idiom needs at least four characters, since indexes 0 to 3 are read; any further
        // characters are not shown.
        listOf(binding.text1, binding.text2, binding.text3, binding.text4)
                .forEachIndexed { i, tv ->
                    tv.text = currentIdiom[i].toString()
                }
    }

    override fun onViewDestroy() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun onViewResume() {
        // Reloaded on every resume, so the list and the empty image follow whatever the repository
        // holds at that moment.
        val recordList = repository.loadRecords(context)

        adapter.setList(recordList)
        // INVISIBLE rather than GONE keeps the image's space in the layout when records exist.
        binding.emptyImage.visibility = if (recordList.isEmpty()){
            View.VISIBLE
        }else{
            View.INVISIBLE
        }
        // A fresh idiom is drawn on each resume, replacing the one shown before.
        showRandomIdiom()
    }


    override fun onViewPause() {
    }

    override fun initView() {
        addView(binding.root)
        initRecyclerView()
        setListeners()
        loadImages()
    }

    override fun setDataJson(dataJson: String) {
        // Parsed whole with Gson; this has to happen before initView, which reads viewData
        // straight away.
        viewData = Gson().fromJson(dataJson, IdiomRelayViewData::class.java)
    }

    private fun setListeners() {
        binding.freshText.setOnClickListener {
            showRandomIdiom()
        }
        binding.startText.setOnClickListener {
            val intent = Intent(context, IdiomRelayActivity::class.java)
            intent.putExtra(EncodedStrings.decode(""), viewData)
            intent.putExtra(EncodedStrings.decode(""), currentIdiom)
            context.startActivity(intent)
        }
    }

    /**
     * 加载图片
     */
    private fun loadImages() {
        ImageLoader.with(context).load(EncodedStrings.decode("")).into(binding.image1)
        ImageLoader.with(context).load(viewData.roundTextImg).into(binding.image2)
        ImageLoader.with(context).load(viewData.roundTextImg).into(binding.image3)
        ImageLoader.with(context).load(viewData.roundTextImg).into(binding.image4)
        ImageLoader.with(context).load(viewData.roundTextImg).into(binding.image5)

        // Color.parseColor throws IllegalArgumentException if themeColor is not a color string it
        // accepts, such as "#RRGGBB".
        binding.freshText.setBackgroundColor(Color.parseColor(viewData.themeColor))

        binding.startText.setBackgroundColor(Color.parseColor(viewData.themeColor))

        ImageLoader.with(context).load(viewData.empImgUrl).into(binding.emptyImage)
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // Loaded only here and not on resume, so the idiom list stays as it was when the view was
        // initialised.
        idioms = repository.loadIdioms(context)
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(context)
    }

}
