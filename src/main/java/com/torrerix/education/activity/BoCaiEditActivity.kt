/*
 * Shows a two-column grid of the books whose stored state is true, lets the user hide some of
 * them, and writes the result back through ReadBookManager. initData takes a BoCaiData from the
 * Intent to colour the confirm button and set the page background, then loads the book list off
 * the main thread. The edit button calls enterEditMode, which turns on editMode, makes the adapter
 * editable and attaches the select-all and confirm listeners. In edit mode, tapping an item or the
 * select-all image changes the state of the adapter's items in memory only. Nothing is stored
 * until confirm runs saveCheckedState.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BoCaiData
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.VerticalSpacingItemDecoration
import com.torrerix.education.R
import com.torrerix.education.adapter.ReadBookEditQuickAdapter
import com.torrerix.education.data.ReadBookItemData
import com.torrerix.education.data.ReadBookManager
import com.torrerix.education.databinding.EducationBoCaiEditActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StringCrypt

class BoCaiEditActivity : BaseActivity<EducationBoCaiEditActivityBinding>() {

    /**
     * Set true by enterEditMode and false by onDoneClick; while it is false, onItemClick returns
     * without changing any item.
     */
    var editMode = false
    /**
     * Flipped on each select-all tap; its new value decides whether every grid item's state is set
     * to false or back to true.
     */
    var selectAll = false
    lateinit var data: BoCaiData

    val adapter: ReadBookEditQuickAdapter
    var bookList: List<ReadBookItemData>

    var checkedBooks: List<ReadBookItemData>
    var indexes: List<Int>

    init {
        adapter = ReadBookEditQuickAdapter(false)
        bookList = ArrayList()
        checkedBooks = ArrayList()
        indexes = ArrayList()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun initData() {
        val binding: EducationBoCaiEditActivityBinding = this.binding
        val activity: BoCaiEditActivity = this

        binding.linearLayout.setOnClickListener(View.OnClickListener { view ->
            onBackClick(
                activity,
                view
            )
        })
        binding.editView.setOnClickListener(View.OnClickListener { view ->
            onEditClick(
                activity,
                view
            )
        })
        val intent: Intent = getIntent()
        val extraKey: String = StringCrypt.decrypt("")
        // The extra must be a BoCaiData stored under the key from StringCrypt.decrypt; if the
        // extra is missing or has another type, this cast throws and initData stops here.
        data = intent.getSerializableExtra(extraKey) as BoCaiData
        // Color.parseColor throws IllegalArgumentException if this text is not a colour it can
        // parse, whether it comes from data or from the fallback.
        val themeColor: String = data.themeColor ?: StringCrypt.decrypt("")
        binding.confirmButton.setBackgroundColor(Color.parseColor(themeColor))
        val secondUrl = data.secondUrl
        // A non-blank secondUrl wins over the gradient. The gradient is only used when both
        // colours are non-blank; otherwise the root keeps its layout background.
        if (!secondUrl.isNullOrBlank()) {
            GlideUtils.loadImage(this, binding.root, secondUrl)
        } else {
            val bg_start_color = data.bgColorStart
            val bg_end_color = data.bgColorEnd
            if (!bg_start_color.isNullOrBlank() && !bg_end_color.isNullOrBlank()) {
                val drawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                        Color.parseColor(bg_start_color),
                        Color.parseColor(bg_end_color)
                    )
                )
                binding.root.background = drawable
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            bookList = ReadBookManager.requestData().filter { it.state == true }.toList()
            checkedBooks = ReadBookManager.requestData().toList()
            withContext(Dispatchers.Main) {
                adapter.setNewData(bookList.toMutableList())
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(VerticalSpacingItemDecoration(10, false))
        // The i passed in is the clicked item's adapter position, and onItemClick uses it to look
        // up the item.
        adapter.setOnItemClickListener { adapter, view, i ->
            onItemClick(
                activity,
                adapter,
                view,
                i
            )
        }
    }

    override fun inflateBinding(): EducationBoCaiEditActivityBinding {
        return EducationBoCaiEditActivityBinding.inflate(LayoutInflater.from(this))
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun enterEditMode(): Unit {
        val binding: EducationBoCaiEditActivityBinding = this.binding
        editMode = true
        adapter.setEditable(editMode)
        adapter.notifyDataSetChanged()
        binding.bottomLayout.visibility = View.VISIBLE
        binding.editView.visibility = View.INVISIBLE
        val selectClick: BoCaiEditActivity = this
        binding.selectImage.setOnClickListener { view ->
            onSelectAllClick(
                selectClick,
                binding,
                view
            )
        }
        binding.confirmButton.setOnClickListener { view ->
            onDoneClick(
                selectClick,
                binding,
                view
            )
        }
    }


    private fun onBackClick(activity: BoCaiEditActivity, view: View) {
        activity.onBackPressed()
    }

    private fun onEditClick(activity: BoCaiEditActivity, view: View) {
        activity.enterEditMode()
    }

    private fun onDoneClick(
        activity: BoCaiEditActivity,
        binding: EducationBoCaiEditActivityBinding,
        view: View
    ) {
        activity.editMode = false
        activity.adapter.setEditable(activity.editMode)
        activity.adapter.notifyDataSetChanged()
        activity.saveCheckedState()
        binding.bottomLayout.visibility = View.GONE
        binding.editView.visibility = View.VISIBLE
    }

    private fun onSelectAllClick(
        activity: BoCaiEditActivity,
        binding: EducationBoCaiEditActivityBinding,
        view: View
    ) {
        // Starting from false, the first tap makes selectAll true, clears every item's state and
        // shows round_select_yes. A second tap sets every state back to true and shows
        // round_hui_btn.
        activity.selectAll = !activity.selectAll
        if (activity.selectAll) {
            for (bookData: ReadBookItemData in activity.adapter.data) {
                bookData.state = false
            }
            activity.adapter.notifyDataSetChanged()
            binding.selectImage.setImageResource(R.mipmap.round_select_yes)
        } else {
            for (bookData: ReadBookItemData in activity.adapter.data) {
                bookData.state = true
            }
            activity.adapter.notifyDataSetChanged()
            binding.selectImage.setImageResource(R.mipmap.round_hui_btn)
        }
    }


    @RequiresApi(Build.VERSION_CODES.N)
    private fun saveCheckedState(): Unit {
        val list = ReadBookManager.requestData()
        // Unchecked books in the grid have their stored state flipped.
        for (book in adapter.data) {
            if (!book.state) {
                // Only the first stored book with a matching name is flipped. Grid items whose
                // state is true are left unchanged in storage.
                list.find { it -> it.name == book.name }?.let {
                    it.state = !it.state
                }
            }
        }
        ReadBookManager.saveDataList(list)
        // The list is rebuilt from the stored data rather than from the old adapter items, so any
        // in-memory toggles not written to storage are dropped.
        adapter.setNewData(list.filter { it.state }.toMutableList())
    }

    private fun onItemClick(
        activity: BoCaiEditActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        if (!activity.editMode) {
            return
        }
        val item: ReadBookItemData = activity.adapter.getItem(i)
        // This change stays in memory until confirm calls saveCheckedState.
        item.state = !item.state
        activity.adapter.notifyDataSetChanged()
    }

}
