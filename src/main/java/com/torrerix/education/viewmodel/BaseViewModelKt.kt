/*
 * Adds LiveData extensions. One observes a load-state map and passes on only the entry for one id.
 * Two set a MutableLiveData value on the main dispatcher, one by blocking the caller and one by
 * suspending.
 */
package com.torrerix.education.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

fun LiveData<ConcurrentMap<Any?, BaseViewModel.LoadState>>.observeLoadState(owner: LifecycleOwner, id: Any?, observer: (BaseViewModel.LoadState?) -> Unit) {
    // The observer gets null when the map is null or has no entry for id.
    observe(owner, { map -> observer(map?.get(id)) })
}

// 在主线程上阻塞设置值
@Throws(InterruptedException::class)
fun <T> MutableLiveData<T>.safeSetValue(value: T?) {
    runBlocking(Dispatchers.Main) { this@safeSetValue.value = value }
}

suspend fun <T> MutableLiveData<T>.suspendSetValue(value: T?) {
    withContext(Dispatchers.Main) { this@suspendSetValue.value = value }
}
