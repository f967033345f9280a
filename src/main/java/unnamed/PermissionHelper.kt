/*
 * Asks for runtime permissions and runs a callback once all are granted. A request calls back at
 * once when every permission is held; otherwise it goes straight to the system prompt when the
 * rationale is blank, or first shows the rationale with OK leading to that prompt. Each prompt
 * uses a one-shot launcher that is registered under a fresh key, launched, and unregistered when
 * its result arrives.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runtime permissions. A request answers at once when the permissions are granted already;
 * else it shows why the app needs them (the rationale, when there is one), asks the system
 * through the activity's result registry, and calls back when all were granted.
 */
object PermissionHelper {
    /**
     * Gives each registration its own key, e.g. permission_0 then permission_1, so overlapping
     * requests never share a launcher.
     */
    private val nextKey = AtomicInteger()

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun request(activity: ComponentActivity, permissions: List<String>, rationale: String, callback: () -> Unit) {
        // all() holds for an empty list, so asking for no permissions calls back at once.
        if (permissions.all { hasPermission(activity, it) }) {
            callback()
            return
        }
        if (StringUtils.isBlank(rationale)) {
            askSystem(activity, permissions, callback)
            return
        }
        // Cancel closes the dialog without prompting or calling back.
        AlertDialog.Builder(activity)
            .setMessage(rationale)
            .setPositiveButton(android.R.string.ok) { _, _ -> askSystem(activity, permissions, callback) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    @JvmStatic
    fun request(activity: ComponentActivity, permission: String, rationale: String, callback: () -> Unit) =
        request(activity, listOf(permission), rationale, callback)

    @JvmStatic
    fun requestPermission(activity: ComponentActivity, permission: String, rationale: String, callback: () -> Unit) =
        request(activity, listOf(permission), rationale, callback)

    @JvmStatic
    fun showPermissionDialog(activity: ComponentActivity, permission: String, rationale: String, callback: () -> Unit) =
        request(activity, listOf(permission), rationale, callback)

    private fun askSystem(activity: ComponentActivity, permissions: List<String>, callback: () -> Unit) {
        // Declared before registering so the result lambda can reach and unregister its own
        // launcher.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // This form of register takes no lifecycle owner, so it can be called at any time but
        // stays registered until unregister is called.
        launcher = activity.activityResultRegistry.register(
            "permission_" + nextKey.getAndIncrement(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // An empty result or any single denial skips the callback, and nothing reports the
            // failure.
            if (result.isNotEmpty() && result.values.all { it }) callback()
        }
        // The launcher is assigned by now, so launching needs no null check.
        launcher.launch(permissions.toTypedArray())
    }
}
