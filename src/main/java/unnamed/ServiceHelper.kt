package unnamed

import android.content.Context

/** Opens the customer service: its web page on the content server ([JumpRouter.getBaseUrl]). */
object ServiceHelper {
    private const val SERVICE_PAGE = "customer_service"

    @JvmStatic
    fun openService(context: Context) = JumpRouter.jump(context, JumpRouter.getBaseUrl() + SERVICE_PAGE)
}
