package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torrerix.component.util.GlideUtils

/**
 * Gives a view the background that a component's view data describes: its picture (`bgImgUrl`)
 * when it has one, else a top-to-bottom gradient from `bgColorStart` to `bgColorEnd`.
 */
object BackgroundHelper {
    @JvmStatic
    fun applyBackground(viewData: Any, view: View) {
        val json = Gson().toJsonTree(viewData).asJsonObject
        val imageUrl = json.text("bgImgUrl")
        val colorStart = json.text("bgColorStart")
        val colorEnd = json.text("bgColorEnd")
        if (!StringUtils.isBlank(imageUrl)) {
            GlideUtils.loadBackground(imageUrl, view)
        } else if (!StringUtils.isBlank(colorStart) && !StringUtils.isBlank(colorEnd)) {
            view.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(Color.parseColor(colorStart), Color.parseColor(colorEnd))
            )
        }
    }

    @JvmStatic
    fun loadColorBackground(viewData: Any, view: View) = applyBackground(viewData, view)

    private fun JsonObject.text(name: String): String? =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString
}
