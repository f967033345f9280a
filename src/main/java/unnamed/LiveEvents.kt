package unnamed

import androidx.lifecycle.MutableLiveData

/** The game-finished event, as [GameEventHolder] holds it. */
object LiveEvents {
    @JvmStatic
    fun getFinishEvent(): MutableLiveData<Boolean> = GameEventHolder.event
}
