/*
 * Shows the tables of one seating event, chosen by an index extra, and lets the user add a table
 * or filter tables by guest name. The full event list is reloaded from GuestsSeatedViewModel on
 * every onResume and saved on every add and every onPause. The screen edits
 * events[eventIndex].tableList in place. Editing a table opens GuestsSeatedTableAddGuestsActivity
 * with the event index and the table's index in that list, and the reload on return picks up the
 * changes.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.R
import com.torrerix.education.adapter.GuestsSeatedTableAdapter
import com.torrerix.education.data.Event
import com.torrerix.education.data.TableInfo
import com.torrerix.education.databinding.EducationActivityGuestsSeatedSeatsBinding
import com.torrerix.education.viewmodel.GuestsSeatedViewModel

import unnamed.StringDecoder

/**
 * 宴会入座--桌位界面：这一个席次的各桌，可以加桌、按宾客姓名查找所在的桌
 */
class GuestsSeatedTableActivity : BaseActivity<EducationActivityGuestsSeatedSeatsBinding>() {
    // 数据类型
    private lateinit var viewData: BaseJsonViewData

    // 当前是哪一个席次
    private var eventIndex = 0

    // 这一个席次的各桌
    private lateinit var adapter: GuestsSeatedTableAdapter

    /**
     * Events are kept in storage through loadEvents and saveEvents, not in this object.
     */
    private val viewModel = GuestsSeatedViewModel()

    // 存储所有的席次
    private var events: List<Event> = ArrayList()

    override fun inflateBinding(): EducationActivityGuestsSeatedSeatsBinding =
        EducationActivityGuestsSeatedSeatsBinding.inflate(layoutInflater)

    override fun initData() {
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as BaseJsonViewData
        // Defaults to 0 when the extra is absent; it must be a valid index into the loaded events.
        eventIndex = intent.getIntExtra(StringDecoder.decode(""), 0)
        // 加载背景图
        GlideUtils.loadImage(viewData.bgImgUrl, binding.root)

        binding.recycler.layoutManager = LinearLayoutManager(this)
        adapter = GuestsSeatedTableAdapter(viewData)
        binding.recycler.adapter = adapter
        initClick()
        binding.add.setBackgroundColor(Color.parseColor(viewData.themeColor))
        binding.search.setBackgroundColor(Color.parseColor(viewData.themeColor))
    }

    private fun initClick() {
        binding.back.setOnClickListener {
            finish()
        }

        // 加一桌
        binding.add.setOnClickListener {
            // Adds an empty table to the current event and saves at once. The search is then
            // cleared, so the full list, new table included, is shown.
            events[eventIndex].tableList.add(TableInfo())
            viewModel.saveEvents(this, events)
            binding.edit.setText("")
            showTables(events[eventIndex].tableList)
        }

        // 按姓名找宾客所在的桌，没有输入时显示所有桌
        binding.search.setOnClickListener {
            val keyword = binding.edit.text.toString().trim()
            val tables = events[eventIndex].tableList
            // Case-sensitive substring match on names: "Li" finds "Li Wei" but not "li". An empty
            // keyword shows every table.
            showTables(if (keyword.isEmpty()) tables else tables.filter { table ->
                table.peopleList.any { it.name.contains(keyword) }
            })
        }

        // 编辑这一桌的宾客
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.edit) {
                val table = adapter.data[position]
                val intent = Intent(this, GuestsSeatedTableAddGuestsActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), viewData)
                intent.putExtra(StringDecoder.decode(""), eventIndex)
                // The adapter may hold a filtered list, so the table is looked up by identity in
                // the full list. If the filter shows only the third table, position 0 becomes 2.
                intent.putExtra(StringDecoder.decode(""), events[eventIndex].tableList.indexOfFirst { it === table })
                startActivity(intent)
            }
        }
    }

    private fun showTables(tables: List<TableInfo>) {
        // INVISIBLE rather than GONE keeps the empty view's space in the layout.
        binding.emptyView.visibility = if (tables.isEmpty()) View.VISIBLE else View.INVISIBLE
        adapter.setList(tables)
    }

    /**
     * 每次回到页面都重新加载，桌上的宾客可能刚编辑过
     */
    override fun onResume() {
        super.onResume()
        // Reloading picks up guest edits made on the next screen; the search box is cleared
        // because the list shown is unfiltered.
        events = viewModel.loadEvents(this)
        binding.edit.setText("")
        showTables(events[eventIndex].tableList)
    }

    override fun onPause() {
        super.onPause()
        // This Activity pauses before the guest editor resumes, so the editor loads the latest
        // saved events.
        viewModel.saveEvents(this, events)
    }
}
