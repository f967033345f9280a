/*
 * Shows saved idiom notes grouped under user-defined category titles, and keeps both the notes and
 * the titles in MMKV as JSON. initView gets the MMKV instance and then calls setupView, which does
 * nothing unless setDataJson has already stored data. loadData rebuilds the category row from
 * storage and asks the view model to filter the notes; the filteredList observer then fills the
 * note list. In edit mode, taps on item masks record positions in selectedIndexes, deleteIndexes
 * and deleteTitles. Pressing the delete text sends these to the view model, whose removeResult and
 * deleteAllResult observers write the results back and reload. A matching event-bus message also
 * clears pending marks and reloads.
 */
package com.torrerix.education.view

import android.annotation.SuppressLint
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
import com.torrerix.component.data.BaseMultiItemData
import com.torrerix.component.data.IdiomNoteTypeContent
import com.torrerix.component.data.IdiomNoteTypeTitle
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.R
import com.torrerix.education.activity.IdiomNoteAddActivity
import com.torrerix.education.adapter.IdiomNoteAdapter
import com.torrerix.education.adapter.IdiomTypeAddAdapter
import com.torrerix.education.data.IdiomAccData
import com.torrerix.education.data.IdiomNoteViewData
import com.torrerix.education.databinding.EducationViewIdiomNoteBinding
import com.torrerix.education.dialog.AddIdiomTypeDialog
import com.torrerix.education.viewmodel.IdiomAccViewModel
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusManager
import unnamed.MmkvHelper
import unnamed.StringDecoder

class IdiomNoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {

    /**
     * The binding is inflated without a parent and attached in init through addView.
     */
    private val binding = EducationViewIdiomNoteBinding.inflate(LayoutInflater.from(context))

    private val viewModel: IdiomAccViewModel by lazy {
        IdiomAccViewModel()
    }

    private val idiomNoteAdapter: IdiomNoteAdapter by lazy {
        IdiomNoteAdapter()
    }
    private lateinit var typeAdapter: IdiomTypeAddAdapter
    /**
     * Holds the category titles followed by one trailing IdiomNoteTypeContent item, which loadData
     * always appends last; position 0 is the first title.
     */
    private var typeItems = mutableListOf<BaseMultiItemData>()
    private var idiomAccList = mutableListOf<IdiomAccData>()
    /**
     * Positions in typeItems marked for deletion; deleteTitles holds the matching titles in
     * parallel.
     */
    private var deleteIndexes = mutableListOf<Int>()
    /**
     * Positions in the full idiomAccList, not in the filtered list on screen, so they stay valid
     * while a category filter is applied.
     */
    private var selectedIndexes = mutableListOf<Int>()
    private var deleteTitles = mutableListOf<String>()
    /**
     * Title of the selected category; it is also the key passed to filterByType and to
     * IdiomNoteAddActivity.
     */
    private var selectedType = "" // 当前选中的分类

    private var data: IdiomNoteViewData? = null
    private lateinit var mmkv: MMKV

    init {
        addView(binding.root)
    }

