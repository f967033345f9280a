/*
 * Shows two scratch-off panels over the left and right eye images. When both report full progress,
 * the title changes and a check button appears; tapping that button opens DragIdiomDialog with a
 * random entry from the idiom list loaded at construction, then resets both panels for another
 * round. setDataJson must be called before initView, which returns early without parsed data. A
 * shaking guide finger is shown only while a stored preference flag is still true, and initView
 * clears that flag. leftDone and rightDone are shared between the two scratch listeners and the
 * button's click handler.
 */
package com.torrerix.education.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.google.gson.Gson
import com.torrerix.component.data.IdiomStoreDataList
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.data.DragIdiomViewData
import com.torrerix.education.databinding.EducationViewDragIdiomBinding
import com.torrerix.education.dialog.DragIdiomDialog
import unnamed.JsonStore
import unnamed.ListCopier
import unnamed.SpUtils
import unnamed.StringDecoder

class DragIdiomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {

    private val binding = EducationViewDragIdiomBinding.inflate(
        LayoutInflater.from(context)
    )

    /**
     * This default is replaced in init by whatever JsonStore.load returns.
     */
    private var idiomList: IdiomStoreDataList =
        IdiomStoreDataList()




    private var dragData: DragIdiomViewData? = null

    /**
     * Each flag is set by its own panel's scratch listener and cleared together by the check
     * button.
     */
    private var leftDone = false
    private var rightDone = false
    /**
     * Read once in init from preferences, defaulting to true when nothing is stored.
     */
    private var showGuide = true

    init {
        addView(binding.root)
        idiomList = JsonStore.load(
            context,
            StringDecoder.decode(""),
            IdiomStoreDataList::class.java
        )
        showGuide = SpUtils.getPrefs(context).getBoolean(
            StringDecoder.decode(""),
            true
        )
    }

    /**
     * Swings the view's animated property back and forth between -15 and 15 every 300 ms,
     * reversing without end.
     */
    private fun shakeView(view: ImageView) {
        val btnShake = ObjectAnimator
            .ofFloat(view, StringDecoder.decode(""), -15f, 15f).apply {
                duration = 300
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }

        AnimatorSet().apply {
            play(btnShake)
            start()
        }
    }

    /**
     * Called by both scratch listeners; it acts only on the second completion, whichever side
     * finishes last.
     */
    private fun showHintIfBothDone() {
        if (leftDone && rightDone) {
            binding.titleText.text = StringDecoder.decode("")
            binding.checkText.visibility = View.VISIBLE
            binding.guideFinger.visibility = View.GONE
        }
    }

    /**
     * Only stores the parsed data; nothing is shown or wired up until initView runs.
     */
    override fun setDataJson(dataJson: String) {
        dragData = Gson()
            .fromJson(
                dataJson,
                DragIdiomViewData::class.java
            )
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataListJson(dataListJson: String) {}

    override fun initView() {
        // Without data from setDataJson, no images, colours or listeners are set up at all.
        val data = dragData ?: return
        if (showGuide) {
            binding.guideFinger.visibility = View.VISIBLE
            shakeView(binding.guideFinger)

            // Clears the flag that init reads, so later instances skip the guide; this instance's
            // showGuide stays true.
            SpUtils.getPrefs(context).putBoolean(
                StringDecoder.decode(""),
                false
            )
        }
        binding.scratchLeft.setTopImage(
            data.leftEyeImg,
            0
        )

        binding.scratchRight.setTopImage(
            data.rightEyeImg,
            0
        )
        // 配置刮刮乐
        binding.scratchLeft.setScratchWidth(20f)
        binding.scratchRight.setScratchWidth(20f)

        binding.scratchLeft.setClearThreshold(0.7f)
        binding.scratchRight.setClearThreshold(0.7f)

        GlideUtils.loadImage(data.dragImg, binding.dragImage)
        GlideUtils.loadImage(data.dragBgImg, binding.scratchContainer)
        GlideUtils.loadImage(data.dragBgImg, binding.scratchContainer)
        GlideUtils.loadImage(data.guideFinger, binding.guideFinger)

        binding.titleText.text = StringDecoder.decode("")
        binding.titleText.setTextColor(Color.WHITE)
        // Color.parseColor throws IllegalArgumentException if themeColor cannot be parsed, and the
        // same value is parsed again for the check button background.
        binding.titleText.strokeColor = (
            Color.parseColor(data.themeColor)
        )
        binding.titleText.strokeWidth = 8f
        binding.checkText.setBackgroundColor(
            Color.parseColor(data.themeColor))
        // Any scratch progress hides the guide; only a progress value of exactly 1f marks this
        // side as done.
        binding.scratchLeft.onScratchListener = {
            binding.guideFinger.visibility = View.GONE
            if (it == 1f) {
                leftDone = true
                showHintIfBothDone()
            }
        }

        binding.scratchRight.onScratchListener = {
            binding.guideFinger.visibility = View.GONE
            if (it == 1f) {
                rightDone = true
                showHintIfBothDone()
            }
        }
        binding.checkText.setOnClickListener {
            // ListCopier.copy is called on every tap, and a new random entry is drawn each time.
            DragIdiomDialog(
                context,
                ListCopier
                    .copy(idiomList)
                    .random(),
                data.themeColor).apply {
                show()
            }
            // Resetting both panels and both flags together means the check button only reappears
            // after both panels are fully scratched again.
            binding.scratchLeft.resetScratch()
            binding.scratchRight.resetScratch()
            leftDone = false
            rightDone = false
            binding.titleText.text = StringDecoder.decode("")
            binding.checkText.visibility = View.GONE
        }
    }

    override fun onViewResume() {
    }

    override fun onViewPause() {
    }

    override fun onViewDestroy() {
    }
}

// binding 中的视图名是缩写
private val EducationViewDragIdiomBinding.titleText get() = tvTitle
private val EducationViewDragIdiomBinding.checkText get() = tvCheck
private val EducationViewDragIdiomBinding.guideFinger get() = ivGuide
private val EducationViewDragIdiomBinding.dragImage get() = ivDrag
private val EducationViewDragIdiomBinding.scratchContainer get() = scContainer
private val EducationViewDragIdiomBinding.scratchLeft get() = scLeft
private val EducationViewDragIdiomBinding.scratchRight get() = scRight
