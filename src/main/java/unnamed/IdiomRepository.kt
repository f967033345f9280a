package unnamed

import android.content.Context
import com.dorvoro.common.MyApplication
import com.torrerix.education.data.XiangZhiIdiomData

/**
 * The questions and the progress of the idiom level game (XiangZhiIdiom). Each level's questions
 * ship in the app's assets (`xiang_zhi_idiom/level_<level>.json`, a JSON array of
 * [XiangZhiIdiomData]); the level reached is kept by [ProgressStore], which the game's card reads.
 */
class IdiomRepository {
    private val progressStore = ProgressStore()

    fun loadQuestions(level: Int): List<XiangZhiIdiomData> =
        AssetLoader.load(MyApplication.context, "xiang_zhi_idiom/level_$level.json", Array<XiangZhiIdiomData>::class.java)
            .toList()

    /** Keeps [level] as passed, unless a higher level was passed already. */
    fun savePassedLevel(context: Context, level: Int) {
        progressStore.setLevel(context, maxOf(level, progressStore.getLevel(context)))
    }
}
