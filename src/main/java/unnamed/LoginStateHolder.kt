package unnamed

import androidx.lifecycle.MutableLiveData

/** Tells the learn plan card that a study session was recorded (true): it shows the new totals. */
object LoginStateHolder {
    @JvmField
    val loginState = MutableLiveData<Boolean>()

    @JvmStatic
    fun loginState(): MutableLiveData<Boolean> = loginState
}
