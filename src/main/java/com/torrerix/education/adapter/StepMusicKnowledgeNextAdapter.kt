/*
 * Binds each NextData row to a step view that holds up to three earlier steps, one following step
 * and an optional picture. BaseQuickAdapter inflates the row layout and calls convert for each
 * bound position. The holder keeps a view binding, so convert can reach the step sub-views
 * directly. Rows are recycled, so convert sets every visibility it uses on each call instead of
 * relying on layout defaults.
 */
package com.torrerix.education.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.data.NextData
import com.torrerix.education.databinding.EducaitonItemStepMusciNextBinding
import com.torrerix.education.databinding.EducationItemStepMusciNext2Binding
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.StringUtils

class StepMusicKnowledgeNextAdapter: BaseQuickAdapter<NextData,StepMusicKnowledgeNextAdapter.ViewHolder>(R.layout.educaiton_item_step_musci_next){
    class ViewHolder(view: View):BaseViewHolder(view){
        /**
         * The binding is made once per inflated row and reused on every rebind.
         */
        val binding= EducaitonItemStepMusciNextBinding.bind(view)
    }
    override fun convert(holder: ViewHolder, item: NextData) {
        holder.binding.run {
            val previousList= listOf<EducationItemStepMusciNext2Binding>(
                previousStep1,
                previousStep2,
                previousStep3
            )
            ImageLoader.with(context).load(StringDecoder.decode("")).into(previousStep1.angel)
            ImageLoader.with(context).load(StringDecoder.decode("")).into(previousStep2.angel)
            ImageLoader.with(context).load(StringDecoder.decode("")).into(previousStep3.angel)
            ImageLoader.with(context).load(StringDecoder.decode("")).into(nextStep.angel)
            // Only the first afterList entry is shown, and further entries are ignored; an empty
            // list hides the next-step view.
            when (item.afterList.size){
                0->nextStep.root.visibility = View.GONE
                else->{
                    nextStep.text.setText(item.afterList[0])
                    nextStep.root.visibility = View.VISIBLE
                }
            }
            // All three previous-step slots are made visible first, because a recycled row may
            // still have some hidden; each branch below then hides the slots it leaves unfilled,
            // e.g. two preList texts fill slots 0 and 1 and hide slot 2.
            previousList.forEach { it.root.visibility = View.VISIBLE }
            // A preList size of 0 or above 3 matches no branch, leaving all three slots visible
            // with their current texts.
            when (item.preList.size){
                1->{
                    previousList[0].text.setText(item.preList[0])
                    previousList[1].root.visibility = View.GONE
                    previousList[2].root.visibility = View.GONE
                }
                2->{
                    previousList[0].text.setText(item.preList[0])
                    previousList[1].text.setText(item.preList[1])
                    previousList[2].root.visibility = View.GONE
                }
                3->{
                    previousList[0].text.setText(item.preList[0])
                    previousList[1].text.setText(item.preList[1])
                    previousList[2].text.setText(item.preList[2])
                }
            }
            // The picture is shown and loaded only when StringUtils.isEmpty reports item.image as
            // not empty; otherwise it is hidden so that no earlier item's picture remains.
            if(!StringUtils.isEmpty(item.image)){
                holder.binding.image.visibility = View.VISIBLE
                ImageLoader.with(context).load(item.image).into(holder.binding.image)
            }else{
                holder.binding.image.visibility = View.GONE
            }
        }
    }

}
