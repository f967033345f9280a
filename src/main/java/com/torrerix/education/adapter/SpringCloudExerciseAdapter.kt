/*
 * Lists SpringCloudListData exercises, showing for each a title, an image, a count and a numbered
 * label. A start button is tinted with one colour shared across all rows. That colour starts from
 * a decoded default and can be replaced through setColor, which redraws the list.
 */
package com.torrerix.education.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.SpringCloudListData
import com.torrerix.education.databinding.EducationItemSpringCloudExercisesBinding
import unnamed.ImageLoader
import unnamed.StringDecoder

class SpringCloudExerciseAdapter : BaseQuickAdapter<SpringCloudListData, SpringCloudExerciseAdapter.SpringCloudViewHolder>(
    R.layout.education_item_spring_cloud_exercises
) {
    class SpringCloudViewHolder(view: View) : BaseViewHolder(view) {
        val binding = EducationItemSpringCloudExercisesBinding.bind(view)
    }
    /**
     * The default is parsed once when the adapter is built. An unparseable string would make
     * construction throw.
     */
    private var color = Color.parseColor(StringDecoder.decode(""))

    override fun convert(holder: SpringCloudViewHolder, item: SpringCloudListData) {
        val binding = holder.binding
        binding.title.text = item.title
        ImageLoader.with(context.applicationContext).load(item.img).into(binding.image)
        binding.count.text = item.size
        // layoutPosition + 1 makes the number 1-based: the row at position 0 shows 1 and the row
        // at position 4 shows 5. The number sits between two decoded strings.
        binding.imgTitle.text = StringDecoder.decode("") + (holder.layoutPosition + 1) + StringDecoder.decode("")
        binding.startButton.setBackgroundColor(color)
    }

    /**
     * notifyDataSetChanged makes every row rebind, so rows already on screen pick up the new
     * button colour too.
     */
    fun setColor(color: Int) {
        this.color = color
        notifyDataSetChanged()
    }
}
