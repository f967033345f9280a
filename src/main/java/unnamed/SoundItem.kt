package unnamed

import android.net.Uri

/** A sound to play, by its address. */
data class SoundItem(val uri: Uri) {
    companion object {
        @JvmStatic
        fun fromUri(uri: String): SoundItem = SoundItem(Uri.parse(uri))
    }
}
