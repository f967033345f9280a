/*
 * Returns the wrapped activity's default ViewModelProvider.Factory on each call, as a no-argument
 * function object.
 */
package com.torrerix.education.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ExtraTodoViewDefaultFactory(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
