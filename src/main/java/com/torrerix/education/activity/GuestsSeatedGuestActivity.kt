/*
 * Shows and edits the guest list of one seating event. onResume loads every event through the view
 * model and fills the adapter from the event at eventIndex. Clicks toggle attendance or delete a
 * guest in that in-memory list, and onPause writes the whole event list back through saveEvents.
 * The add and edit actions open GuestsSeatedGuestAddActivity. Android pauses this screen before
 * the next one resumes, so pending changes are saved first and reloaded on return.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.d.lib.slidelayout.SlideLayout
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.R
import com.torrerix.education.adapter.GuestsSeatedGuestAdapter
import com.torrerix.education.data.Event
import com.torrerix.education.databinding.EducationActivityGuestsSeatedGuestBinding
import com.torrerix.education.view.YesOrNoDialog
import com.torrerix.education.viewmodel.GuestsSeatedViewModel
import unnamed.ImageLoader
import unnamed.StringDecoder

/**
 * 宴会入座--入座界面
 */
class GuestsSeatedGuestActivity : BaseActivity<EducationActivityGuestsSeatedGuestBinding>() {
    // 数据类型
    private lateinit var viewData: BaseJsonViewData

    // 当前是哪一个席次
    private var eventIndex = -1

    // 这一个席次包含的宾客列表
    private lateinit var adapter: GuestsSeatedGuestAdapter

    // viewmodel
    private val viewModel = GuestsSeatedViewModel()

    // 存储所有的席次，包括添加、删除、编辑创建的
    private var events: List<Event> = ArrayList()

    override fun inflateBinding(): EducationActivityGuestsSeatedGuestBinding =
            EducationActivityGuestsSeatedGuestBinding.inflate(layoutInflater)

    /**
     * 初始化数据
     */
    override fun initData() {
        ImageLoader.with(this).load(StringDecoder.decode("")).into(binding.empty)
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as BaseJsonViewData
        // Falls back to 0 when the extra is absent, replacing the -1 default. Every handler
        // indexes events with this value.
        eventIndex = intent.getIntExtra(StringDecoder.decode(""), 0)
        // 加载背景图
        GlideUtils.loadImage(viewData.bgImgUrl, binding.root)

        binding.recycler.layoutManager = LinearLayoutManager(this)
        adapter = GuestsSeatedGuestAdapter()
        binding.recycler.adapter = adapter
        initClick()
        applyThemeColor()
    }

    /**
     * 事件监听
     */
    private fun initClick() {
        // 返回
        binding.back.setOnClickListener {
            finish()
        }

        /**
         * 事件监听，分别为：
         * 修改是否已出席的状态，改变宾客列表list，刷新recyclerview
         * 点击删除，展示删除的弹窗
         * 点击对应的元素，跳转到编辑宾客的界面
         */
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // 是否已出席，修改list中对应的数值
                R.id.box -> {
                    // Flips the guest's attendance in place, e.g. false becomes true. Re-setting
                    // the list makes the adapter show the change, which is persisted only at the
                    // next onPause.
                    events[eventIndex].peopleList[position].state =
                            !events[eventIndex].peopleList[position].state
                    adapter.setList(events[eventIndex].peopleList)
                }
                // 点击删除，弹出确认弹窗
                R.id.cancle -> {
                    YesOrNoDialog(this, viewData, StringDecoder.decode("")) {
                        // removeAt returns the removed guest so the same guest can also be taken
                        // off its table.
                        val removed = events[eventIndex].peopleList.removeAt(position)
                        // the guest also leaves the table that seats them
                        events[eventIndex].tableList.getOrNull(removed.tableNumber)?.run {
                            indexOfGuest(removed).takeIf { it >= 0 }?.let { peopleList.removeAt(it) }
                        }
                        // The empty placeholder uses INVISIBLE rather than GONE, so it keeps its
                        // layout space while hidden.
                        if (events[eventIndex].peopleList.isEmpty()) {
                            binding.empty.visibility = View.VISIBLE
                        } else {
                            binding.empty.visibility = View.INVISIBLE
                        }
                        adapter.setList(events[eventIndex].peopleList)
                        // Uses the first view with this id in the activity and calls
                        // setOpen(false, false) on it after the row has been removed.
                        findViewById<SlideLayout>(R.id.slideLayout)!!.setOpen(false, false)
                        Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                    }.show()
                }
                // 点击跳转到宾客编辑界面
                R.id.container -> {
                    val intent = Intent(this, GuestsSeatedGuestAddActivity::class.java)
                    intent.putExtra(StringDecoder.decode(""), viewData)
                    intent.putExtra(StringDecoder.decode(""), eventIndex)
                    intent.putExtra(StringDecoder.decode(""), position)
                    // Both edit paths send the guest position plus this extra with value 1. The
                    // add button at the bottom sends neither.
                    intent.putExtra(StringDecoder.decode(""), 1)
                    this.startActivity(intent)
                }
            }
        }


        /**
         * 跳转到编辑宾客的界面中，传入对应的position
         */
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, GuestsSeatedGuestAddActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), viewData)
            intent.putExtra(StringDecoder.decode(""), eventIndex)
            intent.putExtra(StringDecoder.decode(""), position)
            intent.putExtra(StringDecoder.decode(""), 1)
            this.startActivity(intent)
        }

        /**
         * 点击进入添加宾客的页面
         */
        binding.add.setOnClickListener {
            val intent = Intent(this, GuestsSeatedGuestAddActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), viewData)
            intent.putExtra(StringDecoder.decode(""), eventIndex)
            this.startActivity(intent)
        }
    }

    /**
     * 修改主题背景色
     */
    private fun applyThemeColor() {
        // Color.parseColor throws IllegalArgumentException when themeColor is not a colour string
        // it accepts.
        binding.add.setBackgroundColor(Color.parseColor(viewData.themeColor))
    }

    /**
     * 在每一次页面重新开始的时候都重新加载一遍数据
     */
    override fun onResume() {
        super.onResume()
        // Replaces the in-memory list on every resume, so changes made on the add or edit screen
        // appear when the user returns.
        events = viewModel.loadEvents(this)
        // 如果宾客列表为空，就展示空内容界面
        if (events[eventIndex].peopleList.isEmpty()) {
            binding.empty.visibility = View.VISIBLE
        } else {
            binding.empty.visibility = View.INVISIBLE
        }
        adapter.setList(events[eventIndex].peopleList)
    }

    /**
     *  在页面暂停的时候，将所有席次保存
     */
    override fun onPause() {
        super.onPause()
        // Saves the whole list, including toggles and deletions made since the last resume, each
        // time the screen loses the foreground.
        viewModel.saveEvents(this, events)
    }
}
