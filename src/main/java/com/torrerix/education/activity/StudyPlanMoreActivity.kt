/*
 * Lists the user's saved study plans, parsed from JSON stored in MMKV, over a background taken
 * from the intent's view data, and opens an edit dialog when a plan row is tapped. initData
 * registers with the event bus and then builds the view. When a matching event arrives,
 * onMessageEvent re-reads the stored JSON, so changes saved elsewhere refresh the list. The
 * empty-state image and text appear whenever no plans are found, and onDestroy unregisters from
 * the bus.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.R
import com.torrerix.education.adapter.StudyPlanAdapter
import com.torrerix.education.data.StudyPlanData
import com.torrerix.education.data.StudyPlanViewData
import com.torrerix.education.databinding.EducationActivityStudyPlaneMoreBinding
import com.torrerix.education.dialog.StudyPlanAddDialog
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusManager
import unnamed.MmkvUtils
import unnamed.StringUtils
import unnamed.Strings

class StudyPlanMoreActivity : BaseActivity<EducationActivityStudyPlaneMoreBinding>() {
    /**
     * Assigned in initView and read again by onMessageEvent, so an event can only be handled once
     * initView has run.
     */
    private lateinit var mmkv: MMKV
    /**
     * Starts empty so setupRecyclerView can always hand the adapter a list, even when nothing is
     * stored.
     */
    private var planList: List<StudyPlanData> = ArrayList()
    /**
     * Read through the adapter getter, which returns the same instance every time; it is created
     * on first use in setupRecyclerView.
     */
    private val adapterLazy: Lazy<StudyPlanAdapter> = lazy { StudyPlanAdapter() }
    private var viewData: StudyPlanViewData? = null
    private fun initView() {
        mmkv = MmkvUtils.getMMKV(this)
        val planJson: String? = mmkv.getString(Strings.get(""), "")
        // The cast is to a non-null type, so the extra must be present even though the field is
        // nullable.
        viewData = intent.getSerializableExtra(Strings.get("")) as StudyPlanViewData

        viewData?.run {
            // A non-empty bgImgUrl takes priority. Otherwise bgColorStart and bgColorEnd form a
            // top-to-bottom gradient, and parseColor throws if either is not a valid color string.
            if (!StringUtils.isEmpty(bgImgUrl)) {
                GlideUtils.loadImage(bgImgUrl, binding.root)
            } else {
                val startColor = Color.parseColor(bgColorStart)
                val endColor = Color.parseColor(bgColorEnd)
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(startColor, endColor)
                )
                binding.root.background = gradientDrawable
            }
        }

        binding.backButton.setOnClickListener {
            finish()
        }
        // Null or empty stored JSON leaves planList empty and shows the empty-state views.
        if (!planJson.isNullOrEmpty()) {
            planList =
                Gson().fromJson<List<StudyPlanData>>(planJson, object : TypeToken<List<StudyPlanData>>() {}.type)
        } else {
            binding.emptyImage.visibility = View.VISIBLE
            binding.emptyText.visibility = View.VISIBLE
        }
        setupRecyclerView()
    }

    private val adapter: StudyPlanAdapter
        get() = adapterLazy.value

    private fun setupRecyclerView() {
        binding.planRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.planRecyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.planContainer)
        // Only taps on views with id planContainer reach this listener. The row position goes to
        // the dialog in edit mode, so it changes that plan in place. The dialog opens only when
        // viewData is non-null.
        adapter.setOnItemChildClickListener { adapter, view, position ->
              viewData?.let {
                  StudyPlanAddDialog(this,
                      isEdit = true,
                      position = position,
                      viewData = it).show()
              }
        }
        adapter.setList(planList)
    }

    override fun initData() {
        // Registration happens before initView builds the list, so the subscriber is active as
        // soon as the screen is set up.
        EventBusManager.getInstance().register(this)
        initView()
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the activity while it is
        // being torn down.
        EventBusManager.getInstance().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEventData?) {
         // Only the event whose name matches this key triggers a reload; all other events are
         // ignored.
         if(StringUtils.isEqual(
                 event?.event,
                 Strings.get(""))){
             val planJson: String? = mmkv.getString(Strings.get(""), "")
             planList =
                 Gson().fromJson<List<StudyPlanData>>(planJson, object : TypeToken<List<StudyPlanData>>() {}.type)
             // A non-empty list hides the empty-state views and replaces the adapter's contents.
             // An empty list shows the empty-state views again.
             if(planList.size> 0){
                 binding.emptyImage.visibility = View.GONE
                 binding.emptyText.visibility = View.GONE
                 adapter.setList(planList)
             }else{
                 binding.emptyImage.visibility = View.VISIBLE
                 binding.emptyText.visibility = View.VISIBLE
             }
         }
    }

    override fun inflateBinding(): EducationActivityStudyPlaneMoreBinding {
        return EducationActivityStudyPlaneMoreBinding.inflate(layoutInflater)
    }
}
