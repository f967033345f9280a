/*
 * Binds ReadBookItemData rows into cover-and-name cells whose overlay and selection icon appear
 * only while the adapter-wide editable flag is on. The flag comes from the constructor or
 * setEditable and is read during convert, so cells already on screen change only when they are
 * bound again.
 */
package com.torrerix.education.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.R
import com.torrerix.education.data.ReadBookItemData
import com.torrerix.education.databinding.EducationBoCaiBookEditItemBinding

class ReadBookEditQuickAdapter : BaseQuickAdapter<ReadBookItemData, ReadBookEditQuickAdapter.ViewHolder> {

    private var editAble = false


    constructor(sign:Boolean):super(R.layout.education_bo_cai_book_edit_item){
        editAble = sign
    }
    // 当前页面是否可编辑
    fun setEditable(sign:Boolean){
        editAble = sign
    }

    fun isEditable():Boolean{
        return editAble
    }
    class ViewHolder(view: View): BaseViewHolder(view) {
        private val binding = EducationBoCaiBookEditItemBinding.bind(view)
        fun itemBinding(): EducationBoCaiBookEditItemBinding {
            return binding
        }
    }
    override fun convert(holder: ViewHolder, item: ReadBookItemData) {
        holder.itemBinding().apply {
            GlideUtils.load(context,imageView,item.img)
            textview.text = item.name

            if(isEditable()){
                overlay.visibility = View.VISIBLE
                icon.visibility = View.VISIBLE
            }else{
                // GONE rather than INVISIBLE, so the overlay and icon take no space in read mode.
                overlay.visibility = View.GONE
                icon.visibility = View.GONE
            }
            // In edit mode, item.state true shows round_hui_btn and false shows round_select_yes;
            // outside edit mode the hidden icon keeps whatever image it had last.
            if(isEditable()){
                if(item.state){
                    icon.setImageResource(R.mipmap.round_hui_btn)
                }else{
                    icon.setImageResource(R.mipmap.round_select_yes)
                }
            }


        }
    }

}
