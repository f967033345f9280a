/*
 * Embeds a fragment, created by reflection from a class name, inside this view and passes it the
 * red-packet data as JSON in its arguments. crashData comes from setDataJson or setData and is
 * serialized only in initView, so it must be set first. The fragment is added through the host
 * fragment's child manager, with this view's id as the container.
 */
package com.torrerix.component.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ReflectUtils
import com.google.gson.Gson
import com.torrerix.component.data.CrashRedPacketData
import unnamed.StringDecryptor
import unnamed.StringUtils

class ChestCrashView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : JsonBaseView(context, attr) {

    /**
     * A generated id gives the transaction in initView a container id to add the fragment into.
     */
    init {
        // 设置生成id
        id = generateViewId();
    }
    private var crashData: CrashRedPacketData = CrashRedPacketData()

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {
        // Empty input keeps the default CrashRedPacketData.
        if (!StringUtils.isEmpty(dataJson)) {
            crashData = Gson().fromJson(dataJson, CrashRedPacketData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {

    }

    override fun onViewPause() {

    }

    override fun onViewDestroy() {

    }

    override fun onViewResume() {

    }

    override fun initView() {
        try {
            val fragment = ReflectUtils.reflect(StringDecryptor.decrypt(""))
                .newInstance()
                .get<Fragment>()
            val bundle = Bundle()
            // 设置红包数据
            bundle.putString(
                StringDecryptor.decrypt(""),
                Gson().toJson(crashData)
            )
            fragment.arguments = bundle
            hostFragment()
                .childFragmentManager
                .beginTransaction()
                .add(id, fragment)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            // Any failure, such as the reflective creation or the host lookup, is only printed,
            // and the view stays empty.
            println(e)
        }
    }

    /**
     * 获取红包数据
     */
    fun getData(): CrashRedPacketData {
        return crashData
    }

    /**
     * 设置红包数据
     *
     * @param data 红包数据
     */
    fun setData(data: CrashRedPacketData) {
        crashData = data
    }
}
