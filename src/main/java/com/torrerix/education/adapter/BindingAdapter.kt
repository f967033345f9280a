/*
 * A generic adapter that owns a mutable list of items and binds each row through the binder
 * lambda, which runs with the adapter as receiver and gets the binding, the item and its position.
 * Each mutator edits items first and then sends the matching notify call, so the change agrees
 * with getItemCount.
 */
package com.torrerix.education.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import unnamed.RandomUtil

open class BindingAdapter<T, VB: ViewBinding>(
    inflate: (inflater: LayoutInflater) -> VB,
    private val binder: BindingAdapter<T, VB>.(VB, T, Int) -> Unit
) : BaseViewBindingRecycleViewAdapter<VB>(inflate) {
    var items = mutableListOf<T>()
        private set

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(dataList: List<T>){
        // Copies the list, so later changes to dataList do not reach the adapter.
        items = dataList.toMutableList()
        notifyDataSetChanged()
    }

    fun addAll(newItems: List<T>, startIndex: Int = items.size){
        val clampedIndex = RandomUtil.clamp(startIndex, 0, items.size)
        items.addAll(clampedIndex, newItems)
        notifyItemRangeInserted(clampedIndex, newItems.size)
    }

    fun add(item: T, index: Int = items.size) {
        val clampedIndex = RandomUtil.clamp(index, 0, items.size)
        items.add(clampedIndex, item)
        notifyItemInserted(clampedIndex)
    }

    fun removeAt(index: Int) {
        // Out-of-range indexes are ignored; for example, with 3 items only indexes 0 to 2 remove
        // anything.
        if (index >= 0 && index <= items.size - 1) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun removeItem(item: T) {
        items.indexOf(item).takeIf {
            it != -1
        }?.let {
            removeAt(it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewBindingViewHolder<VB>, position: Int) {
        binder(holder.binding, items[position], position)
    }
}
