package unnamed

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * Hands out the app's key-value stores (MMKV): the default one, or the one of an id.
 */
object MmkvHelper {
    @JvmStatic
    fun getMmkv(context: Context): MMKV {
        MMKV.initialize(context)
        return MMKV.defaultMMKV()
    }

    @JvmStatic
    fun getMmkv(context: Context, id: String): MMKV {
        MMKV.initialize(context)
        return MMKV.mmkvWithID(id)
    }

    @JvmStatic
    fun getMMKV(context: Context): MMKV = getMmkv(context)

    @JvmStatic
    fun mmkv(context: Context): MMKV = getMmkv(context)
}
