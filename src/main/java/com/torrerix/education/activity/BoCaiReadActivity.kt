/*
 * Shows one reading item on a themed screen and lets the user toggle its state with a button.
 * initData reads two serializable extras from the launching intent, paints the background from an
 * image URL or a two-colour gradient, then fills the text and image views. Each button tap flips
 * the item's state, restyles the button and saves the list returned by ReadBookManager.requestData
 * back through saveDataList.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BoCaiData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.ReadBookItemData
import com.torrerix.education.data.ReadBookManager
import com.torrerix.education.databinding.EducationBoCaiReadLookActivityBinding
import com.torrerix.education.view.ReadBookView
import unnamed.StringDecoder

class BoCaiReadActivity:BaseActivity<EducationBoCaiReadLookActivityBinding>() {
    lateinit var boCaiData: BoCaiData
    lateinit var data:ReadBookItemData
    override fun inflateBinding(): EducationBoCaiReadLookActivityBinding =
        EducationBoCaiReadLookActivityBinding.inflate(LayoutInflater.from(this))
    /**
     * Reads both lateinit fields, so it may only run after initData has assigned them; the false
     * state takes the theme colour from boCaiData, the true state a fixed colour, and
     * Color.parseColor throws on a string it cannot parse.
     */
    private fun updateButton(){
        if(!data.state){
            binding.buttonView.setText(StringDecoder.decode(""))
            binding.buttonView.setBackgroundColor(Color.parseColor(boCaiData.themeColor))
        }else{
            binding.buttonView.setText(StringDecoder.decode(""))
            binding.buttonView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
        }
    }
    override fun initData() {
        ReadBookView.setRefreshEnabled(true)
        binding.linearContainer.setOnClickListener { onBackPressed() }
        // The casts throw if an extra is missing or holds another type.
        boCaiData = intent.getSerializableExtra(StringDecoder.decode("")) as BoCaiData
        data = intent.getSerializableExtra(StringDecoder.decode("")) as ReadBookItemData
        // background image wins over the gradient colours
        if(!boCaiData.secondUrl.isNullOrBlank()){
            GlideUtils.loadImage(this, binding.root, boCaiData.secondUrl)
        }else if(!boCaiData.bgColorStart.isNullOrBlank()&&!boCaiData.bgColorEnd.isNullOrBlank()){
            val nGradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(boCaiData.bgColorStart), Color.parseColor(boCaiData.bgColorEnd))
            )
            binding.root.background = nGradient
        }
        binding.contentText.text = data.content
        GlideUtils.loadImage(this,binding.imageView,data.img)
        binding.textView.text = data.name
        updateButton()
        binding.buttonView.setOnClickListener {
            updateButton()
            val array = ReadBookManager.requestData()
            // The lookup runs before the toggle, so it matches the item as it was received; -1
            // means it is not in the list.
            val index = array.indexOf(data)
            data.state = !data.state
            updateButton()
            // keep the stored copy in sync with the toggled state
            if(index!=-1){
                val d = array.toList()[index]
                d.state = data.state
            }
            // Saving happens even when no stored item matched.
            ReadBookManager.saveDataList(array)
        }
    }
}
