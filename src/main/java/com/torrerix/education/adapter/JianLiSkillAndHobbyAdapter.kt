/*
 * Shows an editable list of strings, one EditText per row, with a numbered label and a hint chosen
 * by code. Each edit is written back into the adapter's data list at the row's current position.
 * An input filter keeps only the typed characters that match a per-character regex. getTexts
 * collects the values, using the live EditText text for rows whose holder can be found and falling
 * back to the data list otherwise.
 */
package com.torrerix.education.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.databinding.EducationItemJianLiSkillAndHobbyBinding

import unnamed.o00oO8oou3007bjcy

/**
 * code picks the label prefix and the hint; for values other than 1 or 2 both are left as the
 * recycled view last had them.
 */
class JianLiSkillAndHobbyAdapter(val code: Int) : BaseQuickAdapter<String, JianLiSkillAndHobbyAdapter.ViewHolder>(R.layout.education_item_jian_li_skill_and_hobby) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemJianLiSkillAndHobbyBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: String) {
        val binding = holder.binding
        when(code){
            1 -> {
                // The label is a prefix plus the 1-based row number, so layoutPosition 0 shows the
                // prefix followed by 1.
                binding.container.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") + (holder.layoutPosition + 1)
                binding.editText.hint = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
            }
            2 -> {
                binding.container.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") + (holder.layoutPosition + 1)
                binding.editText.hint = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
            }
        }

        binding.editText.setText(item)

        binding.editText.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The position is read when the edit happens, not when the row is bound, so the
                // write goes to the row's current slot; -1 means the holder is no longer attached
                // and the write is skipped.
                val position = holder.adapterPosition
                if (position != -1) {
                    data[position] = s?.toString() ?: ""
                }
            }
        })

        binding.editText.filters = arrayOf()
        // Assigning the array replaces any filters set in the layout.
        binding.editText.filters = arrayOf(object : InputFilter{
            private val regex = Regex(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""))

            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // A null source returns null, which keeps the input unchanged.
                source ?: return null
                val builder = StringBuilder()
                for (i in start until end) {
                    val c = source[i]
                    if (c.toString().matches(regex)) {
                        builder.append(c)
                    }
                }
                // If every character matched, null keeps the original input and its spans;
                // otherwise only the matching characters are inserted, so a three-character paste
                // where only the first and third match inserts those two.
                return if (builder.length == end - start) {
                    null // 不修改
                } else {
                    builder.toString()
                }
            }
        })
    }

    /**
     * This needs the adapter to be attached to a RecyclerView, because it reads recyclerView for
     * each of the itemCount positions.
     */
    fun getTexts(): MutableList<String> {
        val list = mutableListOf<String>()
        for (i in 0 until itemCount) {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(i) as ViewHolder?
            val text = viewHolder?.binding?.editText?.text?.toString() ?: data[i]
            list.add(text)
        }
        return list
    }
}
