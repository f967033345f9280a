/*
 * A custom view that shows two top-level toggle buttons above a three-column grid of sub-entries,
 * and swaps a fragment into its content area for whichever entry is selected. setDataJson parses
 * styling data, while setDataListJson parses the entry list, stores it in an activity-scoped view
 * model and builds one fragment per entry in the same order. The toggle buttons write a position
 * into the view model. The position observer publishes a slice of entries to the grid and selects
 * one, and the selected-item observer maps that entry back to its index in the full list to
 * replace the content fragment. setDataJson must run before initView, because setupViews and every
 * grid bind read viewData.
 */
package com.torrerix.education.view

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.adapter.BindingAdapter
import com.torrerix.education.data.AccountingDataList
import com.torrerix.education.databinding.EducationItemAccountingNavBinding
import com.torrerix.education.databinding.EducationViewAccountingAnswerBinding
import com.torrerix.education.viewmodel.AccountingAnswerViewModel
import unnamed.JumpRouter
import unnamed.Strings

@SuppressLint("NotifyDataSetChanged")
class AccountingAnswerView : JsonBaseView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val binding by lazy {
        EducationViewAccountingAnswerBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * The view model is taken from the hosting activity, so its position, list and selection are
     * shared with anything else in that activity using the same view model class.
     */
    private val viewModel by getActivity().viewModels<AccountingAnswerViewModel>()
    private val adapter by lazy {
        BindingAdapter<AccountingDataList, EducationItemAccountingNavBinding>({
            EducationItemAccountingNavBinding.inflate(it)
        }, { binding, item, position ->
            val themeColor = Color.parseColor(viewData.themeColor)

            // Entries with a blank label keep their grid cell but are not shown
            if (item.label.isBlank()) {
                binding.root.visibility = INVISIBLE
            } else {
                binding.root.visibility = VISIBLE
                // Selection is matched by label, not by identity, so any two entries with equal
                // labels are highlighted together.
                val selected = item.label == viewModel.selectedItem.value?.label
                binding.label.text = item.label
                binding.label.setBackgroundColor(if (!selected) Color.WHITE else themeColor)
                binding.label.setTextColor(if (!selected) Color.BLACK else Color.WHITE)

                binding.label.setOnClickListener {
                    viewModel.setSelectedItem(item)
                    // Every row is rebound so the previously highlighted cell returns to white
                    // with black text.
                    notifyDataSetChanged()
                }
            }
        })
    }

    private lateinit var viewData: BaseJsonViewData
    /**
     * Built in the same order as the accounting list, so an index into that list is also an index
     * here.
     */
    private lateinit var fragments: List<Fragment>

    override fun onViewDestroy() {}
    override fun setViewJson(viewJson: String) {}
    override fun setDataListJson(dataListJson: String) {
        // When this check fails, the method returns before the view model or fragments are
        // touched, leaving earlier data in place.
        if (!dataListJson.contains(Strings.decrypt(""))) {
            return
        }

        val accountingList = Gson().fromJson<List<AccountingDataList>>(dataListJson, object : TypeToken<List<AccountingDataList>>() {}.type)

        viewModel.setAccountingList(accountingList)

        fragments = accountingList.map {
            JumpRouter.createFragment(it.frameUrl)
        }

    }

    override fun setDataJson(dataJson: String) {
        viewData = Gson().fromJson(dataJson, BaseJsonViewData::class.java)
    }

    override fun onViewPause() {}

    override fun initView() {
        addView(binding.root)

        setupViews()
        observeViewModel()
    }

    override fun onViewResume() {}

    private fun setupViews() {
        binding.accounting1.setOnClickListener { viewModel.setPosition(0) }
        binding.accounting2.setOnClickListener { viewModel.setPosition(1) }
        // Three columns match the three-item lists the position observer publishes, so each slice
        // fills exactly one row.
        binding.subNav.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.subNav.adapter = adapter

        GlideUtils.loadImage(viewData.bgImgUrl, binding.root)
    }

    private fun observeViewModel() {
        viewModel.position.observe(this) { position ->
            when (position) {
                0 -> {
                    binding.nav1.visibility = VISIBLE
                    binding.nav2.visibility = GONE

                    // The active button animates from its current scaleX value to 1f and has its
                    // color filter cleared, while the other button is tinted and shrunk to 0.9f.
                    ObjectAnimator.ofFloat(binding.accounting1, Strings.decrypt(""), binding.accounting1.scaleX, 1f).start()
                    ObjectAnimator.ofFloat(binding.accounting1, Strings.decrypt(""), binding.accounting1.scaleY, 1f).start()
                    binding.accounting1.colorFilter = null

                    binding.accounting2.setColorFilter(Color.parseColor(Strings.decrypt("")))
                    ObjectAnimator.ofFloat(binding.accounting2, Strings.decrypt(""), binding.accounting2.scaleX, 0.9f).start()
                    ObjectAnimator.ofFloat(binding.accounting2, Strings.decrypt(""), binding.accounting2.scaleY, 0.9f).start()

                    // With entries e0 to e4, this yields [blank, e0, e1]. The blank entry takes
                    // the first grid cell invisibly, and list[1] (e0) becomes the selection.
                    val list = (viewModel.accountingList.value ?: emptyList()).subList(0, 2).toMutableList()
                    list.add(0, AccountingDataList("", ""))
                    viewModel.setFilteredList(list)
                    viewModel.setSelectedItem(list[1])
                }

                1 -> {
                    binding.nav1.visibility = GONE
                    binding.nav2.visibility = VISIBLE

                    ObjectAnimator.ofFloat(binding.accounting1, Strings.decrypt(""), binding.accounting1.scaleX, 0.9f).start()
                    ObjectAnimator.ofFloat(binding.accounting1, Strings.decrypt(""), binding.accounting1.scaleY, 0.9f).start()
                    binding.accounting1.setColorFilter(Color.parseColor(Strings.decrypt("")))

                    binding.accounting2.colorFilter = null
                    ObjectAnimator.ofFloat(binding.accounting2, Strings.decrypt(""), binding.accounting2.scaleX, 1f).start()
                    ObjectAnimator.ofFloat(binding.accounting2, Strings.decrypt(""), binding.accounting2.scaleY, 1f).start()

                    // With entries e0 to e4, this yields [e2, e3, e4], and e2 is selected.
                    val list = (viewModel.accountingList.value ?: emptyList()).subList(2, 5)
                    viewModel.setFilteredList(list)
                    viewModel.setSelectedItem(list[0])
                }
            }
        }

        viewModel.filteredList.observe(this) { list ->
            adapter.setItems(list)
        }

        // The selected entry is looked up by label in the full list rather than the filtered one,
        // so selecting e3 from the second slice gives index 3 and shows fragments[3].
        viewModel.selectedItem.observe(this) { item ->
            val index = (viewModel.accountingList.value ?: emptyList()).indexOfFirst { it.label == item.label }

            showFragment(index)
        }
    }

    private fun showFragment(position: Int) {
        val fragmentTransaction = getActivity().supportFragmentManager.beginTransaction()
        // Replace removes whatever fragment currently occupies the content container before adding
        // the new one.
        fragmentTransaction.replace(binding.content.id, fragments[position])
        fragmentTransaction.commit()
    }
}
