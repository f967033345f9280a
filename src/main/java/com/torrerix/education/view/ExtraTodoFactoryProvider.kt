/*
 * Gives the activity's default ViewModel factory as a function object, read afresh on each call.
 */
package com.torrerix.education.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// 提供 activity 默认的 ViewModel 工厂
internal class ExtraTodoFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
