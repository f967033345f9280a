/*
 * Stores the study plan list in MMKV as JSON. Each method changes the caller's list in place, then
 * serializes the whole list with Gson and writes it under one key. The stored value therefore
 * mirrors whatever list was passed in the latest call.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.torrerix.education.data.StudyPlanData
import unnamed.MmkvUtils
import unnamed.Strings

class StudyPlanViewModel : ViewModel() {
    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title
    private val _date = MutableLiveData<String>()
    val date: LiveData<String> = _date
    private val _state = MutableLiveData<String>()
    val state: LiveData<String> = _state

    fun updatePlan(
        context: Context,
        title: String,
        date: String,
        completeState: String,
        position: Int,
        beSavedStudyPlanDate: MutableList<StudyPlanData>
    ) {
        // Replaces the entry at position, which must be in 0 until size; an out-of-range index
        // throws before anything is written.
        beSavedStudyPlanDate[position] = (StudyPlanData(title, date, completeState))
        val json = Gson().toJson(beSavedStudyPlanDate)
        // The full list overwrites the previous stored string, so a list holding only some plans
        // would drop the others from storage.
        MmkvUtils.getMmkv(context).putString(Strings.decode(""), json)
    }

    fun addPlan(
        context: Context,
        title: String,
        date: String,
        completeState: String,
        beSavedStudyPlanDate: MutableList<StudyPlanData>
    ) {
        // Appends at the end, so the new plan's index is the old size.
        beSavedStudyPlanDate.add(StudyPlanData(title, date, completeState))
        val json = Gson().toJson(beSavedStudyPlanDate)
        MmkvUtils.getMmkv(context).putString(Strings.decode(""), json)
    }
}
