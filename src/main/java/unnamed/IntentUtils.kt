package unnamed

import android.app.Activity

/** Values that came with the intent that started an activity. */
object IntentUtils {
    @JvmStatic
    fun <T> getSerializable(activity: Activity, key: String, clazz: Class<T>): T =
        clazz.cast(activity.intent.getSerializableExtra(key))!!
}
