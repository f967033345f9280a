package unnamed

import android.graphics.Bitmap
import com.torrerix.education.view.ImageState

/**
 * A note falling down NoteFallingView: its place and size (pixels), whether it is lit, its speed
 * (pixels a frame), its number, and its pictures when unlit and lit.
 */
data class FallingNote(
    var x: Float,
    var y: Float,
    val width: Float,
    val height: Float,
    var state: ImageState,
    val speed: Float,
    val tag: Int,
    val unlitBitmap: Bitmap,
    val litBitmap: Bitmap
)
