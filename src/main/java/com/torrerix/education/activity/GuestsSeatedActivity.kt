/*
 * A seat-allocation menu screen. It receives a BaseJsonViewData and an int from its intent, shows
 * the data's background image and opens either the guest screen or the table screen. Both targets
 * get the same view data and the same int unchanged. initData has to assign viewData before
 * setBackgroundImg and bindListener, because both read that property.
 */
package com.torrerix.education.activity

import android.content.Intent
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.databinding.EducationActivityGuestsSeatedBinding
import unnamed.o00oO8oou3007bjcy

/**
 * 坐席分配
 */
class GuestsSeatedActivity : BaseActivity<EducationActivityGuestsSeatedBinding>() {

    /**
     * Accessing it before initData assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var viewData: BaseJsonViewData

    override fun initData() {
        // The back button is bound before viewData is read, so it is wired even if a later step
        // throws.
        with(binding) {
            //返回
            back.setOnClickListener {
                finish()
            }

        }
        viewData =
            intent.getSerializableExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("")) as BaseJsonViewData
        // Defaults to 0 when the extra is missing, and is forwarded as-is to both target screens.
        val which = intent.getIntExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), 0)
        setBackgroundImg()
        bindListener(which)
    }

    private fun bindListener(which: Int) {
        with(binding) {
            //嘉宾
            guest.setOnClickListener {
                // Inside apply, this refers to the Intent, so startActivity(this) launches the
                // Intent just built.
                Intent(this@GuestsSeatedActivity, GuestsSeatedGuestActivity::class.java).apply {
                    putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), viewData)
                    putExtra(
                        o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),
                        which
                    )
                    startActivity(this)
                }
            }
            //桌位
            seats.setOnClickListener {
                // Gets the same two extras as the guest screen, so both screens receive identical
                // input.
                Intent(this@GuestsSeatedActivity, GuestsSeatedTableActivity::class.java).apply {
                    putExtra(o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""), viewData)
                    putExtra(
                        o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`(""),
                        which
                    )
                    startActivity(this)
                }
            }
        }
    }

    /**
     * 设置背景
     */
    private fun setBackgroundImg() {
        // Taken from the view data passed by the caller, so the background follows that caller's
        // theme.
        val bgImageUrl = viewData.bgImgUrl
        val constraintLayout = binding.root
        GlideUtils.使用此Uri作为背景给此ConstraintLayout(bgImageUrl, constraintLayout)
    }


    override fun inflateBinding(): EducationActivityGuestsSeatedBinding =
        EducationActivityGuestsSeatedBinding.inflate(layoutInflater)
}
