/*
 * Builds WrongNotesViewModel instances around the dao given to the constructor, for use with
 * ViewModelProvider.
 */
package com.torrerix.education.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.torrerix.education.db.notes.WrongNotesDao

import unnamed.StringDecoder

/**
 * 错题本ViewModel工厂类
 * 用于创建WrongNotesViewModel实例，传递WrongNotesDao依赖
 */
class WrongNotesViewModelFactory(private val dao: WrongNotesDao) : ViewModelProvider.Factory {
    /**
     * 创建ViewModel实例
     * @param modelClass 需要创建的ViewModel类型
     * @return 创建结果ViewModel实例，无法创建时抛出异常
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for WrongNotesViewModel itself or any supertype such as ViewModel; any other class
        // falls through to the exception.
        if (modelClass.isAssignableFrom(WrongNotesViewModel::class.java)) {
            return WrongNotesViewModel(dao) as T
        }
        throw IllegalArgumentException(StringDecoder.decode(""))
    }
}
