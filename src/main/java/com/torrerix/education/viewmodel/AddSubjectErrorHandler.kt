/*
 * Switches to the main dispatcher, then passes the throwable to the error callback.
 */
package com.torrerix.education.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 在主线程上把错误交给回调
internal suspend fun reportAddSubjectError(
    error: (Throwable) -> Unit,
    e: Throwable
) {
    withContext(Dispatchers.Main) {
        error(e)
    }
}
