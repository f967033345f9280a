/*
 * Runs a study session over the shared list of idioms in IdiomStudyViewModel, showing one idiom at
 * a time with a "yes" and a "no" button. initData sets the background from the intent extra,
 * closes the screen if the list is empty, binds the listeners and shows the idiom at currentIndex.
 * "yes" removes the current idiom and updates the remaining count, page and progress LiveData,
 * while "no" first reveals the details and then marks the idiom and moves on. saveProgress copies
 * the view model's values into the default MMKV store before the screen closes and on back press.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.IdiomStudy
import com.torrerix.education.data.IdiomStudyData
import com.torrerix.education.databinding.EducationIdiomLastActivityBinding
import com.tencent.mmkv.MMKV
import unnamed.IdiomStudyViewModel
import unnamed.StringDecoder

/**
 * 成语学习页
 */
class IdiomStudyLastActivity : BaseActivity<EducationIdiomLastActivityBinding>() {
    /**
     * Position in idiomList of the idiom on screen. "yes" removes the item at this index, so the
     * next idiom slides into the same slot without changing the index; "no" advances it instead.
     */
    var currentIndex = 0
    /**
     * Refers to IdiomStudyViewModel without constructing anything, so its LiveData values are
     * shared with other screens and outlive this activity.
     */
    val viewModel = IdiomStudyViewModel
    /**
     * Read once, when the activity is constructed. It is the same MutableList the view model
     * holds, so removeAt here changes the view model's list directly.
     */
    val idiomList: MutableList<IdiomStudy>? = viewModel.idiomListData.value
    /**
     * Two-step switch for "no": from STATE_DONE a press shows the details and decrements to
     * STATE_IDLE, and the next press marks the idiom and moves on. "yes" resets it to STATE_DONE.
     */
    var stepCount = STATE_DONE
    companion object {
        const val STATE_IDLE = 0
        const val STATE_DONE = 1
    }

    /**
     * Null counters are stored as 0.
     */
    fun saveProgress() {
        MMKV.defaultMMKV().apply {
            encode(StringDecoder.decode(""), viewModel.progressData.value ?: 0)
            encode(StringDecoder.decode(""), viewModel.doneData.value?: 0)
            encode(StringDecoder.decode(""), viewModel.remainingData.value?: 0)
            encode(StringDecoder.decode(""), viewModel.pageData.value?: 0)
            encode(StringDecoder.decode(""), viewModel.scoreData.value?: 0)
            // A null list is stored as an empty set.
            val json = viewModel.idiomListData.value
                ?.map { it.toJson() }
                ?: emptyList()
            // Converting to a set collapses idioms whose JSON is identical into one stored entry.
            val jsonSet = json.toSet()
            encode(StringDecoder.decode(""), jsonSet)
            Log.d(StringDecoder.decode(""), StringDecoder.decode("") + json)
        }
    }

