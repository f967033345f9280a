/*
 * Shows a résumé-style screen built from a PersonData that JianLiViewModel loads and from two
 * objects passed in the launching Intent, then lets the user save the shown layout as a JPEG.
 * initData fills the three lateinit fields first, so the binding methods that read them must run
 * after it. Tapping save goes through PermissionHelper, whose callback posts a screenshot of
 * binding.container. The screenshot is drawn into a Bitmap, written to the public Pictures area,
 * and a toast reports the outcome; the Bitmap is recycled after every save attempt.
 */
package com.torrerix.education.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.JianLiModelData
import com.torrerix.education.data.JianLiViewData
import com.torrerix.education.data.PersonData
import com.torrerix.education.databinding.EducationActivityJianLiShowBinding
import com.torrerix.education.viewmodel.JianLiViewModel

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.GlideHelper
import unnamed.PermissionHelper
import unnamed.StringDecoder
import unnamed.StringUtils

class JianLiShowActivity : BaseActivity<EducationActivityJianLiShowBinding>() {
    /**
     * Any of these three read before initData assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var person: PersonData
    private lateinit var viewData: JianLiViewData
    private lateinit var model: JianLiModelData

    override fun initData() {
        person = JianLiViewModel().loadPersonData(this@JianLiShowActivity)

        // A missing extra, or one of another type, makes the cast throw, so initData fails before
        // any view is bound.
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as JianLiViewData
        model = intent.getSerializableExtra(StringDecoder.decode("")) as JianLiModelData
        // The listeners and both binding passes run only after all three fields are set, because
        // they read them.
        initClick()
        bindPersonInfo()
        bindImagesAndColors()
    }

    /**
     * Image URLs and colours come from model, except the save button and root background, which
     * come from viewData.
     */
    private fun bindImagesAndColors(){
        GlideHelper.with(this@JianLiShowActivity).load(model.headImgUrl).into(binding.head)
        GlideHelper.with(this@JianLiShowActivity).load(model.bodyImgUrl).into(binding.body)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
        // colour field must hold a valid colour string.
        binding.view1.setBackgroundColor(Color.parseColor(model.color1))
        binding.view2.setBackgroundColor(Color.parseColor(model.color1))
        binding.view3.setBackgroundColor(Color.parseColor(model.color1))
        binding.view4.setBackgroundColor(Color.parseColor(model.color1))
        binding.view5.setBackgroundColor(Color.parseColor(model.color1))
        binding.view.setBackgroundColor(Color.parseColor(model.color2))
        binding.save.setBackgroundColor(Color.parseColor(viewData.themeColor))

        // The text recolouring happens only when isBlank is true; otherwise the layout's own text
        // colours stay.
        if (model.isBlack) {
            binding.name.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.gender.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.age.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.phNumber.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.email.setTextColor(Color.parseColor(StringDecoder.decode("")))

            binding.jobName.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.jobLocation.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.salary.setTextColor(Color.parseColor(StringDecoder.decode("")))

            binding.schoolName.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.shoolLevel.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.professional.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.subjects.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.schoolDate.setTextColor(Color.parseColor(StringDecoder.decode("")))

            binding.officeName.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.officeLocation.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.workDate.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.workContent.setTextColor(Color.parseColor(StringDecoder.decode("")))

            binding.skill.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.hobby.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.self.setTextColor(Color.parseColor(StringDecoder.decode("")))

            binding.text1.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.text2.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.text3.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.text4.setTextColor(Color.parseColor(StringDecoder.decode("")))
            binding.text5.setTextColor(Color.parseColor(StringDecoder.decode("")))

        }
        // GlideUtils.loadBackground is given the root view, so the whole screen sits on the
        // viewData background image.
        GlideUtils.loadBackground(viewData.bgImgUrl, binding.root)
    }

    private fun initClick() {
        binding.back.setOnClickListener {
            finish()
        }
        // The screenshot is started only from the lambda handed to PermissionHelper.request, never
        // from the click itself.
        binding.save.setOnClickListener {
            PermissionHelper.request(
                this@JianLiShowActivity,
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ) {
                scheduleScreenshot()
            }
        }
    }

