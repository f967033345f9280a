/*
 * Provides a screen for adding a new idiom entry or editing an existing one in a list kept on the
 * device. On start it reads the mode flag and display data from the launching intent, loads the
 * saved list from MMKV as JSON into idiomList, themes the page, and wires three toggle tags whose
 * chosen values are held in useTypeTags. The confirm button checks all four text fields and at
 * least one tag, then passes the inputs and the whole list to IdiomAccViewModel. When the view
 * model's addResult or editResult emits a string, that string is written to MMKV, a toast is
 * shown, an event is posted on the event bus and the page closes.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.KeyEvent
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.IdiomAccData
import com.torrerix.education.data.IdiomAccViewData
import com.torrerix.education.databinding.EducationActivityIdiomaccAddBinding
import com.torrerix.education.viewmodel.IdiomAccViewModel
import com.tencent.mmkv.MMKV
import unnamed.EventBusManager
import unnamed.MmkvUtils
import unnamed.StringDecoder
import unnamed.StringUtils

/**
 * All setup happens in initView, which initData calls; the layout comes from inflateBinding.
 */
class IdiomAccAddActivity : BaseActivity<EducationActivityIdiomaccAddBinding>() {
    /** 进入该页面唯一的方式，viewData对象不能为NULL */
    private var viewData: IdiomAccViewData? = null

    /** 当前处于编辑模式编辑的那条数据，新建模式下可以不管这个字段 */
    private var editingIdiom: IdiomAccData? = null
    /**
     * Assigned in initView before either result observer is registered, and those observers write
     * the new list through it.
     */
    private lateinit var mmkv: MMKV
    /**
     * Created on first use, which is the observer registration at the end of initView, since the
     * click handlers that call it only run later.
     */
    private val viewModel: IdiomAccViewModel by lazy { IdiomAccViewModel() }
    /**
     * Replaced by the parsed list when stored data exists, otherwise left empty; passed whole to
     * both addIdiom and editIdiom.
     */
    private var idiomList = mutableListOf<IdiomAccData>()
    /**
     * Taken from the intent with a default of false; it chooses between editIdiom and addIdiom on
     * confirm.
     */
    private var isEditMode = false

    /** 当前处于编辑模式编辑第N条数据，新建模式下可以不管这个字段 */
    private var editPosition = 0
    /**
     * Always three slots, index 0 for likeText, 1 for useText and 2 for rawText; a deselected slot
     * is cleared rather than removed, so the view model always receives all three slots.
     */
    private var useTypeTags = mutableListOf("", "", "")
    /**
     * These flags mirror the three tag views, and confirm is refused unless at least one of them
     * is true.
     */
    private var isFirstTagSelected = false
    private var isSecondTagSelected = false
    private var isThirdTagSelected = false
    override fun initData() {
        initView()
    }

