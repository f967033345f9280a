package com.torrerix.education.view

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.torrerix.education.databinding.EducationViewExtraTodoBinding

// 为 ExtraTodoView 创建视图绑定
internal class ExtraTodoBinder2(private val context: Context) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater = LayoutInflater.from(context)
        // The single-argument inflate gives the binding no parent view.
        return EducationViewExtraTodoBinding.inflate(inflater)
    }

}
