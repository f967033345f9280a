/*
 * Shows a guide screen whose title and list rows depend on chessType in data parsed from JSON,
 * with a back button that closes the host activity. The host calls setDataJson to fill viewData,
 * then initView attaches the inflated layout and runs setupView, which fills adapterDataList and
 * wires the RecyclerView. Tapping a row starts StepFiveGuideActivity with the row's value and the
 * same viewData, so the next screen gets the data this view was given.
 */
package com.torrerix.component.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.torrerix.component.activity.StepFiveGuideActivity
import com.torrerix.component.adapter.StepFiveGuideAdapter
import com.torrerix.component.data.StepFiveGuideAdapterData
import com.torrerix.component.data.StepFiveGuideViewData
import com.torrerix.component.databinding.ComponentStepFiveGuideViewBinding

import java.util.ArrayList

import unnamed.ImageLoader
import unnamed.StringDecoder

class StepFiveGuideView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null
) : JsonBaseView(context, attributeSet) {
    /**
     * The layout is inflated without a parent, so it joins the hierarchy only when initView adds
     * its root.
     */
    private val binding = ComponentStepFiveGuideViewBinding.inflate(LayoutInflater.from(context))

    /**
     * This stays null until setDataJson runs, and setupView reads it once, so data set after
     * initView changes neither the title nor the list.
     */
    private var viewData: StepFiveGuideViewData? = null
    /**
     * This is the backing list handed to the adapter; setupView only appends to it and never
     * clears it.
     */
    private val adapterDataList = ArrayList<StepFiveGuideAdapterData>()

    override fun initView() {
        addView(binding.root)
        setupView()
    }

    override fun onViewResume() {

    }

    override fun onViewPause() {

    }

    private fun setupView() {
        // 加载返回按钮图片
        ImageLoader.with(context).load(StringDecoder.decode("")).into(binding.stepGuideBack)
        // 点击返回按钮关闭当前页面
        binding.stepGuideBack.setOnClickListener { getActivity().finish() }
        // 根据棋类类型设置标题与列表内容
        when (viewData?.chessType) {
            // 形态一
            1 -> {
                // Type 1 gives the title and five rows, and types 2, 3 and 4 give four rows each.
                // Any other value, including a null viewData, matches no branch, so the title
                // stays as inflated and the list stays empty.
                binding.stepGuideTitle.text = StringDecoder.decode("")
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
            }
            // 形态二
            2 -> {
                binding.stepGuideTitle.text = StringDecoder.decode("")
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
            }
            // 形态三
            3 -> {
                binding.stepGuideTitle.text = StringDecoder.decode("")
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
            }
            // 形态四
            4 -> {
                binding.stepGuideTitle.text = StringDecoder.decode("")
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
                adapterDataList.add(StepFiveGuideAdapterData(StringDecoder.decode(""), StringDecoder.decode("")))
            }

        }
        // recycler
        val layoutManager = LinearLayoutManager(context)
        // Without a layout manager the RecyclerView lays out no rows; this one stacks them
        // vertically.
        binding.stepGuideRecycler.layoutManager = layoutManager
        // The adapter gets the list, viewData and a row callback; whatever value the callback
        // receives is forwarded unchanged as the first extra.
        val adapter = StepFiveGuideAdapter(adapterDataList, viewData, {
            val intent = Intent(context, StepFiveGuideActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), it)
            intent.putExtra(StringDecoder.decode(""), viewData)
            getActivity().startActivity(intent)
        })
        binding.stepGuideRecycler.adapter = adapter

    }


    override fun setViewJson(viewJson: String) {

    }

    /**
     * Gson maps the JSON onto StepFiveGuideViewData and replaces any earlier value; a JSON null
     * yields null, which setupView treats like an unknown chessType.
     */
    override fun setDataJson(dataJson: String) {
        viewData =
            Gson().fromJson(dataJson, StepFiveGuideViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {

    }


}
