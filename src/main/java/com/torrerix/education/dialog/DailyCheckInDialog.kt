/*
 * Shows nine day images in a dialog. Tapping one passes its zero-based position to the caller's
 * callback and then closes the dialog. inflateBinding builds the layout binding, and initView
 * loads each image from the URL at the same index and sets its click listener. The URL list and
 * the view array are paired by position, so they must keep the same length and order.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.view.LayoutInflater
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.databinding.EducationDialogDailyCheckInBinding
import unnamed.ImageLoader
import unnamed.StringDecoder

class DailyCheckInDialog(val dialogContext: Context, val click: (day: Int) -> Unit) :
    BaseDialog<EducationDialogDailyCheckInBinding>(dialogContext) {

    /**
     * There is one URL per image, matched by index to img1 through img9. If this list were shorter
     * than the view array, imageUrls[index] would throw IndexOutOfBoundsException.
     */
    private val imageUrls = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
    )

    override fun inflateBinding(): EducationDialogDailyCheckInBinding {
        return EducationDialogDailyCheckInBinding.inflate(LayoutInflater.from(dialogContext))
    }

    override fun initView() {
        val views = arrayOf(
            binding.img1,
            binding.img2,
            binding.img3,
            binding.img4,
            binding.img5,
            binding.img6,
            binding.img7,
            binding.img8,
            binding.img9
        )

        // Each image shows its day's picture and reports its index when tapped.
        views.forEachIndexed { index, view ->
            ImageLoader.with(dialogContext.applicationContext).load(imageUrls[index]).into(view)
            view.setOnClickListener {
                // The index is zero-based, so img1 reports 0 and img9 reports 8. The callback runs
                // before the dialog closes.
                click.invoke(index)
                this.dismiss()
            }
        }
    }
}
