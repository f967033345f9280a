/*
 * Lets the user write a remark and attach images for a new error-notebook entry, themed from the
 * KnowledgeParkourViewData that must arrive in the launching intent. initData reads that data and
 * calls applyTheme. applyTheme paints the background and save button, wires the buttons and the
 * character counter, then builds the image grid. The grid is backed by the items list: each picked
 * document appends a content item, and the whole list is handed to the adapter again. Saving
 * gathers the remark and the picked image URIs into an ErrorNoteBooksData and passes it to the
 * view model.
 */
package com.torrerix.education.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.torrerix.component.data.BaseMultiItemData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.R
import com.torrerix.education.adapter.ErrorNoteBooksAddAdapter
import com.torrerix.education.data.ErrorNoteBooksAddContent
import com.torrerix.education.data.ErrorNoteBooksAddTitle
import com.torrerix.education.data.ErrorNoteBooksData
import com.torrerix.education.data.ErrorNoteBooksEnum
import com.torrerix.education.data.KnowledgeParkourViewData
import com.torrerix.education.databinding.EducationActivityErrorNotebooksAddBinding
import com.torrerix.education.viewmodel.ErrorNoteBooksViewModel
import com.torrerix.component.activity.BaseActivity
import unnamed.PermissionHelper
import unnamed.StringUtils
import unnamed.StringsHelper

class ErrorNoteBooksAddActivity : BaseActivity<EducationActivityErrorNotebooksAddBinding>() {

    private val noteBooksAdapter by lazy { ErrorNoteBooksAddAdapter() }
    private val viewModel by lazy { ErrorNoteBooksViewModel() }
    private var knowledgeData: KnowledgeParkourViewData? = null

    /**
     * Starts with a single title item, and picked images are appended after it. On save only items
     * with itemType 1 are kept and cast to ErrorNoteBooksAddContent.
     */
    private val items: MutableList<BaseMultiItemData> = mutableListOf(
        ErrorNoteBooksAddTitle(0, R.layout.education_item_notebooks_add)
    )

    override fun inflateBinding(): EducationActivityErrorNotebooksAddBinding =
        EducationActivityErrorNotebooksAddBinding.inflate(layoutInflater)

    override fun initData() {
        // A missing extra throws at once and a value of another type fails the plain as cast, so
        // the screen cannot run without this data.
        knowledgeData = (intent.getSerializableExtra(StringsHelper.text("")) ?: throw NullPointerException(StringsHelper.text(""))) as KnowledgeParkourViewData
        applyTheme()
    }

    @SuppressLint("")
    private fun applyTheme() = binding.run {
        knowledgeData?.run {
            /**
             * 设置背景
             */
            if (StringUtils.isEmpty(bgImgUrl)) {
                root.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor(bgColorStart),
                        Color.parseColor(bgColorEnd)
                    )
                )
            } else {
                GlideUtils.loadImage(bgImgUrl, root)
            }

            /**
             * 设置按钮色值
             */
            tvSave.setTextColor(
                Color.parseColor(themeColor)
            )

            // Both the back icon and the toolbar title close the screen without saving.
            back.setOnClickListener { finish() }
            toolbarTitle.setOnClickListener { finish() }
            tvSave.setOnClickListener {
                // An empty remark only shows a toast, so attached images alone are not enough to
                // save.
                if (edRemark.text.toString().isEmpty()) {
                    ToastUtils.showShort(StringsHelper.text(""))
                } else {
                    // The note's id is the current time in milliseconds, and it is saved under
                    // viewModel.currentId. Its images are the imgUri of each itemType 1 item, in
                    // the order they were picked.
                    viewModel.saveNote(
                        activity = this@ErrorNoteBooksAddActivity,
                        id = viewModel.currentId, ErrorNoteBooksData(
                            id = System.currentTimeMillis(),
                            categoryViewMode = ErrorNoteBooksEnum.NATIVE_LOAD,
                            description = edRemark.text.toString(),
                            imgList = items.filter { i -> i.itemType == 1 }.map { (it as ErrorNoteBooksAddContent).imgUri }
                                .toMutableList()
                        )
                    )
                    // The toast and finish follow the call directly, without waiting for any
                    // result from saveNote.
                    ToastUtils.showShort(StringsHelper.text(""))
                    finish()
                }
            }
            edRemark.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Shows the live length of the remark, or 0 when the editable is null; typing
                    // "abc" shows 3.
                    tvInputNumber.text = "${s?.length ?: 0}"
                }
            })
            initRecyclerView()
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val imagePicker: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument(), ::onImagePicked)

    private fun onImagePicked(uri: Uri?) {
        // A cancelled picker delivers null, which adds nothing.
        uri ?: return
        // A persistable read grant lets the stored URI string still be opened after this activity
        // ends.
        applicationContext?.contentResolver?.takePersistableUriPermission(
            uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        items.add(
            ErrorNoteBooksAddContent(
                ErrorNoteBooksData.NotesUrls(uri.toString()),
                layoutId = R.layout.education_item_notebooks_iv_small
            )
        )
        // The same mutable list is passed again after each add, so the grid shows the title plus
        // every picked image.
        noteBooksAdapter.setNewData(items)
    }

    private fun initRecyclerView() {
        // Three cells per row.
        binding.addRv.layoutManager = GridLayoutManager(this, 3)
        binding.addRv.adapter = noteBooksAdapter

        noteBooksAdapter.addChildClickViewIds(R.id.addRoot)
        // Any item click opens the document picker. It opens directly when the permission is
        // already granted, otherwise from the callback passed to
        // PermissionHelper.requestPermission.
        noteBooksAdapter.setOnItemClickListener { _, _, _ ->

            if (PermissionUtils.isGranted(StringsHelper.text(""))) {
                imagePicker.launch(arrayOf(StringsHelper.text("")))
            } else {
                PermissionHelper.requestPermission(
                    this,
                    StringsHelper.text(""),
                    StringsHelper.text("")
                ) {
                    imagePicker.launch(arrayOf(StringsHelper.text("")))
                }
            }

        }
        noteBooksAdapter.setNewData(items)
    }

}
