/*
 * Shows a result dialog built from a list of integers: it counts the zeros in checkList and picks
 * one of two layouts. With no zeros the title uses the theme colour and the medal view loads
 * viewData.winMadel; otherwise a tip and a five-column grid of the checkList entries appear. Back,
 * finish and tapping a grid item each call the matching ClickListener method and then dismiss the
 * dialog. isFinished only affects the finish button text, and only in the no-zero layout.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.adapter.XiangZhiIdiomCheckAdapter
import com.torrerix.education.data.XiangZhiIdiomViewData
import com.torrerix.education.databinding.EducationDialogXiangZhiIdiomBinding
import unnamed.ImageLoader
import unnamed.StringDecoder

class XiangZhiIdiomDialog(
    val dialogContext: Context,
    val viewData: XiangZhiIdiomViewData,
    val checkList: List<Int>,
    val isFinished: Boolean = false,
    val click: ClickListener
) : BaseDialog<EducationDialogXiangZhiIdiomBinding>(dialogContext) {

    private val checkAdapter = XiangZhiIdiomCheckAdapter()
    // Number of entries in checkList that are 0
    private var checkedCount = checkList.count { it == 0 }

    override fun inflateBinding(): EducationDialogXiangZhiIdiomBinding {
        return EducationDialogXiangZhiIdiomBinding.inflate(LayoutInflater.from(dialogContext))
    }

    override fun initView() {
        setupViews()
        // Five columns, so 15 entries form three rows.
        binding.recycler.layoutManager = GridLayoutManager(dialogContext, 5)
        binding.recycler.adapter = checkAdapter
        checkAdapter.setList(checkList)
        binding.back.setOnClickListener {
            click.onRetry()
            dismiss()
        }
        binding.finish.setOnClickListener {
            click.onFinish()
            dismiss()
        }
        // The adapter position is forwarded unchanged, so it indexes the same checkList passed to
        // the constructor.
        checkAdapter.setOnItemClickListener { _, _, position ->
            click.onItemClick(position)
            dismiss()
        }
    }

    private fun setupViews() {
        binding.lastStroke.setStrokeColor(Color.parseColor(viewData.themeColor))
        binding.lastText.setTextColor(Color.parseColor(viewData.themeColor))
        binding.finish.setBackgroundColor(Color.parseColor(viewData.themeColor))

        // Zero count selects this layout; the tip and grid keep whatever visibility the layout
        // file gives them.
        if (checkedCount == 0) {
            binding.title.text = StringDecoder.decode("")
            binding.title.setTextColor(Color.parseColor(viewData.themeColor))
            ImageLoader.with(context.applicationContext).load(viewData.winMadel).into(binding.madel)
            if (isFinished) {
                binding.finish.text = StringDecoder.decode("")
            }
        } else {
            binding.title.text = StringDecoder.decode("")
            binding.title.setTextColor(Color.parseColor(StringDecoder.decode("")))
            ImageLoader.with(context.applicationContext).load(StringDecoder.decode("")).into(binding.madel)
            // The tip and grid are made visible only in this branch.
            binding.tip.visibility = View.VISIBLE
            binding.recycler.visibility = View.VISIBLE
            // With checkedCount 3 the tip joins the decoded pieces with 12, then 3; a checkedCount
            // above 15 would produce a negative first number.
            binding.tip.text = StringDecoder.decode("") + (15 - checkedCount) + StringDecoder.decode("") + checkedCount + ""
            binding.finish.text = StringDecoder.decode("")
        }
    }

    /**
     * Each method is called just before the dialog dismisses itself, so implementations run while
     * the dialog is still showing.
     */
    interface ClickListener {
        fun onRetry()
        fun onFinish()
        fun onItemClick(position: Int)
    }
}

// 布局里的控件名
private val EducationDialogXiangZhiIdiomBinding.finish get() = btn
