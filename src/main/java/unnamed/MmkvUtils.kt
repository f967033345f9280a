package unnamed

import android.content.Context
import com.tencent.mmkv.MMKV

/** The app's key-value store, as [MmkvHelper] hands it out. */
object MmkvUtils {
    @JvmStatic
    fun getMmkv(activity: Context): MMKV = MmkvHelper.getMmkv(activity)

    @JvmStatic
    fun getMmkv(context: Context, id: String): MMKV = MmkvHelper.getMmkv(context, id)

    @JvmStatic
    fun getMMKV(context: Context): MMKV = MmkvHelper.getMmkv(context)
}
