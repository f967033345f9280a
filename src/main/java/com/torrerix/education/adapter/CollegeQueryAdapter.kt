/*
 * Lists schools with a detail area on each row that opens and closes on tap. The open state lives
 * in each SchoolData's isExpand flag, not in the view, so it survives recycling; a click flips the
 * flag and rebinds only that row. viewData supplies the theme colour painted behind open rows.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.CollegeQueryViewData
import com.torrerix.education.data.SchoolData
import unnamed.ImageLoader

class CollegeQueryAdapter(
    private val viewData: CollegeQueryViewData
) : BaseQuickAdapter<SchoolData, BaseViewHolder>(R.layout.education_item_college_query) {

    init {
        // Rows animate in with the library's scale-in effect.
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
    }

    override fun convert(holder: BaseViewHolder, item: SchoolData) {
        holder.setText(R.id.tvSchoolProvince, item.province)
            .setText(R.id.tvRank, item.rank)
            .setText(R.id.tvSchoolName, item.name)
            .setText(R.id.tvSchoolType, item.schoolType)

        ImageLoader.with(context)
            .load(item.logo)
            .into(holder.getView<ImageView>(R.id.ivLogo))

        // Both branches set visibility and background, so a recycled view never keeps the other
        // row's state.
        val detailGroup = holder.getView<Group>(R.id.detailGp)
        detailGroup.visibility = if (item.isExpand) View.VISIBLE else View.GONE
        if (item.isExpand) {
            holder.setText(R.id.tvScore, item.score)
                .setText(R.id.tvQualityInfo, item.nature)
            // themeColor must be a string Color.parseColor accepts, such as "#RRGGBB"; any other
            // value makes parseColor throw while binding.
            holder.setBackgroundColor(R.id.root, Color.parseColor(viewData.themeColor))
        } else {
            holder.setBackgroundColor(R.id.root, Color.TRANSPARENT)
        }
        // adapterPosition is read when the click happens, so the row is refreshed at its current
        // position even if items moved after binding.
        holder.itemView.setOnClickListener {
            item.isExpand = item.isExpand.not()
            notifyItemChanged(holder.adapterPosition)
        }
    }
}
