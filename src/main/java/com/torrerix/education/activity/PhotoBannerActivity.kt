/*
 * Shows a two-column grid of user-picked photos over a background taken from the passed banner
 * data, with a leading add tile and a delete control per photo. Photo URIs live in photoPaths, are
 * saved through the view model after every change, and are reloaded on resume, except that a
 * preference flag makes the first resume start with an empty list. Every change ends in
 * refreshAdapterWithAddButton, which rebuilds the adapter list as the placeholder followed by
 * photoPaths, so adapter position p maps to photoPaths[p - 1]. Adding goes through a permission
 * request, the picker launcher and addPhoto, with a cap of ten photos.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.torrerix.component.activity.BaseActivity
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.R
import com.torrerix.education.adapter.PhotoBannerAdapter
import com.torrerix.education.databinding.EducationActivityPhotoBannerBinding
import com.torrerix.education.view.YesOrNoDialog
import com.torrerix.education.viewmodel.GoodDeedsRecordViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.PermissionHelper
import unnamed.PrefsHelper
import unnamed.StringHelper

/**
 * 照片横幅页面
 * 展示照片，支持选择照片、删除照片
 */
class PhotoBannerActivity : BaseActivity<EducationActivityPhotoBannerBinding>() {

    private val viewModel = GoodDeedsRecordViewModel()
    private lateinit var adapter: PhotoBannerAdapter
    private lateinit var bannerData: BaseJsonViewData
    /**
     * Picked image URIs as strings, in display order; each change is saved at once because
     * onResume replaces this list with the stored one.
     */
    private var photoPaths = mutableListOf<String>()

    override fun inflateBinding(): EducationActivityPhotoBannerBinding =
        EducationActivityPhotoBannerBinding.inflate(layoutInflater)

    override fun initData() {
        // 获取传递的横幅数据
        bannerData = intent.getSerializableExtra(StringHelper.decode("")) as BaseJsonViewData
        GlideUtils.loadBackground(bannerData.bgImgUrl, binding.root)

        // 初始化适配器
        adapter = PhotoBannerAdapter()
        binding.recycler.layoutManager = GridLayoutManager(this, 2)
        binding.recycler.adapter = adapter

        initClick()
    }

    override fun onResume() {
        super.onResume()

        // 首次进入时清空照片
        if (!PrefsHelper.getPrefs(this).getBoolean(StringHelper.decode(""), false)) {
            PrefsHelper.getPrefs(this).putBoolean(StringHelper.decode(""), true)
            photoPaths.clear()
        } else {
            photoPaths = viewModel.loadStringList(this).toMutableList()
        }
        refreshAdapterWithAddButton()
    }

    private fun initClick() {
        binding.back.setOnClickListener { onBackClick(it) }

        // 点击照片项暂不处理
        adapter.setOnItemClickListener { _, _, _ -> }

        // 照片项子控件点击：删除或添加
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.cancel -> {
                    // position 0 是添加按钮，无法删除
                    if (position == 0) return@setOnItemChildClickListener
                    YesOrNoDialog(
                        this, bannerData, StringHelper.decode("")
                    ) {
                        // Skips past the add tile: tapping delete at adapter position 3 removes
                        // photoPaths[2], and the bounds check ignores positions that no longer
                        // match the list.
                        val idx = position - 1
                        if (idx in photoPaths.indices) {
                            photoPaths.removeAt(idx)
                            viewModel.saveStringList(this, photoPaths)
                            refreshAdapterWithAddButton()
                            Toast.makeText(this, StringHelper.decode(""), Toast.LENGTH_SHORT).show()
                        }
                    }.show()

                }

                R.id.img -> {
                    if (position == 0) {
                        // 点击添加按钮，打开图片选择器
                        PermissionHelper.request(this, StringHelper.decode(""), StringHelper.decode("")) {
                            launchPicker()
                        }
                    }
                }
            }
        }
    }

    private fun launchPicker() {
        // Checked before launching so a full list never opens the picker; with 10 photos only the
        // toast is shown.
        if (photoPaths.size >= 10) {
            Toast.makeText(this, StringHelper.decode(""), Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(StringHelper.decode("")).apply {
            type = StringHelper.decode("")
        }
        pickImageLauncher.launch(intent)
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires; a cancelled pick or a result without a data URI is ignored.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.data?.let { uri ->
                addPhoto(uri)
            }
        }
    }

    private fun addPhoto(uri: Uri) {
        // The cap is checked again here, since this is the step where the list actually grows.
        if (photoPaths.size >= 10) {
            Toast.makeText(this, StringHelper.decode(""), Toast.LENGTH_SHORT).show()
            return
        }
        photoPaths.add(uri.toString())
        viewModel.saveStringList(this, photoPaths)
        refreshAdapterWithAddButton()
        Toast.makeText(this, StringHelper.decode(""), Toast.LENGTH_SHORT).show()
    }

    private fun refreshAdapterWithAddButton() {
        val dataList = mutableListOf<String>().apply {
            // The placeholder always sits at position 0, which the click handlers treat as the add
            // tile.
            add("")  // 添加按钮占位
            addAll(photoPaths)
        }
        adapter.setList(dataList)
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
