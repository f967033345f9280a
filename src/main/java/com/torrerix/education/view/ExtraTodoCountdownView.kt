/*
 * A card that lets the user pick a label from a dropdown list, set a target date for that label,
 * and see the whole days left until that date. setDataJson supplies the colors, and
 * setDataListJson supplies the dropdown entries through an activity-scoped view model. The view
 * observes the view model's items, open state and selected label. The chosen label and each
 * label's target timestamp are kept in an MMKV store, so the countdown survives restarts.
 * setDataJson must run before initView, because setupViews, the adapter and the dialog all read
 * data.
 */
package com.torrerix.education.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.databinding.ComponentDialogDatePickerBinding
import com.torrerix.component.dialog.DatePickerDialog
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.adapter.BindingAdapter
import com.torrerix.education.data.ExtraTodoCountdownViewData
import com.torrerix.education.data.WrongNotesDefaultData
import com.torrerix.education.databinding.EducationItemDropdownTextBinding
import com.torrerix.education.databinding.EducationViewExtraTodoCountdownBinding
import com.torrerix.education.viewmodel.ExtraTodoCountdownViewModel
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DimensionUtils
import unnamed.MmkvManager
import unnamed.StringDecoder
import unnamed.StringUtils

@SuppressLint("DefaultLocale")
class ExtraTodoCountdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : JsonBaseView(context, attrs) {
    private val binding by lazy { EducationViewExtraTodoCountdownBinding.inflate(LayoutInflater.from(context)) }
    /**
     * Scoped to the host activity, so every view in the same activity that asks for this view
     * model shares its items, state and type.
     */
    private val viewModel by activity.viewModels<ExtraTodoCountdownViewModel>()
    private val adapter: BindingAdapter<WrongNotesDefaultData, EducationItemDropdownTextBinding>
            by lazy {
                BindingAdapter(EducationItemDropdownTextBinding::inflate) { binding, item, _ ->
                    binding.label.text = item.name
                    val parsedThemeColor = Color.parseColor(data.themeColor)
                    binding.label.setTextColor(parsedThemeColor)
                    binding.root.setOnClickListener {
                        // Picking a row stores the label in the background, then sets the type so
                        // the observer reloads the countdown, and closes the dropdown.
                        lifecycleScope.launch { saveLabel(item.name) }
                        viewModel.setType(item.name)
                        viewModel.setState(false)
                    }
                }
            }
    /**
     * The same pattern parses the text built at dateString, so the two decoded patterns have to
     * agree or parse fails.
     */
    private val dateFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())
    private val dateChooseDialog: DatePickerDialog by lazy {
        val dialog = DatePickerDialog(context) { data ->
            val year = data.year
            // monthOfYear is treated as zero-based, so a value of 0 becomes month 1.
            val month = data.monthOfYear + 1
            val dayOfMonth = data.dayOfMonth
            val dateString = String.format(StringDecoder.decode(""), year, month, dayOfMonth)

            // The parsed Date's millis become the stored target; a null parse result stores
            // nothing.
            val date = dateFormat.parse(dateString)
            if (date != null) {
                val longValue = date.time
                lifecycleScope.launch {
                    val label = viewModel.type.value
                    // The date is saved under the current label only; with no label nothing is
                    // written, and the daysText click already refuses to open the dialog then.
                    if (label != null) {
                        saveCountdown(label, longValue)
                        // Setting the same label again fires the type observer, so the days text
                        // is recomputed against the new target.
                        viewModel.setType(label)
                    }
                }
            }
        }
        // Every time the dialog is shown, the title view gets the theme color as its background
        // with white text, and the root gets 20dp padding on all sides.
        dialog.setOnShowListener {
            dialog.binding.dialogTitle.setBackgroundColor(Color.parseColor(data.themeColor))
            dialog.binding.dialogTitle.setTextColor(Color.WHITE)
            dialog.binding.root.setPadding(
                DimensionUtils.dpToPx(20f),
                DimensionUtils.dpToPx(20f),
                DimensionUtils.dpToPx(20f),
                DimensionUtils.dpToPx(20f)
            )
        }
        dialog
    }
    private lateinit var mmkv: MMKV
    private lateinit var data: ExtraTodoCountdownViewData

    /**
     * Rebuilt on each read from the current clock, giving midnight of today in the default time
     * zone.
     */
    private val todayZeroTimestamp: Long
        get() {
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            return calendar.timeInMillis
        }

    private fun daysBetween(start: Long, end: Long): Long {
        val diff = abs(end - start)
        // toDays truncates, so a 36-hour gap gives 1; abs makes the argument order irrelevant.
        return TimeUnit.MILLISECONDS.toDays(diff)
    }

    private suspend fun loadCountdown(label: String): Long {
        return withContext(Dispatchers.IO) {
            // Each label has its own key, the decoded prefix plus the label; an unset key yields
            // 0L, which later shows as 0 days.
            mmkv.getLong(StringDecoder.decode("") + label, 0L)
        }
    }

    private suspend fun saveCountdown(label: String, count: Long): SharedPreferences.Editor {
        return withContext(Dispatchers.IO) {
            mmkv.putLong(StringDecoder.decode("") + label, count)
        }
    }

    /**
     * Null until saveLabel has stored a label.
     */
    private val lastedLabel: String?
        get() = mmkv.getString(StringDecoder.decode(""), null)

    // Re-applies the last chosen label once a minute while the scope is active
    private suspend fun updateLabel(coroutine: CoroutineScope) {
        while (coroutine.isActive) {
            withContext(Dispatchers.Main) {
                // setType runs on Main; re-sending the label makes updateLabelText recompute, so
                // the count rolls over within a minute after midnight.
                viewModel.setType(lastedLabel)
            }
            delay(60_000)
        }
    }

    /**
     * setupViews opens mmkv before the observers attach; the type observer calls loadCountdown,
     * which needs mmkv.
     */
    override fun initView() {
        addView(binding.root)
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        // Assigned first, because lastedLabel and the other store helpers below read it.
        mmkv = MmkvManager.getMmkv(context, StringDecoder.decode(""))
        val parsedThemeColor = Color.parseColor(data.themeColor)
        binding.title.setTextColor(parsedThemeColor)
        val parsedButtonColor = Color.parseColor(data.buttonColor)
        binding.toggleButton.setBackgroundColor(parsedButtonColor)
        binding.toggleButton.setTextColor(parsedThemeColor)
        binding.arrowDown.setColorFilter(parsedThemeColor)
        binding.daysText.setTextColor(parsedThemeColor)
        binding.dayText.setTextColor(parsedThemeColor)
        binding.root.setBackgroundColor(Color.parseColor(data.surfaceColor))
        binding.root.setBorderColor(Color.parseColor(data.borderColor))
        binding.dropdownMenuBg.setBackgroundColor(parsedButtonColor)
        binding.dropdownMenu.layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.dropdownMenu.adapter = adapter
        // A tap anywhere on the card closes the dropdown.
        binding.root.setOnClickListener {
            viewModel.setState(false)
        }
        binding.toggleButton.setOnClickListener {
            // A null state counts as closed, so the first tap opens the menu.
            viewModel.setState(!(viewModel.state.value ?: false))
        }
        binding.daysText.setOnClickListener {
            if (!viewModel.type.value.isNullOrEmpty())
                dateChooseDialog.show()
            else Toast.makeText(
                context,
                StringDecoder.decode(""),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Restores the last saved label, which through the observer also fills in the day count.
        viewModel.setType(lastedLabel)
        // The loop starts on IO, and updateLabel switches to Main for each setType.
        lifecycleScope.launch(Dispatchers.IO) {
            updateLabel(this)
        }
    }

    private fun observeViewModel() {
        viewModel.items.observe(this) { updateAdapterList(it) }
        viewModel.state.observe(this) { updateVisibility(it) }
        viewModel.type.observe(this) { updateLabelText(it) }
    }

    private fun updateVisibility(state: Boolean) {
        val visibility = if (state) View.VISIBLE else View.GONE
        binding.dropdownMenu.visibility = visibility
        binding.dropdownMenuBg.visibility = visibility
    }

    private fun updateAdapterList(items: List<WrongNotesDefaultData>) {
        adapter.setItems(items)
    }

    private fun updateLabelText(label: String?) {
        // With no label, a decoded placeholder is shown instead.
        binding.toggleButton.text = if (label.isNullOrEmpty()) {
            StringDecoder.decode("")
        } else {
            label
        }
        if (label != null) {
            lifecycleScope.launch {
                val countdownTimestamp = loadCountdown(label)
                val today = todayZeroTimestamp

                // A target at or before today's midnight, including the unset 0L, shows 0; a
                // target at tomorrow's midnight gives a 24-hour gap and shows 1.
                val days = if (countdownTimestamp <= today) {
                    0L
                } else {
                    daysBetween(today, countdownTimestamp)
                }

                withContext(Dispatchers.Main) {
                    binding.daysText.text = days.toString()
                }
            }
        }
    }

    private fun saveLabel(label: String): SharedPreferences.Editor {
        return mmkv.putString(StringDecoder.decode(""), label)
    }

    override fun onViewResume() {}

    override fun setDataJson(dataJson: String) {
        // Must be called before initView, because the colors read in setupViews come from this
        // object.
        data = Gson().fromJson(dataJson, ExtraTodoCountdownViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
        // The list JSON is parsed only if it contains the decoded marker text; otherwise the view
        // model's current items are left unchanged.
        if (!StringUtils.containsText(
                dataListJson,
                StringDecoder.decode(""),
                false
            )
        ) {
            return
        }
        val dataList: List<WrongNotesDefaultData> =
            Gson().fromJson(dataListJson, object : TypeToken<List<WrongNotesDefaultData>>() {}.type)
        viewModel.setItems(dataList)
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun onViewPause() {
    }

    override fun onViewDestroy() {

    }
}

// 布局里的控件名
private val EducationViewExtraTodoCountdownBinding.toggleButton get() = type
/**
 * daysText reads the layout's dayNumber view, so the clicks and text set through daysText reach
 * that view.
 */
private val EducationViewExtraTodoCountdownBinding.daysText get() = dayNumber
/**
 * dialogTitle reads the dialog binding's confirm view, so the show-time coloring is applied to
 * that view.
 */
private val ComponentDialogDatePickerBinding.dialogTitle get() = confirm
