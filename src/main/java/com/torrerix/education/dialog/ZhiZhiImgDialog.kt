/*
 * A picker dialog that shows the fixed label list in a five-column grid, colored with the view
 * data's theme color. A tap on a grid item highlights it in the adapter and records its position.
 * The confirm button passes that position to the callback and closes the dialog, while cancel
 * closes it without a callback.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.adapter.ZhiZhiImgAdapter
import com.torrerix.education.data.ZhiZhiViewData
import com.torrerix.education.databinding.EducationDialogZhizhiImgBinding
import unnamed.StringDecoder

class ZhiZhiImgDialog(val dialogContext: Context, val viewData: ZhiZhiViewData, val clickCallback: (Int) -> Unit) :
    BaseDialog<EducationDialogZhizhiImgBinding>(dialogContext) {
    /**
     * Fifteen entries; an entry's position here is the index later handed to clickCallback, and at
     * five columns they fill three rows.
     */
    private val labels = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    // -1 means nothing has been picked yet
    private var selectedIndex = -1

    override fun inflateBinding(): EducationDialogZhizhiImgBinding {
        return EducationDialogZhizhiImgBinding.inflate(LayoutInflater.from(dialogContext))
    }

    override fun initView() {
        // Color.parseColor throws IllegalArgumentException if themeColor is not a recognized color
        // string.
        binding.container.setTextColor(Color.parseColor(viewData.themeColor))
        binding.yes.setBackgroundColor(Color.parseColor(viewData.themeColor))
        val adapter = ZhiZhiImgAdapter(viewData)
        // Both the adapter highlight and selectedIndex are updated, so the two stay in step; a
        // later tap replaces the earlier choice.
        adapter.setOnItemClickListener { _, _, i ->
            adapter.setSelectedPosition(i)
            selectedIndex = i
        }

        adapter.setList(labels)

        binding.recycler.layoutManager = GridLayoutManager(dialogContext, 5)
        binding.recycler.adapter = adapter

        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.yes.setOnClickListener {
            // With nothing picked, the toast is shown and the dialog stays open.
            if (selectedIndex == -1) {
                ToastUtils.showShort(StringDecoder.decode(""))
            } else {
                clickCallback(selectedIndex)
                dismiss()
            }
        }
    }
}
