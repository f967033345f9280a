/*
 * Shows one row per TitleCollectData question type with a styled title, a count of that type's
 * questions, an icon and a start view tinted by a shared colour. The count is read from
 * groupedQuestions, which callers assign apart from the adapter's data list. setColor retints all
 * rows by forcing a full rebind.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.ExamQuestion
import com.torrerix.education.data.TitleCollectData
import com.torrerix.education.data.TitleType
import com.torrerix.education.databinding.EducationItemTitleCollectExamBinding
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.TextStyler

class TitleExamAdapter :
    BaseQuickAdapter<TitleCollectData, TitleExamAdapter.ExamViewHolder>(R.layout.education_item_title_collect_exam) {
    private var color = Color.parseColor(StringDecoder.decode(""))
    /**
     * Keyed by question type, and a LinkedHashMap keeps insertion order; assigning a new map does
     * not refresh the list on its own.
     */
    var groupedQuestions: Map<TitleType, List<ExamQuestion>> = LinkedHashMap()
    fun setColor(color: Int) {
        this.color = color
        // Every visible row uses color, so all of them must be rebound.
        notifyDataSetChanged()
    }

    override fun convert(holder: ExamViewHolder, item: TitleCollectData) {
        holder.binding.run {
            TextStyler.styler(
                title, item.titleType.value, '(', ')', Color.parseColor(
                    StringDecoder.decode("")
                ), 13
            )
            // A type that is missing from groupedQuestions counts as zero, because an empty list
            // stands in for it and gives a size of 0.
            val number = groupedQuestions[item.titleType].run {
                if (this == null) ArrayList<ExamQuestion>() else this
            }.size
            totalNumber.text = "" + number + ""
            totalNumber.setTextColor(color)
            start.setBackgroundColor(color)
            ImageLoader.with(context.applicationContext).load(item.url).into(icon)
        }
    }

    class ExamViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemTitleCollectExamBinding.bind(view)
    }
}
