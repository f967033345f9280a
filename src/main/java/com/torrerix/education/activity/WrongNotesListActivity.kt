/*
 * Shows the wrong-note list for one subject, which arrives with its display settings as serialized
 * intent extras. initData first reads the extras, wires the buttons, asks the view model to load
 * that subject's notes and attaches the adapter, then subscribes to the note-list and edit-mode
 * streams. The DAO, view model and adapter are all created lazily, and the view model's factory
 * needs the DAO.
 */
package com.torrerix.education.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.adapter.WrongNotesListAdapter
import com.torrerix.education.data.WrongNotesSubjectEntity
import com.torrerix.education.data.WrongNotesViewData
import com.torrerix.education.databinding.EducationActivityWrongNotesListBinding
import com.torrerix.education.db.notes.WrongNotesDao
import com.torrerix.education.db.notes.WrongNotesDatabase
import com.torrerix.education.view.WrongNotesView
import com.torrerix.education.viewmodel.WrongNotesViewModel
import com.torrerix.education.viewmodel.WrongNotesViewModelFactory

import unnamed.StringDecoder

class WrongNotesListActivity : BaseActivity<EducationActivityWrongNotesListBinding>() {

    /**
     * Built on first access, which first happens when the view model factory needs the DAO.
     */
    private val daoLazy = lazy {
        WrongNotesDatabase.getDatabase(this).wrongNotesDao()
    }
    private val viewModelLazy = viewModels<WrongNotesViewModel> { WrongNotesViewModelFactory(dao) }

    private val adapterLazy = lazy {
        // Starts with no rows, which arrive only through the note-list observer. Because it
        // captures viewData and subjectEntity, touching it before readIntentExtras throws
        // UninitializedPropertyAccessException.
        WrongNotesListAdapter(viewData, emptyList(), viewModel, subjectEntity)
    }

    private val noteListAdapter: WrongNotesListAdapter by adapterLazy


    private val dao: WrongNotesDao by daoLazy
    private val viewModel: WrongNotesViewModel by viewModelLazy

    /**
     * Read by the adapter and by the edit-mode observer for the theme colour.
     */
    private lateinit var viewData: WrongNotesViewData

    private lateinit var subjectEntity: WrongNotesSubjectEntity

    override fun initData() {
        readIntentExtras()
        observeViewModel()
    }

    private fun readIntentExtras() {
        // A missing extra or one of another type makes these casts throw, ending startup.
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as WrongNotesViewData
        subjectEntity = intent.getSerializableExtra(StringDecoder.decode("")) as WrongNotesSubjectEntity
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.editButton.setOnClickListener {
            viewModel.toggleEditMode()
        }
        // Loading starts before observeViewModel registers its observers, which then receive the
        // result.
        viewModel.loadNotes(subjectEntity.id)
        // One span in a vertical direction lays the notes out as a single column.
        binding.noteList.layoutManager = StaggeredGridLayoutManager(1, RecyclerView.VERTICAL)
        binding.noteList.adapter = noteListAdapter
        binding.addButton.setOnClickListener {
            WrongNotesView.startAddNote(this, viewData, subjectEntity, WrongNotesViewModel.ActionMode.Add)
        }
    }

    private fun observeViewModel() {
        viewModel.noteListLiveData().observe(this, Observer { list ->
            noteListAdapter.updateNotes(list.map { it.note })
            // The placeholder is shown only when the subject has no notes.
            binding.emptyContainer.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        })
        viewModel.editModeLiveData().observe(this, Observer {
            // False means edit mode is off. The true branch parses the subject's themeColor, and a
            // malformed value makes Color.parseColor throw IllegalArgumentException.
            if (!it) {
                binding.editButton.text = StringDecoder.decode("")
                binding.editButton.setTextColor(Color.parseColor(StringDecoder.decode("")))
                binding.editButton.setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            } else {
                binding.editButton.text = StringDecoder.decode("")
                binding.editButton.setTextColor(Color.WHITE)
                binding.editButton.setBackgroundColor(Color.parseColor(viewData.themeColor))
            }
            // Rows can be dragged only while edit mode is on.
            noteListAdapter.setDragEnabled(it)
        })
    }

    override fun inflateBinding(): EducationActivityWrongNotesListBinding {
        return EducationActivityWrongNotesListBinding.inflate(LayoutInflater.from(this))
    }
}
