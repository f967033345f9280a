/*
 * Shows a payouts Fragment inside this view. setDataJson stores the parsed TabPayoutsData.
 * initView then builds a Fragment by reflection, passes it that data re-serialized as JSON in its
 * arguments, and adds it to the host fragment's child manager with this view as its container.
 * setDataJson has to run first, or the Fragment gets a default TabPayoutsData.
 */
package com.torrerix.component.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ReflectUtils
import com.google.gson.Gson
import com.torrerix.component.data.TabPayoutsData
import unnamed.StringUtils
import unnamed.Strings

class TopPayoutsView : JsonBaseView {

    var data: TabPayoutsData = TabPayoutsData()

    override fun initView() {
        try {

            // The class is looked up by name and built with its no-argument constructor; any
            // failure here or in the transaction is only printed, and the view stays empty.
            val fragment = ReflectUtils.reflect(Strings.text(""))
                .newInstance()
                .get<Fragment>()

            val bundle = Bundle()
            bundle.putString(Strings.text(""), Gson().toJson(data))
            fragment.arguments = bundle

            getHostFragment()
                .childFragmentManager
                .beginTransaction()
                .add(id, fragment)
                .commitAllowingStateLoss()


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    init {
        // A generated id gives add() a container id that differs from other views.
        id = FrameLayout.generateViewId()
    }

    override fun setDataJson(dataJson: String) {
        if (!StringUtils.isEmpty(dataJson)) {
            data = Gson().fromJson(dataJson, TabPayoutsData::class.java)
        }
    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun onViewPause() {

    }

    override fun onViewResume() {

    }

    override fun onViewDestroy() {

    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

}
