/*
 * Lists one study column's poems in a two-column grid and opens PoemDetailActivity for the poem
 * that is tapped. initData registers on the event bus, requires the column extra, parses the poem
 * list from a JSON extra and then binds the views, and onDestroy unregisters. The background is
 * the column's image when it has one and its theme colour otherwise, and the title text is picked
 * by the column type. When an event with the matching name arrives, the last tapped poem is
 * flagged as learned, the grid refreshes, and the whole list is saved as JSON under a preference
 * key built from the column type.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.R
import com.torrerix.education.adapter.PoemsListAdapter
import com.torrerix.education.data.PoemsDataItem
import com.torrerix.education.data.StudyColumnViewData
import com.torrerix.education.databinding.EducationActivityPoemsListBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusManager
import unnamed.SpManager
import unnamed.StringDecoder

class PoemsListActivity : BaseActivity<EducationActivityPoemsListBinding>() {

    private var column: StudyColumnViewData? = null
    private var poems = mutableListOf<PoemsDataItem>()
    private var columnType = ""
    /**
     * -1 means no poem has been opened yet, and onMessageEvent does nothing until a tap sets it.
     */
    private var selectedIndex = -1
    /**
     * Set in bindColumnViews, and initData throws before that point if the column is missing.
     * onMessageEvent only touches it after a tap, and a tap needs the adapter.
     */
    private lateinit var adapter: PoemsListAdapter
    override fun initData() {
        EventBusManager.instance.register(this)
        column = intent.getSerializableExtra(StringDecoder.decode(""))?.let {
            return@let it as StudyColumnViewData
        } ?: throw NullPointerException(StringDecoder.decode(""))

        columnType = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        val poemStr = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        if (poemStr.isNotEmpty()) {
            // Replaces the list with Gson's parse; an empty extra keeps the empty list, so the
            // grid shows nothing.
            poems = Gson().fromJson(poemStr, object : TypeToken<List<PoemsDataItem>>() {}.type)
        }
        bindColumnViews()
    }

    override fun inflateBinding(): EducationActivityPoemsListBinding {
        return EducationActivityPoemsListBinding.inflate(layoutInflater)
    }

    private fun bindColumnViews() {
        binding.run {
            column?.let {
                // isBlank also treats a whitespace-only URL as absent, which falls back to parsing
                // the theme colour.
                if (!it.bgImgUrl.isBlank()) {
                    GlideUtils.setBgImageRoot(it.bgImgUrl,binding.root)
                } else {
                    root.setBackgroundColor(Color.parseColor(it.themeColor))
                }
                // There is no else branch, so an unknown column type leaves the title as the
                // layout sets it.
                when (columnType) {
                    StringDecoder.decode("") -> {
                        titleText.text = StringDecoder.decode("")
                    }
                    StringDecoder.decode("") -> {
                        titleText.text = StringDecoder.decode("")
                    }
                    StringDecoder.decode("") -> {
                        titleText.text = StringDecoder.decode("")
                    }
                }
                backImage.setOnClickListener {
                    finish()
                }
                adapter = PoemsListAdapter(it.poemImg)
                recyclerView.layoutManager = GridLayoutManager(this@PoemsListActivity, 2)
                recyclerView.adapter = adapter
                adapter.addChildClickViewIds(R.id.ivBg)
                // The lambda names its parameters, so it in the extras below is still the column
                // from the outer let, and adapter here is the clicked adapter rather than the
                // field.
                adapter.setOnItemClickListener { adapter, view, position ->
                    val lt = adapter.getItem(position) as PoemsDataItem
                    // The position indexes poems directly because the adapter was given that same
                    // list.
                    selectedIndex = position
                    startActivity(
                        Intent(
                            this@PoemsListActivity,
                            PoemDetailActivity::class.java
                        ).apply {
                            putExtra(StringDecoder.decode(""), lt)
                            putExtra(StringDecoder.decode(""), it.themeColor)
                            putExtra(StringDecoder.decode(""), it.bgImgUrl)
                            putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                            putExtra(StringDecoder.decode(""), it.analysisBgImgUrl)
                        })
                }
                // The list is filled after the click listener is in place, and this same instance
                // is what onMessageEvent later mutates.
                adapter.setList(poems)
            }
        }
    }

    /**
     * Unregistering before super stops event delivery to an activity that is being torn down.
     */
    override fun onDestroy() {
        EventBusManager.instance.unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(data: BaseEventData?) {
        // A null data or event compares unequal to the name, so such events are ignored.
        if (data?.event.equals(StringDecoder.decode(""))) {
            // Mark the last opened poem as learned and persist the list
            if (selectedIndex != -1) {
                poems[selectedIndex].isLearn = true
                adapter.setList(poems)
                // For a column type "x", the key is "x" followed by a fixed decoded suffix, and
                // each learned mark rewrites the full list with every poem's isLearn flag.
                SpManager.getDefaultSPUtils(this).putString(columnType + StringDecoder.decode(""), Gson().toJson(poems))
            }
        }
    }
}

// binding 中的视图名是缩写
private val EducationActivityPoemsListBinding.titleText get() = tvTitle
private val EducationActivityPoemsListBinding.backImage get() = ivBack
private val EducationActivityPoemsListBinding.recyclerView get() = rvPoems
