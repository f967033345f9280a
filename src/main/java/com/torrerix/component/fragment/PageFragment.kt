/*
 * Builds a page from an asset description instead of a fixed layout. onCreateView makes an empty
 * vertical list inside a NestedScrollView. onViewCreated reads the page's JSON, creates each
 * listed component by reflection and appends it in listed order. The components are kept so the
 * fragment's resume, pause and destroy-view events reach each one, and the list is emptied when
 * the view goes.
 */
package com.torrerix.component.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torrerix.component.view.JsonBaseView

/**
 * 页面：按 assets/pages/<页面id>.json 的配置依次创建组件。
 * 配置为 {"components":[{"class":"组件类名","viewJson":…,"dataJson":…,"dataListJson":…}]}，
 * 三段 JSON 可写成对象、数组或字符串。
 */
class PageFragment : Fragment() {

    private val components = ArrayList<JsonBaseView>()

    companion object {
        private const val PAGE_ID = "pageId"

        // The page id goes into arguments so it survives the system recreating the fragment.
        fun newInstance(pageId: String) = PageFragment().apply {
            arguments = Bundle().apply { putString(PAGE_ID, pageId) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return NestedScrollView(requireContext()).apply {
            isFillViewport = true
            addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Child 0 is the LinearLayout added in onCreateView, the scroller's only child.
        val list = (view as ViewGroup).getChildAt(0) as LinearLayout
        val pageId = requireArguments().getString(PAGE_ID).orEmpty()
        val config = requireContext().assets.open("pages/$pageId.json").bufferedReader().use {
            JsonParser.parseString(it.readText()).asJsonObject
        }
        config.getAsJsonArray("components").forEach { item ->
            val component = createComponent(requireContext(), item.asJsonObject)
            // Order matters: the id and host fragment are set and the view is attached before
            // initView, so initView runs with the component already in the list.
            component.id = View.generateViewId()
            component.setHostFragment(this)
            list.addView(component, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            component.initView()
            components.add(component)
        }
    }

    private fun createComponent(context: Context, item: JsonObject): JsonBaseView {
        val type = Class.forName(item.get("class").asString)
        val component = try {
            // A one-argument (Context) constructor is tried first. Only when the class has none is
            // the (Context, AttributeSet) constructor used, with a null attribute set.
            type.getConstructor(Context::class.java).newInstance(context)
        } catch (e: NoSuchMethodException) {
            type.getConstructor(Context::class.java, AttributeSet::class.java).newInstance(context, null)
        } as JsonBaseView
        component.setViewJson(text(item.get("viewJson"), "{}"))
        component.setDataJson(text(item.get("dataJson"), "{}"))
        component.setDataListJson(text(item.get("dataListJson"), "[]"))
        return component
    }

    /**
     * Turns a config value into the text the setters take. An absent or null value gives the
     * default, a JSON string is passed unwrapped, and an object or array is re-serialized. So
     * "dataJson": {"a":1} and "dataJson": "{\"a\":1}" both yield {"a":1}.
     */
    private fun text(json: JsonElement?, empty: String): String = when {
        json == null || json.isJsonNull -> empty
        json.isJsonPrimitive -> json.asString
        else -> json.toString()
    }

    override fun onResume() {
        super.onResume()
        components.forEach { it.onViewResume() }
    }

    override fun onPause() {
        super.onPause()
        components.forEach { it.onViewPause() }
    }

    override fun onDestroyView() {
        // Components are notified before the view hierarchy is torn down, and the list is emptied
        // so the next onViewCreated does not add a second set.
        components.forEach { it.onViewDestroy() }
        components.clear()
        super.onDestroyView()
    }
}
