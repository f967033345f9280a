package unnamed

import android.content.Context
import com.tencent.mmkv.MMKV

/** The app's key-value store, as [MmkvHelper] hands it out. */
object MmkvProvider {
    @JvmStatic
    fun getMmkv(context: Context): MMKV = MmkvHelper.getMmkv(context)
}
