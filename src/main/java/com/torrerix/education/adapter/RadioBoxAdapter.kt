/*
 * Shows a list of strings as single-choice rows and highlights the row whose text equals
 * selectedText using the theme color. A tap stores that text as selected, passes text and position
 * to the click listener, and redraws every row so the old highlight clears. After
 * setSelectable(false), taps are still tracked but change nothing.
 */
package com.torrerix.education.adapter

import android.annotation.SuppressLint
import android.graphics.Color

import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.education.databinding.EducationItemRadioBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import unnamed.o00oO8oou3007bjcy

class RadioBoxAdapter(
    private val viewData: BaseJsonViewData,
    private var items: List<String> = emptyList(),
    defaultRadioText: String? = null,
) : BaseViewBindingRecycleViewAdapter<EducationItemRadioBinding>(
    EducationItemRadioBinding::inflate
) {

    /**
     * Selection is matched by text, not position, so duplicate strings are highlighted together
     * and a null selection highlights no row.
     */
    private var selectedText: String? = defaultRadioText
    private var selectable = true
    private var itemClickListener: ((String, Int) -> Unit)? = null


    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<String>){
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    override fun bindItem(binding: EducationItemRadioBinding, position: Int) {
        super.bindItem(binding, position)
        val it = items[position]
        if (it == selectedText) {
            binding.radioText.setTextColor(Color.WHITE)
            binding.radioText.setBackgroundColor(Color.parseColor(viewData.themeColor))
        } else {
            binding.radioText.setTextColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
            binding.radioText.setBackgroundColor(Color.parseColor(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")))
        }
        // The listener captures this row's text and position at bind time; the full refresh after
        // each tap rebinds every row, so the captured values stay current.
        binding.radioText.setOnClickListener { view ->
            if (!selectable) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            selectedText = it
            itemClickListener?.invoke(it, position)
            notifyDataSetChanged()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.radioText.text = it
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedText(text: String?) {
        selectedText = text
        notifyDataSetChanged()
    }

    /**
     * Only blocks future taps and does not refresh rows, so the current highlight stays visible.
     */
    fun setSelectable(select: Boolean){
        selectable = select
    }

    fun setItemClickListener(callback: ((String, Int) -> Unit)?) {
        itemClickListener = callback
    }
}
