package unnamed

import android.content.Context
import com.tencent.mmkv.MMKV

/** The app's key-value store, as [MmkvHelper] hands it out. */
object MMKVManager {
    @JvmStatic
    fun getMMKV(context: Context): MMKV = MmkvHelper.getMmkv(context)
}
