/*
 * Lets the user choose which guests of one event sit at one table, with the table capped at ten
 * people. initData reads a view config and an event index and a table index from the intent, loads
 * every event through the view model, and lists only the guests who are unseated or already at
 * this table. Checking or unchecking a guest edits the shared table and guest objects in memory.
 * Only the done button writes the whole event list back; the back button finishes without saving.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.R
import com.torrerix.education.adapter.GuestsSeatedTableAddGuestsAdapter
import com.torrerix.education.data.Event
import com.torrerix.education.data.People
import com.torrerix.education.data.TableInfo
import com.torrerix.education.databinding.EducationActivityTableAddGuestsBinding
import com.torrerix.education.viewmodel.GuestsSeatedViewModel

import unnamed.o00oO8oou3007bjcy

class GuestsSeatedTableAddGuestsActivity : BaseActivity<EducationActivityTableAddGuestsBinding>() {

    private lateinit var viewData: BaseJsonViewData
    private lateinit var guestsAdapter: GuestsSeatedTableAddGuestsAdapter
    private val viewModel = GuestsSeatedViewModel()
    private var eventIndex:Int = 0
    private var tableIndex:Int = 0
    /**
     * The full list is kept, not just the chosen event, so the done button can save every event
     * with this table's edits included.
     */
    private var events:List<Event> = ArrayList()
    private lateinit var event: Event
    private lateinit var table: TableInfo

    override fun initData() {
        viewData = intent.getSerializableExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as BaseJsonViewData
        eventIndex = intent.getIntExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") ,0)
        tableIndex= intent.getIntExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),0)
        guestsAdapter = GuestsSeatedTableAddGuestsAdapter()
        events = viewModel.loadEvents(this)
        // Both indices default to 0 when absent; an index past the end of either list throws here.
        event = events[eventIndex]
        table = event.tableList[tableIndex]
        GlideUtils.loadImgWithShadow(viewData.bgImgUrl, binding.root)
        // Guests without a table or already at this table
        val filteredList = event.peopleList.filter { guest ->
            guest.tableNumber == -1 || guest.tableNumber == tableIndex
        }
        // With no guest to offer, the empty-state image is shown instead of an empty list.
        if (filteredList.isEmpty()) {
            binding.emptyImage.visibility = View.VISIBLE
        }else{
            binding.emptyImage.visibility = View.INVISIBLE
        }
        binding.guestRecyclerView.layoutManager = LinearLayoutManager(this)
        guestsAdapter.setList(filteredList.toList())
        binding.guestRecyclerView.adapter = guestsAdapter
        updateSeatedCount()
        bindListeners()
        applyThemeColor()

    }

    override fun inflateBinding(): EducationActivityTableAddGuestsBinding {
        return EducationActivityTableAddGuestsBinding.inflate(layoutInflater)
    }

    private fun bindListeners() {
        binding.backButton.setOnClickListener {
            finish()
        }

        guestsAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.box) {
                val checkBox = view as CheckBox
                val people = adapter.data[position] as People
                if (checkBox.isChecked) {
                    // Each guest adds its own number of people, so one entry can fill several
                    // seats.
                    val seatedCount = table.peopleList.sumOf { it.number }
                    // A table seats at most 10 people
                    if (seatedCount + people.number > 10) {
                        checkBox.isChecked = false
                        Toast.makeText(this, o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), Toast.LENGTH_SHORT).show()
                        return@setOnItemChildClickListener
                    } else {
                        // The contains check keeps a guest from being added twice if the box is
                        // checked again.
                        if (!table.peopleList.contains(people)) {
                            table.peopleList.add(people)
                            people.tableNumber = tableIndex
                        }
                    }
                }else{
                    table.peopleList.remove(people)
                    // Setting -1 marks the guest as unseated, which is the value the filter in
                    // initData looks for.
                    people.tableNumber=-1
                }
                // Runs after every add or remove so the shown count matches the table's list.
                updateSeatedCount()
            }
        }

        binding.doneButton.setOnClickListener {
            viewModel.saveEvents(this, events)
            finish()
        }

    }


    private fun updateSeatedCount() {
        val seated = table.peopleList.sumOf { it.number }
        // Shows the same people sum that the ten-person check uses, between two helper strings.
        binding.sizeText.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") + seated + o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")
    }

    private fun applyThemeColor() {
        // Color.parseColor throws if the theme colour string cannot be parsed.
        binding.doneButton.setBackgroundColor(Color.parseColor(viewData.themeColor))
    }




}
