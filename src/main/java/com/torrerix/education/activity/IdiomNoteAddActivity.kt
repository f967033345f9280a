/*
 * Lets the user add, edit or delete one idiom note in a list stored as JSON in MMKV. bindData
 * reads styling data and flags from the intent, loads the list, finds the entry whose idiom
 * matches the passed name, and picks which buttons show based on isReadOnly. Each button hands its
 * fields and the list to IdiomAccViewModel. Whichever result LiveData fires, saveToStore writes
 * the returned string to the store, posts a BaseEventData and closes the screen. initData must set
 * mmkv before bindData runs, because bindData reads it.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.IdiomAccData
import com.torrerix.education.data.IdiomNoteViewData
import com.torrerix.education.databinding.EducationActivityIdiomNoteBinding
import com.torrerix.education.viewmodel.IdiomAccViewModel
import com.tencent.mmkv.MMKV
import unnamed.EventBusManager
import unnamed.MmkvUtils
import unnamed.StringDecoder
import unnamed.StringUtils

class IdiomNoteAddActivity : BaseActivity<EducationActivityIdiomNoteBinding>() {

    private var isReadOnly = false
    private var noteData: IdiomNoteViewData? = null
    private var idiomName = ""
    /**
     * Holds exactly one string, the optional intent extra or an empty string, and is passed to the
     * add and edit calls.
     */
    private var extraStrings = mutableListOf<String>()

    private var accDataList: MutableList<IdiomAccData> = mutableListOf()

    /**
     * Assigned in initData before bindData reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mmkv: MMKV

    private val viewModelLazy = lazy { IdiomAccViewModel() }
    /**
     * Index into accDataList of the entry that edit and delete act on.
     */
    private var selectedIndex = 0

    override fun inflateBinding(): EducationActivityIdiomNoteBinding {
        return EducationActivityIdiomNoteBinding.inflate(layoutInflater)
    }

    override fun initData() {
        mmkv = MmkvUtils.getMmkv(activity = this)
        bindData()
    }

    private fun bindData() {
        val data = intent.getSerializableExtra(StringDecoder.decode(""))
            ?: throw NullPointerException(StringDecoder.decode(""))
        noteData = (data as IdiomNoteViewData)

        isReadOnly = intent.getBooleanExtra(StringDecoder.decode(""), false)

        idiomName = intent.getStringExtra(StringDecoder.decode("")) ?: ""

        extraStrings.add(intent.getStringExtra(StringDecoder.decode("")) ?: "")

        val content = mmkv.getString(StringDecoder.decode(""), "")
        if (!content.isNullOrEmpty()) {
            accDataList =
                Gson().fromJson(content, object : TypeToken<List<IdiomAccData>>() {}.type)
        }

        // Scans the whole list, so the last matching entry wins; with no match selectedIndex stays
        // 0 and the first entry is used.
        accDataList.forEachIndexed { index, item ->
            if (item.idiom == idiomName) {
                selectedIndex = index
            }
        }

        noteData?.run {
            // 背景色
            if (StringUtils.isBlank(bgImgUrl)) {
                getBinding().root.setBackgroundColor(Color.parseColor(themeColor))
            } else {
                GlideUtils.loadBackground(bgImgUrl, getBinding().root)
            }

            getBinding().addSure.setBackgroundColor(Color.parseColor(themeColor))
            getBinding().editSure.setBackgroundColor(Color.parseColor(themeColor))

            // When isReadOnly is false, the edit and delete controls show and the fields are
            // prefilled from the selected entry; otherwise only the add button shows and nothing
            // is prefilled.
            if (!isReadOnly) {
                getBinding().tvDelete.visibility = View.VISIBLE
                getBinding().editSure.visibility = View.VISIBLE
                getBinding().addSure.visibility = View.INVISIBLE

                val info = accDataList[selectedIndex]
                getBinding().toolbarTitle.text = info.idiom

                getBinding().edTitle.setText(info.idiom)
                getBinding().edMean.setText(info.mean)
                getBinding().edRemark.setText(info.scene)
            } else {
                getBinding().tvDelete.visibility = View.INVISIBLE
                getBinding().editSure.visibility = View.INVISIBLE
                getBinding().addSure.visibility = View.VISIBLE
            }

            getBinding().backButton.setOnClickListener {
                finish()
            }
            getBinding().addSure.setOnClickListener {
                val title = getBinding().edTitle.text.toString()
                val mean = getBinding().edMean.text.toString()
                val remark = getBinding().edRemark.text.toString()
                // Because && binds before ||, input is rejected whenever the title is not exactly
                // four characters, and an all-empty form fails that same length test. Example: a
                // four-character title with empty meaning and remark passes.
                if (title.isEmpty() && mean.isEmpty() && remark.isEmpty() || title.length != 4) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                } else {
                    getViewModel().addIdiom(title, mean, remark, " ", extraStrings, accDataList)
                }

            }
            getBinding().editSure.setOnClickListener {
                val title = getBinding().edTitle.text.toString()
                val mean = getBinding().edMean.text.toString()
                val remark = getBinding().edRemark.text.toString()
                if (title.isEmpty() && mean.isEmpty() && remark.isEmpty() || title.length != 4) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                } else {
                    // selectedIndex tells the view model which entry in accDataList to replace.
                    getViewModel().editIdiom(title, mean, remark, "", extraStrings, accDataList, selectedIndex)
                }

            }
            getBinding().tvDelete.setOnClickListener {
                getViewModel().deleteIdiom( selectedIndex, accDataList)
            }

            // These observers are registered once per bindData call; every posted result string
            // replaces the stored list and ends the screen through saveToStore.
            getViewModel().addResult.observe(this@IdiomNoteAddActivity) {
                ToastUtils.showShort(StringDecoder.decode(""))
                saveToStore(it)
            }
            getViewModel().editResult.observe(this@IdiomNoteAddActivity) {
                ToastUtils.showShort(StringDecoder.decode(""))
                saveToStore(it)
            }
            getViewModel().deleteResult.observe(this@IdiomNoteAddActivity) {
                ToastUtils.showShort(StringDecoder.decode(""))
                saveToStore(it)
            }

        }
    }

    private fun saveToStore(string: String) {
        // The store is written before the event is posted and before finish, so both happen only
        // after the new string is saved.
        mmkv.putString(StringDecoder.decode(""), string)

        EventBusManager.getDefault().post(BaseEventData(StringDecoder.decode("")))
        finish()
    }

    private fun getViewModel(): IdiomAccViewModel {
        // Created on the first call and reused after it, so all buttons and observers share one
        // IdiomAccViewModel instance.
        return viewModelLazy.value
    }

}