    private fun setupView() {
        data?.let {
            // Color.parseColor throws IllegalArgumentException if themeColor is not a colour
            // string it can parse.
            binding.editText.setBackgroundColor(Color.parseColor(it.themeColor))
            binding.idiomIvAdd.setBgColor(Color.parseColor(it.themeColor))
            // Every filterByType call ends here; an empty result shows the empty container instead
            // of the list.
            viewModel.filteredList.observe(this) {
                if (it.isEmpty()) {
                    binding.emptyContainer.visibility = View.VISIBLE
                    binding.idiomRecycler.visibility = View.INVISIBLE
                } else {
                    binding.emptyContainer.visibility = View.INVISIBLE
                    binding.idiomRecycler.visibility = View.VISIBLE
                    idiomNoteAdapter.setList(it)
                }
            }
            // Runs after deleteAllByType: stores the returned string under a decoded key, then
            // reloads so the screen matches storage.
            viewModel.deleteAllResult.observe(this) {
                mmkv.putString(
                    StringDecoder.decode(""), it
                )
                loadData()
            }
            viewModel.removeResult.observe(this) {
                // removeResult carries either category items or notes, and the type of the first
                // element picks the branch; an empty result matches neither branch and changes
                // nothing.
                if (it.isNotEmpty() && it[0] is BaseMultiItemData) {
                    // Notes in the deleted categories are removed first; that result arrives
                    // through deleteAllResult.
                    viewModel.deleteAllByType(idiomAccList, deleteTitles)
                    typeItems = it as MutableList<BaseMultiItemData>
                    // For example, a single title plus the trailing content item gives size 2, and
                    // that title is selected. Otherwise the first title is selected only if the
                    // previous selection was deleted.
                    if (it.size <= 2) {
                        (typeItems[0] as IdiomNoteTypeTitle).isSelect = true
                    } else {
                        val hasSelected = typeItems.filterIsInstance<IdiomNoteTypeTitle>()
                            .any { it.title == selectedType }
                        if (!hasSelected) {
                            (typeItems[0] as IdiomNoteTypeTitle).isSelect = true
                            selectedType = StringDecoder.decode("")
                        }
                    }
                    saveTypeTitles()
                    loadData()
                    // Cleared after saving so the next edit session starts with no marks.
                    deleteTitles = mutableListOf()
                    deleteIndexes = mutableListOf()

                } else if (it.isNotEmpty() && it[0] is IdiomAccData) {
                    // The new note list is stored as JSON. selectedIndexes is reset because its
                    // positions referred to the old list.
                    idiomAccList = it as MutableList<IdiomAccData>
                    mmkv.putString(StringDecoder.decode(""), Gson().toJson(idiomAccList))
                    loadData()
                    selectedIndexes = mutableListOf()
                }
            }

            // Passes the config data, a true flag and the current category; item taps pass false
            // and the idiom text instead.
            binding.idiomIvAdd.setOnClickListener {
                val intent = Intent(context, IdiomNoteAddActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode(""),
                    data
                )
                intent.putExtra(
                    StringDecoder.decode(""), true
                )
                intent.putExtra(
                    StringDecoder.decode(""), selectedType
                )
                context.startActivity(intent)
            }
            // Enters edit mode: swaps the buttons and shows masks on both adapters, and
            // notifyDataSetChanged rebinds every row so the masks appear.
            binding.editText.setOnClickListener {
                binding.deleteText.visibility = View.VISIBLE
                binding.editText.visibility = View.INVISIBLE
                idiomNoteAdapter.setMaskVisible(true)
                typeAdapter.setMaskVisible(true)
                idiomNoteAdapter.notifyDataSetChanged()
                typeAdapter.notifyDataSetChanged()
            }
            // Leaves edit mode, then submits the marked notes and categories for removal; the
            // results come back through removeResult.
            binding.deleteText.setOnClickListener {
                binding.deleteText.visibility = View.INVISIBLE
                binding.editText.visibility = View.VISIBLE
                idiomNoteAdapter.setMaskVisible(false)
                typeAdapter.setMaskVisible(false)
                idiomNoteAdapter.notifyDataSetChanged()
                typeAdapter.notifyDataSetChanged()

                viewModel.removeByPositions(idiomAccList, selectedIndexes)
                viewModel.removeByPositions(typeItems, deleteIndexes)
            }
            // Created before loadData because loadData calls typeAdapter.setList, and the lateinit
            // field would throw if it were still unset.
            typeAdapter = IdiomTypeAddAdapter(data!!)
            loadData()
            // Runs after loadData so typeItems and idiomAccList are already filled.
            setupRecyclerViews()
        }
    }

