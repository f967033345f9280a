package unnamed

import org.greenrobot.eventbus.EventBus

/** The app's event bus: EventBus's default instance. */
object EventBusManager {
    @JvmField
    val instance: EventBus = EventBus.getDefault()

    @JvmStatic
    fun getDefault(): EventBus = instance

    @JvmStatic
    fun getInstance(): EventBus = instance
}
