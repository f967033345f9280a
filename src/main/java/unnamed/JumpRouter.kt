/*
 * Opens a link as an activity: web addresses go to the web page, names of Activity classes open
 * that class, and anything else opens the content page as a page id; the fragment methods build a
 * page for an id instead.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.dorvoro.common.MyApplication
import com.torrerix.component.activity.SimpleWebActivity
import com.torrerix.component.fragment.PageFragment
import com.torrerix.education.R
import com.torrerix.education.activity.ZhengDaContentActivity

/**
 * 跳转路由。链接可以是：网址（http/https，在 SimpleWebActivity 打开）、
 * Activity 的完整类名（直接打开），或页面 id（assets/pages/<id>.json，在 ZhengDaContentActivity 打开）。
 */
object JumpRouter {

    /** 内容服务器地址：系统属性 content.base.url，没有时取设置 R.string.content_base_url */
    @JvmStatic
    fun getBaseUrl(): String =
        System.getProperty("content.base.url") ?: MyApplication.context.getString(R.string.content_base_url)

    @JvmStatic
    fun jump(context: Context, link: String?) {
        // Null, empty or whitespace-only links start nothing.
        if (link.isNullOrBlank()) return
        val intent = when {
            link.startsWith("http://") || link.startsWith("https://") ->
                Intent(context, SimpleWebActivity::class.java).putExtra(StringDecoder.decode(""), link)
            // A class that exists but is not an Activity fails this test, so its name falls
            // through to the content page as a page id.
            activityClass(link) != null -> Intent(context, activityClass(link))
            else -> Intent(context, ZhengDaContentActivity::class.java).putExtra(StringDecoder.decode(""), link)
        }
        // Starting from a context that is not an activity, such as the application, needs a new
        // task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** 页面 id 对应的页面 */
    @JvmStatic
    fun getFragment(id: String): Fragment = PageFragment.newInstance(id)

    /** 链接对应的页面 */
    @JvmStatic
    fun createFragment(url: String?): Fragment = getFragment(url.orEmpty())

    /**
     * Null when no class has this name or the class is not an Activity subclass.
     */
    private fun activityClass(link: String): Class<*>? = try {
        Class.forName(link).takeIf { Activity::class.java.isAssignableFrom(it) }
    } catch (e: ClassNotFoundException) {
        null
    }
}
