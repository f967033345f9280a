/*
 * Shows a list of step music sheet entries. Initialization inflates the layout, requests entries
 * through a view model, lists up to 30 distinct random ones, and on first run copies every entry
 * into a local database. Click handlers open detail or list activities and pass along the view
 * data parsed in setDataJson. A search button queries the local database by the typed text and
 * falls back to the random selection when nothing matches. Images for four views load last.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.StepMusicSheetActivity
import com.torrerix.education.activity.StepMusicSheetImgActivity
import com.torrerix.education.adapter.StepMusicSheetAdapter
import com.torrerix.education.data.StepMusicSheetData
import com.torrerix.education.database.StepMusic.StepMusicDataBase
import com.torrerix.education.database.StepMusic.StepMusicSheetDao
import com.torrerix.education.databinding.EducationViewStepMusicSheetBinding
import com.torrerix.education.viewmodel.JsonEducationViewModel
import kotlinx.coroutines.launch
import unnamed.HistoryRecorder
import unnamed.IdentifierProvider
import unnamed.ImageLoader
import unnamed.PreferenceHelper
import unnamed.StringDecoder

class StepMusicSheetView : JsonBaseView {
    /**
     * Replaced wholesale by setDataJson and sent as an extra with every activity this view starts.
     */
    var data:BaseJsonViewData = BaseJsonViewData()

    private val binding: EducationViewStepMusicSheetBinding

    /**
     * allData is the full emitted list, selectedData the random subset, and filteredData a copy of
     * whatever the adapter currently shows.
     */
    private var allData: List<StepMusicSheetData> = mutableListOf()
    /**
     * Only ever appended to, so the pick loop stops once it already holds 30 entries.
     */
    private var selectedData: MutableList<StepMusicSheetData> = mutableListOf()
    private var filteredData: MutableList<StepMusicSheetData> = mutableListOf()
    private val adapter = StepMusicSheetAdapter(1)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Inflated without a parent; initView attaches the root with addView.
        binding = EducationViewStepMusicSheetBinding.inflate(LayoutInflater.from(context))
    }
    constructor(context:Context):this(context,null)


    /**
     * loadData must come first so the observer is in place, then initViews registers the click
     * handlers and loadImages fills the header images.
     */
    override fun initView() {
        addView(binding.root)
        loadData()
        initViews()
        loadImages()
    }

    override fun onViewDestroy() {}

    override fun onViewPause() {}

    override fun setViewJson(viewJson: String) {}

    override fun setDataListJson(dataListJson: String) {}

    override fun setDataJson(dataJson: String) {
        val gson = Gson()
        val data = BaseJsonViewData()
        // The local instance is used only for its class, so Gson builds a fresh BaseJsonViewData
        // from the JSON.
        this.data = gson.fromJson(dataJson, data::class.java)
    }

    override fun onViewResume() {}

    private val identifier = IdentifierProvider.newId();

    private fun initClick(){
        // The position indexes filteredData, so filteredData must hold the same entries in the
        // same order as the adapter's list.
        adapter.setOnItemClickListener { adapter, view, position ->
            context.startActivity(Intent(context, StepMusicSheetImgActivity::class.java)
                .putExtra(StringDecoder.decode(""), filteredData[position])
                .putExtra(StringDecoder.decode(""),data)
                .putExtra(StringDecoder.decode(""),1)
            )
            // Runs after the activity is started and records the tapped entry.
            HistoryRecorder.recordHttps(context, filteredData[position])
        }

        binding.like.setOnClickListener {
            // The like and recent buttons open the same activity and differ only in the integer
            // extra, 1 here and 2 below.
            context.startActivity(Intent(context, StepMusicSheetActivity::class.java)
                .putExtra(StringDecoder.decode(""),1)
                .putExtra(StringDecoder.decode(""),data)
            )
        }

        binding.recent.setOnClickListener {
            context.startActivity(Intent(context, StepMusicSheetActivity::class.java)
                .putExtra(StringDecoder.decode(""),2)
                .putExtra(StringDecoder.decode(""),data)
            )
        }

        binding.img.setOnClickListener {
            val dbHelper = StepMusicDataBase(context)
            val db = dbHelper.writableDatabase
            val stepMusicSheetDao = StepMusicSheetDao()

            val str = binding.search1.text.toString()
            // An empty search shows the random selection again
            if (str.isBlank()) {
                // Shows copies of the random picks right away, but the query below still runs with
                // the blank text and may replace them.
                filteredData = selectedData.map { it.copy() }.toMutableList()
                adapter.setList(filteredData)
            }

            lifecycleScope.launch {
                filteredData.clear()
                // The database result becomes filteredData directly; the earlier clear only
                // emptied the previous list.
                val likeQueData = stepMusicSheetDao.likeQue(db, str)
                filteredData = likeQueData

                // No match shows a toast and restores copies of selectedData, so item clicks keep
                // indexing a list that matches the adapter.
                if (filteredData.size == 0) {
                    Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    filteredData = selectedData.map { it.copy() }.toMutableList()
                    adapter.setList(filteredData)
                } else {
                    adapter.setList(filteredData)
                }
            }
        }
    }

    private fun loadData(){
        val viewModel = JsonEducationViewModel()
        viewModel.stepMusicSheetList.observe(this) {
            allData = it
            var set = mutableMapOf<Int, Int>()
            // Pick up to 30 distinct random entries
            while (selectedData.size != 30 && set.size < allData.size) {
                val range = 0 until allData.size
                val index = range.random()
                if (!set.containsKey(index)) {
                    selectedData.add(allData[index])
                    set.put(index, index)
                }
            }
            filteredData.clear()
            filteredData = selectedData.map { it.copy() }.toMutableList()
            binding.recycler.layoutManager = LinearLayoutManager(context)
            adapter.setList(selectedData)
            binding.recycler.adapter = adapter
            // Store all entries in the local database only once
            if (!PreferenceHelper.getPrefs(context).getBoolean(StringDecoder.decode(""),false)) {
                val dbHelper = StepMusicDataBase(context)
                val db = dbHelper.writableDatabase
                val stepMusicSheetDao = StepMusicSheetDao()

                for (everyData in allData) {
                    // Starts one coroutine per entry. The flag below is set right after they are
                    // launched, not after they finish.
                    lifecycleScope.launch {
                        stepMusicSheetDao.insertData(db, everyData)
                    }
                }
                PreferenceHelper.getPrefs(context).putBoolean(StringDecoder.decode(""),true)
            }
        }
        // A second view model instance performs the request and posts its result into the LiveData
        // observed above.
        JsonEducationViewModel().requestSplitData(
            StringDecoder.decode(""),1,50,
            StepMusicSheetData::class.java,
            viewModel.stepMusicSheetList)
    }

    private fun loadImages(){
        // Each image target gets its own decoded source string.
        ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.containerImage)
        ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.img)
        ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.img1)
        ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.img2)
    }

    private fun initViews(){
        initClick()
    }
}
