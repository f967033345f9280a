/*
 * Shows five knowledge entries, each with a button in the theme color and an icon loaded from
 * pointImgUrl, both from MusicTheoryViewData. init, called from initView, attaches the root,
 * collects the five item bindings in order, binds the data, sets the titles and adds click
 * listeners. Each listener opens StepMusicKnowledgeActivity with the item's zero-based position as
 * an extra. setDataJson must run first, because bindViewData reads the lateinit viewData.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.StepMusicKnowledgeActivity
import com.torrerix.education.data.MusicTheoryViewData
import com.torrerix.education.databinding.EducationItemMusicKnowledegeBinding
import com.torrerix.education.databinding.EducationViewMusicTheoryBinding
import unnamed.ImageLoader
import unnamed.o00oO8oou3007bjcy

class MusicTheoryView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null):JsonBaseView(context,attrs){
    private lateinit var viewData: MusicTheoryViewData

    private val binding = EducationViewMusicTheoryBinding.inflate(LayoutInflater.from(context))

    /**
     * bindViewData indexes 0 to 4, so it works only after init fills this list; on the empty
     * initial list it would throw IndexOutOfBoundsException.
     */
    private var items: List<EducationItemMusicKnowledegeBinding> = mutableListOf()

    private fun bindViewData(){
        for(i in 1..5){
            items[i-1].btn.setBackgroundColor(Color.parseColor(viewData.themeColor))
        }
        for(i in 1..5){
            // All five items load the same image URL.
            ImageLoader.with(context).load(viewData.pointImgUrl).into(items[i-1].point)
        }
    }

    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, MusicTheoryViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun setViewJson(viewJson: String) {

    }

    fun init() {
        addView(binding.root)

        // List position is the index passed to the activity, so ver11 maps to 0 and ver5 to 4.
        items = mutableListOf(
            binding.ver11,
            binding.ver2,
            binding.ver3,
            binding.ver4,
            binding.ver5
        )

        bindViewData()

        binding.ver11.title.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
        binding.ver2.title.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
        binding.ver3.title.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
        binding.ver4.title.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
        binding.ver5.title.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")


        for(i in 1..5){
            // Each listener captures its own i, so for i = 3 the extra is 2, matching items[2],
            // which is ver3.
            items[i-1].btn.setOnClickListener {
                val intent = Intent(context, StepMusicKnowledgeActivity::class.java)
                intent.putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),i - 1)
                context.startActivity(intent)
            }
        }
    }

    override fun initView() {
        init()
    }

    fun initData() {
    }

    fun initListener() {
    }
}
