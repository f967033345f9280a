package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.education.data.IdiomRelayIdiomData
import com.torrerix.education.data.IdiomRelayRecordData

/**
 * The data of the idiom relay game: its dictionary of idioms, shipped in the app's assets
 * (`idiom_relay_idioms.json`, a JSON array of [IdiomRelayIdiomData]), and the records of past
 * relays (newest first), kept as JSON in the app's key-value store.
 */
class IdiomRelayStorage {
    fun loadIdioms(context: Context): List<String> =
        AssetLoader.load(context, ASSET_IDIOMS, Array<IdiomRelayIdiomData>::class.java).map { it.idiom }

    fun loadRecords(context: Context): MutableList<IdiomRelayRecordData> {
        val json = MmkvHelper.getMmkv(context).getString(KEY_RECORDS, "")
        if (StringUtils.isEmpty(json)) return mutableListOf()
        return Gson().fromJson(json, object : TypeToken<MutableList<IdiomRelayRecordData>>() {}.type)
    }

    fun saveRecords(context: Context, records: List<IdiomRelayRecordData>) {
        MmkvHelper.getMmkv(context).putString(KEY_RECORDS, Gson().toJson(records))
    }

    companion object {
        private const val ASSET_IDIOMS = "idiom_relay_idioms.json"
        private const val KEY_RECORDS = "idiom_relay_records"
    }
}
