package unnamed

import android.content.Context
import com.tencent.mmkv.MMKV

/** The app's key-value store, as [MmkvHelper] hands it out. */
object MmkvFactory {
    @JvmStatic
    fun create(context: Context): MMKV = MmkvHelper.getMmkv(context)

    @JvmStatic
    fun open(context: Context, id: String): MMKV = MmkvHelper.getMmkv(context, id)
}
