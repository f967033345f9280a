/*
 * Shows a dialog with an avatar image, title, body text and optional confirm and cancel buttons,
 * tinted by a theme color. Builder collects values, passes them to the private constructor, then
 * applies cancelable. The dialog keeps every value in a field. Each setter stores its field and
 * calls updateViews, which rewrites the whole layout from all fields, so the fields decide what is
 * shown. The body text and each button hide whenever their text is null.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.component.util.GlideUtils
import com.torrerix.education.data.KnowledgeParkourViewData
import com.torrerix.education.databinding.EducationDialogKnowledgeParkourAnswerBinding
import unnamed.StringDecoder

/**
 * The constructor is private, so instances come only from Builder.build.
 */
class KnowledgeParkourDialog private constructor(
    private val context: Context,
    private var avatar: Any? = null,
    private var title: String = "",
    private var text: String? = StringDecoder.decode(""),
    private var confirmText: String? = StringDecoder.decode(""),
    private var cancelText: String? = StringDecoder.decode(""),
    private var confirmCallback: (() -> Unit)? = null,
    private var cancelCallback: (() -> Unit)? = null,
    private var viewData: BaseJsonViewData? = null
) : BaseDialog<EducationDialogKnowledgeParkourAnswerBinding>(context) {

    init {
        // Binding is assigned here, at construction, so setters and updateViews can reach the
        // views before the dialog is shown.
        binding = inflateBinding()
    }

    // 更新弹窗视图样式
    private fun updateViews() {
        GlideUtils.loadImage(context, getBinding()
            .avatar, avatar)
        getBinding().confirm.text = confirmText
        getBinding().cancel.text = cancelText

        // Callback runs before dismiss; with a null callback a click still dismisses the dialog.
        getBinding().confirm.setOnClickListener {
            confirmCallback?.invoke()
            dismiss()
        }
        getBinding().cancel.setOnClickListener {
            cancelCallback?.invoke()
            dismiss()
        }
        getBinding().title.text = title
        getBinding().text.text = text
        // Only null hides a view; an empty string keeps it visible with no text.
        getBinding().cancel.visibility = if (cancelText == null) View.GONE else View.VISIBLE
        getBinding().confirm.visibility = if (confirmText == null) View.GONE else View.VISIBLE
        getBinding().text.visibility = if (text == null) View.GONE else View.VISIBLE
        viewData?.let { viewData ->
            val color = Color.parseColor(viewData.themeColor)
            getBinding().container.setStrokeColor(color)
            getBinding().cancel.setTextColor(color)
            getBinding().confirm.setBackgroundColor(color)
        }
    }

    // 布局绑定
    override fun inflateBinding(): EducationDialogKnowledgeParkourAnswerBinding {
        // The lazy value is read at once, so each call inflates a new layout.
        return lazy {
            EducationDialogKnowledgeParkourAnswerBinding.inflate(LayoutInflater.from(context))
        }.value
    }

    // 设置显示文本
    fun setText(text: String?) {
        this.text = text
        getBinding().text.text = this.text
        updateViews()
    }

    // 设置显示标题
    fun setTitle(title: String) {
        this.title = title
        getBinding().title.text = this.title
        updateViews()
    }

    // 设置视图样式
    fun setViewData(viewData: KnowledgeParkourViewData?) {
        // This setter takes KnowledgeParkourViewData, while Builder.setViewData takes any
        // BaseJsonViewData.
        this.viewData = viewData
        updateViews()
    }

    // 重置内容
    fun reset() {
        // After reset, the body text and both buttons are hidden and clicks only dismiss; title
        // and viewData keep their values.
        setText(null)
        setCancelText(null)
        setConfirmText(null)
        setCancelCallback(null)
        setConfirmCallback(null)
        setAvatar(null)
    }

    // 设置确定按钮点击事件
    fun setConfirmCallback(confirmCallback: (() -> Unit)?) {
        this.confirmCallback = confirmCallback
        updateViews()
    }

    // 设置确定按钮文本
    fun setConfirmText(confirmText: String?) {
        this.confirmText = confirmText
        getBinding().confirm.text = this.confirmText
        updateViews()
    }

    // 设置图标
    fun setAvatar(avatar: Any?) {
        this.avatar = avatar
        // The avatar loads here and again inside updateViews.
        GlideUtils.loadImage(context, getBinding().avatar, this.avatar)
        updateViews()
    }

    // 设置取消按钮点击事件
    fun setCancelCallback(cancelCallback: (() -> Unit)?) {
        this.cancelCallback = cancelCallback
        updateViews()
    }

    // 布局刷新
    override fun initView() {
        // Reapplies every stored field through updateViews.
        updateViews()
    }

    // 设置取消按钮文本
    fun setCancelText(cancelText: String?) {
        this.cancelText = cancelText
        getBinding().cancel.text = this.cancelText
        updateViews()
    }

    class Builder(private val context: Context) {

        /**
         * Defaults to true, so the dialog is cancelable unless the caller says otherwise.
         */
        private var cancelable = true
        private var avatar: Any? = null
        private var title: String = ""
        private var text: String? = StringDecoder.decode("")
        private var confirmText: String? = StringDecoder.decode("")
        private var cancelText: String? = StringDecoder.decode("")
        private var confirmCallback: (() -> Unit)? = null
        private var cancelCallback: (() -> Unit)? = null
        private var viewData: BaseJsonViewData? = null

        fun build(): KnowledgeParkourDialog {
            // Unset builder fields pass their defaults: no avatar, empty title, no callbacks, no
            // viewData.
            return KnowledgeParkourDialog(
                context,
                avatar,
                title,
                text,
                confirmText,
                cancelText,
                confirmCallback,
                cancelCallback,
                viewData
            ).also {
                // Cancelable is applied after construction because the constructor takes no such
                // parameter.
                it.setCancelable(cancelable)
            }
        }

        // 设置确定按钮点击事件
        fun setConfirmCallback(confirmCallback: () -> Unit): Builder {
            // Takes a non-null lambda, so a callback can be cleared only through the dialog's own
            // setter.
            this.confirmCallback = confirmCallback
            return this
        }

        // 设置图标
        fun setAvatar(avatar: Any): Builder {
            // Takes a non-null value; the dialog's setAvatar accepts null to clear the image.
            this.avatar = avatar
            return this
        }

        // 设置视图样式
        fun setViewData(viewData: BaseJsonViewData?): Builder {
            this.viewData = viewData
            return this
        }

        // 设置取消按钮点击事件
        fun setCancelCallback(cancelCallback: () -> Unit): Builder {
            this.cancelCallback = cancelCallback
            return this
        }

        // 设置取消按钮文本
        fun setCancelText(cancelText: String?): Builder {
            this.cancelText = cancelText
            return this
        }

        // 设置确定按钮文本
        fun setConfirmText(confirmText: String?): Builder {
            this.confirmText = confirmText
            return this
        }

        // 设置弹窗是否可取消
        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        // 设置显示文本
        fun setText(text: String?): Builder {
            this.text = text
            return this
        }

        // 设置显示标题
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

    }

}
