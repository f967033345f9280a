package unnamed

import org.greenrobot.eventbus.EventBus

/** The app's event bus, as [EventBusManager] hands it out. */
object MessageBus {
    @JvmStatic
    fun getDefault(): EventBus = EventBusManager.instance
}
