/*
 * Shows one labelled row per string, with an image picked from three URLs by that label's score.
 * Calling setScores replaces the score map and rebinds every row, so images follow the latest
 * scores.
 */
package com.torrerix.education.adapter

import android.util.Log
import android.view.View

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.LeaningBottleViewData
import com.torrerix.education.databinding.EducationItemLeaningBottleBinding

import unnamed.o00oO8oou3007bjcy

class LeaningBottleAdapter(val viewData: LeaningBottleViewData) : BaseQuickAdapter<String,LeaningBottleAdapter.ViewHolder>(R.layout.education_item_leaning_bottle) {
    class ViewHolder(view: View) : BaseViewHolder(view){
        val binding = EducationItemLeaningBottleBinding.bind(view)
    }

    private var scores: Map<String, Int> = mutableMapOf()

    /**
     * The given map is stored as-is and logged, then notifyDataSetChanged makes every visible row
     * look up its score again.
     */
    fun setScores(values: Map<String, Int>) {
        scores = values
        Log.d(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), scores.toString())
        notifyDataSetChanged()
    }

    override fun convert(holder: ViewHolder, item: String) {
        val binding = holder.binding
        binding.label.text = item
        // A label with no entry in the map gets the low image.
        val file = scores[item]
        file?.let { intFile ->
            if (intFile <= 10){
                Glide.with(context).load(viewData.lowImgUrl).into(binding.img)
            }
            if(intFile > 10 && intFile <= 30){
                Glide.with(context).load(viewData.midImgUrl).into(binding.img)
            }
            if(intFile > 30){
                Glide.with(context).load(viewData.higImgUrl).into(binding.img)
            }
        } ?: kotlin.run {
            Glide.with(context).load(viewData.lowImgUrl).into(binding.img)
        }
    }
}
