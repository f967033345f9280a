package unnamed

import android.content.Context
import com.tencent.mmkv.MMKV

/** The app's key-value store, as [MmkvHelper] hands it out. */
object SpUtil {
    @JvmStatic
    fun prefs(context: Context): MMKV = MmkvHelper.getMmkv(context)

    @JvmStatic
    fun sp(context: Context): MMKV = MmkvHelper.getMmkv(context)
}
