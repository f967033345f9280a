/*
 * A text-input dialog that shows the given text as its prompt, tracks the typed length in a
 * counter label, and on confirm passes the entered string to callback. The confirm button is
 * tinted with viewData.themeColor, and back only closes the dialog.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Toast

import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogInputStringBinding

import unnamed.StringTable
import unnamed.StringUtils

class InputStringDialog(      //context上下文对象 , text 标题文本
    val dialogContext: Context,
    val viewData:BaseJsonViewData, val text:String,val callback: (String) -> Unit) : BaseDialog<EducationDialogInputStringBinding>(dialogContext) {
    /**
     *  创建视图绑定实例
     */
    override fun inflateBinding(): EducationDialogInputStringBinding {
        return EducationDialogInputStringBinding.inflate(LayoutInflater.from(dialogContext))
    }

    /**
     * 初始化视图和事件
     */
    override fun initView() {
        binding.yes.setBackgroundColor(Color.parseColor(viewData.themeColor))
        binding.back.setOnClickListener {
            dismiss()
        }
        binding.container.setText(text)
        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Recounts after each edit; typing "abc" sets the counter to 3 followed by a
                // StringTable suffix.
                val length=s.toString().length
                binding.size.setText(length.toString()+StringTable.get(""))
            }

        })
        binding.yes.setOnClickListener {
            // Dismiss runs first on every tap, so the dialog closes whether or not the input
            // passes the check below.
            dismiss()
            // Empty input shows a short toast instead of calling callback; otherwise callback
            // receives the edit text as entered.
            if (StringUtils.isEmpty(binding.edit.text.toString())){
                Toast.makeText(dialogContext, StringTable.get(""), Toast.LENGTH_SHORT).show()
            }else{
                callback.invoke(binding.edit.text.toString())
            }
        }
    }

}
