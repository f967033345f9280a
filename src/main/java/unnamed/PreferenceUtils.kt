package unnamed

import android.content.Context
import com.tencent.mmkv.MMKV

/** The app's key-value store, as [MmkvHelper] hands it out. */
object PreferenceUtils {
    @JvmStatic
    fun getPreference(context: Context): MMKV = MmkvHelper.getMmkv(context)
}
