/*
 * Gives view models coroutine launchers that report progress as LoadState values, which observers
 * can watch through LiveData. Work runs in viewModelScope. launchWithId hands its block a
 * LoadCallback that records one state per id in a shared map, while launchWithKey's callback
 * overwrites a single state. Nothing is recorded automatically: states change only when the block
 * or the failure handler calls the callback. Each launcher runs its complete handler in finally,
 * whether the block ends normally or throws.
 */
package com.torrerix.education.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

abstract class BaseViewModel : ViewModel() {

    /**
     * Each state stores the id as a string, so an id of 5 becomes "5" and a null id becomes
     * "null". The three subclasses differ only by type.
     */
    sealed class LoadState(open val id:String, open val message:String? = null): Serializable {
        data class Loading(override val id:String, override val message:String? = null) : LoadState(id, message)
        data class Success(override val id:String, override val message:String? = null) : LoadState(id, message)
        data class Failure(override val id:String, override val message:String? = null) : LoadState(id, message)
    }

    interface LoadCallback{

        suspend fun onLoading(message:String? = null)

        suspend fun onSuccess(message: String? = null)

        suspend fun onFailure(throwable:Throwable? = null)
    }

    /**
     * Holds only the latest state from launchWithKey calls, so a new call's states replace those
     * of any other id.
     */
    private val loadState = MutableLiveData<LoadState?>(null)

    private val loadStatesHolder = MutableLiveData<ConcurrentMap<Any?, LoadState?>>()

    val loadStateView get() = loadState
    val loadStates: LiveData<ConcurrentMap<Any?, LoadState?>> get() = loadStatesHolder

    /**
     * Returns the map already published, or a fresh empty one before the first update. That same
     * instance is then changed and republished, so observers always receive one shared map object.
     */
    @Synchronized
    private fun currentStatesMap(): ConcurrentMap<Any?, LoadState?>{
        return loadStatesHolder.value ?: ConcurrentHashMap<Any?, LoadState?>()
    }

    /**
     * Runs [block], keeping the load state of each [id] in [loadStates].
     */
    fun launchWithId(
        id:Any?,
        failed: suspend (LoadCallback, e: Throwable) -> Unit = { _, _ -> },
        complete: suspend () -> Unit = {},
        block: suspend (callback:LoadCallback) -> Unit
    ){
        // Each callback puts the state under the raw id, replacing that id's earlier state, then
        // reassigns the LiveData value to notify observers. Assigning value requires the main
        // thread.
        val loadCallback = object : LoadCallback{
            override suspend fun onLoading(message: String?) {
                currentStatesMap().apply {
                    put(id, LoadState.Loading(id.toString(), message))
                    loadStatesHolder.value = this
                }
            }

            override suspend fun onSuccess(message: String?) {
                currentStatesMap().apply {
                    put(id, LoadState.Success(id.toString(), message))
                    loadStatesHolder.value = this
                }
            }

            override suspend fun onFailure(throwable: Throwable?) {
                currentStatesMap().apply {
                    put(id, LoadState.Failure(id.toString(), throwable?.message))
                    loadStatesHolder.value = this
                }
            }
        }
        viewModelScope.launch {
            try{
                block(loadCallback)
            }catch (e:Exception){
                // failed receives the callback so it can record a Failure itself. Only Exception
                // is caught here, so other Throwables are not passed to failed.
                failed(loadCallback, e)
            }finally {
                complete()
            }
        }
    }

    fun launch(
        block: suspend () -> Unit,
        error: suspend (e: Throwable) -> Unit = {},
        complete: suspend () -> Unit = {}
    ): Job {
        // Returns the Job so callers can cancel or join it. Any Throwable from block is printed
        // and then passed to error.
        return viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                e.printStackTrace()
                error(e)
            } finally {
                complete()
            }
        }
    }

    /**
     * Runs [block], reporting its load state under [id] through [loadStateView].
     */
    fun launchWithKey(
        id:String,
        failed: suspend (e: Throwable) -> Unit = {},
        complete: suspend () -> Unit = {},
        block: suspend (callback:LoadCallback) -> Unit
    ){

        val loadCallback = object : LoadCallback{
            override suspend fun onLoading(message: String?) {
                // Only onLoading switches to the main dispatcher. onSuccess and onFailure assign
                // the value directly, so they must be called from the main thread.
                withContext(Dispatchers.Main) {
                    loadState.value = LoadState.Loading(id, message)
                }
            }

            override suspend fun onSuccess(message: String?) {
                loadState.value = LoadState.Success(id, message)
            }

            override suspend fun onFailure(throwable: Throwable?) {
                loadState.value = LoadState.Failure(id, throwable?.message)
            }
        }

        viewModelScope.launch {
            try {
                block(loadCallback)
            } catch (e: Throwable) {
                e.printStackTrace()
                failed(e)
            } finally {
                complete()
            }
        }
    }
}
