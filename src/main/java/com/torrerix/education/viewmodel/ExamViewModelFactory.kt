/*
 * Supplies ViewModelProvider with an ExamViewModel built from the given ExamDao and Context; a
 * request for any other class makes create throw IllegalArgumentException. The cast to T holds
 * because isAssignableFrom has confirmed that T accepts an ExamViewModel.
 */
package com.torrerix.education.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrerix.education.db.exam.ExamDao
import unnamed.StringDecryptor

class ExamViewModelFactory(
    private val examDao: ExamDao,
    val context: Context
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ExamViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ExamViewModel(examDao, context) as T
        }
        throw IllegalArgumentException(StringDecryptor.decrypt(""))
    }
}
