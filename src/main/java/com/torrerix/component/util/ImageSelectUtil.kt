/*
 * Lets a screen pick an image through a system intent after a runtime permission check, and copies
 * the picked content into app-private storage. Each entry point checks PermissionUtils.isGranted.
 * It then either launches the picker at once through launchPicker or first asks for the
 * permission. The picker's result goes to whichever ActivityResultLauncher callback the caller
 * registered. bindPickerCallback registers both of its launchers itself and passes the copied
 * file's path to the caller's callback through copyUriToFile and copyStream, while getStorageImage
 * and bindPickerToView take an image launcher the caller has already registered.
 */
package com.torrerix.component.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.PermissionUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar
import unnamed.EncodedStrings
import unnamed.PermissionHelper
import unnamed.StringUtils

object ImageSelectUtil {
    fun getStorageImage(
        activity: FragmentActivity,
        tips: String,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // The permission name is chosen by SDK level, one name from TIRAMISU on and another below
        // it.
        val havePermission = PermissionUtils.isGranted(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) EncodedStrings.decode("")
            else EncodedStrings.decode("")
        )

        if (!havePermission) {
            // launchPicker is handed to PermissionHelper as a lambda, so the picker is started
            // from there rather than here when the permission is missing.
            PermissionHelper.showPermissionDialog(activity, EncodedStrings.decode(""), tips) {
                launchPicker(launcher)
            }
        } else {
            launchPicker(launcher)
        }
    }

    private fun launchPicker(launcher: ActivityResultLauncher<Intent>) {
        // The results of the launched intent go to the callback the launcher was registered with,
        // for example imgLauncher's handler in bindPickerCallback.
        val intent = Intent(EncodedStrings.decode(""))
        intent.type = EncodedStrings.decode("")
        launcher.launch(intent)
    }

    fun copyUriToFile(uri: Uri, context: Context): String {
        val t: Calendar = Calendar.getInstance()
        // The name is the current time in milliseconds plus a fixed suffix, so with a time of
        // 12345 the path is filesDir + "/12345" + suffix. Two copies in the same millisecond share
        // one path, and the later copy overwrites the earlier one.
        val filePath =
            context.filesDir.toString() + "/" + t.timeInMillis + EncodedStrings.decode("")
        val imageFile = File(filePath)
        // openInputStream may return null, and that case takes the else branch without creating
        // the file.
        val input: InputStream? = context.contentResolver.openInputStream(uri)
        if (input != null) {
            val output: OutputStream = FileOutputStream(imageFile)
            // copyStream already closes both buffered wrappers, and the closes below run on the
            // streams again afterwards. Because copyStream catches IOException, the path is
            // returned even when the copy stopped partway.
            copyStream(input, output)
            input.close()
            output.close()
            return filePath
        } else {
            // The value returned when no stream could be opened comes from EncodedStrings, so
            // callers must compare against that value.
            return EncodedStrings.decode("")
        }
    }

    private fun copyStream(input: InputStream, output: OutputStream) {
        // Data is copied in chunks of at most 2048 bytes, so a 5000-byte stream is written as
        // 2048, 2048 and 904 bytes.
        val BUFFER_SIZE = 2048
        val `in`: BufferedInputStream = BufferedInputStream(input)
        val out = BufferedOutputStream(output)
        try {
            val buffer = ByteArray(BUFFER_SIZE)
            var n: Int
            // The loop stops when read returns -1 at end of stream. Any value of zero or below
            // ends it.
            while ((`in`.read(buffer, 0, BUFFER_SIZE).also { n = it }) > 0) {
                out.write(buffer, 0, n)
            }
            out.flush()
            out.close()
            `in`.close()
        } catch (e: IOException) {
            // Errors are only printed here, so the caller cannot tell a full copy from a partial
            // one.
            e.printStackTrace()
        }
    }

    fun bindPickerCallback(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        view: View,
        dialogStatement: String,
        permissionView: View?,
        callback: (String) -> Unit
    ) {
        // registerForActivityResult must run before the owner reaches STARTED, so this function
        // belongs in early setup such as onCreate. Any owner that is not a Fragment is cast to
        // AppCompatActivity and fails with ClassCastException if it is neither.
        val imgLauncher: ActivityResultLauncher<Intent> = when (lifecycleOwner) {
            is Fragment -> {
                lifecycleOwner.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        val imgUri: Uri? = result.data?.data
                        permissionView?.visibility = View.GONE
                        // A null data URI gives the callback an empty string. A result other than
                        // RESULT_OK never calls the callback.
                        callback(imgUri?.let { copyUriToFile(it, context) } ?: "")
                    }
                }
            }
            else -> {
                (lifecycleOwner as AppCompatActivity).registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        val imgUri: Uri? = result.data?.data
                        permissionView?.visibility = View.GONE
                        callback((imgUri?.let { copyUriToFile(it, context) } ?: ""))
                    }
                }
            }
        }
        // On a grant, this launcher's callback chains straight into the image launcher registered
        // above, so the two registrations must stay in this order.
        val launcher: ActivityResultLauncher<String> = when (lifecycleOwner) {
            is Fragment -> {
                lifecycleOwner.registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted ->
                    // 处理权限请求结果
                    permissionView?.visibility = View.GONE
                    if (isGranted) {
                        launchPicker(imgLauncher)
                    } else {
                        Toast.makeText(context, EncodedStrings.decode(""), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                (lifecycleOwner as AppCompatActivity).registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted ->
                    // 处理权限请求结果
                    permissionView?.visibility = View.GONE
                    if (isGranted) {
                        launchPicker(imgLauncher)
                    } else {
                        Toast.makeText(context, EncodedStrings.decode(""), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // The permission is requested only once; later clicks without it just show a toast
        var requestCount = 0
        // The permission is looked up on every click, so a permission granted later in system
        // settings takes effect without binding again.
        view.setOnClickListener {
            val permissionName =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) EncodedStrings.decode("")
                else EncodedStrings.decode("")
            val havePermission = PermissionUtils.isGranted(permissionName)
            if (!havePermission) {
                if (requestCount == 0) {
                    // requestCount is captured by this listener alone and resets only when the
                    // binding function runs again.
                    requestCount++
                    if (!StringUtils.isEmpty(dialogStatement)) {
                        (permissionView as TextView?)?.text = dialogStatement
                    }
                    // The view is shown only while the request is pending, and both permission
                    // callbacks hide it again.
                    permissionView?.visibility = View.VISIBLE
                    launcher.launch(permissionName)
                } else {
                    Toast.makeText(context, EncodedStrings.decode(""), Toast.LENGTH_SHORT).show()
                }
            } else {
                launchPicker(imgLauncher)
            }
        }

    }

    fun bindPickerToView(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        view: View,
        launcher: ActivityResultLauncher<Intent>,
        dialogStatement: String,
        permissionView: TextView?
    ) {
        var dialogStatement = dialogStatement
        // Same flow as bindPickerCallback, except that picker results go to the caller's own
        // launcher.
        val permissionLauncher: ActivityResultLauncher<String> = when (lifecycleOwner) {
            is Fragment -> {
                lifecycleOwner.registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted ->
                    // 处理权限请求结果
                    permissionView?.visibility = View.GONE
                    if (isGranted) {
                        launchPicker(launcher)
                    } else {
                        Toast.makeText(context, EncodedStrings.decode(""), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                (lifecycleOwner as AppCompatActivity).registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted ->
                    // 处理权限请求结果
                    permissionView?.visibility = View.GONE
                    if (isGranted) {
                        launchPicker(launcher)
                    } else {
                        Toast.makeText(context, EncodedStrings.decode(""), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // The permission is requested only once; later clicks without it just show a toast
        var requestCount = 0
        view.setOnClickListener {
            if (StringUtils.isEmpty(dialogStatement)) {
                // The default text is written back into the captured variable, so later clicks
                // reuse it.
                dialogStatement = EncodedStrings.decode("")
            }
            // Unlike bindPickerCallback, this check uses a single fixed name that does not depend
            // on the SDK level.
            val havePermission = PermissionUtils.isGranted(
                EncodedStrings.decode("")
            )
            if (!havePermission) {
                if (requestCount == 0) {
                    requestCount++
                    permissionView?.text = dialogStatement
                    permissionView?.visibility = View.VISIBLE
                    permissionLauncher.launch(EncodedStrings.decode(""))
                } else {
                    Toast.makeText(context, EncodedStrings.decode(""), Toast.LENGTH_SHORT).show()
                }
            } else {
                launchPicker(launcher)
            }
        }
    }
}
