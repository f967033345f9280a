/*
 * Shows the result of an idiom answer and branches on isCorrect to set the title, text, image and
 * confirm action. For a correct answer, confirm deletes that idiom's rows from SkillIdiomDataBase
 * and posts an event. For a wrong one, confirm asks the listener to retry. Cancel always ends
 * through onFinish.
 */
package com.torrerix.education.dialog

import android.content.Context
import android.view.LayoutInflater

import com.torrerix.component.data.BaseEventData
import com.torrerix.component.dialog.BaseDialog
import com.torrerix.education.database.SkillIdiom.SkillIdiomDataBase
import com.torrerix.education.databinding.EducationDialogKnowledgeParkourAnswerBinding

import unnamed.EventBusManager
import unnamed.ImageLoader
import unnamed.toolkit

class IdiomErrorNoteDialog(
    val dialogContext: Context,
    val isCorrect: Boolean,
    val idiom: String,
    val listener: ErrorNoteListener
) : BaseDialog<EducationDialogKnowledgeParkourAnswerBinding>(dialogContext) {

    override fun inflateBinding() =
        EducationDialogKnowledgeParkourAnswerBinding.inflate(LayoutInflater.from(dialogContext))

    override fun initView() {
        binding.cancel.text = "".toolkit()
        // In both branches cancel calls onFinish and then dismisses, leaving the database
        // unchanged.
        binding.cancel.setOnClickListener {
            listener.onFinish()
            dismiss()
        }
        if (isCorrect) {
            binding.title.text = "".toolkit()
            binding.text.text = "".toolkit()
            ImageLoader.with(context).load("".toolkit()).into(binding.avatar)
            binding.confirm.text = "".toolkit()
            binding.confirm.setOnClickListener {
                val dbHelper = SkillIdiomDataBase(context)
                val db = dbHelper.writableDatabase
                // idiom is bound as the single selection argument of the delete, not joined into
                // the clause text.
                db.delete(
                    "".toolkit(),
                    "".toolkit(),
                    arrayOf(idiom)
                )

                // The order is: delete, then post the event, then close the database, then
                // dismiss, and onFinish is called last.
                EventBusManager.getInstance().post(
                    BaseEventData(
                        "".toolkit()
                    )
                )
                db.close()
                dismiss()
                listener.onFinish()
            }
        } else {
            binding.title.text = "".toolkit()
            binding.text.text = "".toolkit()
            ImageLoader.with(context).load("".toolkit()).into(binding.avatar)
            binding.confirm.text = "".toolkit()
            binding.confirm.setOnClickListener {
                // A wrong answer never opens the database. It only hands control back through
                // onRetry.
                listener.onRetry()
                dismiss()
            }
        }
    }

    interface ErrorNoteListener {
        fun onRetry()
        fun onFinish()
    }
}
