/*
 * Holds a position starting at 0, a full list and a second list of AccountingDataList, and one
 * selected item, each as private MutableLiveData exposed read-only. Each setter assigns .value
 * directly, so callers must run on the main thread.
 */
package com.torrerix.education.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torrerix.education.data.AccountingDataList

class AccountingAnswerViewModel : BaseViewModel() {
    private val positionData = MutableLiveData(0) // 当前顺序位置

    val position: LiveData<Int> = positionData

    // 列表数据
    private val accountingListData = MutableLiveData<List<AccountingDataList>>()

    val accountingList: LiveData<List<AccountingDataList>> = accountingListData

    // 第二份列表数据
    private val filteredListData = MutableLiveData<List<AccountingDataList>>()

    val filteredList: LiveData<List<AccountingDataList>> = filteredListData

    // 已选数据
    private val selectedItemData = MutableLiveData<AccountingDataList>()

    val selectedItem: LiveData<AccountingDataList> = selectedItemData

    fun setAccountingList(list: List<AccountingDataList>) {
        accountingListData.value = list
    }

    fun setPosition(position: Int) {
        positionData.value = position
    }

    fun setSelectedItem(dataList: AccountingDataList) {
        selectedItemData.value = dataList
    }

    /**
     * The second list is stored on its own and is not derived from the full list here, so the
     * caller keeps the two in step.
     */
    fun setFilteredList(list: List<AccountingDataList>) {
        filteredListData.value = list
    }
}
