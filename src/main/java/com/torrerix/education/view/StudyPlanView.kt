/*
 * Shows the user's most recent study plan and offers buttons to add a plan, edit it, or open a
 * screen listing more plans. Page data arrives as JSON through setDataJson and is parsed into
 * viewData. initView then registers for EventBus events, applies the theme colour and click
 * handlers, and draws the card from the plan list saved in shared preferences. A matching EventBus
 * event later redraws the card from preferences. onViewDestroy undoes the EventBus registration.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.activity.StudyPlanMoreActivity
import com.torrerix.education.data.StudyPlanData
import com.torrerix.education.data.StudyPlanViewData
import com.torrerix.education.databinding.EducationStudyPlanViewBinding
import com.torrerix.education.dialog.StudyPlanAddDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.EventBusManager
import unnamed.SpUtils
import unnamed.StringDecoder

class StudyPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :JsonBaseView(context, attrs) {
    /**
     * Inflated without a parent; the init block attaches the root, so its layout params come from
     * this view's addView.
     */
    private val binding: EducationStudyPlanViewBinding =
        EducationStudyPlanViewBinding.inflate(LayoutInflater.from(context))

    private var viewData: StudyPlanViewData? = null
    /**
     * Only replaced when the stored string is non-empty, so an empty store leaves the list's
     * previous contents in place.
     */
    private var planList = mutableListOf<StudyPlanData>()

    init {
        addView(binding.root)
    }

    private fun refreshPlanView() {
        // getString falls back to an empty string when the key is missing, which skips parsing
        // below.
        val sp = SpUtils.getPrefs(context).getString(StringDecoder.decode(""), "")
        if (!sp.isNullOrEmpty()) {
            // Saved plans are stored as a JSON list
            planList = Gson().fromJson(sp, object : TypeToken<MutableList<StudyPlanData>>() {}.type)
        }

        // The last element is treated as the current plan; with three saved plans, index 2
        // supplies the title, date and state.
        if (planList.size > 0) {
            binding.planContainer.visibility = View.VISIBLE
            binding.editPlanText.visibility = View.VISIBLE
            binding.addNowText.visibility = View.GONE

            binding.planTitle.text = planList[planList.size - 1].planTitle
            binding.planDateText.text = planList[planList.size - 1].planDate
            binding.planState.text = planList[planList.size - 1].planState

            // A matching state recolours the label, relabels the add button and shows it instead
            // of the edit button; any other state shows the edit button.
            if (planList[planList.size - 1].planState == StringDecoder.decode("")) {
                binding.planState.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.addNowText.text = StringDecoder.decode("")
                binding.addNowText.visibility = View.VISIBLE
                binding.editPlanText.visibility = View.GONE
            } else {
                binding.planState.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.addNowText.visibility = View.GONE
                binding.editPlanText.visibility = View.VISIBLE
            }

        } else {
            // With no plans, only the add button remains visible, with its own label.
            binding.addNowText.text = StringDecoder.decode("")
            binding.planContainer.visibility = View.GONE
            binding.editPlanText.visibility = View.GONE
            binding.addNowText.visibility = View.VISIBLE
            binding.addNowText.visibility = View.VISIBLE
        }
    }

    override fun onViewPause() {

    }

    override fun setViewJson(viewJson: String) {
    }

    private fun setupViews() {
        // If setDataJson has not run yet, no theme colour or click handler is set, but the card is
        // still drawn from preferences.
        viewData?.let {
            // Color.parseColor throws IllegalArgumentException when themeColor is not a colour
            // string it can parse.
            binding.addNowText.setBackgroundColor(Color.parseColor(it.themeColor))
            binding.editPlanText.setBackgroundColor(Color.parseColor(it.themeColor))
            // The add button passes false to StudyPlanAddDialog and the edit button below passes
            // true; both reuse the same viewData.
            binding.addNowText.setOnClickListener { view ->
                StudyPlanAddDialog(context, false, viewData = viewData!!).show()
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            binding.editPlanText.setOnClickListener { view ->
                StudyPlanAddDialog(context, true, viewData = viewData!!).show()
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            binding.moreText.setOnClickListener { view ->
                val mIntent = Intent(context, StudyPlanMoreActivity::class.java)
                // Passing viewData as an extra compiles only because StudyPlanViewData matches a
                // Serializable or Parcelable putExtra overload.
                mIntent.putExtra(StringDecoder.decode(""), viewData)
                context.startActivity(mIntent)
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
        refreshPlanView()
    }

    override fun onViewDestroy() {
        EventBusManager.getDefault().unregister(this)
    }

    override fun onViewResume() {
    }

    override fun initView() {
        // Registration is paired with the unregister in onViewDestroy.
        EventBusManager.getDefault().register(this)
        setupViews()
    }

    /**
     * Delivered on the main thread, which refreshPlanView needs because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEventData?) {
        // Kotlin's nullable equals returns false for a null event or a null name, so only a
        // matching name triggers a redraw.
        if (event?.event.equals(StringDecoder.decode(""))) {
            refreshPlanView()
        }
    }

    override fun setDataJson(dataJson: String) {
        // Must run before initView, because setupViews reads viewData only once.
        viewData = Gson().fromJson(dataJson, StudyPlanViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }
}
