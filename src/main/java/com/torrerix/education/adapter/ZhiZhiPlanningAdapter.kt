/*
 * Binds each TaskData into a list row that shows its time, an editable name, a finished checkbox,
 * an icon and a delete button. Text typed into the name field is written back into the bound
 * TaskData by a TextWatcher made for that bind. The watcher is kept in the EditText's tag so the
 * next bind of a recycled row can remove it. setEditMode shows or hides the delete button on every
 * row by rebinding them all.
 */
package com.torrerix.education.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.TaskData
import com.torrerix.education.data.ZhiZhiViewData
import com.torrerix.education.databinding.EducationItemZhizhiTaskBinding

import unnamed.ImageLoader
import unnamed.StringDecryptor

class ZhiZhiPlanningAdapter(
    val viewData: ZhiZhiViewData
) : BaseQuickAdapter<TaskData, ZhiZhiPlanningAdapter.ViewHolder>(R.layout.education_item_zhizhi_task) {
    /**
     * When true, every row shows its delete button; it changes only through setEditMode.
     */
    private var editMode = false

    init {
        // Registering these ids routes taps on the image, the checkbox and the delete button to
        // the adapter's child-click listener rather than the row click.
        addChildClickViewIds(R.id.img, R.id.check, R.id.del)
    }

    fun setEditMode(flag: Boolean) {
        editMode = flag
        // A full rebind is needed because the flag affects every visible row.
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, item: TaskData) {
        val binding = holder.binding
        // Icon URLs indexed by TaskData.iconId; the last entry is the "add" image
        val icons = listOf(
            StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
            StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
            viewData.addImgUrl
        )
        binding.container.setText(item.time)
        // Drop the watcher left from a previous bind before changing the text
        val oldTw = binding.edit.tag as? TextWatcher
        if (oldTw != null) {
            binding.edit.removeTextChangedListener(oldTw)
        }
        val newTw = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Skips the write when the holder is detached (position -1) or now shows a
                // different item, so stale text never lands in the wrong TaskData.
                if (holder.adapterPosition == -1 || getItem(holder.adapterPosition) != item) return
                item.name = s?.toString() ?: ""
            }
        }
        // The name is set before the new watcher is attached, so loading it does not trigger a
        // write-back.
        binding.edit.setText(item.name)
        binding.edit.addTextChangedListener(newTw)
        // The next bind of this recycled view reads the tag to find and remove this watcher.
        binding.edit.tag = newTw
        binding.checkBox.isChecked = item.isFinished
        ImageLoader.with(context)
            .load(icons[item.iconId])
            .into(binding.img)
        // INVISIBLE keeps the button's space, so row layout stays the same when edit mode toggles.
        binding.del.visibility = if (editMode) View.VISIBLE else View.INVISIBLE
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemZhizhiTaskBinding.bind(view)
    }
}
