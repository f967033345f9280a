package unnamed

import androidx.lifecycle.LiveData

/** Tells the civil-service test card that its records changed ([ResultBus] carries it). */
object CivilEvents {
    @JvmStatic
    fun dataChanged(): LiveData<String> = ResultBus.liveData()
}
