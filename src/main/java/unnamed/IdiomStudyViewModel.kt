package unnamed

import androidx.lifecycle.MutableLiveData
import com.torrerix.education.data.IdiomStudy

/**
 * The idiom study state as the study pages (IdiomStudyActivity, IdiomStudyLastActivity) see it:
 * the values of [IdiomStudyStore] that the study card shows, under the pages' names.
 */
object IdiomStudyViewModel {
    /** The number of idioms to study. */
    val total: Int
        get() = IdiomStudyStore.getTotalCount()

    fun totalCount(): Int = IdiomStudyStore.getTotalCount()

    /** The idioms still to learn; the page removes the learned ones from the list. */
    @Suppress("UNCHECKED_CAST")
    val idiomListData: MutableLiveData<MutableList<IdiomStudy>> =
        IdiomStudyStore.idiomListLiveData() as MutableLiveData<MutableList<IdiomStudy>>

    val wordList: MutableLiveData<MutableList<IdiomStudy>> = idiomListData

    /** Progress in percent. */
    val progressData: MutableLiveData<Int> = IdiomStudyStore.progressLiveData()

    val progress: MutableLiveData<Int> = progressData

    /** The daily target. */
    val doneData: MutableLiveData<Int> = IdiomStudyStore.dailyCountLiveData()

    val selectedCount: MutableLiveData<Int> = doneData

    var dailyCount: Int
        get() = doneData.value ?: 0
        set(value) {
            doneData.value = value
        }

    /** The idioms marked to consolidate. */
    val remainingData: MutableLiveData<Int> = IdiomStudyStore.reviewCountLiveData()

    /** The idioms learned. */
    val pageData: MutableLiveData<Int> = IdiomStudyStore.learnedCountLiveData()

    val scoreData: MutableLiveData<Int> = IdiomStudyStore.otherCountLiveData()

    /** 0: random order, 1: one by one. */
    val studyMode = MutableLiveData<Int>()
}
