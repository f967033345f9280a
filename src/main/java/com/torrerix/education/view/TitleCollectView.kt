/*
 * Builds a two-tab screen: a horizontal RecyclerView acts as the tab strip, and a ViewPager2 below
 * it holds one TitleCollectFragment per tab. Tapping a tab scrolls the pager to that page. Swiping
 * the pager updates the tab highlight, so the two stay in step in both directions. Both fragments
 * receive the jsonData object that exists when initView runs, so data must be set through
 * setDataJson or the data setter before initView.
 */
package com.torrerix.education.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.adapter.CommonTabAdapter
import com.torrerix.education.data.CommonTabData
import com.torrerix.education.data.TitleCollectType
import com.torrerix.education.databinding.EducationViewTitleCollectBinding
import com.torrerix.education.fragment.TitleCollectFragment

import unnamed.StringDecoder

class TitleCollectView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : JsonBaseView(context, attributeSet) {
    /**
     * The init block reads the binding at once, so the lazy layout is still inflated during
     * construction.
     */
    private val bindingLazy = lazy {
        EducationViewTitleCollectBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
    }

    val binding by bindingLazy

    /**
     * setupView swaps this default instance for a configured one; the listeners attach only to the
     * new adapter.
     */
    private var tabAdapter = CommonTabAdapter()

    private var jsonData = BaseJsonViewData()
    var data: BaseJsonViewData
        get() = jsonData
        set(value) {
            jsonData = value
        }

    init {
        addView(binding.root)
    }

    private fun setupListeners() {

    }

    override fun onViewPause() {
    }

    override fun setViewJson(viewJson: String) {
    }

    private fun setupView() {
        tabAdapter = CommonTabAdapter(
            CommonTabData(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                24f,
                16f, true
            )
        )
        binding.recycler.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            it.adapter = tabAdapter
        }
        // The page callback below sets the selected position again once the pager reaches the
        // page.
        tabAdapter.setOnItemClickListener { _, _, position ->
            tabAdapter.setSelectedPosition(position)
            binding.viewpager.setCurrentItem(position, true)
        }
        // The label order matches the fragment list: position 0 is Title and position 1 is
        // Consult.
        tabAdapter.setList(listOf(StringDecoder.decode(""), StringDecoder.decode("")))

        // Both fragments hold the jsonData reference from this moment; a later setDataJson assigns
        // a new object that they do not see.
        val fragments = listOf(
            TitleCollectFragment(type = TitleCollectType.Title, data = jsonData),
            TitleCollectFragment(type = TitleCollectType.Consult, data = jsonData)
        )

        // The adapter returns pre-built instances rather than creating new ones, so position 1
        // always yields the Consult fragment.
        binding.viewpager.adapter = object: FragmentStateAdapter(getActivity()) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        binding.viewpager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab highlight in step when the user swipes instead of tapping.
                tabAdapter.setSelectedPosition(position)
            }
        })
    }

    override fun onViewDestroy() {
    }

    override fun onViewResume() {
    }

    override fun initView() {
        setupView()
        setupListeners()
    }

    override fun setDataJson(dataJson: String) {
        // Blank input keeps the current data, which starts as an empty BaseJsonViewData.
        if (!dataJson.isBlank()) {
            jsonData = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
        }
    }

    override fun setDataListJson(dataListJson: String) {

    }
}
