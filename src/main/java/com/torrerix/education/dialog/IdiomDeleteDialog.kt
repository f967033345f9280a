/*
 * Asks the user to confirm deleting one idiom, styled with the view data's theme color. initView
 * reads the stored idiom list from MMKV, shows the idiom in the tip and wires three buttons. Only
 * the confirm button reports back, through OnDeleteCallback, using the position given to the
 * constructor; cancel and close just dismiss.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.data.IdiomAccData
import com.torrerix.education.data.IdiomAccViewData
import com.torrerix.education.databinding.EducationDialogIdiomDeleteBinding
import com.tencent.mmkv.MMKV

import unnamed.MmkvHelper
import unnamed.toolkit

class IdiomDeleteDialog(
    context: Context,
    private val position: Int,
    private val idiom: String,
    private val viewData: IdiomAccViewData,
    private val callback: OnDeleteCallback?
) : BaseDialog<EducationDialogIdiomDeleteBinding>(context) {

    private val dialogContext: Context = context
    private lateinit var mmkv: MMKV
    private var idiomAccList: List<IdiomAccData> = ArrayList()

    override fun inflateBinding() = EducationDialogIdiomDeleteBinding.inflate(layoutInflater)

    override fun initView() {
        loadData()
    }

    private fun loadData() {
        mmkv = MmkvHelper.getMmkv(dialogContext)
        val idiomAccString = mmkv.getString("".toolkit(), "")
        // A null or empty stored string skips Gson, so the list stays empty.
        if (idiomAccString != null && idiomAccString.isNotEmpty()) {
            idiomAccList = Gson().fromJson<List<IdiomAccData>>(
                idiomAccString,
                object : TypeToken<List<IdiomAccData>>() {}.type
            )
        }

        binding.tvTip.text = "".toolkit() + idiom
        binding.cancel.setOnClickListener { dismiss() }
        binding.sure.setOnClickListener {
            // The callback may be null, in which case confirming only dismisses. When it is set,
            // it runs before dismiss and gets the constructor's position unchanged.
            callback?.onDelete(position)
            dismiss()
        }


        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // Color.parseColor throws IllegalArgumentException if themeColor is not a parseable color
        // string such as "#RRGGBB". All three lines depend on that.
        binding.cancel.setTextColor(Color.parseColor(viewData.themeColor))
        binding.cancelCir.setStrokeColor(Color.parseColor(viewData.themeColor))
        binding.sure.setBackgroundColor(Color.parseColor(viewData.themeColor))
    }

    interface OnDeleteCallback {
        fun onDelete(position: Int)
    }
}
