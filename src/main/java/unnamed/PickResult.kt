package unnamed

import android.net.Uri

/** The answer of the picture picker: whether a picture was picked, and its address. */
data class PickResult(
    val isSuccess: Boolean,
    val uri: Uri?
)
