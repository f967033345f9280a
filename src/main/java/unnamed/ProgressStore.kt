package unnamed

import android.content.Context

/**
 * The progress of the idiom level game (XiangZhiIdiom): the level reached, kept in the app's
 * key-value store, the tips shown on its card and the picture of each level.
 */
class ProgressStore {
    data class Tip(val idiom: String, val exp: String)

    /** Levels 0..10; 10 means the last level was passed. */
    fun getLevel(context: Context): Int = MmkvHelper.getMmkv(context).getInt(KEY_LEVEL, 0)

    fun setLevel(context: Context, level: Int) {
        MmkvHelper.getMmkv(context).putInt(KEY_LEVEL, level)
    }

    fun tips(): List<Tip> = TIPS

    /** One picture a level, shipped in the app's assets. */
    fun imageUrls(): List<String> = (0..MAX_LEVEL).map { "file:///android_asset/xiang_zhi_idiom/level_$it.png" }

    companion object {
        const val KEY_LEVEL = "xiang_zhi_idiom_level"
        const val MAX_LEVEL = 10

        private val TIPS = listOf(
            Tip("画蛇添足", "比喻做了多余的事，反而不恰当。"),
            Tip("守株待兔", "比喻死守狭隘经验，不知变通，或妄想不劳而获。"),
            Tip("亡羊补牢", "比喻出了问题以后想办法补救，可以防止继续受损失。"),
            Tip("掩耳盗铃", "比喻自己欺骗自己，明明掩盖不住的事情偏要想法子掩盖。"),
            Tip("刻舟求剑", "比喻拘泥成例，不知道跟着情势的变化而改变看法或办法。"),
            Tip("杯弓蛇影", "比喻因疑神疑鬼而引起恐惧。")
        )
    }
}