    fun bindClickListeners() {
        with(binding) {
            yes.setOnClickListener {
                stepCount = STATE_DONE
                // 当前索引是否已到列表末尾
                if (currentIndex >= idiomList!!.size) {
                    // Saves before finish so the counters and the remaining list survive closing
                    // the screen.
                    saveProgress()
                    no.visibility = View.GONE
                    Toast.makeText(
                        this@IdiomStudyLastActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT
                    )
                        .show()
                    finish()
                    return@setOnClickListener
                }
                if (idiomList.isNullOrEmpty()) {
                    Toast.makeText(
                        this@IdiomStudyLastActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT
                    )
                        .show()
                    finish()
                    return@setOnClickListener
                }
                // 当前成语是否已巩固
                if (idiomList!![currentIndex].gonggu) {
                    // The last item and earlier items share the same bookkeeping. Only an earlier
                    // item has a next idiom to show after removal.
                    if (currentIndex + 1 >= idiomList!!.size) {
                        // Remaining drops by one and is clamped at zero, for example 0 becomes -1
                        // and then 0. Marked idioms added one to remainingData when "no" marked
                        // them, so this takes it back.
                        viewModel.remainingData.value = viewModel.remainingData.value!! - 1
                        if (viewModel.remainingData.value!! < 0) {
                            viewModel.remainingData.value = 0
                        }
                        viewModel.remainingData.postValue(viewModel.remainingData.value)
                        idiomList!!.removeAt(currentIndex)
                        viewModel.idiomListData.value = idiomList
                        viewModel.idiomListData.postValue(idiomList)

                        // 不更新页码
                        var v =  viewModel.pageData.value ?: 1
                        viewModel.pageData.value = v
                        viewModel.pageData.postValue(v)

                        // 保存剩余idiomList列表
                        viewModel.idiomListData.postValue(idiomList)
                        saveProgress()
                        // 页码增加
                        viewModel.pageData.postValue(viewModel.pageData.value!! + 1)
                        // 更新进度条
                        viewModel.progressData.value =
                            ((viewModel.totalCount() - idiomList!!.size) * 100.toFloat() / viewModel.totalCount() ).toInt()
                        return@setOnClickListener
                    } else {
                        viewModel.remainingData.value = viewModel.remainingData.value!! - 1
                        if (viewModel.remainingData.value!! < 0) {
                            viewModel.remainingData.value = 0
                        }
                        viewModel.remainingData.postValue(viewModel.remainingData.value)
                        idiomList!!.removeAt(currentIndex)
                        // After removeAt, the following idiom now sits at currentIndex, so it is
                        // shown without moving the index.
                        showIdiom(idiomList!![currentIndex])
                        viewModel.idiomListData.value = idiomList
                        viewModel.idiomListData.postValue(idiomList)

                        // 不更新页码
                        var v =  viewModel.pageData.value ?: 1
                        viewModel.pageData.value = v
                        viewModel.pageData.postValue(v)

                        // 保存剩余idiomList列表
                        viewModel.idiomListData.postValue(idiomList)
                        saveProgress()
                        // 页码增加
                        viewModel.pageData.postValue(viewModel.pageData.value!! + 1)
                        // 更新进度条
                        viewModel.progressData.value =
                            ((viewModel.totalCount() - idiomList!!.size) * 100.toFloat() / viewModel.totalCount() ).toInt()
                        return@setOnClickListener
                    }
                }
                // An idiom not yet marked is removed without changing remainingData.
                if (currentIndex < idiomList!!.size) {
                    if (currentIndex + 1 < idiomList!!.size) {
                        idiomList!!.removeAt(currentIndex)
                        showIdiom(idiomList!![currentIndex])
                        viewModel.idiomListData.value = idiomList
                        viewModel.idiomListData.postValue(idiomList)
                        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + currentIndex + "," + idiomList)
                    } else {
                        Toast.makeText(
                            this@IdiomStudyLastActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT
                        )
                            .show()
                        var v =  viewModel.pageData.value ?: 1
                        viewModel.pageData.postValue(v)
                        viewModel.idiomListData.postValue(idiomList)
                        viewModel.idiomListData.value = idiomList
                        saveProgress()
                        // 页码增加
                        viewModel.pageData.postValue(viewModel.pageData.value!! + 1)
                        // 更新进度条
                        viewModel.progressData.setValue(
                            ((viewModel.totalCount() - idiomList!!.size) * 100.toFloat() / viewModel.totalCount() ).toInt()
                        )
                        // finish only asks the activity to close. The lines after it still run in
                        // this click, so the removal below changes the shared list after the save
                        // above.
                        finish()
                        idiomList!!.removeAt(currentIndex)
                        currentIndex = 0
                        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + currentIndex + "," + idiomList)
                    }
                    // 保存剩余idiomList列表
                    var v =  viewModel.pageData.value ?: 1
                    viewModel.pageData.postValue(v)
                    viewModel.idiomListData.postValue(idiomList)

                    saveProgress()
                    // 页码增加
                    viewModel.pageData.postValue(viewModel.pageData.value!! + 1)
                    // 更新进度条
                    viewModel.progressData.value =
                        ((viewModel.totalCount() - idiomList!!.size) * 100.toFloat() / viewModel.totalCount() ).toInt()
                } else {
                    // Reached when the index is already past the end of the list.
                    saveProgress()
                    no.visibility = View.GONE
                    Toast.makeText(
                        this@IdiomStudyLastActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT
                    )
                        .show()
                    finish()
                }
            }