    private fun setupRecyclerViews() {
        // 设置类型按钮的RecyclerView
        binding.typeRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.typeRecycler.adapter = typeAdapter
        typeAdapter.addChildClickViewIds(R.id.typeContainer, R.id.addTypeRoot, R.id.ivMask)
        // One listener handles all three child views registered above and dispatches on the id of
        // the clicked view.
        typeAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.typeContainer) {
                // 切换选中状态
                typeItems.filterIsInstance<IdiomNoteTypeTitle>().forEach {
                    it.isSelect = false
                }
                // Only title items become selected; the trailing content item is skipped by the
                // safe cast.
                val clickedTitle = typeItems[position] as? IdiomNoteTypeTitle
                clickedTitle?.let {
                    it.isSelect = true
                    selectedType = it.title
                    saveTypeTitles()
                }
                // Position 0 shows the whole list directly, without filtering through the view
                // model.
                if (position == 0) {
                    if (idiomAccList.isEmpty()) {
                        binding.emptyContainer.visibility = View.VISIBLE
                        binding.idiomRecycler.visibility = View.INVISIBLE
                    } else {
                        binding.emptyContainer.visibility = View.INVISIBLE
                        binding.idiomRecycler.visibility = View.VISIBLE
                        idiomNoteAdapter.setList(idiomAccList)
                    }
                } else {
                    if (idiomAccList.isEmpty()) {
                        binding.emptyContainer.visibility = View.VISIBLE
                        binding.idiomRecycler.visibility = View.INVISIBLE
                    } else {
                        // For example, after tapping the title at position 2, only notes whose
                        // useType contains that title are kept.
                        val filtered = idiomAccList.filter { it.useType.contains(selectedType) }.toMutableList()
                        if (filtered.isEmpty()) {
                            binding.emptyContainer.visibility = View.VISIBLE
                            binding.idiomRecycler.visibility = View.INVISIBLE
                        } else {
                            binding.emptyContainer.visibility = View.INVISIBLE
                            binding.idiomRecycler.visibility = View.VISIBLE
                            idiomNoteAdapter.setList(filtered)
                        }
                    }
                }
                // The list is submitted again so the changed selection highlight is redrawn.
                typeAdapter.setList(typeItems)
            } else if (view.id == R.id.addTypeRoot) {
                AddIdiomTypeDialog(context, data).show()
            } else if (view.id == R.id.ivMask) {
                // Tapping the mask toggles the delete mark on that title and adds or removes its
                // position and title.
                val clickedTitle = typeItems[position] as IdiomNoteTypeTitle
                clickedTitle.isSelectDelete = !clickedTitle.isSelectDelete
                if (clickedTitle.isSelectDelete) {
                    deleteIndexes.add(position)
                    deleteTitles.add(clickedTitle.title)
                } else {
                    // On a MutableList<Int>, remove(position) removes that value, not the element
                    // at that index.
                    deleteIndexes.remove(position)
                    deleteTitles.remove(clickedTitle.title)
                }
                typeAdapter.setList(typeItems)
            }
        }
        typeAdapter.setList(typeItems)

        // 设置成语列表RecyclerView
        binding.idiomRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.idiomRecycler.adapter = idiomNoteAdapter
        idiomNoteAdapter.addChildClickViewIds(R.id.idiom_layout1, R.id.ivMask)
        // A tap on the row opens the editor for that idiom; a tap on the mask toggles its
        // selection.
        idiomNoteAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.idiom_layout1) {
                val intent = Intent(context, IdiomNoteAddActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode(""),
                    data
                )
                intent.putExtra(
                    StringDecoder.decode(""), false
                )
                intent.putExtra(
                    StringDecoder.decode(""), selectedType
                )
                intent.putExtra(
                    StringDecoder.decode(""),
                    (adapter.getItem(position) as IdiomAccData).idiom
                )
                context.startActivity(intent)
            } else if (view.id == R.id.ivMask) {
                val idiom = (adapter.getItem(position) as IdiomAccData).idiom
                // Every entry with the same idiom text is toggled, and its index in the full list
                // is recorded.
                idiomAccList.forEachIndexed { index, data ->
                    if (data.idiom == idiom) {
                        data.isSelect = !data.isSelect
                        if (data.isSelect) {
                            selectedIndexes.add(index)
                        } else {
                            selectedIndexes.remove(index)
                        }
                    }
                }
                // Refilters so the adapter rebinds with the updated isSelect flags.
                viewModel.filterByType(idiomAccList, selectedType)
            }
        }
        // Sets the first visibility state; when notes exist, the filteredList observer fills the
        // adapter.
        if (idiomAccList.isEmpty()) {
            binding.emptyContainer.visibility = View.VISIBLE
            binding.idiomRecycler.visibility = View.INVISIBLE
        } else {
            binding.emptyContainer.visibility = View.INVISIBLE
            binding.idiomRecycler.visibility = View.VISIBLE
            viewModel.filterByType(idiomAccList, selectedType)

        }
    }

    /**
     * 从 MMKV 加载数据
     */
    @SuppressLint("SuspiciousIndentation")
    private fun loadData() {
        // Reset first so repeated loads do not duplicate titles.
        typeItems = mutableListOf()
        // A missing key returns "", which skips parsing and keeps the notes already in memory.
        val noteList: String? = mmkv.getString(StringDecoder.decode(""), "")
        val typeMap: String? = mmkv.getString(StringDecoder.decode(""), "")
        if (!noteList.equals("")) {
            val listType = object : TypeToken<MutableList<IdiomAccData>>() {}.type
            idiomAccList = Gson().fromJson(noteList, listType)
        }

        if (!typeMap.equals("")) {
            val mapType = object : TypeToken<MutableMap<String, Boolean>>() {}.type
            val loadedMap: MutableMap<String, Boolean> = Gson().fromJson(typeMap, mapType)
            // For example, {"A":false,"B":true} gives titles A and B with selectedType B. If
            // several titles are selected, the last one wins.
            loadedMap.forEach { (title, isSelected) ->
                typeItems.add(
                    IdiomNoteTypeTitle(
                        title,
                        isSelected
                    )
                )
                if (isSelected) {
                    selectedType = title
                }
            }
            viewModel.filterByType(idiomAccList, selectedType)

            typeItems.add(
                IdiomNoteTypeContent()
            )
        } else {
            // With no saved map, one decoded default title is created as the selected title.
            typeItems.add(IdiomNoteTypeTitle(StringDecoder.decode(""), true))
            typeItems.add(
                IdiomNoteTypeContent()
            )
        }
        // Writes the map back so a freshly created default title is also persisted.
        saveTypeTitles()
        if (!idiomAccList.isEmpty()) {
            binding.idiomRecycler.visibility = View.VISIBLE
            binding.emptyContainer.visibility = View.GONE
            viewModel.filterByType(idiomAccList, selectedType)
        } else {
            binding.idiomRecycler.visibility = View.INVISIBLE
            binding.emptyContainer.visibility = View.VISIBLE
        }
        typeAdapter.setList(typeItems)

    }

    /**
     * Saves only the title items as title to isSelect in list order; if a title appears twice, the
     * later entry replaces the earlier one.
     */
    private fun saveTypeTitles() {
        val typeMap = typeItems.filterIsInstance<IdiomNoteTypeTitle>()
            .associate { it.title to it.isSelect }

        mmkv.putString(
            StringDecoder.decode(""),
            Gson().toJson(typeMap)
        )
    }

    /**
     * mmkv must be set before setupView, because loadData reads it and the lateinit field would
     * throw otherwise.
     */
    override fun initView() {
        EventBusManager.getDefault().register(this)
        mmkv = MmkvHelper.getMmkv(context)
        setupView()
    }

    /**
     * Only an event whose name matches the decoded string clears pending marks and reloads from
     * storage; all other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEventData?) {

        if (event?.event.equals(StringDecoder.decode(""))) {
            selectedIndexes = mutableListOf()
            deleteIndexes = mutableListOf()
            deleteTitles = mutableListOf()
            loadData()
        }
    }

    /**
     * Must run before initView, since setupView only proceeds when data is non-null.
     */
    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, IdiomNoteViewData::class.java)

    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun onViewResume() {
    }

    override fun onViewPause() {
    }

    /**
     * Pairs with the register call in initView so the bus stops delivering events to this view.
     */
    override fun onViewDestroy() {
        EventBusManager.getDefault().unregister(this)
    }

}
