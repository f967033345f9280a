/*
 * Holds a picture strip of at most three slots, where a null entry is the "add picture"
 * placeholder. addPicture inserts before the placeholder until there are three entries, then
 * overwrites the third slot. removePictureAt reverses this so a placeholder comes back. The
 * Preview action mode hides the placeholder and ignores add and remove taps. editMode only decides
 * whether the remove button shows on real pictures. Every change triggers a full rebind, so
 * positions captured in bindItem stay current.
 */
package com.torrerix.education.adapter

import android.annotation.SuppressLint
import android.view.View
import com.torrerix.education.data.WrongNotesPictureEntity
import com.torrerix.education.databinding.EducationItemWrongNotesSelectPicBinding
import com.torrerix.education.viewmodel.WrongNotesViewModel
import unnamed.ImageLoader

class WrongNotesSelectPicturesAdapter(
    // A null entry is the "add picture" placeholder slot
    private val pictures: MutableList<WrongNotesPictureEntity?> = mutableListOf(null),
    private val viewModel: WrongNotesViewModel,
    private var actionMode: WrongNotesViewModel.ActionMode
) : BaseViewBindingRecycleViewAdapter<EducationItemWrongNotesSelectPicBinding>( EducationItemWrongNotesSelectPicBinding::inflate) {

    @SuppressLint("NotifyDataSetChanged")
    private fun removePictureAt(position: Int) {
        // The last slot turns back into the placeholder instead of being removed
        if (position >= 2) {
            pictures[position] = null
        } else {
            pictures.removeAt(position)
            // Example: removing index 0 from [a, b, c] gives [b, c]; no null is left, so a
            // placeholder is appended, giving [b, c, null].
            if (null !in pictures) pictures.add(null)
        }
        notifyDataSetChanged()
    }

    fun currentPictures(): List<WrongNotesPictureEntity> {
        // filterNotNull drops the placeholder, so only real pictures are returned.
        return pictures.filterNotNull().map { it }
    }

    /**
     * Shows or hides the remove button on real pictures; placeholders always hide it.
     */
    private var editMode = true

    @SuppressLint("NotifyDataSetChanged")
    fun setEditMode(edit: Boolean) {
        editMode = edit
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setActionMode(actionMode: WrongNotesViewModel.ActionMode) {
        this.actionMode = actionMode
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replacePictures(newPictures: List<WrongNotesPictureEntity>) {
        // The new list is stored as given; no placeholder is added here.
        pictures.clear()
        pictures.addAll(newPictures)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return pictures.size
    }

    /**
     * Called when the placeholder is tapped outside Preview mode.
     */
    private var onAddClickListener: (() -> Unit)? = null

    fun setOnAddClickListener(listener: (() -> Unit)?) {
        onAddClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addPicture(pic: WrongNotesPictureEntity) {
        // Insert before the placeholder, or fill the last slot when the list is full
        if (pictures.size < 3) {
            // Example: [a, null] has size 2, so b goes in at index 1, giving [a, b, null].
            pictures.add(pictures.size - 1, pic)
        } else {
            // Example: with [a, b, null] the size is 3, so c replaces the placeholder, giving [a,
            // b, c].
            pictures[2] = pic
        }
        notifyDataSetChanged()
    }

    override fun bindItem(binding: EducationItemWrongNotesSelectPicBinding, position: Int) {
        super.bindItem(binding, position)
        val item = pictures[position]
        if (item == null) {
            // Clears the image so a recycled view does not keep showing an earlier picture.
            ImageLoader.with(binding.picture).clear(binding.picture)
            binding.remove.visibility = View.INVISIBLE
            binding.root.setOnClickListener {
                if (actionMode == WrongNotesViewModel.ActionMode.Preview) return@setOnClickListener
                onAddClickListener?.invoke()
            }
            // INVISIBLE rather than GONE keeps the slot's space in Preview mode.
            if (actionMode == WrongNotesViewModel.ActionMode.Preview) {
                binding.root.visibility = View.INVISIBLE
            } else {
                binding.root.visibility = View.VISIBLE
            }
        } else {
            ImageLoader.with(binding.picture).load(item.url).into(binding.picture)
            binding.remove.visibility = if (editMode) View.VISIBLE else View.INVISIBLE
            // Drops any add-listener left over when this view last held the placeholder.
            binding.root.setOnClickListener(null)
            binding.root.visibility = View.VISIBLE
        }
        // Set for both kinds of slot; on a placeholder the button is invisible.
        binding.remove.setOnClickListener {
            if (actionMode == WrongNotesViewModel.ActionMode.Preview) return@setOnClickListener
            // Only Edit mode also deletes through the view model; other non-Preview modes change
            // just the local list.
            if (actionMode == WrongNotesViewModel.ActionMode.Edit && item != null) {
                viewModel.deletePicture(item)
            }
            removePictureAt(position)
        }
    }
}