            no.setOnClickListener {
                // First press: shows the definition, origin, example and syntax for the current
                // idiom and steps stepCount from 1 to 0.
                if (stepCount != STATE_IDLE) {
                    if (currentIndex < idiomList!!.size) {
                        showIdiomDetail(idiomList!![currentIndex])
                    }
                    stepCount--
                } else {
                    stepCount = STATE_DONE
                    // An idiom that is already marked stays in the list and the index moves past
                    // it. At the last item the screen saves and closes.
                    if (idiomList!![currentIndex].gonggu) {
                        if (currentIndex + 1 < idiomList!!.size) {
                            currentIndex++
                        } else {
                            // 这里需要返回上一个页面
                            Toast.makeText(
                                this@IdiomStudyLastActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT
                            )
                                .show()
                            // 需要保存当前所有的已学习内容信息
                            saveProgress()
                            finish()
                        }
                    } else {
                        // Marking keeps the idiom in the list, so a later "yes" on it takes the
                        // marked branch and counts remainingData down again.
                        idiomList!![currentIndex].gonggu = true
                        currentIndex++
                        if (currentIndex < idiomList!!.size) {
                            showIdiom(idiomList!![currentIndex])
                            viewModel.remainingData.postValue(viewModel.remainingData.value!! + 1)
                        } else {
                            // setValue takes effect immediately, and the pending post later
                            // delivers the value computed from the old one. Remaining 5 therefore
                            // ends at 6, not 7.
                            viewModel.remainingData.postValue(viewModel.remainingData.value!! + 1)
                            viewModel.remainingData.value = viewModel.remainingData.value!! + 1
                            Toast.makeText(
                                this@IdiomStudyLastActivity, StringDecoder.decode(""), Toast.LENGTH_SHORT
                            )
                                .show()
                            // 需要保存当前所有的已学习内容信息
                            // 这里需要返回上一个页面
                            saveProgress()
                            finish()
                        }
                    }
                }
            }
            back.setOnClickListener {
                // Goes through the overridden onBackPressed, so this path also saves.
                onBackPressed()
            }
        }
    }

    /**
     * Requires at least four characters in phrase and at least four comma-separated parts in
     * pinyin, otherwise indexing throws; only the first four of each are shown. The detail fields
     * are cleared so the definition stays hidden until "no" is pressed.
     */
    fun showIdiom(item: IdiomStudy) {
        with(binding) {
            val py = splitPinyin(item.pinyin)
            val idiom0Value = item.phrase[0]
            val idiom1Value = item.phrase[1]
            val idiom2Value = item.phrase[2]
            val idiom3Value = item.phrase[3]
            Log.d(StringDecoder.decode(""), item.phrase.toString())
            Log.d(StringDecoder.decode(""), py.size.toString())
            val py0 = py[0]
            val py1 = py[1]
            val py2 = py[2]
            val py3 = py[3]

            text1.text = idiom0Value.toString()
            text2.text = idiom1Value.toString()
            text3.text = idiom2Value.toString()
            text4.text = idiom3Value.toString()

            text11.text = py0
            text22.text = py1
            text33.text = py2
            text44.text = py3

            shiyi.text = ""
            shili.text = ""
            liju.text = ""
            yufa.text = ""
        }
    }

    /**
     * Same layout as showIdiom, with the detail fields filled in. shili receives origin and liju
     * receives example.
     */
    fun showIdiomDetail(item: IdiomStudy) {
        with(binding) {
            val py = splitPinyin(item.pinyin)
            val idiom0Value = item.phrase[0]
            val idiom1Value = item.phrase[1]
            val idiom2Value = item.phrase[2]
            val idiom3Value = item.phrase[3]
            val py0 = py[0]
            val py1 = py[1]
            val py2 = py[2]
            val py3 = py[3]
            val definition = item.definition
            val example = item.example
            val origin = item.origin
            val syntax = item.syntax

            text1.text = idiom0Value.toString()
            text2.text = idiom1Value.toString()
            text3.text = idiom2Value.toString()
            text4.text = idiom3Value.toString()

            text11.text = py0
            text22.text = py1
            text33.text = py2
            text44.text = py3

            shiyi.text = definition
            shili.text = origin
            liju.text = example
            yufa.text = syntax
        }
    }

    /**
     * Splits only on commas and keeps any spaces, so "yi,ma,dang,xian" gives four parts and "yi ma
     * dang xian" gives one.
     */
    fun splitPinyin(pinyin: String): List<String> {
        return pinyin.split(',').toMutableList()
    }

    override fun inflateBinding(): EducationIdiomLastActivityBinding {
        return EducationIdiomLastActivityBinding.inflate(LayoutInflater.from(this))
    }

    override fun initData() {
        // The as? cast yields null for a missing extra or one of another type. In that case both
        // the background setup and the theme text are skipped.
        val item = intent.getSerializableExtra(StringDecoder.decode("")) as? IdiomStudyData
        item?.apply {
            if (!bgImgUrl.isNullOrBlank()) {
                // A non-blank image URL takes precedence over the gradient colors.
                GlideUtils.loadBackground(bgImgUrl!!, binding.root)
            } else {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                val colorList = intArrayOf(
                    Color.parseColor(bgColorStart ?: StringDecoder.decode("")),
                    Color.parseColor(bgColorEnd ?: StringDecoder.decode(""))
                )
                val gradientDrawableTop = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, colorList
                )
                binding.root.background = gradientDrawableTop
            }
            binding.theme.text = textString ?: StringDecoder.decode("")
        }

        // Closes before any listener is bound, so neither button handler can run with an empty
        // list from this path.
        if (idiomList.isNullOrEmpty()) {
            ToastUtils.showShort(StringDecoder.decode(""))
            finish()
            return
        }
        bindClickListeners()
        // value is the same list as idiomList, so this shows the idiom at index 0 on first entry.
        if (currentIndex < idiomList!!.size) {
            val value = viewModel.idiomListData.value!!
            showIdiom(value[currentIndex])
        }
    }

    override fun onBackPressed() {
        // 需要保存当前所有的已学习内容信息
        saveProgress()
        // Saves first, so leaving by the system back key keeps the current counters and list.
        super.onBackPressed()
    }
}
