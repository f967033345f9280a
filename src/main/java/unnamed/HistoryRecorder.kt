package unnamed

import android.content.Context
import com.torrerix.education.data.StepMusicSheetData

/** Adds an opened music sheet to the browse history that [BrowseHistoryManager] keeps. */
object HistoryRecorder {
    /** The sheet goes to the top of the history; an earlier record of it is dropped. */
    @JvmStatic
    fun recordHttps(context: Context, data: StepMusicSheetData) {
        val records = BrowseHistoryManager.loadRecords(context)
        records.removeAll { it.stepMusicData == data }
        records.add(0, BrowseHistoryManager.Record(data, System.currentTimeMillis()))
        BrowseHistoryManager.saveRecords(context, records)
    }
}
