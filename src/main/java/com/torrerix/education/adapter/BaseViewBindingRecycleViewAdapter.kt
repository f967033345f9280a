/*
 * A base RecyclerView adapter that builds each holder with the supplied inflate function and keeps
 * the resulting ViewBinding on the holder. onCreateViewHolder inflates using the parent's context,
 * and onBindViewHolder passes the holder's binding and position to bindItem, which does nothing
 * unless a subclass overrides it.
 */
package com.torrerix.education.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingRecycleViewAdapter<VB : ViewBinding>(private val inflate: (inflater : LayoutInflater) -> VB) : RecyclerView.Adapter<BaseViewBindingRecycleViewAdapter.ViewBindingViewHolder<VB>>() {
    class ViewBindingViewHolder<VB : ViewBinding>(val binding : VB) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewBindingViewHolder<VB>, position: Int) {
        bindItem(holder.binding, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingViewHolder<VB> {
        return ViewBindingViewHolder(inflate(LayoutInflater.from(parent.context)))
    }

    open fun bindItem(binding: VB, position: Int) {}
}
