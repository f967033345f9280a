/*
 * Four accessors under different names, each handing back the same store from MmkvHelper.getMmkv
 * for the given context.
 */
package unnamed

import android.content.Context
import com.tencent.mmkv.MMKV

/** The app's key-value store, as [MmkvHelper] hands it out. */
object SpHelper {
    @JvmStatic
    fun getPreferences(context: Context): MMKV = MmkvHelper.getMmkv(context)

    @JvmStatic
    fun getPrefs(context: Context): MMKV = MmkvHelper.getMmkv(context)

    @JvmStatic
    fun getSp(context: Context): MMKV = MmkvHelper.getMmkv(context)

    @JvmStatic
    fun prefs(context: Context): MMKV = MmkvHelper.getMmkv(context)
}
