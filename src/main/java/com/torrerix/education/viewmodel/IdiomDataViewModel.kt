/*
 * Gives the UI access to per-date idiom and poem learning records kept by the DAO, through a
 * suspend lookup, a list LiveData re-pointed per date, and write calls returned as Jobs. Each
 * write uses BaseViewModel's launch, whose second block takes the failure and rethrows it on the
 * main dispatcher.
 */
package com.torrerix.education.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.torrerix.education.data.DayLearnIdiomPoemEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import unnamed.DayLearnIdiomPoemDao

class IdiomDataViewModel(dao: DayLearnIdiomPoemDao) : BaseViewModel() {

    private val dayLearnIdiomPoemDao: DayLearnIdiomPoemDao = dao
    val dayPoem: LiveData<DayLearnIdiomPoemEntity> = MutableLiveData<DayLearnIdiomPoemEntity>()

    /**
     * Replaced by each observeIdiomsByDate call, so readers see the latest date's source.
     */
    var poemList: LiveData<List<DayLearnIdiomPoemEntity>> = MutableLiveData<List<DayLearnIdiomPoemEntity>>()
        private set


    suspend fun getPoemForDate(date: Long): DayLearnIdiomPoemEntity? {
        return dayLearnIdiomPoemDao.getPoemForDate(date)
    }

    fun observeIdiomsByDate(
        date: Long,
        owner: LifecycleOwner,
        observer: Observer<List<DayLearnIdiomPoemEntity>>
    ) {
        // Detaches the owner from the previous date's source first; otherwise it would keep
        // getting that date's lists too.
        poemList.removeObservers(owner)
        poemList = dayLearnIdiomPoemDao.getPoemsByDate(date)
        poemList.observe(owner, observer)
    }

    fun insertNewData(data: DayLearnIdiomPoemEntity): Job {
        return launch({
            dayLearnIdiomPoemDao.insert(data)
        }, {
            withContext(Dispatchers.Main) {
                // Wraps the failure's text in an IllegalStateException thrown on the main thread.
                throw java.lang.IllegalStateException(it.toString())
            }
        })
    }

    fun updateDateOfLearnTime(date: Long, duration: Long): Job {
        return launch({
            // The DAO takes duration before date.
            dayLearnIdiomPoemDao.updateLearnTime(duration, date)
        }, {
            withContext(Dispatchers.Main) {
                throw java.lang.IllegalStateException(it.toString())
            }
        })
    }

    fun updatePoemAndIdiom(date: Long, idiomCount: Long, poemCount: Long): Job {
        return launch({
            dayLearnIdiomPoemDao.updatePoemAndIdiom(idiomCount, poemCount, date)
        }, {
            withContext(Dispatchers.Main) {
                throw java.lang.IllegalStateException(it.toString())
            }
        })
    }

}
