/*
 * Shows a daily drinking tracker: a horizontal row of cups and a label reading drunk amount over a
 * goal of cupCount times cupVolume. The fields hold the live state, which onViewResume loads from
 * MMKV and onViewPause writes back, along with today's date and a call that passes the drunk total
 * to the view model. On resume, a stored date that differs from today resets everything to six
 * empty cups of 200. Tapping a cup adds one cup volume, the change-plan dialog replaces the plan
 * and clears progress, and the history button opens an activity with the parsed view data.
 */
package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.WalkEasilyDrinkActivity
import com.torrerix.component.adapter.WalkEasilyDrinkAdapter
import com.torrerix.component.data.WalkEasilyDrinkViewData
import com.torrerix.component.databinding.ComponentWalkEasilyDrinkViewBinding
import com.torrerix.component.dialog.WalkEasilyDrinkChangePlanDialog
import com.torrerix.component.util.CalendarUtil
import com.torrerix.component.viewmodel.WalkEasilyDrinkViewModel
import unnamed.DateHelper
import unnamed.MmkvHelper
import unnamed.StringDecoder

class WalkEasilyDrinkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : JsonBaseView(context, attrs) {

    private val binding = ComponentWalkEasilyDrinkViewBinding.inflate(LayoutInflater.from(context))

    private var viewData: WalkEasilyDrinkViewData? = null
    /**
     * Running total for today, in the same unit as cupVolume; each cup tap adds cupVolume, so it
     * is always a multiple of the cup size that was current when the taps happened.
     */
    private var drunkCount = 0
    private var cupVolume = 200
    private var cupCount = 6
    private var selectedIndex = 0
    /**
     * One entry per cup as handed to the adapter; every reset path fills it with zeros, and the
     * adapter callback replaces it with the adapter's own list.
     */
    var list: MutableList<Int> = mutableListOf()
    private lateinit var adapter: WalkEasilyDrinkAdapter

    private val viewModel = WalkEasilyDrinkViewModel()

    override fun initView() {
        // Read before initList so the adapter is constructed with the restored selection.
        selectedIndex = MmkvHelper.getMmkv(context).getInt(StringDecoder.decode(""), 0)
        addView(binding.root)
        initList()
        applyThemeColor()
    }

    override fun onViewResume() {
        drunkCount = MmkvHelper.getMmkv(context).getInt(StringDecoder.decode(""), 0)
        cupVolume = MmkvHelper.getMmkv(context).getInt(StringDecoder.decode(""), 200)
        cupCount = MmkvHelper.getMmkv(context).getInt(StringDecoder.decode(""), 6)
        // Label shows drunk amount over the goal; for example, three taps at 200 with 6 cups give
        // 600 over 1200.
        binding.drinkHave.text = "${StringDecoder.decode("")}$drunkCount/${cupCount * cupVolume}${StringDecoder.decode("")}"

        val listJson =
            MmkvHelper.getMmkv(context).getString(StringDecoder.decode(""), "") ?: ""
        // A saved JSON list replaces the field outright; with nothing saved, cupCount zeros are
        // appended instead.
        if (!listJson.isBlank()) {
            val type = object : TypeToken<MutableList<Int>>() {}.type
            list = Gson().fromJson(listJson, type)
        } else {
            for (i in 0 until cupCount) {
                list.add(0)
            }
        }
        val currentDate = DateHelper.getTodayDate()
        // Runs after the stored values are loaded, so on a new day it overrides them and restores
        // the default plan of six cups of 200.
        if (currentDate != MmkvHelper.getMmkv(context).getString(StringDecoder.decode(""), "")
        ) {
            list.clear()
            drunkCount = 0
            selectedIndex = 0
            cupVolume = 200
            cupCount = 6
            for (i in 0..5) {
                list.add(0)
            }
            binding.drinkHave.text = "${StringDecoder.decode("")}$drunkCount/${cupCount * cupVolume}${StringDecoder.decode("")}"
        }
        // Pushes whichever list survived the load and date check into the adapter.
        adapter.updateItems(list)
    }

    override fun onViewPause() {
        MmkvHelper.getMmkv(context).putInt(StringDecoder.decode(""), drunkCount)
        MmkvHelper.getMmkv(context).putInt(StringDecoder.decode(""), cupVolume)
        MmkvHelper.getMmkv(context).putInt(StringDecoder.decode(""), cupCount)
        val json = Gson().toJson(list)
        MmkvHelper.getMmkv(context).putString(StringDecoder.decode(""), json)
        MmkvHelper.getMmkv(context).putInt(StringDecoder.decode(""), selectedIndex)
        val currentDate = DateHelper.getTodayDate()
        // Saving today's date lets the next resume on the same day keep the progress instead of
        // resetting it.
        MmkvHelper.getMmkv(context).putString(StringDecoder.decode(""), currentDate)

        // Reports the total together with today's date formatted by CalendarUtil.
        viewModel.recordDrink(drunkCount, context, CalendarUtil.formatDate(System.currentTimeMillis()))
    }

    override fun onViewDestroy() {

    }

    private fun initList() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        // The callback receives the adapter's list and the tapped index; it adds one cup volume
        // and then syncs the label, list and selection back into the adapter.
        adapter =
            WalkEasilyDrinkAdapter(context, selectedIndex, list) { list, index ->

                drunkCount += cupVolume
                this.list = list
                selectedIndex = index
                binding.drinkHave.text = "${StringDecoder.decode("")}$drunkCount/${cupCount * cupVolume}${StringDecoder.decode("")}"
                adapter.updateItems(this.list)
                adapter.setSelectedPosition(selectedIndex)
            }
        binding.drinkRecycler.layoutManager = layoutManager
        binding.drinkRecycler.adapter = adapter
        initClick()
    }

    private fun initClick() {
        binding.drinkChangePlan.setOnClickListener {
            WalkEasilyDrinkChangePlanDialog(context, cupCount, cupVolume) { count, volume ->
                cupCount = count
                cupVolume = volume
                // Progress is cleared because the old total was counted against the previous plan.
                drunkCount = 0
                binding.drinkHave.text =
                    "${StringDecoder.decode("")}$drunkCount/${cupCount * cupVolume}${StringDecoder.decode("")}"

                list.clear()
                selectedIndex = 0
                for (i in 0 until cupCount) {
                    list.add(0)
                }
                adapter.updateItems(list)
                adapter.setSelectedPosition(selectedIndex)
            }.show()
        }
        binding.drinkHistory.setOnClickListener {
            val intent = Intent(context, WalkEasilyDrinkActivity::class.java)
            // viewData comes from setDataJson and is null if no data JSON was set before the
            // click.
            intent.putExtra(StringDecoder.decode(""), viewData)
            context.startActivity(intent)
        }
    }

    private fun applyThemeColor() {
        // The color string is taken from the data JSON's themeColor.
        val themeColor = Color.parseColor(viewData?.themeColor)
        binding.drinkHistory.setTextColor(themeColor)
        binding.drinkChangePlan.setBackgroundColor(themeColor)
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        // Parses the data JSON into WalkEasilyDrinkViewData, which supplies the theme color and
        // the history extra.
        viewData = Gson().fromJson(dataJson, WalkEasilyDrinkViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }

}
