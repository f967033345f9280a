/*
 * Dialog for adding a new idiom note type title, tinted with the theme color from viewData. On
 * confirm it reads the stored title-to-selected JSON map from shared preferences, rebuilds it as
 * IdiomNoteTypeTitle items plus the typed title, writes the map back, posts an event and closes.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BaseEventData
import com.torrerix.component.data.BaseMultiItemData
import com.torrerix.component.data.IdiomNoteTypeTitle
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.data.IdiomNoteViewData
import com.torrerix.education.databinding.EducationDialogAddIdiomTypeBinding
import unnamed.EventBusManager
import unnamed.SpManager
import unnamed.StringCipher
import unnamed.StringUtils

class AddIdiomTypeDialog(private val context: Context, private val viewData: IdiomNoteViewData?) : BaseDialog<EducationDialogAddIdiomTypeBinding>(context) {

    override fun inflateBinding(): EducationDialogAddIdiomTypeBinding = EducationDialogAddIdiomTypeBinding.inflate(LayoutInflater.from(context))

    override fun initView() {
        bindThemeAndListeners()
    }

    private fun bindThemeAndListeners() {
        binding.run {

            // Theme colors and every click listener are set only inside this block, so with null
            // viewData none of the buttons respond.
            viewData?.let { data ->
                backCircleView.setStrokeColor(Color.parseColor(data.themeColor))
                confirmButton.setBackgroundColor(Color.parseColor(data.themeColor))
                addBackButton.setTextColor(Color.parseColor(data.themeColor))

                closeImage.setOnClickListener { dismiss() }

                addBackButton.setOnClickListener { dismiss() }

                confirmButton.setOnClickListener {
                    // Empty input shows a toast and leaves the dialog open.
                    if (typeEditText.text.toString().isEmpty()) {
                        ToastUtils.showShort(StringCipher.decrypt(""))
                    } else {
                        val sp = SpManager.getSp(context)
                        val json = sp.getString(StringCipher.decrypt(""), "")
                        var map: MutableMap<String, Boolean> = mutableMapOf()
                        val list: MutableList<BaseMultiItemData> = mutableListOf()
                        // Only when this check fails is the stored JSON parsed and the new title
                        // added; otherwise list stays empty and the empty map is saved.
                        if (!StringUtils.contains(json, "")) {
                            val type = object : TypeToken<Map<String, Boolean>>() {}.type
                            map = Gson().fromJson(json, type)

                            // Rebuilds one item per stored title, keeping each title's saved
                            // selection flag.
                            for ((title, isSelect) in map) {
                                list.add(IdiomNoteTypeTitle(title, isSelect = isSelect))
                            }

                            // The new title takes IdiomNoteTypeTitle's default selection flag.
                            list.add(IdiomNoteTypeTitle(binding.typeEditText.text.toString()))
                        }

                        // Copies the items back into map by title, so a typed title equal to an
                        // existing one overwrites that entry's flag.
                        for (item in list) {
                            if (item is IdiomNoteTypeTitle) map[item.title] = item.isSelect
                        }


                        SpManager.getSp(context).putString(StringCipher.decrypt(""), Gson().toJson(map))

                        // Posted after saving, so a subscriber that reloads the preference sees
                        // the new map.
                        EventBusManager.getDefault().post(BaseEventData(StringCipher.decrypt("")))
                        dismiss()
                    }
                }
            }
        }
    }
}
