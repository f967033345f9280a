package unnamed

import android.content.Context
import com.tencent.mmkv.MMKV

/** Readies what a component needs before it reads the key-value store directly (MMKV.defaultMMKV()). */
object AppInitializer {
    @JvmStatic
    fun setup(context: Context) {
        MMKV.initialize(context)
    }
}
