package com.torrerix.education.view

import androidx.lifecycle.ViewModelProvider

import com.torrerix.education.viewmodel.ExtraTodoViewModelFactory

internal class ExtraTodoViewModelProvider(
    private val todoView: ExtraTodoView
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return ExtraTodoViewModelFactory(todoView.daoOf())
    }
}
