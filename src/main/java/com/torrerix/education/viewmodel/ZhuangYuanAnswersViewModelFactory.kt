/*
 * Builds ZhuangYuanAnswersViewModel instances around the given dao for ViewModelProvider, and
 * refuses any requested class that the view model cannot be assigned to.
 */
package com.torrerix.education.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import unnamed.StringDecoder
import unnamed.ZhuangYuanAnswerDao

class ZhuangYuanAnswersViewModelFactory(private val dao: ZhuangYuanAnswerDao) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ZhuangYuanAnswersViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ZhuangYuanAnswersViewModel(dao) as T
        }
        // Any other requested class ends in an IllegalArgumentException.
        throw IllegalArgumentException(StringDecoder.decode(""))
    }
}
