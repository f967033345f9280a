/*
 * Hosts a wrong-book fragment inside this view and passes the view's data to it as a JSON string
 * in the fragment arguments. The fragment is added through the host fragment's child manager, with
 * this view's generated id as its container.
 */
package com.torrerix.education.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.torrerix.component.data.WrongBookViewData
import com.torrerix.component.fragment.WrongBookFragment
import com.torrerix.component.view.JsonBaseView
import unnamed.StringUtils
import unnamed.StringDecoder

class WrongBookView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : JsonBaseView(context, attributeSet) {
    private var data = WrongBookViewData()

    override fun initView() {
        val fragment : Fragment = WrongBookFragment()
        val bundle = Bundle()
        // If setDataJson was never called or got only blank input, the default WrongBookViewData
        // is what gets serialized.
        val json = Gson().toJson(data)
        bundle.putString(StringDecoder.decode(""), json)
        fragment.arguments = bundle
        // commitAllowingStateLoss lets the add go through even after the host's state is saved,
        // but the transaction may then be lost on restore.
        getHostFragment().childFragmentManager.beginTransaction().add(id, fragment).commitAllowingStateLoss()
    }

    fun initData() {
    }

    override fun onViewResume() {
    }

    override fun onViewDestroy() {
    }

    override fun setViewJson(viewJson: String) {
    }

    override fun setDataJson(dataJson: String) {
        // Blank input is ignored, so the previous data is kept.
        if (StringUtils.isBlank(dataJson)){
            return;
        }
        data = Gson().fromJson(dataJson, WrongBookViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
    }

    init {
        // The fragment is added into this view, so it needs its own id
        id = generateViewId()
    }
}
