/*
 * Shows a greeting-card template screen styled from two serializable intent extras, where the user
 * fills two photo slots with picked images and saves the scrolled content as a capture. initData
 * reads the extras and wires all listeners first, then looks up the category title and statement
 * by viewData's type. Both photo slots share one picker launcher, and the selectFirstImage flag,
 * set by the tapped slot before launching, tells the result callback which ImageView gets the
 * bitmap. Picking and saving each go through PermissionHelper, with the work passed in as a
 * callback.
 */
package com.torrerix.component.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.torrerix.component.data.GreetingCardTempleData
import com.torrerix.component.data.GreetingCardTempleViewData
import com.torrerix.component.data.GreetingData
import com.torrerix.component.databinding.ComponentActivityGreetingCommonTempleTypeBinding
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.util.fileSelection.SelectPicture
import unnamed.BitmapUtils
import unnamed.ImageLoader
import unnamed.PermissionHelper
import unnamed.PickResult
import unnamed.ScrollCaptureHelper
import unnamed.StringDecoder

class GreetingCommonTempleActivity : BaseActivity<ComponentActivityGreetingCommonTempleTypeBinding>() {

    private var templeData: GreetingCardTempleData.TempleData? = null
    private var selectedImageUri: Uri? = null
    private var viewData: GreetingCardTempleViewData? = null
    /**
     * True targets ivPhoto1 and false targets ivPhoto2; it is written by the slot click listeners
     * just before pickPicture and read later in the result callback.
     */
    private var selectFirstImage = true

    private fun pickPicture() {
        val message = StringDecoder.decode("")
        PermissionHelper.requestPermission(this, StringDecoder.decode(""), message, {
            // The launcher's input type is Unit?, so null is passed; the picked result arrives in
            // pickPictureLauncher's callback.
            pickPictureLauncher.launch(null)
        })
    }

    private fun bindClassification() {
        // A plain let on a nullable lookup means a missing entry gives a null it, and the safe
        // calls then set both text views to null text.
        GreetingData.getDataMap()[viewData?.type].let {
            binding.tv1.text = it?.title
            binding.tv6.text = it?.statement
        }
    }

    override fun initData() {
        // Must run before bindClassification, which reads the viewData assigned here.
        readIntentExtras()
        bindClassification()
    }

    private fun readIntentExtras() {
        // Both extras are cast to non-null types, so they must be present when the activity
        // starts.
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as GreetingCardTempleViewData
        templeData = intent.getSerializableExtra(StringDecoder.decode("")) as GreetingCardTempleData.TempleData
        binding.run {
            // Styling and every click listener are applied only when both extras are non-null;
            // otherwise no button is wired.
            viewData?.let { viewData ->
                templeData?.let { templeData ->
                    tv1.setThemeColor(viewData.themeColor)
                    tv4.setThemeColor(viewData.themeColor)
                    tv5.setThemeColor(viewData.themeColor)
                    tv6.setThemeColor(viewData.themeColor)
                    // themeColor must be a string Color.parseColor accepts, such as "#RRGGBB", or
                    // parsing throws IllegalArgumentException.
                    downLoad.setTextColor(Color.parseColor(viewData.themeColor))
                    GlideUtils.loadImage(templeData.templeBgImg, ivBg)
                    // A non-blank bgImgUrl wins; an empty or whitespace-only URL falls back to a
                    // top-to-bottom gradient from bgColorStart to bgColorEnd.
                    if (viewData.bgImgUrl.isNotBlank()) {
                        GlideUtils.loadImage(viewData.bgImgUrl, root)
                    } else {
                        val gradientDrawable = GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            intArrayOf(
                                Color.parseColor(viewData.bgColorStart),
                                Color.parseColor(viewData.bgColorEnd)
                            )
                        )
                        root.background = gradientDrawable
                    }
                    ivPhoto1.setOnClickListener {
                        selectFirstImage = true
                        pickPicture()
                    }
                    ivPhoto2.setOnClickListener {
                        selectFirstImage = false
                        pickPicture()
                    }
                    back.setOnClickListener {
                        finish()
                    }
                    downLoad.setOnClickListener {
                        downloadTemple()
                    }
                }
            }
        }
    }

    private fun downloadTemple() {
        if (PermissionHelper.hasPermission(this, StringDecoder.decode(""))) {
            // Resetting the scroll position first means the capture starts with the view at its
            // top offset.
            binding.scView.scrollTo(0, 0)
            ScrollCaptureHelper.captureScrollView(this, binding.scView)
            Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        } else {
            // The same scroll, capture and toast steps as the granted branch, passed as the
            // callback instead of running immediately.
            PermissionHelper.requestPermission(this, StringDecoder.decode(""), StringDecoder.decode(""), {
                binding.scView.scrollTo(0, 0)
                ScrollCaptureHelper.captureScrollView(this@GreetingCommonTempleActivity, binding.scView)
                Toast.makeText(this@GreetingCommonTempleActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            })
        }
    }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity reaches STARTED as registerForActivityResult requires.
     */
    private val pickPictureLauncher: ActivityResultLauncher<Unit?> =
        registerForActivityResult<Unit?, PickResult>(SelectPicture(),
            ActivityResultCallback { result: PickResult ->
                if (result.isSuccess && result.uri != null) {
                    selectedImageUri = result.uri
                    val bitmap = BitmapUtils.decodeBitmap(
                        this,
                        selectedImageUri.toString()
                    )
                    // A null bitmap leaves the slot unchanged even though selectedImageUri has
                    // already been updated.
                    if (bitmap != null) {
                        // Show the picked picture in whichever photo slot was tapped
                        if (selectFirstImage) {
                            ImageLoader.with(this).load(bitmap).into(binding.ivPhoto1)
                        } else {
                            ImageLoader.with(this).load(bitmap).into(binding.ivPhoto2)
                        }
                    }
                }
            })

    override fun inflateBinding(): ComponentActivityGreetingCommonTempleTypeBinding {
        return ComponentActivityGreetingCommonTempleTypeBinding.inflate(layoutInflater)
    }

}
