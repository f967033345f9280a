/*
 * Holds a selected position index, starting at 0, in LiveData that observers read and setPosition
 * writes.
 */
package com.torrerix.education.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * 先锋试卷功能的ViewModel
 * 
 * 管理当前选中的位置，并暴露给各子视图使用
 */
class XianFengExamViewModel : BaseViewModel() {
    // 内部可变状态，初始位置为0
    private val _position = MutableLiveData<Int>(0)
    // 对外暴露的不可变状态
    val position: LiveData<Int> = _position

    /**
     * 设置当前位置
     * 
     * @param position 位置索引
     */
    fun setPosition(position: Int) {
        // This uses setValue, so it must be called on the main thread.
        _position.value = position
    }
}
