/*
 * Collects a subject name and an icon in a dialog and passes both to a caller-supplied callback.
 * The caller registers submit, cancel and icon-tap callbacks through setters, and a chosen icon is
 * applied with setSelectedIcon, which stores it and swaps the icon image. Confirm submits only
 * when both a non-blank name and an icon are present, and each show() clears the icon, the name
 * field and the image so every showing starts empty.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Toast
import com.torrerix.component.data.BaseJsonViewData
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.R
import com.torrerix.education.data.WrongNoteSubjectIconType
import com.torrerix.education.databinding.EducationDialogWrongNotesAddSubjectBinding
import unnamed.StringDecoder

class WrongNotesAddSubjectDialog(
    context: Context,
    private val viewData: BaseJsonViewData
) : BaseDialog<EducationDialogWrongNotesAddSubjectBinding>(context) {

    /**
     * Stays null until setSelectedIcon is called after the latest show(); confirm refuses to
     * submit while it is null.
     */
    private var selectedIcon: WrongNoteSubjectIconType? = null
    /**
     * Receives the icon and the entered name; if it was never set, a valid confirm still dismisses
     * without reporting anything.
     */
    private var submitCallback: ((WrongNoteSubjectIconType, String) -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null
    private var confirmCallback: (() -> Unit)? = null

    override fun inflateBinding(): EducationDialogWrongNotesAddSubjectBinding {
        return EducationDialogWrongNotesAddSubjectBinding.inflate(LayoutInflater.from(context))
    }

    fun setSubmitCallback(callback: (WrongNoteSubjectIconType, String) -> Unit) {
        submitCallback = callback
    }

    override fun initView() {
        setupViews()
    }

    private fun setupViews() {
        // Color.parseColor throws IllegalArgumentException if themeColor is not a colour string it
        // can parse, so viewData must carry a valid one before initView runs.
        binding.confirm.setBackgroundColor(Color.parseColor(viewData.themeColor))
        binding.cancel.setOnClickListener {
            cancelCallback?.invoke()
            dismiss()
        }
        binding.confirm.setOnClickListener {
            val subject = binding.subjectName.text?.toString()
            // isNullOrBlank also rejects whitespace-only input such as "   ", but text with real
            // characters is passed on untrimmed, so " Math " reaches the callback as is.
            if (subject.isNullOrBlank()) {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Copied into a local so the null check smart-casts it to a non-null value for the
            // invoke below.
            val icon = selectedIcon
            if (icon == null) {
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Validation happens in order: name first, then icon, so an empty name with no icon
            // shows only the first toast.
            submitCallback?.invoke(icon, subject)
            dismiss()
        }
        // Tapping the icon lets the caller open its icon picker
        binding.addIcon.setOnClickListener {
            confirmCallback?.invoke()
        }
    }

    fun setCancelCallback(callback: (() -> Unit)?) {
        cancelCallback = callback
    }

    fun setConfirmCallback(callback: (() -> Unit)?) {
        confirmCallback = callback
    }

    /**
     * Each enum constant maps to its drawable, for example Icon3 to ic_wrong_notes_3; because the
     * when is used as an expression, a new constant in WrongNoteSubjectIconType will not compile
     * until it gets a branch here.
     */
    fun setSelectedIcon(icon: WrongNoteSubjectIconType) {
        selectedIcon = icon
        binding.addIcon.setImageResource(
            when (icon) {
                WrongNoteSubjectIconType.Icon1 -> R.drawable.ic_wrong_notes_1
                WrongNoteSubjectIconType.Icon2 -> R.drawable.ic_wrong_notes_2
                WrongNoteSubjectIconType.Icon3 -> R.drawable.ic_wrong_notes_3
                WrongNoteSubjectIconType.Icon4 -> R.drawable.ic_wrong_notes_4
                WrongNoteSubjectIconType.Icon5 -> R.drawable.ic_wrong_notes_5
                WrongNoteSubjectIconType.Icon6 -> R.drawable.ic_wrong_notes_6
                WrongNoteSubjectIconType.Icon7 -> R.drawable.ic_wrong_notes_7
                WrongNoteSubjectIconType.Icon8 -> R.drawable.ic_wrong_notes_8
                WrongNoteSubjectIconType.Icon9 -> R.drawable.ic_wrong_notes_9
                WrongNoteSubjectIconType.Icon10 -> R.drawable.ic_wrong_notes_10
                WrongNoteSubjectIconType.Icon11 -> R.drawable.ic_wrong_notes_11
                WrongNoteSubjectIconType.Icon12 -> R.drawable.ic_wrong_notes_12
                WrongNoteSubjectIconType.Icon13 -> R.drawable.ic_wrong_notes_13
                WrongNoteSubjectIconType.Icon14 -> R.drawable.ic_wrong_notes_14
                WrongNoteSubjectIconType.Icon15 -> R.drawable.ic_wrong_notes_15
                WrongNoteSubjectIconType.Icon16 -> R.drawable.ic_wrong_notes_16
                WrongNoteSubjectIconType.Icon17 -> R.drawable.ic_wrong_notes_17
                WrongNoteSubjectIconType.Icon18 -> R.drawable.ic_wrong_notes_18
                WrongNoteSubjectIconType.Icon19 -> R.drawable.ic_wrong_notes_19
                WrongNoteSubjectIconType.Icon20 -> R.drawable.ic_wrong_notes_20
                WrongNoteSubjectIconType.IconAdd -> R.drawable.ic_add_cirle
            }
        )
    }

    /**
     * Clears state left by the previous showing; the placeholder set here is ic_add_card, which
     * differs from the ic_add_cirle image that IconAdd maps to.
     */
    override fun show() {
        selectedIcon = null
        super.show()
        binding.subjectName.setText("")
        binding.addIcon.setImageResource(R.drawable.ic_add_card)
    }
}
