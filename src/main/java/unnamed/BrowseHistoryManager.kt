package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.data.StepMusicSheetData

/**
 * The music sheets the user opened (newest first), kept as JSON in the app's key-value store;
 * [HistoryRecorder] adds to it, and the history page shows it grouped into today, yesterday and
 * before.
 */
object BrowseHistoryManager {
    private const val KEY_HISTORY = "step_music_browse_history"

    // The group names are the keys the history page looks the groups up with.
    private val GROUP_TODAY = StringDecoder.decode("")
    private val GROUP_YESTERDAY = StringDecoder.decode("")
    private val GROUP_BEFORE = StringDecoder.decode("")

    /** One opened sheet and when it was opened. */
    data class Record(val stepMusicData: StepMusicSheetData, val time: Long)

    /** The records grouped into today, yesterday and before, newest first in each group. */
    @JvmStatic
    fun getGroupedHistory(context: Context): Map<String, List<Record>> {
        val now = System.currentTimeMillis()
        return loadRecords(context).groupBy {
            when (CalendarDates.daysBetween(it.time, now)) {
                0 -> GROUP_TODAY
                1 -> GROUP_YESTERDAY
                else -> GROUP_BEFORE
            }
        }
    }

    internal fun loadRecords(context: Context): MutableList<Record> {
        val json = MmkvHelper.getMmkv(context).getString(KEY_HISTORY, "")
        if (StringUtils.isEmpty(json)) return mutableListOf()
        return Gson().fromJson(json, object : TypeToken<MutableList<Record>>() {}.type)
    }

    internal fun saveRecords(context: Context, records: List<Record>) {
        MmkvHelper.getMmkv(context).putString(KEY_HISTORY, Gson().toJson(records))
    }
}
