/*
 * Gives the activity's ViewModelStore as a function object, read afresh on each call.
 */
package com.torrerix.education.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// 提供 activity 的 ViewModelStore
internal class ExtraTodoStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
