/*
 * Holds the state of a countdown list screen as three LiveData values that callers set and
 * observers read: a list of WrongNotesDefaultData, a Boolean flag that starts false and a nullable
 * type string.
 */
package com.torrerix.education.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torrerix.education.data.WrongNotesDefaultData

class ExtraTodoCountdownViewModel : BaseViewModel() {
    private val listData = MutableLiveData<List<WrongNotesDefaultData>>()

    val items: LiveData<List<WrongNotesDefaultData>> = listData

    /**
     * Starts as false, while items and type start with no value.
     */
    private val stateData = MutableLiveData(false)

    val state: LiveData<Boolean> = stateData

    private val typeData = MutableLiveData<String>()

    val type: LiveData<String> = typeData

    fun setType(type: String?) {
        // Each setter assigns value directly, so callers must be on the main thread.
        typeData.value = type
    }

    fun setItems(data: List<WrongNotesDefaultData>) {
        listData.value = data
    }

    fun setState(state: Boolean) {
        stateData.value = state
    }
}
