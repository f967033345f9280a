package com.torrerix.education.view

import android.graphics.Color
import android.view.View

import com.torrerix.education.adapter.BindingAdapter
import com.torrerix.education.data.ExtraTodoEntity
import com.torrerix.education.databinding.EducationItemExtraTodoBinding

import unnamed.o00oO8oou3007bjcy

internal class ExtraTodoViewItemBinder(
    private val todoView: ExtraTodoView
) : (
    BindingAdapter<ExtraTodoEntity, EducationItemExtraTodoBinding>,
    EducationItemExtraTodoBinding,
    ExtraTodoEntity,
    Int
) -> Unit {

    override fun invoke(
        adapter: BindingAdapter<ExtraTodoEntity, EducationItemExtraTodoBinding>,
        binding: EducationItemExtraTodoBinding,
        item: ExtraTodoEntity,
        position: Int,
    ) {
        // dataOf() must be non-null whenever a row binds, or the !! throws NullPointerException.
        // parseColor throws IllegalArgumentException for a color string it cannot parse.
        binding.container.setBackgroundColor(
            Color.parseColor(todoView.dataOf()!!.surfaceColor)
        )
        binding.titleText.setTextColor(
            Color.parseColor(todoView.dataOf()!!.themeColor)
        )
        binding.dateText.text = todoView.formatRangeOf(
            item.startMillis,
            item.endMillis
        )
        binding.titleText.text = item.title

        binding.descriptionText.text = item.description
        // Whitespace-only text counts as blank, so a description of "  " gives GONE and leaves no
        // empty gap in the row.
        binding.descriptionText.visibility = if (item.description.isBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.placeText.text = o00oO8oou3007bjcy.`O8〇oO8〇88bjcy`("") + item.place
        // The listener captures this item but calls dataOf() only when clicked, so it uses the
        // data current at click time.
        binding.root.setOnClickListener {
            ExtraTodoView.start(
                it.context,
                todoView.dataOf()!!,
                1,
                item.startMillis,
                item
            )
        }
        // Removal goes only through the view model, and this binder never edits the adapter's
        // list.
        binding.removeButton.setOnClickListener {
            todoView.viewModelOf().removeTodo(item)
        }
    }
}
