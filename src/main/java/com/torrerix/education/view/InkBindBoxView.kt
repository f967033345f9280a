/*
 * Shows one idiom card at a time (image, explanation, allusion and name) from a list fetched
 * through JsonEducationViewModel, and lets a button show or hide an overlay. initView adds the
 * layout, starts the fetch and applies colours from viewData, so setDataJson has to run before it.
 * When the list arrives, showCurrentItem reads the saved index, advances it according to the
 * status stored for the current time key, and binds that item. onViewPause writes the index back
 * under the same key, so the next load resumes from it.
 */
package com.torrerix.education.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.data.InkBindBoxBindQueData
import com.torrerix.education.data.InkBindBoxViewData
import com.torrerix.education.databinding.EducationInkBindBoxViewBinding
import com.torrerix.education.viewmodel.InkIdiomViewModel
import com.torrerix.education.viewmodel.JsonEducationViewModel
import kotlinx.coroutines.launch
import unnamed.ImageLoader
import unnamed.KeyValueStore
import unnamed.StringDecoder
import unnamed.TimeKeyUtil

class InkBindBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : JsonBaseView(context, attrs) {
    /**
     * Parsed in setDataJson; supplies the colours and the two button image URLs that
     * applyThemeColors and the toggle button read.
     */
    private var viewData: InkBindBoxViewData? = null
    private var flag = false
    private var currentIndex = 0
    /**
     * Replaced by a fresh copy on each list emission; showCurrentItem indexes into it.
     */
    private var bindQueList: List<InkBindBoxBindQueData> = mutableListOf()
    private val binding: EducationInkBindBoxViewBinding =
            EducationInkBindBoxViewBinding.inflate(LayoutInflater.from(context))

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, InkBindBoxViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    override fun initView() {
        initViews()
        applyThemeColors()
    }
    /**
     * Copies the emitted list so later changes to the observed list do not reach bindQueList, then
     * binds the item picked for the current time key.
     */
    private fun onBindListLoaded(view: InkBindBoxView, list: List<InkBindBoxBindQueData>) {
        view.bindQueList = list.toList()
        view.showCurrentItem()
    }

    @SuppressLint("CheckResult")
    private fun showCurrentItem() {
        currentIndex = KeyValueStore.getStore(context).getInt(StringDecoder.decode(""), 0)
        val timeKey = TimeKeyUtil.getTimeKey()
        val viewModel = InkIdiomViewModel()
        val idioms = viewModel.loadIdioms(context)
        // The stored status for the current key decides whether to advance to the next item
        if (!idioms.containsKey(timeKey)) {
            currentIndex += 1
            InkIdiomViewModel().saveIdiom(context, 0)
        }
        // All three checks read the map loaded above, not the values just saved, so at most one of
        // them matches and the index grows by at most one per call.
        if (idioms[timeKey] == 1) {
            currentIndex += 1
            InkIdiomViewModel().saveIdiom(context, 2)
        }
        if (idioms[timeKey] == 3) {
            InkIdiomViewModel().saveIdiom(context, 2)
        }
        // Wraps past the end: with a stored index of 4, five items and no entry for the key, the
        // index becomes 5, which resets to 0.
        if (currentIndex >= bindQueList.size) {
            currentIndex = 0
        }

        ImageLoader.with(getContext())
            .load(bindQueList[currentIndex].img)
            .into(binding.inkBindImg)
        binding.inkBindExe.text = bindQueList[currentIndex].explain
        binding.inkBindOut.text = bindQueList[currentIndex].allusion
        binding.idiom.text = bindQueList[currentIndex].name
    }


    /**
     * Saves the index under the same decoded key that showCurrentItem reads, which is how the
     * position carries over to the next load.
     */
    override fun onViewPause() {
        KeyValueStore.getStore(context)
                .putInt(StringDecoder.decode(""), currentIndex)
    }

    fun clearState() {
    }

    private fun initViews() {
        addView(binding.root)
        getHttpData()
        binding.inkBindBack.setOnClickListener(OnClickListener {
            (context as Activity).finish()
        })
        binding.inkBindRnd.setOnClickListener(OnClickListener {
            val viewModel = InkIdiomViewModel()
            val idioms = viewModel.loadIdioms(context)
            val timeKey = TimeKeyUtil.getTimeKey()
            // The overlay toggle only works while the status for the current key is 2; any other
            // status only shows a toast.
            if (idioms[timeKey] == 2) {
                // Because toggled starts true, the first allowed tap shows inkBindFfff with
                // buttonImgUrl2, and each later tap flips between the two states.
                if (toggled) {
                    toggled = false
                    binding.inkBindFfff.visibility = View.VISIBLE
                    ImageLoader.with(context)
                            .load(viewData?.buttonImgUrl2)
                            .into(binding.inkBindRnd)
                    binding.inkBindTip.text = StringDecoder.decode("")
                } else {
                    toggled = true
                    binding.inkBindFfff.visibility = View.INVISIBLE
                    ImageLoader.with(context)
                            .load(viewData?.buttonImgUrl1)
                            .into(binding.inkBindRnd)
                    binding.inkBindTip.text = StringDecoder.decode("")
                }
            } else {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }

        })
        binding.inkBindTip.text = StringDecoder.decode("")
    }

    private var toggled = true
    private fun getHttpData() {
        val eduViewModel = JsonEducationViewModel()
        // The observer is attached before the request is launched, so the list posted into
        // inkBindBoxBindQueList reaches onBindListLoaded.
        eduViewModel.inkBindBoxBindQueList.observe(this) { list -> onBindListLoaded(this, list) }
        lifecycleScope.launch() {
            eduViewModel.requestSplitData(
                    StringDecoder.decode(""),
                    1,
                    100,
                    InkBindBoxBindQueData::class.java,
                    eduViewModel.inkBindBoxBindQueList
            )

        }

    }

    /**
     * Reads viewData, so it relies on setDataJson having run first; the button starts on
     * buttonImgUrl1, which matches toggled starting as true.
     */
    private fun applyThemeColors() {
        ImageLoader.with(context)
                .load(StringDecoder.decode(""))
                .into(binding.inkBindBack)
        binding.inkBindTitle.setTextColor(Color.parseColor(viewData?.titleColor))
        val themeColor = Color.parseColor(viewData?.themeColor)
        binding.inkBindTip.setTextColor(themeColor)
        binding.inkBindExe.setTextColor(themeColor)
        binding.inkBindOut.setTextColor(themeColor)
        binding.inkBindContainer1.setBackgroundColor(Color.parseColor(viewData?.container1Color))
        binding.idiom.setTextColor(themeColor)
        ImageLoader.with(context)
                .load(viewData?.buttonImgUrl1)
                .into(binding.inkBindRnd)
    }

    override fun onViewDestroy() {
    }
}
