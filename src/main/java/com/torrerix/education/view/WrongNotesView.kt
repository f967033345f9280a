/*
 * Shows the wrong-notes home screen: a three-column grid of subjects that starts with an
 * add-subject cell, an add-note button and a toggle for edit mode. The host supplies data through
 * setDataJson and setDataListJson. setDataJson must run before initView, because setupViews and
 * the lazily built dialogs and adapter all read viewData. setDataListJson feeds default subjects
 * into the view model. initView inflates the layout, wires the click, dialog and drag callbacks,
 * then observes the subject list, edit mode and default subjects. Subjects, their order and the
 * edit state live in an activity-scoped view model backed by the database dao.
 */
package com.torrerix.education.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast

import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.util.GlideUtils
import com.torrerix.component.view.JsonBaseView
import com.torrerix.component.viewmodel.JsonViewModel
import com.torrerix.education.activity.WrongNotesAddNoteActivity
import com.torrerix.education.adapter.DragSortCallback
import com.torrerix.education.adapter.WrongNotesSubjectAdapter
import com.torrerix.education.data.SubjectWithNoteCount
import com.torrerix.education.data.WrongNoteSubjectIconType
import com.torrerix.education.data.WrongNotesDefaultData
import com.torrerix.education.data.WrongNotesSubjectEntity
import com.torrerix.education.data.WrongNotesViewData
import com.torrerix.education.databinding.EducationViewWrongNotesBinding
import com.torrerix.education.db.notes.WrongNotesDatabase
import com.torrerix.education.dialog.WrongNotesAddIconDialog
import com.torrerix.education.dialog.WrongNotesAddSubjectDialog
import com.torrerix.education.viewmodel.WrongNotesViewModel
import com.torrerix.education.viewmodel.WrongNotesViewModelFactory

import unnamed.MmkvHelper
import unnamed.StringDecryptor

class WrongNotesView : JsonBaseView {

    /**
     * Parsed in setDataJson; because it is lateinit, reading it before that call throws.
     */
    private lateinit var viewData: WrongNotesViewData

    /**
     * Key-value store holding the first-run flags that decide whether default subjects are
     * inserted.
     */
    private val shared by lazy {
        MmkvHelper.getMmkv(context)
    }

    private val binding by lazy {
        // Inflated without a parent; initView attaches its root to this view.
        EducationViewWrongNotesBinding.inflate(LayoutInflater.from(context))
    }

    private val dao by lazy {
        WrongNotesDatabase.getDatabase(context).wrongNotesDao()
    }

    /**
     * Scoped to the host activity, so anything asking that activity for this view model gets the
     * same instance; the factory hands it the dao.
     */
    private val viewModel: WrongNotesViewModel by fragmentActivity().viewModels { WrongNotesViewModelFactory(dao) }

    /**
     * Built on first use in setupViews, after viewData is set; the same instance is also passed to
     * the subject adapter.
     */
    private val addSubjectDialog by lazy {
        WrongNotesAddSubjectDialog(context, viewData)
    }

    private val selectIconDialog by lazy {
        WrongNotesAddIconDialog(context, viewData)
    }

    private val subjectAdapter by lazy {
        WrongNotesSubjectAdapter(viewData, addSubjectDialog, viewModel)
    }

    /**
     * Each finished drag hands its result to updateSubjectOrder; allowDrag is set from edit mode
     * in observeViewModel.
     */
    private val dragSortCallback by lazy {
        DragSortCallback(subjectAdapter) {
            viewModel.updateSubjectOrder(it)
        }
    }

    private val jsonViewModel: JsonViewModel by fragmentActivity().viewModels()

    private fun fragmentActivity() = getFragmentActivity()

