package unnamed

import android.content.Context
import com.tencent.mmkv.MMKV

/** The app's key-value store, as [MmkvHelper] hands it out. */
object MmkvManager {
    @JvmStatic
    fun getMMKV(context: Context): MMKV = MmkvHelper.getMmkv(context)

    @JvmStatic
    fun getMmkv(context: Context): MMKV = MmkvHelper.getMmkv(context)

    @JvmStatic
    fun getMmkv(context: Context, id: String): MMKV = MmkvHelper.getMmkv(context, id)
}
