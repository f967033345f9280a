package unnamed

import androidx.lifecycle.MutableLiveData
import com.torrerix.education.data.IdiomStudy

/**
 * The state of idiom study, shared by the study card (IdiomStudyView) and the study pages
 * ([IdiomStudyViewModel]): the number of idioms, the progress in percent, the daily target, the
 * idioms to consolidate, the idioms learned, a further count, and the idioms still to learn.
 * The card loads the values from and saves them to the key-value store.
 */
object IdiomStudyStore {
    private var total = 0

    private val progress = MutableLiveData(0)
    private val dailyCount = MutableLiveData(0)
    private val reviewCount = MutableLiveData(0)
    private val learnedCount = MutableLiveData(0)
    private val otherCount = MutableLiveData(0)

    // The study page removes idioms from this list in place: keep it an ArrayList.
    private val idiomList = object : MutableLiveData<List<IdiomStudy>>(ArrayList()) {
        override fun setValue(value: List<IdiomStudy>?) {
            super.setValue(if (value == null || value is ArrayList) value else ArrayList(value))
        }
    }

    // The idioms of the component version of the card.
    private val idioms = MutableLiveData<List<IdiomStudy>>(ArrayList())

    @JvmStatic
    fun getTotalCount(): Int = total

    @JvmStatic
    fun setTotalCount(count: Int) {
        total = count
    }

    @JvmStatic
    fun totalCount(): Int = total

    @JvmStatic
    fun progressLiveData(): MutableLiveData<Int> = progress

    @JvmStatic
    fun dailyCountLiveData(): MutableLiveData<Int> = dailyCount

    @JvmStatic
    fun reviewCountLiveData(): MutableLiveData<Int> = reviewCount

    @JvmStatic
    fun learnedCountLiveData(): MutableLiveData<Int> = learnedCount

    @JvmStatic
    fun otherCountLiveData(): MutableLiveData<Int> = otherCount

    @JvmStatic
    fun idiomListLiveData(): MutableLiveData<List<IdiomStudy>> = idiomList

    // The same values under the names that the component version of the card uses.

    @JvmStatic
    fun progressData(): MutableLiveData<Int> = progress

    @JvmStatic
    fun everydayData(): MutableLiveData<Int> = dailyCount

    @JvmStatic
    fun pendingData(): MutableLiveData<Int> = reviewCount

    @JvmStatic
    fun studiedData(): MutableLiveData<Int> = learnedCount

    @JvmStatic
    fun recordData(): MutableLiveData<Int> = otherCount

    @JvmStatic
    fun idiomsData(): MutableLiveData<List<IdiomStudy>> = idioms
}
