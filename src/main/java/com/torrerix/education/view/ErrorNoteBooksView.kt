/*
 * A custom view that lists error-notebook entries read from stored JSON, filtered by record type
 * and a time range. setDataJson must run before initView: bindViews only sets up the UI when the
 * parsed data exists, and that data supplies the theme color, the empty-state image and the extras
 * for launched activities. Filter buttons update this view's label fields and the view model.
 * Every reload goes through loadNoteBooks, which reads the JSON for the current record type,
 * parses it, refreshes the adapter and hands the list to the view model. An event-bus
 * subscription, registered in initView and removed in onViewDestroy, triggers a reload.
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
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.torrerix.education.activity.ErrorNoteBooksAddActivity
import com.torrerix.education.activity.ErrorNoteBooksDetailActivity
import com.torrerix.education.activity.KnowledgeParkourAnswerActivity
import com.torrerix.education.activity.WordPearActivity
import com.torrerix.education.adapter.ErrorNotebooksAdapter
import com.torrerix.education.data.ErrorNoteBooksData
import com.torrerix.education.data.ErrorNoteBooksEnum
import com.torrerix.education.data.KnowledgeParkourViewData
import com.torrerix.education.databinding.EducationViewErrorNotebooksBinding
import com.torrerix.education.viewmodel.ErrorNoteBooksViewModel
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusManager
import unnamed.MMKVManager
import unnamed.StringTable

class ErrorNoteBooksView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {
	private val binding = EducationViewErrorNotebooksBinding.inflate(LayoutInflater.from(context))
	private val viewModel by lazy { ErrorNoteBooksViewModel() }
	private val noteBookAdapter by lazy { ErrorNotebooksAdapter() }
	/**
	 * Set only by setDataJson; while it is null, bindViews wires nothing, including the list and
	 * the first load.
	 */
	private var parkourData: KnowledgeParkourViewData?=null
	/**
	 * Label text of the last pressed time button, which the time-filter observer writes into the
	 * date field.
	 */
	private var timeFilter=StringTable.get("");
	/**
	 * Label of the last pressed record-type button; loadNoteBooks and the delete handler match it
	 * against table strings to choose a storage key, and with no match the JSON stays empty so the
	 * list shows as empty.
	 */
	private var recordType=StringTable.get("");
	private var filterVisible=false
	private var detailVisible=false
	/**
	 * Replaced with a new list on every load rather than changed in place; setupList gives the
	 * adapter its value at that moment.
	 */
	private var noteBooks:MutableList<ErrorNoteBooksData> =ArrayList();

	init {
		addView(binding.root)
	}

	private var kv: MMKV =MMKVManager.getMMKV(context)

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageEvent(event: BaseEventData?) {
		// Only an event with the matching name reloads; a null event gives a null name, which is
		// not equal, so nothing happens.
		if (event?.getEvent().equals(StringTable.get(""))) {
			loadNoteBooks()
			return
		}

	}

	/**
	 * Only stores the parsed data; no view is touched until initView runs.
	 */
	override fun setDataJson(dataJson: String) {
		parkourData=Gson().fromJson(dataJson,KnowledgeParkourViewData::class.java)
	}

	override fun setDataListJson(dataListJson: String) {
	}

	override fun setViewJson(viewJson: String) {
	}

	override fun initView() {
		EventBusManager.getInstance().register(this)
		bindViews()
	}

	override fun onViewDestroy() {
		EventBusManager.getInstance().unregister(this)
	}

	override fun onViewPause() {
	}

	override fun onViewResume() {
	}

	private fun bindViews() {
		binding.apply {
			parkourData?.let { parkourViewData ->
				GlideUtils.loadImage(parkourViewData.emptyImgUrl,emptyImage)
				// Color.parseColor throws IllegalArgumentException when themeColor is not a valid
				// color string.
				selectDateContainer.setBorderColor(Color.parseColor(parkourViewData.themeColor))
				filterContainer.setBorderColor(Color.parseColor(parkourViewData.themeColor))
				addButton.setTextColor(Color.parseColor(parkourViewData.themeColor))

				addButton.setOnClickListener { view ->
					val intent = Intent(context, ErrorNoteBooksAddActivity::class.java)
					intent.putExtra(StringTable.get(""), parkourViewData)
					context.startActivity(intent)
				}

				// The observer shows the stored timeFilter field, not the emitted value, so each
				// time button sets that field before calling setFilterTime.
				viewModel.timeFilterLiveData.observe(this@ErrorNoteBooksView,{ timeFilter ->
					binding.date.setText(this@ErrorNoteBooksView.timeFilter)
					loadNoteBooks()
				})
				// An empty list from the view model shows the empty image and hides it otherwise.
				viewModel.noteBooksLiveData.observe(this@ErrorNoteBooksView,{ d ->
					if(d.size<=0){
						emptyImage.visibility=View.VISIBLE
					}else{
						emptyImage.visibility=View.GONE
					}
					noteBookAdapter.setList(d)
				})

				backButton.setOnClickListener {
					activity.finish()
				}
				// Each container click toggles its dropdown; loadNoteBooks resets both flags to
				// hidden.
				dateContainer.setOnClickListener {
					detailVisible=!detailVisible
					selectDateContainer.visibility=if(detailVisible) View.VISIBLE else View.GONE
				}
				recordWayContainer.setOnClickListener {
					filterVisible=!filterVisible
					filterContainer.visibility=if(filterVisible) View.VISIBLE else View.GONE
				}
				allButton.setOnClickListener {
					this@ErrorNoteBooksView.timeFilter=allButton.text.toString()
					viewModel.setFilterTime(ErrorNoteBooksViewModel.FilterTimeMill.All)
				}
				todayButton.setOnClickListener {
					this@ErrorNoteBooksView.timeFilter=todayButton.text.toString()
					viewModel.setFilterTime(ErrorNoteBooksViewModel.FilterTimeMill.Today)
				}
				threeAgoButton.setOnClickListener {
					this@ErrorNoteBooksView.timeFilter=threeAgoButton.text.toString()
					viewModel.setFilterTime(ErrorNoteBooksViewModel.FilterTimeMill.Day3)
				}
				weekAgoButton.setOnClickListener {
					this@ErrorNoteBooksView.timeFilter=weekAgoButton.text.toString()
					viewModel.setFilterTime(ErrorNoteBooksViewModel.FilterTimeMill.Week)
				}
				monthAgoButton.setOnClickListener {
					this@ErrorNoteBooksView.timeFilter=monthAgoButton.text.toString()
					viewModel.setFilterTime(ErrorNoteBooksViewModel.FilterTimeMill.Mouth)
				}
				// Record-type buttons reload at once without going through the view model's time
				// filter.
				runButton.setOnClickListener {
					this@ErrorNoteBooksView.recordType=runButton.text.toString()
					loadNoteBooks()
				}
				idiomButton.setOnClickListener {
					this@ErrorNoteBooksView.recordType=idiomButton.text.toString()
					loadNoteBooks()
				}
				nativeButton.setOnClickListener {
					this@ErrorNoteBooksView.recordType=nativeButton.text.toString()
					loadNoteBooks()
				}

				setupList()
				loadNoteBooks()
			}
		}
	}

	/**
	 * Collapses both dropdowns, then rereads the entries for the current record type from storage.
	 */
	private fun loadNoteBooks() {
		binding.wayText.setText(recordType)
		filterVisible=false
		detailVisible=false
		binding.filterContainer.visibility= View.GONE
		binding.selectDateContainer.visibility= View.GONE
		var json="";
		when(this@ErrorNoteBooksView.recordType){
			StringTable.get("")->{
				json=viewModel.loadNoteBooksJson(context,viewModel.getKnowledgeRunKey())
			}
			StringTable.get("")->{
				json=viewModel.loadNoteBooksJson(context,viewModel.getIdiomsPickKey())
			}
			StringTable.get("")->{
				json=viewModel.loadNoteBooksJson(context,viewModel.getNativeKey())
			}
		}
		// With empty JSON a fresh empty list is used, so the adapter never keeps entries from the
		// previous type.
		if(json.isNotEmpty()){
			val type =object : TypeToken<MutableList<ErrorNoteBooksData>>() {}
			noteBooks=Gson().fromJson(json, type.type)
		}else{
			noteBooks=ArrayList()
		}
		if(noteBooks.size<=0)binding.emptyImage.visibility=View.VISIBLE else binding.emptyImage.visibility=View.GONE
		noteBookAdapter.setList(noteBooks)
		// Gives the view model the full list just read, so later time-filter changes work on
		// current data.
		viewModel.setNoteBooks(noteBooks)
	}
	
	private fun setupList(){
		binding.noteBookList.apply {
			layoutManager= LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
			adapter=noteBookAdapter
		}
		noteBookAdapter.apply {
			// Only the delete control reports child clicks.
			addChildClickViewIds(R.id.tvDelete)
			setOnItemChildClickListener { adapter, view, i ->
				var key=""
				when(this@ErrorNoteBooksView.recordType){
					StringTable.get("")->{
						key=viewModel.getKnowledgeRunKey()
					}
					StringTable.get("")->{
						key=viewModel.getIdiomsPickKey()
					}
					StringTable.get("")->{
						key=viewModel.getNativeKey()
					}
				}
				// The adapter position is used as the index into stored data, so the adapter list
				// and stored list must keep the same order. For example, tapping delete on row 2
				// removes stored entry 2, and the reload then shows the list without it.
				viewModel.deleteNoteBook(this@ErrorNoteBooksView.context,key,i)
				loadNoteBooks()
			}
			setOnItemClickListener { adapter, view, i ->
				val item=adapter.getItem(i)?: throw NullPointerException(StringTable.get(""))
				val data=item as ErrorNoteBooksData
				// The entry's record way picks the activity to open; the game screens also get the
				// row position and the entry's game level, and any other value does nothing.
				when(data.recordWay){
					ErrorNoteBooksEnum.NATIVE_LOAD->{
						val intent= Intent(this@ErrorNoteBooksView.context, ErrorNoteBooksDetailActivity::class.java)
						intent.putExtra(StringTable.get(""),parkourData)
						intent.putExtra(StringTable.get(""),data)
						this@ErrorNoteBooksView.context.startActivity(intent)
					}
					ErrorNoteBooksEnum.KNOWLEDGE_RUN_GAME_LOAD->{
						val intent= Intent(this@ErrorNoteBooksView.context, KnowledgeParkourAnswerActivity::class.java)
						intent.putExtra(StringTable.get(""),parkourData)
						intent.putExtra(StringTable.get(""),1)
						intent.putExtra(StringTable.get(""),i)
						intent.putExtra(StringTable.get(""),data.gameLevel)
						this@ErrorNoteBooksView.context.startActivity(intent)
					}
					ErrorNoteBooksEnum.IDIOMS_PICK_GAME_LOAD->{
						val intent= Intent(this@ErrorNoteBooksView.context, WordPearActivity::class.java)
						intent.putExtra(StringTable.get(""),parkourData)
						intent.putExtra(StringTable.get(""),1)
						intent.putExtra(StringTable.get(""),i)
						intent.putExtra(StringTable.get(""),data.gameLevel)
						this@ErrorNoteBooksView.context.startActivity(intent)
					}
					else->{
					}
				}
			}
			// Shows the list as it is at setup; the loadNoteBooks call that follows replaces it.
			setList(noteBooks)
		}
	}


}
