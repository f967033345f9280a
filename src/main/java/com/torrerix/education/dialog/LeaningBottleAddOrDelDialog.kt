/*
 * Shows a list of options for adding or removing entries, chosen by type. Type 1 lists the options
 * missing from dataList and type 2 the options already in it; the filtered list is handed to
 * LeaningBottleDialogAdapter. Tapping an item's btn opens a DeleteOrAddDialog with the same type.
 * This dialog closes at once, and click receives the chosen string only when that second dialog
 * fires its callback.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.R
import com.torrerix.education.adapter.LeaningBottleDialogAdapter
import com.torrerix.education.data.LeaningBottleViewData
import com.torrerix.education.databinding.EducationDialogLeaningBottleAddOrDelBinding

import unnamed.o00oO8oou3007bjcy

class LeaningBottleAddOrDelDialog(
    val dialogContext: Context,
    val type: Int,
    val dataList: List<String>,
    val viewData: LeaningBottleViewData,
    val click: (String) -> Unit
) :
    BaseDialog<EducationDialogLeaningBottleAddOrDelBinding>(dialogContext) {

    /**
     * Nine fixed entries, each obtained through the same o00oO8oou3007bjcy call. Both filters walk
     * this list in order, so the adapter keeps this order, and a dataList entry that is not here
     * is never shown.
     */
    private val options = listOf(
        o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),
        o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),
        o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),
        o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),
        o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),
        o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),
        o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),
        o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),
        o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
    )

    override fun inflateBinding(): EducationDialogLeaningBottleAddOrDelBinding {
        return EducationDialogLeaningBottleAddOrDelBinding.inflate(LayoutInflater.from(dialogContext))
    }

    override fun initView() {
        val adapter = LeaningBottleDialogAdapter(type, viewData)
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
        // Any type other than 1 or 2 leaves the adapter empty and the container text unset.
        when(type) {
            1 -> {
                binding.container.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
                // Offer only the options that are not in the list yet
                val datas = arrayListOf<String>()
                // Example: if dataList holds two of the nine options, type 1 lists seven entries
                // and type 2 lists two.
                options.forEach {
                    if (!dataList.contains(it)) {
                        datas.add(it)
                    }
                }
                adapter.setList(datas)
            }
            2 -> {
                binding.container.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
                // Offer only the options that are already in the list
                val datas = arrayListOf<String>()
                options.forEach {
                    if (dataList.contains(it)) {
                        datas.add(it)
                    }
                }
                adapter.setList(datas)
            }
        }
        // The lambda's adapter parameter shadows the local one. position is captured here and read
        // through getItem only when the confirmation callback runs.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.btn -> {
                    DeleteOrAddDialog(context, type) {
                        click.invoke(adapter.getItem(position) as String)
                    }.show()
                    // Dismissing right after show still works, because the confirmation callback
                    // captures the adapter, the position and click, not this dialog's views.
                    dismiss()
                }
            }
        }
    }
}
