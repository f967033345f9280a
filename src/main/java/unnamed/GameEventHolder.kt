package unnamed

import androidx.lifecycle.MutableLiveData

/** Tells that a round of the TopGenius games was finished. */
object GameEventHolder {
    @JvmField
    val event = MutableLiveData<Boolean>()
}
