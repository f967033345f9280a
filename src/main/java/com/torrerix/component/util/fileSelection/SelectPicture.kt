/*
 * Activity result contract that opens the system picker on external image storage and turns its
 * answer into a PickResult holding a success flag and the chosen Uri.
 */
package com.torrerix.component.util.fileSelection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContract

import unnamed.PickResult

/**
 * 从相册选一张图片：返回是否选到以及图片的 Uri
 */
class SelectPicture : ActivityResultContract<Unit?, PickResult>() {

    override fun createIntent(context: Context, input: Unit?): Intent {
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): PickResult {
        val uri = intent?.data
        // Cancelling, or an OK result without data, gives (false, null).
        return if (resultCode == Activity.RESULT_OK && uri != null) {
            PickResult(true, uri)
        } else {
            PickResult(false, null)
        }
    }
}
