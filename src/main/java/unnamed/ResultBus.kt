package unnamed

import androidx.lifecycle.MutableLiveData

/** Carries the type of civil-service test whose records changed, from its page back to the card. */
object ResultBus {
    private val result = MutableLiveData<String>()

    @JvmStatic
    fun liveData(): MutableLiveData<String> = result
}
