package com.torrerix.education.utils

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * 延迟创建 Activity 的 ViewBinding，setContent 为 true 时同时设为内容视图
 */
inline fun <reified VB : ViewBinding> Activity.bindActivity(
    setContent: Boolean = true,
    crossinline inflate: (LayoutInflater) -> VB
) = lazy {
    inflate(layoutInflater).also { if (setContent) setContentView(it.root) }
}

/**
 * 用 Context 的 LayoutInflater 延迟创建 ViewBinding
 */
inline fun <reified VB : ViewBinding> Context.bindContext(
    crossinline inflate: (LayoutInflater) -> VB
) = lazy {
    inflate(LayoutInflater.from(this))
}
