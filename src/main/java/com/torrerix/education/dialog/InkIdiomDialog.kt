/*
 * A styled dialog whose buttons depend on flag: style 1 shows a single next button, and style 2
 * shows a restart button beside a second next button. Images load through ImageLoader and texts
 * come from StringTable lookups. Each visible button reports to the optional listener and then
 * dismisses the dialog.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogInkIdiomBinding

import unnamed.ImageLoader
import unnamed.StringTable

class InkIdiomDialog(      //contextDialg上下文对象 , flag弹窗风格
    val contextDialg: Context,
    val flag: Int,
    private val listener: Listener? = null
) :
    BaseDialog<EducationDialogInkIdiomBinding>(contextDialg) {
    /**
     *  创建视图绑定实例
     */
    override fun inflateBinding(): EducationDialogInkIdiomBinding {
        return EducationDialogInkIdiomBinding.inflate(LayoutInflater.from(contextDialg))
    }



    /**
     * 初始化视图和事件
     */
    override fun initView() {
        // All three button labels get their text colour before the branch, so the colour holds
        // whichever buttons end up visible.
        binding.inkDiaNext1.inkImgItemText.setTextColor(Color.parseColor(StringTable.get("")))
        binding.inkDiaRestart.inkImgItemText.setTextColor(Color.parseColor(StringTable.get("")))
        binding.inkDiaNext2.inkImgItemText.setTextColor(Color.parseColor(StringTable.get("")))
        // For a flag other than 1 or 2 no branch runs, so the buttons keep their layout defaults
        // and get no click handlers.
        when (flag) {
            1 -> {
                ImageLoader.with(contextDialg)
                    .load(StringTable.get(""))
                    .into(binding.inkDiaImg)
                binding.inkDiaContainer.setText(StringTable.get(""))
                ImageLoader.with(contextDialg)
                    .load(StringTable.get(""))
                    .into(binding.inkDiaNext1.inkImgItemContainer)
                binding.inkDiaNext1.inkImgItemText.setText(StringTable.get(""))
                // onConfirm runs before dismiss, and with a null listener the click only closes
                // the dialog.
                binding.inkDiaNext1.root.setOnClickListener { listener?.onConfirm();dismiss() }

                binding.inkDiaNext1.root.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the hidden buttons' space in the layout, so the
                // visible button stays in its place.
                binding.inkDiaRestart.root.visibility = View.INVISIBLE
                binding.inkDiaNext2.root.visibility = View.INVISIBLE
            }
            2 -> {
                ImageLoader.with(contextDialg)
                    .load(StringTable.get(""))
                    .into(binding.inkDiaImg)
                binding.inkDiaContainer.setText(StringTable.get(""))
                ImageLoader.with(contextDialg)
                    .load(StringTable.get(""))
                    .into(binding.inkDiaNext2.inkImgItemContainer)
                ImageLoader.with(contextDialg)
                    .load(StringTable.get(""))
                    .into(binding.inkDiaRestart.inkImgItemContainer)
                binding.inkDiaNext2.inkImgItemText.setText(StringTable.get(""))
                binding.inkDiaRestart.inkImgItemText.setText(StringTable.get(""))
                // Restart reports onCancel, while the second next button reports onConfirm, and
                // both then dismiss.
                binding.inkDiaRestart.root.setOnClickListener { listener?.onCancel();dismiss() }
                binding.inkDiaNext2.root.setOnClickListener { listener?.onConfirm();dismiss() }

                binding.inkDiaNext1.root.visibility = View.INVISIBLE
                binding.inkDiaRestart.root.visibility = View.VISIBLE
                binding.inkDiaNext2.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Callbacks for the dialog's buttons; every click handler that calls them dismisses the dialog
     * right after.
     */
    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

}
