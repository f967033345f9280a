/*
 * Hosts a screen that switches between two lists: saved error notebooks, read as JSON through
 * ErrorNoteBooksViewModel, and idiom mistakes, read from the SkillIdiom SQLite database. The
 * keyword field picks the list: while it still equals its starting decoded value, the notebook
 * adapter is shown; any other value shows the mistake adapter. Button clicks change the keyword or
 * the time filter, and both paths end in refreshList. refreshList reloads the data and hands it to
 * the view model, whose LiveData observers fill the adapters. setDataJson must run before
 * initView, because bindData does nothing while knowledgeParkourData is null.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.torrerix.education.activity.ErrorNoteBooksAddActivity
import com.torrerix.education.activity.ErrorNoteBooksDetailActivity
import com.torrerix.education.activity.IdiomErrorNoteActivity
import com.torrerix.education.adapter.ErrorNotebooksAdapter
import com.torrerix.education.adapter.IdiomErrorNoteAdapter
import com.torrerix.education.data.ErrorNoteBooksData
import com.torrerix.education.data.ErrorNoteBooksEnum
import com.torrerix.education.data.KnowledgeParkourViewData
import com.torrerix.education.data.MistakesData
import com.torrerix.education.database.SkillIdiom.SkillIdiomDao
import com.torrerix.education.database.SkillIdiom.SkillIdiomDataBase
import com.torrerix.education.databinding.EducationViewIdiomErrorNoteBinding
import com.torrerix.education.viewmodel.ErrorNoteBooksViewModel
import com.tencent.mmkv.MMKV

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EventBusManager
import unnamed.MmkvHelper
import unnamed.StringDecoder

class IdiomErrorNoteView : JsonBaseView {
    /**
     * Inflated without a parent, so its root only joins the view tree through addView in init,
     * which runs after this initializer because it is declared later.
     */
    private val binding = EducationViewIdiomErrorNoteBinding.inflate(LayoutInflater.from(context))
    private var knowledgeParkourData: KnowledgeParkourViewData? = null
    private val viewModel by lazy { ErrorNoteBooksViewModel() }
    private val noteBookAdapter by lazy { ErrorNotebooksAdapter() }
    private val idiomErrorAdapter by lazy { IdiomErrorNoteAdapter() }
    /**
     * Tracks whether selectWayContainer is open, and the other flag tracks selectDateContainer.
     * refreshList resets both flags to false along with hiding both panels, so the next toggle
     * opens the panel again.
     */
    private var filterPanelVisible = false
    private var idiomPanelVisible = false
    private var timeFilterText = StringDecoder.decode("")
    private var keyword = StringDecoder.decode("")
    /**
     * Holds the last loaded notebooks. deleteNoteBook uses its size as the bound for a valid
     * position.
     */
    private var noteBooks: List<ErrorNoteBooksData> = mutableListOf()
    private var mistakes: List<MistakesData> = mutableListOf()
    private val mmkv: MMKV = MmkvHelper.getMmkv(context)
    private val skillIdiomDatabase = SkillIdiomDataBase(context)
    /**
     * Opened when the view is built and closed in onViewDestroy, so no query or delete may run
     * after destruction.
     */
    private val writableDatabase: SQLiteDatabase = skillIdiomDatabase.writableDatabase

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    init {
        addView(binding.root)
    }

    private fun onAddNoteClick(data: KnowledgeParkourViewData, view: View?) {
        val intent = Intent(context, ErrorNoteBooksAddActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), data)
        context.startActivity(intent)
    }

    private fun initRecyclerViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        noteBookAdapter.addChildClickViewIds(R.id.tvDelete)
        // Taps on tvDelete go to the delete handler, and taps anywhere else on the row open the
        // item. The mistake adapter below is wired the same way.
        noteBookAdapter.setOnItemChildClickListener { _, _, position -> deleteNoteBook(position) }
        noteBookAdapter.setOnItemClickListener { _, _, position -> onNoteBookItemClick(position) }
        idiomErrorAdapter.addChildClickViewIds(R.id.tvDelete)
        idiomErrorAdapter.setOnItemChildClickListener { _, _, position -> deleteMistake(position) }
        idiomErrorAdapter.setOnItemClickListener { _, _, position -> onMistakeItemClick(position) }
    }

    private fun bindData() {
        // Without parsed data nothing below runs. The view then has no click listeners, no
        // observers and no recycler setup.
        val data = knowledgeParkourData ?: return
        GlideUtils.loadImage(data.emptyImgUrl, binding.emptyImage)
        // Color.parseColor throws IllegalArgumentException if themeColor is not a colour string it
        // can parse.
        binding.selectDateContainer.setBorderColor(Color.parseColor(data.themeColor))
        binding.selectWayContainer.setBorderColor(Color.parseColor(data.themeColor))
        binding.addButton.setTextColor(Color.parseColor(data.themeColor))
        binding.addButton.setOnClickListener { onAddNoteClick(data, it) }
        // Each filter button calls setFilterTimeMill. This observer turns that change into a label
        // update and a full refreshList.
        viewModel.getFilterTimeMill().observe(this) { onFilterTimeChanged() }
        viewModel.getNoteBooksLiveData().observe(this) { updateNoteBookList(it) }
        viewModel.getMistakesLiveData().observe(this) { updateMistakeList(it) }
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.dateContainer.setOnClickListener { toggleIdiomPanel(it) }
        binding.recordWayContainer.setOnClickListener { onSelectWayClick(it) }
        binding.allButton.setOnClickListener { onAllFilterClick(it) }
        binding.todayButton.setOnClickListener { onTodayFilterClick(it) }
        binding.threeAgoButton.setOnClickListener { onThreeDayFilterClick(it) }
        binding.weekAgoButton.setOnClickListener { onWeekFilterClick(it) }
        binding.monthAgoButton.setOnClickListener { onMonthFilterClick(it) }
        binding.nativeButton.setOnClickListener { onKeywordSearchClick(it) }
        binding.tongshenButton.setOnClickListener { onSearchTextClick(it) }
        binding.xiucaiButton.setOnClickListener { onXiucaiClick(it) }
        binding.jurenButton.setOnClickListener { onKeywordSubmitClick(it) }
        binding.jinshiButton.setOnClickListener { onKeywordFieldClick(it) }
        binding.zhuangyuanButton.setOnClickListener { onSearchFieldClick(it) }
        initRecyclerViews()
        refreshList()
    }

    /**
     * Central reload path. It updates the way label, closes both panels, chooses the adapter from
     * the keyword, loads fresh data and passes it to the view model. The observers then publish
     * whatever the view model produces.
     */
    private fun refreshList() {
        binding.wayText.text = keyword
        filterPanelVisible = false
        idiomPanelVisible = false
        binding.selectWayContainer.visibility = View.GONE
        binding.selectDateContainer.visibility = View.GONE
        if (keyword == StringDecoder.decode("")) {
            binding.recyclerView.adapter = noteBookAdapter
            loadNoteBooks()
            viewModel.filterNoteBooks(noteBooks)
        } else {
            binding.recyclerView.adapter = idiomErrorAdapter
            loadMistakes()
            viewModel.filterMistakes(mistakes)
        }
    }

    private fun loadNoteBooks() {
        val result = viewModel.readNoteBooksJson(context, viewModel.getNoteBooksKey())
        noteBooks = if (result.isNotEmpty()) {
            // A TypeToken keeps the generic element type, so Gson builds ErrorNoteBooksData
            // objects rather than untyped maps.
            val type = object : TypeToken<MutableList<ErrorNoteBooksData>>() {}.type
            Gson().fromJson<MutableList<ErrorNoteBooksData>>(result, type)
        } else {
            mutableListOf()
        }
    }

    private fun loadMistakes() {
        // Removes a decoded token from the keyword and trims the rest before using it as the query
        // prefix.
        val prefix = keyword.replace(StringDecoder.decode(""), "").trim()
        mistakes = SkillIdiomDao.selectMisTakes(writableDatabase, prefix)
    }

    override fun onViewPause() {
    }

    override fun onViewResume() {
        // Re-reads the mistakes field on resume, but does not pass the result to the view model or
        // the adapter.
        loadMistakes()
    }

    override fun initView() {
        // Registration here is paired with unregistration in onViewDestroy, so onMessageEvent only
        // receives events between these two calls.
        EventBusManager.getDefault().register(this)
        bindData()
    }

    override fun setDataJson(dataJson: String) {
        knowledgeParkourData = Gson().fromJson(dataJson, KnowledgeParkourViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun setViewJson(viewJson: String) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventData: BaseEventData?) {
        if (eventData?.event == StringDecoder.decode("")) {
            refreshList()
        }
    }

    override fun onViewDestroy() {
        EventBusManager.getDefault().unregister(this)
        // The SQLiteDatabase handle is closed before its helper.
        writableDatabase.close()
        skillIdiomDatabase.close()
    }

    private fun onSelectWayClick(view: View) {
        filterPanelVisible = !filterPanelVisible
        binding.selectWayContainer.visibility = if (filterPanelVisible) View.VISIBLE else View.GONE
    }

    private fun toggleIdiomPanel(view: View) {
        idiomPanelVisible = !idiomPanelVisible
        binding.selectDateContainer.visibility = if (idiomPanelVisible) View.VISIBLE else View.GONE
    }

    private fun deleteNoteBook(position: Int) {
        // Only acts in notebook mode and for a position inside the loaded list. For example, with
        // 3 notebooks, position 3 is ignored.
        if (keyword == StringDecoder.decode("") && position < noteBooks.size) {
            viewModel.deleteNoteBook(context, viewModel.getNoteBooksKey(), position)
            refreshList()
        }
    }

    private fun deleteMistake(position: Int) {
        if (keyword != StringDecoder.decode("") && position < mistakes.size) {
            val mistake = idiomErrorAdapter.getItem(position)
            // Deletes rows matching the tapped mistake's question. The list is not reloaded here;
            // a reload happens only if the event posted next matches the name that onMessageEvent
            // checks.
            writableDatabase.delete(StringDecoder.decode(""), StringDecoder.decode(""), arrayOf(mistake.question))
            EventBusManager.getDefault().post(BaseEventData(StringDecoder.decode("")))
        }
    }

    private fun updateNoteBookList(list: List<ErrorNoteBooksData>) {
        // The mode check stops a late emission for notebooks from replacing the adapter while
        // mistakes are shown. updateMistakeList applies the same guard the other way round.
        if (keyword == StringDecoder.decode("")) {
            binding.emptyImage.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            noteBookAdapter.setList(list)
        }
    }

    private fun updateMistakeList(list: List<MistakesData>) {
        if (keyword != StringDecoder.decode("")) {
            binding.emptyImage.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            idiomErrorAdapter.setList(list)
        }
    }

    private fun onBackClick(view: View) {
        getActivity().finish()
    }

    private fun onNoteBookItemClick(position: Int) {
        val data = noteBookAdapter.getItem(position)
        // Only NATIVE_LOAD notebooks open the detail screen. Any other recordWay leaves the tap
        // without effect.
        when (data.recordWay) {
            ErrorNoteBooksEnum.NATIVE_LOAD -> {
                val intent = Intent(context, ErrorNoteBooksDetailActivity::class.java)
                // Both the screen's parsed data and the tapped notebook are forwarded, so the
                // detail screen gets the same theme data.
                intent.putExtra(StringDecoder.decode(""), knowledgeParkourData)
                intent.putExtra(StringDecoder.decode(""), data)
                context.startActivity(intent)
            }
            else -> {}
        }
    }

    private fun onMistakeItemClick(position: Int) {
        val data = idiomErrorAdapter.getItem(position)
        val intent = Intent(context, IdiomErrorNoteActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), knowledgeParkourData)
        intent.putExtra(StringDecoder.decode(""), data)
        context.startActivity(intent)
    }

    private fun onFilterTimeChanged() {
        binding.dateText.text = timeFilterText
        refreshList()
    }

    private fun onAllFilterClick(view: View) {
        // The label is saved before the view model is told. The observer reads timeFilterText when
        // the filter changes, so this order makes it show the new label.
        timeFilterText = binding.allButton.text.toString()
        viewModel.setFilterTimeMill(ErrorNoteBooksViewModel.FilterTimeMill.All)
    }

    private fun onTodayFilterClick(view: View) {
        timeFilterText = binding.todayButton.text.toString()
        viewModel.setFilterTimeMill(ErrorNoteBooksViewModel.FilterTimeMill.Today)
    }

    private fun onThreeDayFilterClick(view: View) {
        timeFilterText = binding.threeAgoButton.text.toString()
        viewModel.setFilterTimeMill(ErrorNoteBooksViewModel.FilterTimeMill.Day3)
    }

    private fun onWeekFilterClick(view: View) {
        timeFilterText = binding.weekAgoButton.text.toString()
        viewModel.setFilterTimeMill(ErrorNoteBooksViewModel.FilterTimeMill.Week)
    }

    private fun onMonthFilterClick(view: View) {
        timeFilterText = binding.monthAgoButton.text.toString()
        // The enum constant is spelled Mouth in the view model, and this is the month option.
        viewModel.setFilterTimeMill(ErrorNoteBooksViewModel.FilterTimeMill.Mouth)
    }

    private fun onKeywordSearchClick(view: View) {
        // Each way button sets the keyword to its own label text and reloads. A label equal to the
        // starting keyword value switches back to the notebook list; any other label selects the
        // mistake list filtered by that label.
        keyword = binding.nativeButton.text.toString()
        refreshList()
    }

    private fun onSearchTextClick(view: View) {
        keyword = binding.tongshenButton.text.toString()
        refreshList()
    }

    private fun onXiucaiClick(view: View) {
        keyword = binding.xiucaiButton.text.toString()
        refreshList()
    }

    private fun onKeywordSubmitClick(view: View) {
        keyword = binding.jurenButton.text.toString()
        refreshList()
    }

    private fun onKeywordFieldClick(view: View) {
        keyword = binding.jinshiButton.text.toString()
        refreshList()
    }

    private fun onSearchFieldClick(view: View) {
        keyword = binding.zhuangyuanButton.text.toString()
        refreshList()
    }
}
