/*
 * Right-answer dialog whose single button closes it and runs onNext.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.data.IdiomData
import com.torrerix.component.databinding.ComponentDialogIdiomTrueBinding
import unnamed.StringUtils

/**
 * 成语题答对：点下一题关闭并回调
 */
class IdiomTrueDialog(
    context: Context,
    private val data: IdiomData,
    private val onNext: () -> Unit
) : BaseDialog<ComponentDialogIdiomTrueBinding>(context) {
    override fun inflateBinding(): ComponentDialogIdiomTrueBinding {
        return ComponentDialogIdiomTrueBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // 须点按钮作答，点外面不关闭
        setCanceledOnTouchOutside(false)
        // Only a non-blank themeColor recolours the button; otherwise the layout's own text colour
        // stays.
        if (!StringUtils.isBlank(data.themeColor)) {
            binding.next.setTextColor(Color.parseColor(data.themeColor))
        }
        binding.next.setOnClickListener { onNextClick() }
    }

    /**
     * dismiss comes before onNext, so the callback can open the next question or dialog without
     * this one on top.
     */
    private fun onNextClick() {
        dismiss()
        onNext()
    }
}
