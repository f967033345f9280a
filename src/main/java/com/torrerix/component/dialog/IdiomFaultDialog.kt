/*
 * Wrong-answer dialog with two buttons, each of which closes the dialog and then runs its own
 * callback.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.torrerix.component.data.IdiomData
import com.torrerix.component.databinding.ComponentDialogIdiomFaultBinding
import unnamed.StringUtils

/**
 * 成语题答错：可重新答题或跳到下一题，选后关闭并回调
 */
class IdiomFaultDialog(
    context: Context,
    private val data: IdiomData,
    private val onRetry: () -> Unit,
    private val onNext: () -> Unit
) : BaseDialog<ComponentDialogIdiomFaultBinding>(context) {
    override fun inflateBinding(): ComponentDialogIdiomFaultBinding {
        return ComponentDialogIdiomFaultBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // 须点按钮作答，点外面不关闭
        setCanceledOnTouchOutside(false)
        // themeColor tints both buttons only when it is non-blank. Color.parseColor accepts forms
        // such as #RRGGBB and throws IllegalArgumentException for text it cannot read.
        if (!StringUtils.isBlank(data.themeColor)) {
            binding.retry.setTextColor(Color.parseColor(data.themeColor))
            binding.next.setTextColor(Color.parseColor(data.themeColor))
        }
        binding.retry.setOnClickListener { onRetryClick() }
        binding.next.setOnClickListener { onNextClick() }
    }

    /**
     * Dismiss first, then run onRetry, so the retried question is not covered by this dialog.
     */
    private fun onRetryClick() {
        dismiss()
        onRetry()
    }

    /**
     * Same order as retry: the dialog closes before onNext runs.
     */
    private fun onNextClick() {
        dismiss()
        onNext()
    }
}
