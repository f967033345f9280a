/*
 * Shows a dialog with text from the view data and a button in the theme color. The button opens
 * the service through ServiceHelper and then dismisses the dialog, while tapping the delete image
 * only dismisses. Both actions are wired in initView, so they exist only once that setup has run.
 */
package com.torrerix.component.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater

import com.torrerix.component.data.CustomerServiceViewData
import com.torrerix.component.databinding.ComponentDialogCustomerServiceBinding

import unnamed.ImageLoader
import unnamed.ServiceHelper
import unnamed.StringDecoder

class CustomerServiceDialog(val dialogContext: Context, val viewData: CustomerServiceViewData) :
    BaseDialog<ComponentDialogCustomerServiceBinding>(dialogContext) {
    override fun inflateBinding(): ComponentDialogCustomerServiceBinding {
        return ComponentDialogCustomerServiceBinding.inflate(LayoutInflater.from(dialogContext))
    }

    override fun initView() {
        // openService is called before dismiss, and both use dialogContext.
        binding.btn.setOnClickListener { ServiceHelper.openService(dialogContext);dismiss() }
        // Color.parseColor throws on an unrecognized themeColor string, which aborts the rest of
        // initView.
        binding.btn.setBackgroundColor(Color.parseColor(viewData.themeColor))
        ImageLoader.with(dialogContext.applicationContext).load(StringDecoder.decode("")).into(binding.delImage)
        binding.contentText.text = viewData.dialogText
        binding.delImage.setOnClickListener {
            dismiss()
        }
    }
}
