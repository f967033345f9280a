/*
 * Keeps a user-editable list of up to nine labels in a three-column grid, with a count of how many
 * stored report rows carry each label. setDataJson must run before initView, since the adapter and
 * the theme both read data. Each resume reloads the labels through StepGreatViewModel and recounts
 * rows from LearningReportDao, and each pause saves the labels back. The add and delete buttons
 * open a dialog over the same labels list and refresh the grid and the empty image in its
 * callback.
 */
package com.torrerix.education.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.adapter.LeaningBottleAdapter
import com.torrerix.education.data.LeaningBottleViewData
import com.torrerix.education.database.LearningReport.LearningReportDao
import com.torrerix.education.database.LearningReport.LearningReportDataBase
import com.torrerix.education.databinding.EducationViewLeaningBottleBinding
import com.torrerix.education.dialog.LeaningBottleAddOrDelDialog
import com.torrerix.education.viewmodel.StepGreatViewModel
import unnamed.ImageLoader
import unnamed.StringDecoder

/**
 *
 * 包名：com.torrerix.education.view
 * 描述：非常有意思的数据罐子
 */
class LeaningBottleView : JsonBaseView {
    private val binding = EducationViewLeaningBottleBinding.inflate(LayoutInflater.from(context))
    private lateinit var data: LeaningBottleViewData
    /**
     * Labels in display order; this list object is passed to the dialogs and is replaced by a
     * freshly loaded one on every resume.
     */
    private var labels = mutableListOf<String>()
    private val viewModel = StepGreatViewModel()
    private lateinit var adapter: LeaningBottleAdapter

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initView() {
        addView(binding.root)
        //1:初始化 adapter
        adapter = LeaningBottleAdapter(data)
        //2:设置 recycler
        binding.recycler.layoutManager = GridLayoutManager(context, 3)
        binding.recycler.adapter = adapter
        //3:设置回显内容和样式
        applyTheme()
        //4:设置点击事件
        initClick()
    }

    override fun onViewResume() {
        //1:获取 labels
        labels = viewModel.loadWords(context)
        //2:计算出每个标签的值
        //获取数据库
        val database = LearningReportDataBase(context).writableDatabase
        val dataList = LearningReportDao.getReportData(database)
                .filter { it.label != null }
        // Counts rows per label: rows labeled A, A and B give {A=2, B=1}, and a label with no rows
        // gets no entry.
        val map = dataList.groupBy {
            it.label
        }.mapValues {
            it.value.size
        }.toMutableMap()
        adapter.setScores(map)
        //3:填充 adapter 的数据
        adapter.setNewData(labels)
        //4:emp
        binding.emp.visibility = if (labels.isEmpty()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Saves the current labels, including any added or removed through the dialogs since the last
     * resume.
     */
    override fun onViewPause() {
        viewModel.saveWords(context, labels)
    }

    private fun applyTheme() {
        // Color.parseColor throws IllegalArgumentException if themeColor is not a parseable color
        // string.
        binding.add.setBackgroundColor(Color.parseColor(data.themeColor))
        //有数据的时候隐藏
        //无数据的时候显示
        ImageLoader.with(context).load(data.empImgUrl).into(binding.emp)


    }

    private fun initClick() {
        binding.add.setOnClickListener {
            // Adding is blocked once nine labels exist, so this button never grows the list past
            // nine.
            if (labels.size == 9) {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The add button passes 1 here and the delete button passes 2; the callback hands back
            // the chosen label, which is appended, and the empty image is hidden because the list
            // now has at least one entry.
            val dialog = LeaningBottleAddOrDelDialog(context, 1, labels, data) {
                labels.add(it)
                adapter.setNewData(labels)
                binding.emp.visibility = View.INVISIBLE
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
            dialog.show()
        }

        binding.delete.setOnClickListener {
            if (labels.isEmpty()) {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val dialog = LeaningBottleAddOrDelDialog(context, 2, labels, data) {
                // remove drops only the first matching entry, and the empty image reappears if
                // that was the last label.
                labels.remove(it)
                adapter.setNewData(labels)
                binding.emp.visibility = if (labels.isEmpty()) View.VISIBLE else View.INVISIBLE
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
            dialog.show()
        }
    }

    override fun setDataJson(dataJson: String) {
        data = Gson().fromJson(dataJson, LeaningBottleViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun onViewDestroy() {

    }
}
