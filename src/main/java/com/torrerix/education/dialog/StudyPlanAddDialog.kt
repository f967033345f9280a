/*
 * Shows a dialog that either adds a new study plan or edits an existing one, judged by isEdit. On
 * setup it reads a JSON list of plans from MMKV, parses it with Gson into planList and, in edit
 * mode, fills the three fields from the entry at position. The confirm button requires all three
 * fields to be non-empty. It then hands them with planList to the view model's addPlan or
 * updatePlan, shows a toast, posts a BaseEventData on the event bus and dismisses. The date and
 * state fields are filled only through the callbacks of StudyPlanDateDialog and
 * StudyPlanStateDialog.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.data.StudyPlanData
import com.torrerix.education.data.StudyPlanViewData
import com.torrerix.education.databinding.EducationDialogStudyPlanAddBinding
import com.torrerix.education.viewmodel.StudyPlanViewModel
import com.tencent.mmkv.MMKV

import unnamed.EventBusManager
import unnamed.MmkvHelper
import unnamed.StringDecoder

/**
 * isEdit chooses between addPlan and updatePlan; position indexes planList only in edit mode, and
 * viewData supplies the confirm button's color.
 */
class StudyPlanAddDialog(context: Context, private val isEdit: Boolean, private var position: Int = -1, private val viewData: StudyPlanViewData) : BaseDialog<EducationDialogStudyPlanAddBinding>(context) {

    private lateinit var mmkv: MMKV
    private val viewModel: StudyPlanViewModel by lazy {
        StudyPlanViewModel()
    }
    /**
     * Holds the plans loaded in initView and is passed unchanged to the view model on confirm.
     */
    private var planList: MutableList<StudyPlanData> = mutableListOf()
    private val dialogContext = context


    override fun initView() {
        mmkv = MmkvHelper.getMmkv(dialogContext)
        val planJson = mmkv.getString(StringDecoder.decode(""), "")
        // The check covers both a null result and the empty default returned when nothing is
        // stored, leaving planList empty.
        if (!planJson.isNullOrEmpty()) {
            // The TypeToken keeps the element type, so Gson builds StudyPlanData objects rather
            // than generic maps.
            planList = Gson().fromJson(planJson, object : TypeToken<List<StudyPlanData>>() {}.type)
        }
        binding.apply {
            // Color.parseColor throws IllegalArgumentException if themeColor is not a color string
            // it understands, such as "#RRGGBB".
            tvAddNow.setBackgroundColor(Color.parseColor(viewData.themeColor))
            if (isEdit){
                // Without an explicit position the last plan is edited
                if (position == -1){
                    // With three stored plans, position becomes 2.
                    position = planList.size -1
                }
                tvAddTitle.text = StringDecoder.decode("")
                edTitle.setText(planList[position].planTitle)
                edDate.setText(planList[position].planDate)
                edComplete.setText(planList[position].planState)
                binding.tvAddNow.text = StringDecoder.decode("")
            }
            // In both modes an empty field only shows a toast, and the dialog stays open with
            // nothing saved.
            tvAddNow.setOnClickListener {
                if (!isEdit){
                    if (binding.edTitle.text.toString().isNotEmpty() && binding.edDate.text.toString().isNotEmpty() && binding.edComplete.text.toString().isNotEmpty()){
                        viewModel.addPlan(dialogContext,binding.edTitle.text.toString(),binding.edDate.text.toString(),binding.edComplete.text.toString(),planList)
                        ToastUtils.showShort(StringDecoder.decode(""))
                        // The event is posted only after addPlan returns, and just before the
                        // dialog closes.
                        EventBusManager.getDefault().post(BaseEventData(StringDecoder.decode("")))
                        dismiss()
                    }else{
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                }else{
                    if (binding.edTitle.text.toString().isNotEmpty() && binding.edDate.text.toString().isNotEmpty() && binding.edComplete.text.toString().isNotEmpty()){
                        // Passes the resolved position, so a -1 default reaches the view model as
                        // the last index.
                        viewModel.updatePlan(dialogContext,binding.edTitle.text.toString(),binding.edDate.text.toString(),binding.edComplete.text.toString(),position,planList)
                        ToastUtils.showShort(StringDecoder.decode(""))
                        EventBusManager.getDefault().post(BaseEventData(StringDecoder.decode("")))
                        dismiss()
                    }else{
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                }

            }
            edDate.setOnClickListener {
                StudyPlanDateDialog(dialogContext){
                    // The month gets 1 added because DateInfo.monthOfYear holds DatePicker.month,
                    // which counts from 0; a January pick gives 0 here and 1 in the text.
                    val dateString = "" + it.year + "" + (it.monthOfYear + 1) + "" + it.dayOfMonth +""
                    binding.edDate.setText(dateString)
                }.show()
            }
            edComplete.setOnClickListener {
                StudyPlanStateDialog(dialogContext){
                    binding.edComplete.setText(it)
                }.show()
            }
            ivClose.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun inflateBinding(): EducationDialogStudyPlanAddBinding {
        // Inflated from the constructor's context, which is kept in dialogContext.
        return EducationDialogStudyPlanAddBinding.inflate(LayoutInflater.from(dialogContext))
    }

    private fun initData() {
        initView()
    }

}
