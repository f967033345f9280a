/*
 * Binds rows of editable check-in tasks. Each CheckInDiary shows its task in an EditText and its
 * finished state in a checkbox, and taps on the container, checkbox and cancel views are reported
 * through BaseQuickAdapter's child-click listener. Typing is written back into item.task by a
 * TextWatcher kept in the EditText's tag. Because rows are recycled, the previous watcher is taken
 * off before a new one is added. Finished rows take the docColor background, and the checkbox tint
 * switches between themeColor and a fixed colour.
 */
package com.torrerix.education.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.CheckInDiary
import com.torrerix.education.data.CheckInDiaryViewData
import com.torrerix.education.databinding.EducationItemCheckinBinding
import unnamed.ImageLoader
import unnamed.StringDecoder

class CheckInAdapter(
    val viewData: CheckInDiaryViewData,
) : BaseQuickAdapter<CheckInDiary, CheckInAdapter.ViewHolder>(
    R.layout.education_item_checkin
) {

    init {
        // Only views whose ids are registered here send clicks to the child-click listener.
        addChildClickViewIds(R.id.container)
        addChildClickViewIds(R.id.checkBox)
        addChildClickViewIds(R.id.cancel)
    }

    override fun convert(holder: ViewHolder, item: CheckInDiary) {
        val binding = holder.binding
        // This runs while the previous item's watcher is still attached, so that watcher sees this
        // text; the guard inside afterTextChanged keeps it out of the old item.
        binding.editText.setText(item.task)
        binding.checkBox.isChecked = item.isFinish

        // 在设置新的 TextWatcher 之前，移除旧的 TextWatcher
        (binding.editText.getTag() as? TextWatcher)?.let {
            binding.editText.removeTextChangedListener(it)
        }

        if (item.isFinish) {
            binding.containerView.setBackgroundColor(Color.parseColor(viewData.docColor))
        } else {
            binding.containerView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        }

        // 创建一个新的 TextWatcher 并设置它
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Writes only while the holder is bound and its current item is still the captured
                // one. A stale watcher, or a row being removed (NO_POSITION), changes nothing.
                if (holder.adapterPosition != RecyclerView.NO_POSITION && getItem(holder.adapterPosition) == item) {
                    // A null Editable is stored as an empty task.
                    item.task = s?.toString() ?: ""
                }
            }
        }
        binding.editText.addTextChangedListener(textWatcher)

        // 将新的 TextWatcher 设置为 EditText 的 Tag
        binding.editText.setTag(textWatcher)

        ImageLoader
            .with(context)
            .load(StringDecoder.decode(""))
            .into(binding.cancelView)

        // The first matching state set wins. -state_checked matches when the box is not checked,
        // so each state has one colour.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),  // 选中状态
            intArrayOf(-android.R.attr.state_checked)  // 未选中状态
        )

        val colors = intArrayOf(
            Color.parseColor(viewData.themeColor),  // 选中状态下的颜色
            Color.parseColor(StringDecoder.decode("")),  // 未选中状态下的颜色
        )

        val colorStateList = ColorStateList(states, colors)
        CompoundButtonCompat.setButtonTintList(binding.checkBox, colorStateList)
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: EducationItemCheckinBinding = EducationItemCheckinBinding.bind(view)
    }

}
