/*
 * Binds subject tiles from a list held in the adapter. Position 0 always acts as the add-subject
 * tile, and every other tile shows its note count and opens WrongNotesListActivity. setDragEnabled
 * switches management mode: delete buttons show on the subject tiles and tile clicks are ignored.
 * moveItem reorders the backing list, and currentList exposes that list so callers can read the
 * new order.
 */
package com.torrerix.education.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.torrerix.education.R
import com.torrerix.education.activity.WrongNotesListActivity
import com.torrerix.education.data.SubjectWithNoteCount
import com.torrerix.education.data.WrongNoteSubjectIconType
import com.torrerix.education.data.WrongNotesViewData
import com.torrerix.education.databinding.EducationItemWrongNoteSubjectBinding
import com.torrerix.education.dialog.WrongNotesAddSubjectDialog
import com.torrerix.education.viewmodel.WrongNotesViewModel
import unnamed.StringDecoder

/**
 * 错题本的科目格子
 *
 * - 第一格是“新建科目”，点击打开新建科目弹窗
 * - 其余格子显示科目和错题数，点击打开该科目的错题列表
 * - 管理模式下可删除科目、拖动排序（见 DragSortCallback）
 */
class WrongNotesSubjectAdapter(
    private val viewData: WrongNotesViewData,
    private val addSubjectDialog: WrongNotesAddSubjectDialog,
    private val viewModel: WrongNotesViewModel
) : BaseViewBindingRecycleViewAdapter<EducationItemWrongNoteSubjectBinding>(EducationItemWrongNoteSubjectBinding::inflate) {

    /**
     * Replaced as a whole by setSubjects with a copy of the given list, so later changes to the
     * caller's list are not seen here.
     */
    private var subjects = mutableListOf<SubjectWithNoteCount>()

    // 当前显示的顺序，拖动后即新的顺序
    val currentList: List<SubjectWithNoteCount>
        get() = subjects

    private var dragEnabled = false

    @SuppressLint("NotifyDataSetChanged")
    fun setSubjects(newSubjects: List<SubjectWithNoteCount>) {
        subjects = newSubjects.toMutableList()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDragEnabled(allowDrag: Boolean) {
        // Every bound tile must rebind because each subject tile's delete button visibility
        // depends on this flag. The click guards read the flag at click time.
        dragEnabled = allowDrag
        notifyDataSetChanged()
    }

    fun moveItem(fromPos: Int, toPos: Int) {
        // Removes the item first, then inserts it at toPos. Moving from 1 to 3 in [A,B,C,D,E]
        // gives [A,C,D,B,E].
        subjects.add(toPos, subjects.removeAt(fromPos))
        notifyItemMoved(fromPos, toPos)
    }

    override fun getItemCount(): Int {
        return subjects.size
    }

    override fun bindItem(binding: EducationItemWrongNoteSubjectBinding, position: Int) {
        super.bindItem(binding, position)
        val item = subjects[position]
        val subject = item.subject
        binding.name.text = subject.name
        binding.icon.setImageResource(iconRes(subject.icon))
        // The choice is made by position only, so whatever item sits first is drawn as the add
        // tile, with no count and no delete button.
        if (position == 0) {
            binding.count.visibility = View.GONE
            binding.delete.visibility = View.GONE
            binding.root.setOnClickListener {
                // Clicks do nothing in management mode, so a drag cannot also open the dialog.
                if (dragEnabled) return@setOnClickListener
                addSubjectDialog.show()
            }
        } else {
            binding.count.visibility = View.VISIBLE
            binding.count.text = item.noteCount.toString()
            binding.delete.visibility = if (dragEnabled) View.VISIBLE else View.GONE
            binding.delete.setOnClickListener {
                // Only the view model is told. The tile stays in this adapter until setSubjects
                // supplies a new list.
                viewModel.deleteSubject(subject)
            }
            binding.root.setOnClickListener { view ->
                if (dragEnabled) return@setOnClickListener
                // Passes the view data and the tapped subject to the list screen as extras.
                val intent = Intent(view.context, WrongNotesListActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), viewData)
                intent.putExtra(StringDecoder.decode(""), subject)
                view.context.startActivity(intent)
            }
        }
    }

    /**
     * Maps each icon constant to its own drawable. Because this when is an expression over an
     * enum, adding a constant without a branch fails to compile.
     */
    private fun iconRes(icon: WrongNoteSubjectIconType): Int = when (icon) {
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
}