    constructor(
        context: Context,
    ) : super(context) {

    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {

    }

    private fun setupViews() {
        // Colors arrive as strings in viewData; Color.parseColor throws IllegalArgumentException
        // on a malformed value, so a bad color fails here.
        binding.addNote.setBackgroundColor(Color.parseColor(viewData.themeColor))
        binding.addNoteContainer.setBackgroundColor(Color.parseColor(viewData.addNoteContainerColor))
        GlideUtils.loadImage(context, binding.addNoteIcon, viewData.addNoteBookIconUrl)

        // Three columns, scrolling vertically.
        binding.subjectList.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        binding.subjectList.adapter = subjectAdapter
        ItemTouchHelper(dragSortCallback).attachToRecyclerView(binding.subjectList)

        binding.addNote.setOnClickListener {
            // Taps do nothing while subjects are being managed; a null edit mode counts as not
            // editing.
            if (viewModel.getEditMode().value == true) return@setOnClickListener
            // A null list counts as empty, which shows a toast instead of opening the editor.
            val ls = viewModel.getSubjectList().value ?: emptyList()
            if (ls.isEmpty()) {
                Toast.makeText(context, StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show()
            } else {
                // Opens the add-note screen in Add mode with no preset subject.
                context.startAddNote(viewData, null, WrongNotesViewModel.ActionMode.Add)
            }
        }
        binding.manageSubject.setOnClickListener {
            viewModel.toggleEditMode()
        }
        // Confirming in the add-subject dialog opens the icon picker. The picked icon is written
        // back into the add-subject dialog, and submitting that dialog inserts a new subject with
        // the chosen icon type and name.
        addSubjectDialog.setConfirmCallback {
            selectIconDialog.show()
        }
        addSubjectDialog.setSubmitCallback { type, name ->
            viewModel.insertSubject(
                WrongNotesSubjectEntity(
                    icon = type,
                    name = name
                )
            )
        }
        selectIconDialog.setCallback {
            addSubjectDialog.setSelectedIcon(it)
        }
    }

    private fun observeViewModel() {
        // The add cell goes in at index 0 with sort -1 and a note count of -1. So a list of three
        // subjects reaches the adapter as four items.
        viewModel.getSubjectList().observe(fragmentActivity()) {
            // The first cell is the "add subject" entry
            val obj = it.toMutableList().apply {
                add(
                    0, SubjectWithNoteCount(
                        WrongNotesSubjectEntity(
                            name = StringDecryptor.decrypt(""),
                            icon = WrongNoteSubjectIconType.IconAdd,
                            sort = -1
                        ), -1
                    )
                )
            }
            subjectAdapter.setSubjects(obj)
        }
        // Edit mode both enables drag sorting and switches the manage button between two labels.
        viewModel.getEditMode().observe(fragmentActivity()) {
            dragSortCallback.allowDrag = it
            subjectAdapter.setDragEnabled(it)
            if (it) {
                binding.manageSubject.text = StringDecryptor.decrypt("")
            } else {
                binding.manageSubject.text = StringDecryptor.decrypt("")
            }
        }
        // Inserts defaults only once. On a non-empty default list, while the stored flag is still
        // true, the flag is cleared first and then each default is inserted, last one first. Later
        // emissions and empty lists insert nothing.
        viewModel.getDefaultSubjects().observe(this) {
            if (it.isNotEmpty()) {
                val isFirst = shared.getBoolean(StringDecryptor.decrypt(""), true)
                if (isFirst) {
                    shared.putBoolean(StringDecryptor.decrypt(""), false)
                    it.map { wrongNotesDefaultData ->
                        WrongNotesSubjectEntity(
                            name = wrongNotesDefaultData.name,
                            icon = wrongNotesDefaultData.icon
                        )
                    }.reversed().forEach { entity ->
                        viewModel.insertSubject(entity)
                    }
                }
            }
        }
    }

    /**
     * Order matters: the root is attached and callbacks are wired before the observers start, so
     * the first emissions find the adapter ready.
     */
    override fun initView() {
        addView(binding.root)
        setupViews()
        observeViewModel()
    }

    override fun onViewResume() {
    }

    override fun onViewDestroy() {
        // empty
    }

    override fun onViewPause() {
        //empty
    }

    override fun setViewJson(viewJson: String) {
        // do nothing
    }

    override fun setDataJson(dataJson: String) {
        // Must run before initView, since setupViews and the lazy dialogs and adapter read
        // viewData.
        viewData = Gson().fromJson(dataJson, WrongNotesViewData::class.java)
    }

    override fun setDataListJson(dataListJson: String) {
        try {
            val dataList = Gson().fromJson<List<WrongNotesDefaultData>>(
                dataListJson,
                object : TypeToken<List<WrongNotesDefaultData>>() {}.type
            )
            // Setting the default-subjects value triggers the one-time insert observer registered
            // in observeViewModel.
            viewModel.getDefaultSubjects().value = dataList.toMutableList()
        } catch (e: Exception) {
            // Any exception from parsing or setting the list falls back to nine built-in subjects
            // with icons Icon1 to Icon9. As in the observer, this happens only while the stored
            // first-run flag is true, and the flag is cleared before inserting.
            val isFirst = shared.getBoolean(StringDecryptor.decrypt(""), true)
            if (isFirst) {
                shared.putBoolean(StringDecryptor.decrypt(""), false)
                // Reversed, so Icon9 is inserted first and Icon1 last.
                listOf(
                    WrongNotesSubjectEntity(
                        name = StringDecryptor.decrypt(""),
                        icon = WrongNoteSubjectIconType.Icon1
                    ),
                    WrongNotesSubjectEntity(
                        name = StringDecryptor.decrypt(""),
                        icon = WrongNoteSubjectIconType.Icon2
                    ),
                    WrongNotesSubjectEntity(
                        name = StringDecryptor.decrypt(""),
                        icon = WrongNoteSubjectIconType.Icon3
                    ),
                    WrongNotesSubjectEntity(
                        name = StringDecryptor.decrypt(""),
                        icon = WrongNoteSubjectIconType.Icon4
                    ),
                    WrongNotesSubjectEntity(
                        name = StringDecryptor.decrypt(""),
                        icon = WrongNoteSubjectIconType.Icon5
                    ),
                    WrongNotesSubjectEntity(
                        name = StringDecryptor.decrypt(""),
                        icon = WrongNoteSubjectIconType.Icon6
                    ),
                    WrongNotesSubjectEntity(
                        name = StringDecryptor.decrypt(""),
                        icon = WrongNoteSubjectIconType.Icon7
                    ),
                    WrongNotesSubjectEntity(
                        name = StringDecryptor.decrypt(""),
                        icon = WrongNoteSubjectIconType.Icon8
                    ),
                    WrongNotesSubjectEntity(
                        name = StringDecryptor.decrypt(""),
                        icon = WrongNoteSubjectIconType.Icon9
                    ),
                ).reversed().forEach { entity ->
                    viewModel.insertSubject(entity)
                }
            }
        }
    }

    companion object {

        /**
         * Packs the screen data, optional subject, action mode and optional note id into the
         * intent, then starts the add-note activity from this context.
         */
        fun Context.startAddNote(
            viewData: WrongNotesViewData?,
            subject: WrongNotesSubjectEntity?,
            actionModel: WrongNotesViewModel.ActionMode = WrongNotesViewModel.ActionMode.Add,
            noteId: Long? = null,
        ) {
            val intent = Intent(this, WrongNotesAddNoteActivity::class.java)
            intent.putExtra(StringDecryptor.decrypt(""), viewData)
            intent.putExtra(StringDecryptor.decrypt(""), subject)
            // The mode is sent as its enum ordinal, an Int, so the reader must map it back using
            // the same ActionMode order.
            intent.putExtra(StringDecryptor.decrypt(""), actionModel.ordinal)
            intent.putExtra(StringDecryptor.decrypt(""), noteId)
            startActivity(intent)
        }

        /**
         * Same launcher as a plain function taking the context as an argument. The extension form
         * compiles to the same JVM signature, so JvmName gives this one a distinct name.
         */
        @JvmName("startAddNoteWith") fun startAddNote(context: Context, viewData: WrongNotesViewData?, subject: WrongNotesSubjectEntity?, actionModel: WrongNotesViewModel.ActionMode = WrongNotesViewModel.ActionMode.Add, noteId: Long? = null) = context.startAddNote(viewData, subject, actionModel, noteId)

    }
}