    /**
     * Copies fields from person into the layout's text views, then loads the photo.
     */
    private fun bindPersonInfo() {
        binding.name.setText(person.name)
        // Only a gander value of 1 picks the first label; 0 and every other value pick the second.
        binding.gender.setText(if (person.gander == 1) StringDecoder.decode("") else StringDecoder.decode(""))
        // An age of 25 is shown as 25岁.
        binding.age.setText(person.age.toString() + "岁")
        binding.phNumber.setText(person.phNumber)
        binding.email.setText(person.email)

        binding.jobName.setText(StringDecoder.decode("") + person.job.jobName)
        binding.jobLocation.setText(StringDecoder.decode("") + person.job.location)
        // With lowSalary 8 and hiSalary 12 the view shows the decoded prefix followed by 8-12.
        binding.salary.setText(StringDecoder.decode("") + person.job.lowSalary + "-" + person.job.hiSalary)

        binding.schoolName.setText(person.education.schoolName)
        binding.shoolLevel.setText(person.education.schoolLeve)
        binding.professional.setText(person.education.professional)
        binding.subjects.setText(person.education.subjects)
        binding.schoolDate.setText(person.education.startTime + "-" + person.education.endTime)

        binding.officeName.setText(person.work.officeName.toString())
        binding.officeLocation.setText(person.work.locatio)
        binding.workDate.setText(person.work.startOnTime + "-" + person.work.endOnTime)
        binding.workContent.setText(person.work.workContent)

        // 过滤未填写的技能和爱好
        val skillsText = person.skills
            .filterNot { StringUtils.isBlank(it) }
            .joinToString(StringDecoder.decode(""))
        // Hobbies get the same treatment as skills: blank entries dropped, the rest joined, so
        // ["Kotlin", "", "Java"] gives Kotlin, the separator, then Java.
        val hobbiesText = person.hobbies
            .filterNot { StringUtils.isBlank(it) }
            .joinToString(StringDecoder.decode(""))
        binding.skill.text = skillsText
        binding.hobby.text = hobbiesText
        binding.self.setText(person.comment)
        // The photo is loaded after the text, through the same GlideHelper path as the head and
        // body images.
        GlideHelper.with(this@JianLiShowActivity).load(person.photoImgUrl).into(binding.photo)
    }

    private fun scheduleScreenshot() {
        // Posting defers the capture until the view queue runs, after layout, so container has a
        // real width and height; Bitmap.createBitmap throws if either is 0.
        binding.container.post {
            val resumeView = binding.container

            // 创建截图Bitmap
            val bitmap = createViewBitmap(resumeView)

            // 保存到相册
            if (bitmap != null) {
                // saveBitmapToGallery recycles the bitmap in its finally block, so it must not be
                // used after this call.
                if (saveBitmapToGallery(bitmap)) {
                    Toast.makeText(this@JianLiShowActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@JianLiShowActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this@JianLiShowActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 将 Bitmap 保存到系统相册，保存后回收 Bitmap
     *
     * @param bitmap Bitmap
     * @return 是否保存成功
     */
    private fun saveBitmapToGallery(bitmap: Bitmap): Boolean {
        // Any exception in either branch is caught below and turned into false, which shows the
        // failure toast.
        try {
            // 获取当前时间作为文件名
            val timeStamp = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault()).format(Date())
            // The name gets a decoded prefix, the formatted time and an underscore; each branch
            // appends its own suffix.
            val fileName = StringDecoder.decode("") + timeStamp + "_"

            // On API 29 and up the image goes through MediaStore with no direct file path.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // Android 10 及以上使用 MediaStore API
                val resolver = contentResolver
                val values = ContentValues()
                values.put(StringDecoder.decode(""), fileName + StringDecoder.decode(""))
                values.put(StringDecoder.decode(""), StringDecoder.decode(""))
                values.put(StringDecoder.decode(""), Environment.DIRECTORY_PICTURES + StringDecoder.decode(""))

                // A null Uri from insert makes the method return false, but the finally block
                // still recycles the bitmap.
                val uri = resolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                ) ?: return false

                // 写入文件
                val outputStream = resolver.openOutputStream(uri) ?: return false
                // Quality 100 is the JPEG maximum, so the screenshot is compressed as little as
                // the format allows.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
                outputStream.close()
                return true
            }

            // Android 10 以下使用传统文件 API
            val storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
            // Below API 29 the file goes into a subfolder of the public Pictures directory,
            // created if absent.
            val appDir = File(storageDir, StringDecoder.decode(""))
            if (!appDir.exists()) {
                appDir.mkdirs()
            }

            val imageFile = File(appDir, fileName + StringDecoder.decode(""))
            val fos = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            // The written file is then passed to MediaStore.Images.Media.insertImage so the
            // gallery lists it.
            fos.close()

            // 将图片登记到系统相册
            MediaStore.Images.Media.insertImage(
                contentResolver,
                imageFile.absolutePath,
                imageFile.name,
                null
            )
            // true is returned once the file has been written, whatever insertImage returns.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            // The isRecycled check avoids recycling twice and runs on every path, including early
            // returns and exceptions.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }

    private fun createViewBitmap(view: View): Bitmap {
        // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 3000 view needs about 12.96 MB.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // draw renders the view and its children as currently laid out, including content scrolled
        // out of sight within it.
        view.draw(canvas)
        return bitmap
    }

    /**
     * BaseActivity uses this binding for the activity's layout; binding's views are read
     * throughout this class.
     */
    override fun inflateBinding() = EducationActivityJianLiShowBinding.inflate(layoutInflater)
}