    private fun initView(){
        // A missing extra leaves the page in add mode.
        isEditMode = intent.getBooleanExtra(StringDecoder.decode(""), false)
        // The listeners and styling below are all set inside viewData?.let, so they depend on this
        // value being present.
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as IdiomAccViewData
        mmkv = MmkvUtils.getMMKV(this)
        // A null or empty stored string keeps idiomList empty; otherwise Gson rebuilds it, with
        // the TypeToken keeping the IdiomAccData element type of the generic list.
        val data = mmkv.getString(StringDecoder.decode(""), "")
        if (data != null && data.isNotEmpty()){
            idiomList = Gson().fromJson(data, object : TypeToken<MutableList<IdiomAccData>>() {}.type)
        }
        val mBinding = getBinding()
        //设置页面背景，没有背景的话使用背景颜色
        viewData?.let { data ->
            if(!StringUtils.isEmpty(data.bgImgUrl))
                // A non-empty image URL is loaded with Glide; otherwise a top-to-bottom gradient
                // is built, and each end color falls back to a decoded default when null.
                GlideUtils.loadBackground(data.bgImgUrl, getBinding().root)
            else
                getBinding().root.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor(data.bgColorStart?: StringDecoder.decode("")),
                        Color.parseColor(data.bgColorEnd ?: StringDecoder.decode(""))
                    )
                )
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
            // themeColor must be a valid color string.
            mBinding.cancelCircle.setStrokeColor(Color.parseColor(data.themeColor))
            mBinding.addCancel.setTextColor(Color.parseColor(data.themeColor))
            mBinding.addSure.setBackgroundColor(Color.parseColor(data.themeColor))
            // Each tap flips the flag; selecting writes the tag value into slot 0 and paints the
            // view in the theme color with white text, while deselecting clears the slot and
            // restores the decoded default colors.
            mBinding.likeText.setOnClickListener {
                isFirstTagSelected = !isFirstTagSelected
                if (isFirstTagSelected) {
                    useTypeTags[0] = StringDecoder.decode("")
                    mBinding.likeText.setBackgroundColor(Color.parseColor(data.themeColor))
                    mBinding.likeText.setTextColor(Color.WHITE)
                } else {
                    useTypeTags[0] = ""
                    mBinding.likeText.setBackgroundColor(
                        Color.parseColor(
                            StringDecoder.decode("")
                        )
                    )
                    mBinding.likeText.setTextColor(
                        Color.parseColor(
                            StringDecoder.decode("")
                        )
                    )
                }
            }
            // Same toggle as likeText, but for slot 1.
            mBinding.useText.setOnClickListener {
                isSecondTagSelected = !isSecondTagSelected
                if (isSecondTagSelected) {
                    useTypeTags[1] = StringDecoder.decode("")
                    mBinding.useText.setBackgroundColor(Color.parseColor(data.themeColor))
                    mBinding.useText.setTextColor(Color.WHITE)
                } else {
                    useTypeTags[1] = ""
                    mBinding.useText.setBackgroundColor(
                        Color.parseColor(
                            StringDecoder.decode("")
                        )
                    )
                    mBinding.useText.setTextColor(
                        Color.parseColor(
                            StringDecoder.decode("")
                        )
                    )
                }
            }
            // Same toggle as likeText, but for slot 2.
            mBinding.rawText.setOnClickListener {
                isThirdTagSelected = !isThirdTagSelected
                if (isThirdTagSelected) {
                    useTypeTags[2] = StringDecoder.decode("")
                    mBinding.rawText.setBackgroundColor(Color.parseColor(data.themeColor))
                    mBinding.rawText.setTextColor(Color.WHITE)
                } else {
                    useTypeTags[2] = ""
                    mBinding.rawText.setBackgroundColor(
                        Color.parseColor(
                            StringDecoder.decode("")
                        )
                    )
                    mBinding.rawText.setTextColor(
                        Color.parseColor(
                            StringDecoder.decode("")
                        )
                    )
                }
            }
            //设置editText
            mBinding.idiomEdit.setGravity(Gravity.CENTER)
            mBinding.sceneEdit.setGravity(Gravity.START)
            mBinding.meanEdit.setGravity(Gravity.START)
            mBinding.apperceptionEdit.setGravity(Gravity.START)
            // The idiom field is shown much larger (40 against 14) and centered, while the three
            // longer text fields are start-aligned.
            mBinding.idiomEdit.setTextSize(40f)
            mBinding.sceneEdit.setTextSize(14f)
            mBinding.meanEdit.setTextSize(14f)
            mBinding.apperceptionEdit.setTextSize(14f)
            // Limits the idiom input to 4 characters through the custom view's setMaxLength.
            mBinding.idiomEdit.setMaxLength(4)
            //是编辑模式
            if (isEditMode){
                // Edit mode also needs the entry being edited and its index in the list; a missing
                // index defaults to 0.
                editingIdiom = intent.getSerializableExtra(StringDecoder.decode("")) as IdiomAccData
                editPosition = intent.getIntExtra(StringDecoder.decode(""), 0)
                //设置编辑模式标题
                mBinding.toolbarTitle.setText(StringDecoder.decode(""))
                //设置段落文字
                editingIdiom?.let {
                    mBinding.idiomEdit.editText.setText(it.idiom)
                    mBinding.meanEdit.editText.setText(it.mean)
                    mBinding.sceneEdit.editText.setText(it.scene)
                    mBinding.apperceptionEdit.editText.setText(it.apperception)
                    //根据 useType 标题获取对应的索引
                    it.useType.forEach { tag ->
                        when(tag)
                        {
                            // Each stored tag is matched against three decoded values, and a match
                            // sets the same flag, slot and colors as tapping the tag would, so
                            // saving without touching the tags keeps them. A tag that matches none
                            // of the three is ignored.
                            StringDecoder.decode("")->{
                                mBinding.likeText.setBackgroundColor(Color.parseColor(data.themeColor))
                                mBinding.likeText.setTextColor(Color.WHITE)
                                isFirstTagSelected = true
                                useTypeTags[0] = StringDecoder.decode("")
                            }
                            StringDecoder.decode("")->{
                                mBinding.useText.setBackgroundColor(Color.parseColor(data.themeColor))
                                mBinding.useText.setTextColor(Color.WHITE)
                                isSecondTagSelected = true
                                useTypeTags[1] = StringDecoder.decode("")
                            }
                            StringDecoder.decode("")->{
                                mBinding.rawText.setBackgroundColor(Color.parseColor(data.themeColor))
                                mBinding.rawText.setTextColor(Color.WHITE)
                                isThirdTagSelected = true
                                useTypeTags[2] = StringDecoder.decode("")
                            }
                        }
                    }
                }
            }
            else{
                // Only add mode sets these text colors and hints; edit mode shows the restored
                // text with the fields' default color.
                mBinding.idiomEdit.setTextColor(Color.parseColor(StringDecoder.decode("")))
                mBinding.sceneEdit.setTextColor(Color.parseColor(StringDecoder.decode("")))
                mBinding.meanEdit.setTextColor(Color.parseColor(StringDecoder.decode("")))
                mBinding.apperceptionEdit.setTextColor(Color.parseColor(StringDecoder.decode("")))
                mBinding.idiomEdit.setHint(StringDecoder.decode(""))
                mBinding.sceneEdit.setHint(StringDecoder.decode(""))
                mBinding.meanEdit.setHint(StringDecoder.decode(""))
                mBinding.apperceptionEdit.setHint(StringDecoder.decode(""))
            }
            // Cancel and back both close the page without saving anything.
            mBinding.addCancel.setOnClickListener { finish() }
            mBinding.back.setOnClickListener { finish() }
            // Both modes check the fields in the same order: idiom, scene, meaning, apperception,
            // then at least one tag. The first failed check shows its own toast and stops. Note
            // that the view model calls take the meaning before the scene, which differs from the
            // check order.
            mBinding.addSure.setOnClickListener {
                if (isEditMode)
                {
                    if (mBinding.idiomEdit.editText.text.isNotEmpty())
                    {
                        if (mBinding.sceneEdit.editText.text.isNotEmpty())
                        {
                            if (mBinding.meanEdit.editText.text.isNotEmpty())
                            {
                                if (mBinding.apperceptionEdit.editText.text.isNotEmpty())
                                {
                                    if (isFirstTagSelected || isSecondTagSelected || isThirdTagSelected)
                                    {
                                        // Nothing is stored here; the updated list comes back
                                        // through editResult, and editPosition tells the view
                                        // model which entry to replace.
                                        viewModel.editIdiom(
                                            mBinding.idiomEdit.editText.text.toString(),
                                            mBinding.meanEdit.editText.text.toString(),
                                            mBinding.sceneEdit.editText.text.toString(),
                                            mBinding.apperceptionEdit.editText.text.toString(),
                                            useTypeTags,
                                            idiomList,
                                            editPosition
                                        )
                                    }
                                    else
                                        ToastUtils.showShort(StringDecoder.decode(""))
                                }
                                else
                                    ToastUtils.showShort(StringDecoder.decode(""))
                            }
                            else
                                ToastUtils.showShort(StringDecoder.decode(""))
                        }
                        else
                            ToastUtils.showShort(StringDecoder.decode(""))
                    }
                    else
                        ToastUtils.showShort(StringDecoder.decode(""))
                }
                else
                {
                    if (mBinding.idiomEdit.editText.text.isNotEmpty())
                    {
                        if (mBinding.sceneEdit.editText.text.isNotEmpty())
                        {
                            if (mBinding.meanEdit.editText.text.isNotEmpty())
                            {
                                if (mBinding.apperceptionEdit.editText.text.isNotEmpty())
                                {
                                    if (isFirstTagSelected || isSecondTagSelected || isThirdTagSelected)
                                    {
                                        // As with editing, saving waits for addResult to emit.
                                        viewModel.addIdiom(
                                            mBinding.idiomEdit.editText.text.toString(),
                                            mBinding.meanEdit.editText.text.toString(),
                                            mBinding.sceneEdit.editText.text.toString(),
                                            mBinding.apperceptionEdit.editText.text.toString(),
                                            useTypeTags,
                                            idiomList
                                        )
                                    }
                                    else
                                        ToastUtils.showShort(StringDecoder.decode(""))
                                }
                                else
                                    ToastUtils.showShort(StringDecoder.decode(""))
                            }
                            else
                                ToastUtils.showShort(StringDecoder.decode(""))
                        }
                        else
                            ToastUtils.showShort(StringDecoder.decode(""))
                    }
                    else
                        ToastUtils.showShort(StringDecoder.decode(""))
                }
            }
            // Returning true consumes a hardware Enter key event. When there is no key event, as
            // with a soft-keyboard action, it returns false and default handling runs. The idiom
            // field gets no such listener.
            mBinding.meanEdit.editText.setOnEditorActionListener{ _, _, event -> event != null && event.keyCode == KeyEvent.KEYCODE_ENTER }
            mBinding.apperceptionEdit.editText.setOnEditorActionListener{  _, _, event -> event != null && event.keyCode == KeyEvent.KEYCODE_ENTER }
            mBinding.sceneEdit.editText.setOnEditorActionListener{  _, _, event -> event != null && event.keyCode == KeyEvent.KEYCODE_ENTER }
        }

        // Registered outside the viewData block, so results are handled even when no theme data
        // was applied. The emitted string is written to MMKV, then the page posts an event for
        // listeners and closes.
        viewModel.addResult.observe(this){
            mmkv.putString(StringDecoder.decode(""), it)
            ToastUtils.showShort(StringDecoder.decode(""))
            EventBusManager.getInstance().post(BaseEventData(StringDecoder.decode("")))
            finish()
        }

        // Handles an edit the same way as an add, with its own decoded toast and event values.
        viewModel.editResult.observe(this){
            mmkv.putString(StringDecoder.decode(""), it)
            ToastUtils.showShort(StringDecoder.decode(""))
            EventBusManager.getInstance().post(BaseEventData(StringDecoder.decode("")))
            finish()
        }
    }
    /**
     * Supplies the view binding that getBinding returns in initView.
     */
    override fun inflateBinding() = EducationActivityIdiomaccAddBinding.inflate(layoutInflater)
}
