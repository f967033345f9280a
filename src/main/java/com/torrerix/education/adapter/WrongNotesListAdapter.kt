/*
 * Binds each wrong note to a list row: a difficulty badge, a creation date tinted with the theme
 * colour, the title, a delete button and a tap that opens the note in preview. The adapter shows
 * whatever list it was last given. Deleting only asks the view model to delete the note, so a row
 * disappears only after updateNotes supplies a new list. Every setter triggers a full rebind, so
 * bindItem always reads the current list and flag.
 */
package com.torrerix.education.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.torrerix.education.data.Difficulty
import com.torrerix.education.data.WrongNotesEntity
import com.torrerix.education.data.WrongNotesSubjectEntity
import com.torrerix.education.data.WrongNotesViewData
import com.torrerix.education.databinding.EducationItemWrongNoteBinding
import com.torrerix.education.view.WrongNotesView
import com.torrerix.education.viewmodel.WrongNotesViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.StringDecoder

class WrongNotesListAdapter(
    private val viewData: WrongNotesViewData,
    private var notes: List<WrongNotesEntity>,
    private val viewModel: WrongNotesViewModel,
    private val subjectEntity: WrongNotesSubjectEntity
) : BaseViewBindingRecycleViewAdapter<EducationItemWrongNoteBinding>( EducationItemWrongNoteBinding::inflate) {

    @SuppressLint("NotifyDataSetChanged")
    fun updateNotes(newNotes: List<WrongNotesEntity>) {
        // The reference is replaced, not merged, and no diff is computed, so every row is redrawn.
        notes = newNotes
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return notes.size
    }

    /**
     * Built once with the default locale at construction and shared by every bind.
     */
    private val dateFormat = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())

    /**
     * In this adapter the flag only decides whether the delete button is shown.
     */
    private var dragEnabled = true
    @SuppressLint("NotifyDataSetChanged")
    fun setDragEnabled(allowDrag: Boolean) {
        dragEnabled = allowDrag
        notifyDataSetChanged()
    }

    override fun bindItem(binding: EducationItemWrongNoteBinding, position: Int) {
        super.bindItem(binding, position)
        val item = notes[position]
        // Parsed again on every bind; Color.parseColor throws IllegalArgumentException if
        // themeColor is not a colour string it accepts.
        val color = Color.parseColor(viewData.themeColor)
        binding.difficulty.setBackgroundColor(color)
        binding.date.setTextColor(color)
        // The when covers Easy, Medium and Hard with no else branch.
        binding.difficulty.text = when (item.difficulty) {
            Difficulty.Easy -> StringDecoder.decode("")
            Difficulty.Medium -> StringDecoder.decode("")
            Difficulty.Hard -> StringDecoder.decode("")
        }
        binding.date.text = dateFormat.format(item.createdAt)
        binding.content.text = item.title
        binding.delete.visibility = if (dragEnabled) View.VISIBLE else View.GONE
        // The row is not removed locally; the list changes only when the owner calls updateNotes.
        binding.delete.setOnClickListener {
            viewModel.deleteNote(item)
        }
        // Opens the tapped note by its id in Preview mode, with the same view data and subject.
        binding.container.setOnClickListener { view ->
            WrongNotesView.startAddNote(
                view.context,
                viewData,
                subjectEntity,
                WrongNotesViewModel.ActionMode.Preview,
                item.id
            )
        }
    }
}
