/*
 * Shows a view that loads a map of Long keys to Int values through HYXTestViewModel, logs the
 * values stored under keys 1 and 2, sets key 2 to 3 and saves the map back. All of this happens
 * once, in initView. The lifecycle and JSON callbacks do nothing.
 */
package com.torrerix.education.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import com.torrerix.component.view.JsonBaseView
import com.torrerix.education.databinding.EducationViewHyxTestBinding
import com.torrerix.education.viewmodel.HYXTestViewModel
import unnamed.Strings

class HYXTestView(context: Context, attrs: AttributeSet?) : JsonBaseView(context, attrs) {
    private val binding = EducationViewHyxTestBinding.inflate(LayoutInflater.from(context))
    private val viewModel = HYXTestViewModel()
    private var scores = mutableMapOf<Long, Int>()
    constructor(context: Context): this(context, null)

    override fun initView() {
        addView(binding.root)
        // The loaded map replaces the empty map the field started with, so the put and save below
        // act on the stored data.
        scores = viewModel.loadDateMap(context)
        // getValue throws NoSuchElementException when the key is absent, so the map must already
        // hold keys 1 and 2.
        Log.d(Strings.decode(""), Strings.decode("") + scores.getValue(1))
        Log.d(Strings.decode(""), Strings.decode("") + scores.getValue(2))
        scores.put(2,3)

        viewModel.saveDateMap(context,scores)
    }

    override fun onViewPause() {

    }

    override fun onViewResume() {

    }

    override fun onViewDestroy() {

    }

    override fun setViewJson(viewJson: String) {

    }

    override fun setDataJson(dataJson: String) {

    }

    override fun setDataListJson(dataListJson: String) {

    }
}
