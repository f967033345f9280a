/*
 * Shows one four-character idiom at a time, in a learn mode or a review mode chosen by an intent
 * extra, styled by an IdiomLearnViewData passed in the intent. initData gets the MMKV store first
 * and only then runs initView, which reads two JSON lists from that store, applies the theme,
 * wires the buttons and shows the idiom at currentIndex. Learn mode steps through learnList in
 * order and wraps; review mode picks a random position in idiomList, which the view model's
 * learnIdiomList can replace. The visibility of tvNext, tvShowDetail, detailGroup and operateGroup
 * tracks which step of the current idiom the user is on.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.IdiomStoreData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.IdiomLearnViewData
import com.torrerix.education.databinding.EducationActivityIdiomLearnDetailBinding
import com.torrerix.education.viewmodel.IdiomLearnViewModel
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import unnamed.ImageLoader
import unnamed.MmkvHelper
import unnamed.StringDecryptor
import unnamed.StringUtils

class IdiomLearnDetailActivity: BaseActivity<EducationActivityIdiomLearnDetailBinding>() {
    private lateinit var mmkv: MMKV
    private var viewData: IdiomLearnViewData? = null
    // 复习模式使用的成语列表
    private var idiomList: MutableList<IdiomStoreData> = ArrayList()
    // 学习模式使用的成语列表
    private var learnList: MutableList<IdiomStoreData> = ArrayList()
    private val viewModel by lazy {
        IdiomLearnViewModel()
    }
    // 当前显示的成语在列表中的位置
    private var currentIndex = 0
    // Boolean类型，默认是false表示学习模式，true表示复习模式
    private var isReviewMode = false

    override fun initData() {
        // Must run before initView, because initView reads both lists from mmkv and the lateinit
        // field would not yet be set otherwise.
        mmkv = MmkvHelper.getMmkv(this)
        initView()
    }

    override fun inflateBinding(): EducationActivityIdiomLearnDetailBinding {
        return EducationActivityIdiomLearnDetailBinding.inflate(layoutInflater)
    }

    private fun initView() {
        // The cast is to a non-null type, so a missing extra throws here instead of reaching the
        // later viewData null check.
        viewData = intent.getSerializableExtra(StringDecryptor.decode("")) as IdiomLearnViewData
        // Defaults to 0 and is used as-is, with no bounds check against whichever list the mode
        // selects.
        currentIndex = intent.getIntExtra(StringDecryptor.decode(""), 0)
        isReviewMode = intent.getBooleanExtra(StringDecryptor.decode(""), false)
        // A missing or empty entry keeps the empty ArrayList; otherwise Gson replaces the whole
        // list with the stored array.
        val storeJsonString = mmkv.getString(StringDecryptor.decode(""), "") ?: ""
        if (storeJsonString.isNotEmpty()) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // IdiomStoreData items rather than plain maps.
            val type = object : TypeToken<MutableList<IdiomStoreData>>() {}.type
            idiomList = Gson().fromJson(storeJsonString, type)
        }
        val leaedJsonString = mmkv.getString(StringDecryptor.decode(""), "") ?: ""
        if (leaedJsonString.isNotEmpty()) {
            val type = object : TypeToken<MutableList<IdiomStoreData>>() {}.type
            learnList = Gson().fromJson(leaedJsonString, type)
        }

        with(binding) {
            val data = viewData ?: return
            // Review mode starts with the details and tvNext hidden; learn mode shows both at
            // once.
            if (isReviewMode) {
                tvNext.visibility = View.GONE
                detailGroup.visibility = View.GONE
            } else {
                tvNext.visibility = View.VISIBLE
                detailGroup.visibility = View.VISIBLE
            }
            // A background image takes precedence, and themeColor fills the root only when
            // bgImgUrl is empty.
            if (!StringUtils.isEmpty(data.bgImgUrl)) {
                GlideUtils.loadBackground(data.bgImgUrl, binding.root)
            } else {
                root.setBackgroundColor(Color.parseColor(data.themeColor))
            }
            // Each colour string must be accepted by Color.parseColor, such as "#RRGGBB"; an
            // unknown format throws IllegalArgumentException and ends initView.
            val colors = intArrayOf(
                Color.parseColor(data.bgColorStart),
                Color.parseColor(data.bgColorEnd)
            )
            val bg = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
            idiomLayout.background = bg
            tvShowDetail.setBackgroundColor(Color.parseColor(data.themeColor))

            // Lets long text scroll inside each view instead of growing it.
            idiomExplain.movementMethod = ScrollingMovementMethod.getInstance()
            idiomFrom.movementMethod = ScrollingMovementMethod.getInstance()
            idiomExample.movementMethod = ScrollingMovementMethod.getInstance()
            ImageLoader.with(applicationContext)
                .load(StringDecryptor.decode(""))
                .into(idiom1.idiomBg)
            ImageLoader.with(applicationContext)
                .load(StringDecryptor.decode(""))
                .into(idiom2.idiomBg)
            ImageLoader.with(applicationContext)
                .load(StringDecryptor.decode(""))
                .into(idiom3.idiomBg)
            ImageLoader.with(applicationContext)
                .load(StringDecryptor.decode(""))
                .into(idiom4.idiomBg)
            // Runs before the observer is attached, so the first idiom comes from the stored
            // lists.
            showCurrentIdiom()
            // The broadcast is sent with idiomList as it was before this emission; the new list
            // then replaces it for later review picks, and currentIndex is not reset.
            viewModel.learnIdiomList.observe(this@IdiomLearnDetailActivity) {
                viewModel.broadcastLearnList(this@IdiomLearnDetailActivity, idiomList)
                tvNext.visibility = View.VISIBLE
                idiomList = it
            }
            tvShowDetail.setOnClickListener {
                detailGroup.visibility = View.VISIBLE
                operateGroup.visibility = View.VISIBLE
                tvShowDetail.visibility = View.GONE
            }
            // 隐藏操作按钮，显示"下一个"
            tvNotKnow.setOnClickListener {
                tvNext.visibility = View.VISIBLE
                operateGroup.visibility = View.GONE
            }
            // 标记为已学会，保存进度
            tvHaveLearned.setOnClickListener {
                tvNext.visibility = View.VISIBLE
                operateGroup.visibility = View.GONE
                // currentIndex is passed as it is, so in learn mode it is a position in learnList.
                this@IdiomLearnDetailActivity.viewModel.markIdiomLearned(learnList, idiomList, currentIndex, mmkv)
            }
            tvNext.setOnClickListener {
                if (isReviewMode) {
                    // An empty list has no indices, and shuffled().last() would throw, so this
                    // returns after the toast.
                    if (idiomList.isEmpty()) {
                        ToastUtils.showShort(StringDecryptor.decode(""))
                        return@setOnClickListener
                    }
                    // 显示下一个成语，隐藏所有的操作
                    detailGroup.visibility = View.GONE
                    operateGroup.visibility = View.GONE
                    tvNext.visibility = View.GONE
                    tvShowDetail.visibility = View.VISIBLE
                    // 随机取下一个成语
                    currentIndex = idiomList.indices.shuffled().last()
                    showCurrentIdiom()
                } else {
                    detailGroup.visibility = View.VISIBLE
                    operateGroup.visibility = View.VISIBLE
                    tvNext.visibility = View.VISIBLE
                    tvShowDetail.visibility = View.GONE
                    // 顺序取下一个成语，到末尾后回到第一个
                    currentIndex = if (currentIndex + 1 > learnList.size - 1) 0 else currentIndex + 1
                    showCurrentIdiom()
                }
            }
            // 返回键
            idiomBack.setOnClickListener {
                finish()
            }
        }
    }

    private fun showCurrentIdiom() {
        with(binding) {
            // Both modes use the same currentIndex on different lists; only learn mode sends the
            // learn broadcast, once for each idiom shown.
            val idiom = if (isReviewMode) idiomList[currentIndex] else {
                val item = learnList[currentIndex]
                viewModel.sendLearnBroadcast(this@IdiomLearnDetailActivity)
                item
            }
            // Needs a name of at least four characters; each tile shows one, and characters after
            // the fourth are not shown.
            idiom1.idiomTv.text = idiom.name[0].toString()
            idiom2.idiomTv.text = idiom.name[1].toString()
            idiom3.idiomTv.text = idiom.name[2].toString()
            idiom4.idiomTv.text = idiom.name[3].toString()
            // Splits on single spaces and needs at least four parts; "a b c d" puts one syllable
            // under each character.
            val idiomPinyins = idiom.pinyin.split(" ")
            pinyin1.text = idiomPinyins[0]
            pinyin2.text = idiomPinyins[1]
            pinyin3.text = idiomPinyins[2]
            pinyin4.text = idiomPinyins[3]
            idiomExplain.text = idiom.explain
            idiomFrom.text = idiom.from
            idiomExample.text = idiom.example
        }
    }
}
