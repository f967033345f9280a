/*
 * Shows exam answer options in a list, each row an image marker plus option text. updateSelection
 * stores which row was picked and whether that pick was right, then rebinds every row. convert
 * then draws a true or false marker on that row only and disables every row once any pick exists.
 * selectedPosition and correct are read only by convert, so change them through updateSelection to
 * make the list redraw.
 */
package com.torrerix.education.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrerix.education.R
import com.torrerix.education.databinding.EducationFragmentDriverExercisePageOptionBinding
import unnamed.o00oO8oou3007bjcy

class CivilAdapter : BaseQuickAdapter<String,CivilAdapter.CivilViewHolder>(R.layout.education_fragment_driver_exercise_page_option,null) {

    /**
     * -1 means no pick yet; any other value disables every row.
     */
    private var selectedPosition = -1
    private var correct = false

    class CivilViewHolder(view: View) : BaseViewHolder(view) {
        val binding : EducationFragmentDriverExercisePageOptionBinding = EducationFragmentDriverExercisePageOptionBinding.bind(view)
    }

    /**
     * Every row first gets the unselected image so a recycled view never keeps an old marker; e.g.
     * after updateSelection(false, 2) row 2 shows the false image and rows 0, 1 and 3 the
     * unselected one.
     */
    override fun convert(holder: CivilViewHolder, item: String) {
        with(holder.binding){
            image.setImageResource(R.mipmap.education_ic_driver_class_exam_unselected)
            if (selectedPosition == holder.layoutPosition){
                if (correct){
                    image.setImageResource(R.mipmap.education_ic_driver_class_exam_selected_true)
                }else{
                    if (!correct){
                        image.setImageResource(R.mipmap.education_ic_driver_class_exam_selected_false)
                    }
                }
            }

            // Disabling the root blocks further taps after one answer; setting the position back
            // to -1 through updateSelection enables all rows again.
            if (selectedPosition != -1){
                root.isEnabled = false
            }else{
                root.isEnabled = true
            }


            // Only layout positions 0 to 3 get text here, each being the string from
            // o00oO8oou3007bjcy.`O8〇oO8〇88bjcy` followed by the item; other positions keep
            // whatever text their view held.
            when(holder.layoutPosition){
                0->{
                    optionText.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") + item
                }

                1->{
                    optionText.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") + item
                }

                2->{
                    optionText.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") + item
                }

                3->{
                    optionText.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") + item
                }
            }
        }
    }

    /**
     * A full rebind is needed because the old pick, the new pick and the enabled state of every
     * row all change.
     */
    fun updateSelection(isCorrect: Boolean, selectPosition: Int) {
        selectedPosition = selectPosition
        correct = isCorrect
        notifyDataSetChanged()
    }
}
