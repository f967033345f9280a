/*
 * Lists a column's idioms and opens the detail screen for the one tapped. initData reads the
 * column data, a title key and a JSON array of idioms from the Intent, then calls fillViews.
 * fillViews styles the background, sets the heading and wires a vertical RecyclerView to the
 * adapter. It hands the parsed list to the adapter last.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.adapter.ColumIdiomsAdapter
import com.torrerix.education.data.ColumnIdiomItem
import com.torrerix.education.data.StudyColumnViewData
import com.torrerix.education.databinding.EducationActivityColumIdiomListBinding
import unnamed.PrefsHelper
import unnamed.StringDecoder
import unnamed.StringUtils

class ColumIdiomListActivity : BaseActivity<EducationActivityColumIdiomListBinding>() {
    private var columnData: StudyColumnViewData? = null
    private val idiomAdapter: ColumIdiomsAdapter by lazy {
        ColumIdiomsAdapter()
    }
    private var title: String = ""
    private var idiomList: List<ColumnIdiomItem> = mutableListOf()

    override fun initData() {
        // The non-null cast throws if this extra is absent.
        columnData = intent.getSerializableExtra(StringDecoder.decode("")) as StudyColumnViewData
        title = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        val idiomJson = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        // An empty or missing JSON extra leaves idiomList as the empty list, so the adapter shows
        // no rows.
        if (0 < idiomJson.length) {
            // The anonymous TypeToken subclass keeps the List<ColumnIdiomItem> type at runtime, so
            // Gson builds ColumnIdiomItem objects.
            val listToken = object : TypeToken<List<ColumnIdiomItem>>() {}
            idiomList = Gson().fromJson(idiomJson, listToken.getType())
        }
        fillViews()
    }

    override fun inflateBinding(): EducationActivityColumIdiomListBinding =
        EducationActivityColumIdiomListBinding.inflate(layoutInflater)

    private fun fillViews() {
        val data = columnData ?: return
        binding.apply {
            // A background image URL wins. Otherwise themeColor is parsed as a color string, and
            // Color.parseColor throws IllegalArgumentException if the string is invalid.
            if (!StringUtils.isEmpty(data.bgImgUrl)) {
                GlideUtils.loadBackground(data.bgImgUrl, root)
            } else {
                root.setBackgroundColor(Color.parseColor(data.themeColor))
            }
            // A title matching none of the three branches leaves the heading as the layout defines
            // it.
            when (this@ColumIdiomListActivity.title) {
                StringDecoder.decode("") -> title.text = StringDecoder.decode("")
                StringDecoder.decode("") -> title.text = StringDecoder.decode("")
                StringDecoder.decode("") -> title.text = StringDecoder.decode("")
            }

            backIcon.setOnClickListener {
                this@ColumIdiomListActivity.finish()
            }

            recyclerView.layoutManager = LinearLayoutManager(
                this@ColumIdiomListActivity,
                LinearLayoutManager.VERTICAL,
                false
            )

            recyclerView.adapter = idiomAdapter
            idiomAdapter.setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as ColumnIdiomItem
                val intent = Intent(
                    this@ColumIdiomListActivity,
                    ColumIdiomDetailActivity::class.java
                )
                intent.putExtra(StringDecoder.decode(""), item)
                intent.putExtra(StringDecoder.decode(""), data.bgImgUrl)
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                startActivity(intent)

                // On every tap the counter is read, incremented and written back, so it becomes 1
                // when nothing is stored yet.
                val count =
                    PrefsHelper.prefs(this@ColumIdiomListActivity).getLong(StringDecoder.decode(""), 0) + 1
                PrefsHelper.prefs(this@ColumIdiomListActivity).putLong(StringDecoder.decode(""), count)
            }

            idiomAdapter.setList(this@ColumIdiomListActivity.idiomList)
        }
    }
}

// binding 中的列表名为 idiomList
private val EducationActivityColumIdiomListBinding.recyclerView get() = idiomList
