/*
 * Shows red-bag covers in two grids. The upper grid has four columns and lists the loaded groups.
 * The lower grid has three columns and shows nine randomly picked cover images under whichever of
 * three tabs is selected. setDataJson must run before initView, because initRecyclerViews reads
 * the theme color from viewData. Loaded data goes from the view model's list into onDataLoaded,
 * which draws 27 distinct pairs and splits them across the tabs. currentPage is shared by the tab
 * click handlers and the lower grid's item click, so a tapped cell can be traced back to its pair.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.JiXiangRedBagPackageActivity1
import com.torrerix.education.activity.JiXiangRedBagPackageActivity2
import com.torrerix.education.adapter.JiXiangRedBagPackageAdapter1
import com.torrerix.education.adapter.JiXiangRedBagPackageAdapter2
import com.torrerix.education.data.JiXiangRedBagPackageData
import com.torrerix.education.data.JiXiangRedBagPackageViewData
import com.torrerix.education.databinding.EducationViewJixiangRedbagPackageBinding
import com.torrerix.education.viewmodel.JsonEducationViewModel

import kotlin.random.Random

import unnamed.RandomUtil
import unnamed.StringDecoder

class JiXiangRedBagPackageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    private val binding = EducationViewJixiangRedbagPackageBinding.inflate(LayoutInflater.from(context))
    /**
     * Assigned only in setDataJson; because it is lateinit, reading it before that call throws.
     */
    private lateinit var viewData: JiXiangRedBagPackageViewData

    private var dataList: List<JiXiangRedBagPackageData> = ArrayList()
    private lateinit var firstAdapter: JiXiangRedBagPackageAdapter1
    private lateinit var secondAdapter: JiXiangRedBagPackageAdapter2
    private var themeColor = 0

    /**
     * A set drops repeated draws, and mutableSetOf keeps insertion order, so toList later returns
     * the pairs in the order they were drawn.
     */
    private val randomPairs = mutableSetOf<Pair<Int, Int>>()

    /**
     * Selected tab, from 0 to 2; multiplied by 9, it turns a lower-grid position into an index in
     * randomList.
     */
    private var currentPage = 0

    /**
     * The adapters are created before loadData so that the observer's call to bindGrids finds them
     * initialized.
     */
    override fun initView() {
        addView(binding.root)
        initRecyclerViews()
        loadData()
    }

    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, JiXiangRedBagPackageViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun onViewResume() {
    }

    override fun onViewPause() {
    }

    override fun onViewDestroy() {
    }

    private fun loadData() {
        val viewModel = JsonEducationViewModel()
        viewModel.jiXiangRedBagPackageList.observe(this) { data ->
            onDataLoaded(data)
        }

        // Results are posted into jiXiangRedBagPackageList, whose observer above hands them to
        // onDataLoaded.
        viewModel.requestSplitData(StringDecoder.decode(""),1,8,JiXiangRedBagPackageData::class.java,viewModel.jiXiangRedBagPackageList)
    }

    private fun onDataLoaded(data: List<JiXiangRedBagPackageData>?) {
        // the three tabs draw 27 covers from the first 8 groups' first 6 images
        if (data != null && data.size >= 8 && data.take(8).all { it.imgList.size >= 6 }) {
            dataList = data
            fillRandomPairs()
            bindGrids()
        } else {
            // When the data is too short, nothing is bound and both grids stay empty.
            Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        }
    }

    // 27 distinct (item index, image index) pairs, 9 for each tab
    private fun fillRandomPairs() {
        // Draws until the set holds 27 distinct pairs, since a repeated pair does not grow it. The
        // set is never cleared, so a second delivery finds 27 already present and reuses the first
        // draw.
        while (randomPairs.size != 27) {
            randomPairs.add(
                RandomUtil.randomIn(RandomUtil.range(0, 8), Random) to RandomUtil.randomIn(
                    RandomUtil.range(0, 6), Random
                )
            )
        }
    }

    private fun bindGrids() {
        firstAdapter.setList(dataList)
        // A tap opens the first detail screen with the theme data and the tapped group.
        firstAdapter.setOnItemClickListener { adapter, _, position ->
            val data1 = adapter.getItem(position) as JiXiangRedBagPackageData
            val intent = Intent(context, JiXiangRedBagPackageActivity1::class.java)
            intent.putExtra(StringDecoder.decode(""), viewData)
            intent.putExtra(StringDecoder.decode(""), data1)
            context.startActivity(intent)
        }

        // The "all" tab starts highlighted, matching the initial currentPage of 0.
        binding.all.setBackgroundColor(Color.parseColor(viewData.themeColor))
        binding.all.setTextColor(Color.parseColor(StringDecoder.decode("")))

        // Slices 0–8, 9–17 and 18–26 of this list become the three tabs' image lists, in the same
        // order the click handler indexes.
        val randomList  = randomPairs.toList()

        val listAll = ArrayList<String>()
        val listCaiJin = ArrayList<String>()
        val listXuanZe = ArrayList<String>()

        for (item in randomList.subList(0,9)){
            listAll.add(dataList[item.first].imgList[item.second])
        }


        for (item in randomList.subList(9,18)){
            listCaiJin.add(dataList[item.first].imgList[item.second])
        }

        for (item in randomList.subList(18,27)){
            listXuanZe.add(dataList[item.first].imgList[item.second])
        }



        secondAdapter.setList(listAll)
        secondAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(context, JiXiangRedBagPackageActivity2::class.java)
            // each tab shows the next block of 9 pairs
            val randomPair = randomList[position+(currentPage * 9)]
            intent.putExtra(StringDecoder.decode(""), viewData)
            intent.putExtra(StringDecoder.decode(""), dataList[randomPair.first])
            // The image index is sent with its group so the second screen can show that exact
            // image.
            intent.putExtra(StringDecoder.decode(""), randomPair.second)
            context.startActivity(intent)
        }

        binding.all.setOnClickListener {
            secondAdapter.setList(listAll)
            currentPage = 0
            // All three tabs are reset first and only then is the chosen one recolored; swapping
            // the two steps would erase the highlight.
            updateTabColors()
            binding.all.setBackgroundColor(Color.parseColor(viewData.themeColor))
            binding.all.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }

        binding.selection.setOnClickListener {
            secondAdapter.setList(listCaiJin)
            currentPage = 1
            updateTabColors()
            binding.selection.setBackgroundColor(Color.parseColor(viewData.themeColor))
            binding.selection.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }

        binding.popular.setOnClickListener {
            secondAdapter.setList(listXuanZe)
            currentPage = 2
            updateTabColors()
            binding.popular.setBackgroundColor(Color.parseColor(viewData.themeColor))
            binding.popular.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
    }

    private fun updateTabColors() {
        binding.all.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        binding.all.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.selection.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        binding.selection.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding.popular.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        binding.popular.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    private fun initRecyclerViews() {
        // Color.parseColor throws IllegalArgumentException if the theme string is not a valid
        // color.
        themeColor = Color.parseColor(viewData.themeColor)
        firstAdapter = JiXiangRedBagPackageAdapter1()
        secondAdapter = JiXiangRedBagPackageAdapter2()

        binding.recycler1.layoutManager = GridLayoutManager(context, 4)
        // The lower grid has three columns, so its nine covers fill three rows of three.
        binding.recycler2.layoutManager = GridLayoutManager(context, 3)

        binding.recycler1.adapter = firstAdapter
        binding.recycler2.adapter = secondAdapter
    }
}
