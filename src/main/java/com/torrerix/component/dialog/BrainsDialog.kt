/*
 * Shows the outcome of one answer with its explanation text, and moves on through the caller's
 * onNext.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.view.LayoutInflater
import com.torrerix.component.databinding.ComponentDialogBrainsBinding
import unnamed.StringDecoder

/**
 * 常识题作答结果：答对或答错及解析，点下一题关闭并回调
 */
class BrainsDialog(
    context: Context,
    private val isCorrect: Boolean,
    private val reason: String,
    private val onNext: () -> Unit
) : BaseDialog<ComponentDialogBrainsBinding>(context) {
    override fun inflateBinding(): ComponentDialogBrainsBinding {
        return ComponentDialogBrainsBinding.inflate(LayoutInflater.from(context))
    }

    override fun initView() {
        // The title is chosen by isCorrect between two StringDecoder texts, while reason is shown
        // as given.
        binding.title.text = if (isCorrect) StringDecoder.decode("") else StringDecoder.decode("")
        binding.reason.text = reason
        binding.next.setOnClickListener { onNextClick() }
    }

    /**
     * Dismisses before calling onNext, so the next step starts with this dialog already gone.
     */
    private fun onNextClick() {
        dismiss()
        onNext()
    }
}
