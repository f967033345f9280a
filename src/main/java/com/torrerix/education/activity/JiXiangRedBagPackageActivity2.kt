/*
 * Shows the images in redBagData.imgList one at a time, with previous/next navigation that stops
 * at both ends, a button that shows or hides an overlay, and a download that saves the current
 * image to the public pictures folder. initData reads two serializable extras and a start index
 * from the launching intent, applies the theme color and images, then attaches the click handlers.
 * All handlers share imageIndex as the position in imgList. Download runs in the permission
 * callback on an IO coroutine and returns to the main thread only to show toasts.
 */
package com.torrerix.education.activity

import android.net.Uri
import android.os.Environment
import android.view.View
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.JiXiangRedBagPackageData
import com.torrerix.education.data.JiXiangRedBagPackageViewData
import com.torrerix.education.databinding.EducationActivityJixiangRed2Binding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ImageLoader
import unnamed.PermissionHelper
import unnamed.StringTable
import unnamed.ToastHelper

class JiXiangRedBagPackageActivity2 : BaseActivity<EducationActivityJixiangRed2Binding>() {

    /**
     * Current position in redBagData.imgList, shared by the navigation and download handlers. The
     * navigation handlers move it by one.
     */
    private var imageIndex = 0
    private lateinit var viewData: JiXiangRedBagPackageViewData
    private lateinit var redBagData: JiXiangRedBagPackageData
    /**
     * Starts false and flips after each click, so the next click takes the other branch.
     */
    private var isDetailShown = false

    override fun inflateBinding(): EducationActivityJixiangRed2Binding {
        return EducationActivityJixiangRed2Binding.inflate(layoutInflater)
    }

    override fun initData() {
        // The cast throws if the extra is missing or has another type, so both data objects must
        // be supplied by the caller.
        viewData = intent.getSerializableExtra(StringTable.decode("")) as JiXiangRedBagPackageViewData
        redBagData = intent.getSerializableExtra(StringTable.decode("")) as JiXiangRedBagPackageData
        imageIndex = intent.getIntExtra(StringTable.decode(""),0)
        // parseColor throws IllegalArgumentException for a color string it cannot parse.
        binding.detailButton.setBackgroundColor(android.graphics.Color.parseColor(viewData.themeColor))
        GlideUtils.loadImage(viewData.bgImgUrl,binding.root)
        ImageLoader.with(this).load(StringTable.decode("")).into(binding.redBagButton)
        ImageLoader.with(this).load(viewData.lastImgUrl).into(binding.last)
        ImageLoader.with(this).load(viewData.nextImgUrl).into(binding.next)
        ImageLoader.with(this).load(viewData.download).into(binding.downLoad)
        ImageLoader.with(this).load(redBagData.imgList[imageIndex]).into(binding.image)
        // Listeners are attached only after the lateinit fields are assigned, because every
        // handler reads them.
        initClickListeners()
    }
    private fun initClickListeners() {
        // 返回按钮
        binding.back.setOnClickListener {
            // 直接结束当前 Activity
            finish()
        }
        // 上一个
        binding.last.setOnClickListener {
            // At the first image this only shows a toast. For example, with three images the index
            // goes 2, 1, 0 and then stays at 0.
            if (imageIndex == 0) {
                ToastHelper.showToast(this, StringTable.decode(""), 600)
                return@setOnClickListener
            } else {
                imageIndex--
                ImageLoader.with(this).load(redBagData.imgList[imageIndex]).into(binding.image)
            }
        }
        // 下一个
        binding.next.setOnClickListener {
            // The last valid index is size - 1. With three images, a click at index 2 only shows a
            // toast.
            if (imageIndex == redBagData.imgList.size - 1) {
                ToastHelper.showToast(this,StringTable.decode(""), 600)
                return@setOnClickListener
            } else {
                imageIndex ++
                ImageLoader.with(this).load(redBagData.imgList[imageIndex]).into(binding.image)
            }
        }
        // 详情
        binding.detailButton.setOnClickListener {
            if (isDetailShown) {
                // INVISIBLE hides the button but keeps its layout space.
                binding.redBagButton.visibility = View.INVISIBLE
                binding.detailButton.text = StringTable.decode("")
            } else {
                binding.redBagButton.visibility = View.VISIBLE
                binding.detailButton.text = StringTable.decode("")
            }
            isDetailShown = !isDetailShown
        }

        // 申请权限后下载当前图片
        binding.downLoad.setOnClickListener {
            PermissionHelper.requestPermission(
                this,
                StringTable.decode(""),
                StringTable.decode("")
            ) {
                // imageIndex is read when the callback runs, so the image saved is the one shown
                // at that moment.
                downloadImageToGallery(redBagData.imgList[imageIndex])
            }
        }
    }

    /**
     * 下载图片并保存到相册
     */
    private fun downloadImageToGallery(imageUrl: String) {
        // A new scope is created for each download, and the network and file work run on the IO
        // dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            // Declared outside try so that finally can close whichever streams were opened.
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                val url = URL(imageUrl)
                val connection = url.openConnection() as HttpURLConnection
                // Each limit is five seconds. A timeout throws and is reported by the catch block.
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.requestMethod = StringTable.decode("")

                // Any status other than 200 shows the failure toast without creating a file.
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    inputStream = connection.inputStream
                    // The millisecond timestamp gives each save its own name, so two saves one
                    // second apart do not collide.
                    val fileName = StringTable.decode("") + System.currentTimeMillis() + StringTable.decode("")
                    val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + File.separator + StringTable.decode(""))
                    if (!directory.exists()) {
                        // The mkdirs result is not checked. If the folder is missing,
                        // FileOutputStream throws and the catch block reports the error.
                        directory.mkdirs()
                    }
                    val file = File(directory, fileName)
                    outputStream = FileOutputStream(file)

                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // Copies in 1024-byte chunks until read returns -1. Only bytesRead bytes are
                    // written, so a short last chunk is written at its real length.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                    // 通知图库更新
                    notifyMediaScanner(file.absolutePath)
                    // Toasts must run on the main thread, so each result switches to
                    // Dispatchers.Main.
                    withContext(Dispatchers.Main) {
                        ToastHelper.showToast(this@JiXiangRedBagPackageActivity2, StringTable.decode(""), 600)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        ToastHelper.showToast(this@JiXiangRedBagPackageActivity2, StringTable.decode(""), 600)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    // Appends the exception message, which becomes the text "null" when the
                    // exception has no message.
                    ToastHelper.showToast(this@JiXiangRedBagPackageActivity2, StringTable.decode("") + e.message, 600)
                }
            } finally {
                // Runs on the success, non-200 and exception paths, closing whichever streams were
                // set.
                try {
                    inputStream?.close()
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 通知图库更新
     */
    private fun notifyMediaScanner(filePath: String) {
        try {
            val file = File(filePath)
            val uri = Uri.fromFile(file)
            // The intent carries a file Uri of the saved image. Any failure here is only logged,
            // so the success toast still follows.
            val intent = android.content.Intent(StringTable.decode(""), uri)
            sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
