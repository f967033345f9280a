/*
 * Runs a single screen that creates, views and edits one wrong-answer note, with a title, subject,
 * difficulty, text and pictures. The launching intent supplies the theme data, an optional fixed
 * subject, an optional note id and a starting mode. readIntentExtras must run before anything
 * else, because the lazy adapters read viewData. The view model's actionMode is the one shared
 * switch: applyActionMode reconfigures every field when it changes, and the save, edit and back
 * handlers move it between Add, Edit and Preview. Subjects and the loaded note arrive through
 * LiveData observers, which fill the adapters and selection fields that the save handler later
 * validates.
 */
package com.torrerix.education.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.torrerix.component.activity.BaseActivity
import com.torrerix.education.adapter.RadioBoxAdapter
import com.torrerix.education.adapter.WrongNotesSelectPicturesAdapter
import com.torrerix.education.data.Difficulty
import com.torrerix.education.data.SubjectWithNoteCount
import com.torrerix.education.data.WrongNoteWithPicturesAndSubject
import com.torrerix.education.data.WrongNotesEntity
import com.torrerix.education.data.WrongNotesPictureEntity
import com.torrerix.education.data.WrongNotesSubjectEntity
import com.torrerix.education.data.WrongNotesViewData
import com.torrerix.education.databinding.EducationActivityWrongNotesAddNoteBinding
import com.torrerix.education.db.notes.WrongNotesDao
import com.torrerix.education.db.notes.WrongNotesDatabase
import com.torrerix.education.viewmodel.WrongNotesViewModel
import com.torrerix.education.viewmodel.WrongNotesViewModel.ActionMode
import com.torrerix.education.viewmodel.WrongNotesViewModelFactory
import unnamed.PermissionHelper
import unnamed.StringDecoder

class WrongNotesAddNoteActivity : BaseActivity<EducationActivityWrongNotesAddNoteBinding>() {
    /**
     * Built on first use from the shared database instance; it is only handed to the view model
     * factory.
     */
    private val dao: WrongNotesDao by lazy {
        WrongNotesDatabase.getDatabase(this).wrongNotesDao()
    }
    /**
     * The factory passes the DAO in, so the view model and this screen read and write the same
     * database.
     */
    private val viewModel: WrongNotesViewModel by viewModels<WrongNotesViewModel> {
        WrongNotesViewModelFactory(dao)
    }

    /**
     * Set from the intent, from a subject click, or from the loaded note, in that order of
     * priority; save refuses to proceed while it is null.
     */
    private var selectedSubject: WrongNotesSubjectEntity? = null
    private var selectedDifficulty: Difficulty? = null

    /**
     * Holds -1 when the intent carries no note id, and that value decides whether a note is loaded
     * and observed.
     */
    private var noteId: Long? = null
    private lateinit var viewData: WrongNotesViewData

    /**
     * Lazy because viewData is lateinit: touching this before readIntentExtras throws
     * UninitializedPropertyAccessException.
     */
    private val subjectAdapter: RadioBoxAdapter by lazy { RadioBoxAdapter(viewData) }

    /**
     * Labels are built in Difficulty.values() order, so an adapter position maps straight back to
     * an enum constant in the click listener.
     */
    private val difficultyAdapter: RadioBoxAdapter by lazy {
        RadioBoxAdapter(
            viewData,
            Difficulty.values().map {
                // The when must cover every Difficulty constant; the same mapping is repeated in
                // bindNoteToViews to preselect the label.
                when (it) {
                    Difficulty.Easy -> StringDecoder.decode("")
                    Difficulty.Medium -> StringDecoder.decode("")
                    Difficulty.Hard -> StringDecoder.decode("")
                }
            },
        )
    }
    /**
     * The action mode is read once, at first access, falling back to Add; later changes reach the
     * adapter only through applyActionMode.
     */
    private val pictureAdapter: WrongNotesSelectPicturesAdapter by lazy {
        WrongNotesSelectPicturesAdapter(viewModel = viewModel, actionMode = viewModel.actionMode.value ?: ActionMode.Add)
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val pickPictureLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        onPictureChosen(uri)
    }

    override fun inflateBinding(): EducationActivityWrongNotesAddNoteBinding =
        EducationActivityWrongNotesAddNoteBinding.inflate(LayoutInflater.from(this))

    /**
     * Order matters: intent extras are read first, because the subject visibility, the adapters
     * and the observers all depend on them.
     */
    override fun initData() {
        readIntentExtras()

        binding.backButton.setOnClickListener {
            handleBackPress()
        }

        // When the intent fixes a subject, the subject picker is hidden so that choice cannot be
        // changed on this screen.
        if (selectedSubject != null) {
            binding.subjectText.visibility = View.GONE
            binding.subjectList.visibility = View.GONE
        } else {
            binding.subjectText.visibility = View.VISIBLE
            binding.subjectList.visibility = View.VISIBLE
        }

        binding.pictureList.adapter = pictureAdapter
        val pictureLayoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            flexWrap = FlexWrap.WRAP
        }
        binding.pictureList.layoutManager = pictureLayoutManager
        pictureAdapter.setOnAddClickListener {
            pickPhotoFromAlbum()
        }

        val subjectLayoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            flexWrap = FlexWrap.WRAP
        }
        binding.subjectList.layoutManager = subjectLayoutManager
        binding.subjectList.adapter = subjectAdapter

        val difficultyLayoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            flexWrap = FlexWrap.WRAP
        }
        binding.difficultyList.layoutManager = difficultyLayoutManager
        binding.difficultyList.adapter = difficultyAdapter

        // Position indexes Difficulty.values(), which matches the label order built in
        // difficultyAdapter.
        difficultyAdapter.setItemClickListener { _, position ->
            selectedDifficulty = Difficulty.values()[position]
        }

        // The checks run in order (title, then subject, then difficulty), and the first failure
        // shows a toast and stops the save.
        binding.saveButton.setOnClickListener {
            val noteTitle = binding.titleEditText.text?.toString()
            val difficulty = selectedDifficulty
            val pictures = pictureAdapter.currentPictures()
            val noteContent = binding.contentEditText.text?.toString()
            // Both null and whitespace-only titles are rejected.
            if (noteTitle.isNullOrBlank()) {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (selectedSubject == null) {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (difficulty == null) {
                Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Only Add and Edit save; in Preview, or with no mode set yet, the click does nothing.
            when (viewModel.actionMode.value) {
                ActionMode.Add -> {
                    val noteEntity = WrongNotesEntity(
                        title = noteTitle,
                        subjectId = selectedSubject?.id ?: 0L,
                        difficulty = difficulty,
                        content = noteContent,
                    )
                    // After a successful insert the screen closes, so the caller sees the new note
                    // on return.
                    viewModel.addNote(noteEntity, pictures) {
                        Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }

                // Reuses noteId as the row id; the result of the update keeps the screen open and
                // drops back to Preview.
                ActionMode.Edit -> {
                    val noteEntity = WrongNotesEntity(
                        id = noteId ?: 0L,
                        title = noteTitle,
                        subjectId = selectedSubject?.id ?: 0L,
                        difficulty = difficulty,
                        content = noteContent,
                    )
                    viewModel.updateNote(noteEntity, pictures) {
                        Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                        viewModel.setActionMode(ActionMode.Preview)
                    }
                }

                else -> {

                }
            }
        }
        // The button toggles the mode: Preview goes to Edit, and any other mode goes to Preview.
        binding.editButton.setOnClickListener {
            val currentState = viewModel.actionMode.value
            viewModel.setActionMode(
                if (currentState == ActionMode.Preview) ActionMode.Edit
                else ActionMode.Preview
            )
        }
        observeViewModel()
    }

    /**
     * Called on each subjects emission; a null list leaves the adapter untouched.
     */
    private fun onSubjectsChanged(
        subjects: kotlin.collections.List<SubjectWithNoteCount>?
    ) {
        subjects?.let { subjects ->
            subjectAdapter.setItems(
                subjects.map { it.subject.name }
            )

            // The listener is registered again with every new list so that each position indexes
            // the list currently shown; a stale capture would pick the wrong subject.
            subjectAdapter.setItemClickListener { _, position ->
                selectedSubject = subjects[position].subject
            }
        }
    }

    /**
     * A null uri means the picker returned nothing, and no picture is added.
     */
    private fun onPictureChosen(uri: Uri?) {
        if (uri != null) {
            // A persistable read grant keeps the stored URI string openable after the app
            // restarts, which is why only the string is saved in the entity.
            contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            pictureAdapter.addPicture(
                WrongNotesPictureEntity(
                    pictureUri = uri.toString()
                )
            )
        }
    }

    /**
     * Routes the system back button through the same logic as the on-screen back button.
     */
    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * In Edit mode, back only returns to Preview; from any other mode it closes the screen.
     */
    private fun handleBackPress() {
        if (viewModel.actionMode.value == ActionMode.Edit) {
            viewModel.setActionMode(ActionMode.Preview)
        } else {
            finish()
        }
    }

    /**
     * The picker is launched only from the callback passed to PermissionHelper, after the
     * permission request.
     */
    private fun pickPhotoFromAlbum() {
        val text = StringDecoder.decode("")
        PermissionHelper.requestPermission(this, StringDecoder.decode(""), text) {
            pickPictureLauncher.launch(arrayOf(StringDecoder.decode("")))
        }
    }

    private fun observeViewModel() {
        viewModel.subjectsWithNoteCount.observe(this) { subjects ->
            onSubjectsChanged(subjects)
        }

        // Without an existing note there is nothing to load, so the note observer is not attached.
        if (noteId != -1L) {
            viewModel.noteWithSubject.observe(this) { noteAndSubject ->
                bindNoteToViews(noteAndSubject)
            }
        }

        viewModel.actionMode.observe(this) { mode ->
            applyActionMode(mode)
        }
    }

    /**
     * The serializable extras are cast directly, so viewData must be present or the cast fails;
     * the subject may be absent and stays null.
     */
    private fun readIntentExtras() {
        viewData = intent.getSerializableExtra(StringDecoder.decode("")) as WrongNotesViewData
        selectedSubject = intent.getSerializableExtra(StringDecoder.decode("")) as WrongNotesSubjectEntity?
        // -1 means no existing note is opened
        noteId = intent.getLongExtra(StringDecoder.decode(""), -1L)
        // The int extra is used as an ActionMode ordinal, so it must lie within
        // ActionMode.values(); when absent it defaults to 0, the first declared constant.
        viewModel.setActionMode(
            ActionMode.values()[
                intent.getIntExtra(StringDecoder.decode(""), 0)
            ]
        )
        // Starts loading through the view model; the result arrives later through the
        // noteWithSubject observer.
        if (noteId != -1L) {
            viewModel.loadNote(noteId ?: 0L)
        }

        // Color.parseColor throws IllegalArgumentException if themeColor is not a color string it
        // can parse.
        binding.saveButton.setBackgroundColor(Color.parseColor(viewData.themeColor))
        binding.editButton.setBackgroundColor(Color.parseColor(viewData.themeColor))
        binding.editButton.setTextColor(Color.WHITE)
    }

    /**
     * Runs on every actionMode emission, and the pictureAdapter mode is set before the fields are
     * reconfigured.
     */
    private fun applyActionMode(mode: ActionMode) {
        pictureAdapter.setActionMode(mode)
        when (mode) {
            ActionMode.Add -> {
                val asteriskStyledTitle = highlightAsterisk(StringDecoder.decode(""))
                binding.titleText.text = asteriskStyledTitle

                val asteriskStyledSubject = highlightAsterisk(StringDecoder.decode(""))
                binding.subjectText.text = asteriskStyledSubject

                val asteriskStyledDifficulty = highlightAsterisk(StringDecoder.decode(""))
                binding.difficultyText.text = asteriskStyledDifficulty

                binding.contentLabel.text = StringDecoder.decode("")
                binding.editButton.visibility = View.GONE
                binding.saveButton.visibility = View.VISIBLE

                subjectAdapter.setSelectable(true)
                difficultyAdapter.setSelectable(true)

                pictureAdapter.setEditMode(true)
                binding.titleEditText.inputType = InputType.TYPE_CLASS_TEXT
                binding.contentEditText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                binding.contentEditText.isEnabled = true
                binding.pictureText.visibility = View.VISIBLE
                binding.pictureList.visibility = View.VISIBLE
                binding.descriptionText.visibility = View.VISIBLE
                binding.contentEditText.visibility = View.VISIBLE
            }

            // Edit configures the fields exactly as Add does; the two modes differ only in what
            // the save and back handlers do.
            ActionMode.Edit -> {
                val asteriskStyledTitle = highlightAsterisk(StringDecoder.decode(""))
                binding.titleText.text = asteriskStyledTitle

                val asteriskStyledSubject = highlightAsterisk(StringDecoder.decode(""))
                binding.subjectText.text = asteriskStyledSubject

                val asteriskStyledDifficulty = highlightAsterisk(StringDecoder.decode(""))
                binding.difficultyText.text = asteriskStyledDifficulty

                binding.contentLabel.text = StringDecoder.decode("")
                binding.editButton.visibility = View.GONE
                binding.saveButton.visibility = View.VISIBLE

                subjectAdapter.setSelectable(true)
                difficultyAdapter.setSelectable(true)

                pictureAdapter.setEditMode(true)
                binding.titleEditText.inputType = InputType.TYPE_CLASS_TEXT
                binding.contentEditText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                binding.contentEditText.isEnabled = true
                binding.pictureText.visibility = View.VISIBLE
                binding.pictureList.visibility = View.VISIBLE
                binding.descriptionText.visibility = View.VISIBLE
                binding.contentEditText.visibility = View.VISIBLE
            }

            // Preview locks every input and hides the save button, leaving only the edit toggle.
            ActionMode.Preview -> {
                val asteriskStyledTitle = highlightAsterisk(StringDecoder.decode(""))
                binding.titleText.text = asteriskStyledTitle

                val asteriskStyledSubject = highlightAsterisk(StringDecoder.decode(""))
                binding.subjectText.text = asteriskStyledSubject

                val asteriskStyledDifficulty = highlightAsterisk(StringDecoder.decode(""))
                binding.difficultyText.text = asteriskStyledDifficulty

                binding.contentLabel.text = StringDecoder.decode("")
                binding.editButton.visibility = View.VISIBLE
                binding.saveButton.visibility = View.GONE

                subjectAdapter.setSelectable(false)
                difficultyAdapter.setSelectable(false)

                pictureAdapter.setEditMode(false)
                // TYPE_NULL stops the keyboard from editing the title, while the content field is
                // disabled instead.
                binding.titleEditText.inputType = InputType.TYPE_NULL
                binding.contentEditText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                binding.contentEditText.isEnabled = false
                val noteWithSubject = viewModel.noteWithSubject.value
                // Sections are hidden when the loaded note has no pictures or blank content, and
                // also when no note has been loaded, because a null value counts as empty here.
                if (noteWithSubject?.pictures.isNullOrEmpty()) {
                    binding.pictureText.visibility = View.GONE
                    binding.pictureList.visibility = View.GONE
                } else {
                    binding.pictureText.visibility = View.VISIBLE
                    binding.pictureList.visibility = View.VISIBLE
                }
                if (noteWithSubject?.note?.content.isNullOrBlank()) {
                    binding.descriptionText.visibility = View.GONE
                    binding.contentEditText.visibility = View.GONE
                } else {
                    binding.descriptionText.visibility = View.VISIBLE
                    binding.contentEditText.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Observer for the loaded note: it fills every input and the selection fields that the save
     * handler reads.
     */
    private fun bindNoteToViews(noteWithSubject: WrongNoteWithPicturesAndSubject) {
        // Clears the list first, so a repeated emission replaces the pictures instead of
        // duplicating them.
        pictureAdapter.replacePictures(listOf())
        noteWithSubject.pictures.forEach {
            pictureAdapter.addPicture(it)
        }

        // Sets the current mode again (Add when unset), so that if the mode observer runs again,
        // the Preview branch checks the pictures and content of the note that has just loaded.
        viewModel.setActionMode(
            viewModel.actionMode.value ?: ActionMode.Add
        )

        val note = noteWithSubject.note
        binding.titleEditText.setText(note.title)
        // A subject passed by the intent takes priority over the note's stored subject.
        selectedSubject = selectedSubject ?: noteWithSubject.subject
        subjectAdapter.setSelectedText(selectedSubject?.name)
        // Uses the same label mapping as difficultyAdapter, so setSelectedText matches one of the
        // adapter's items.
        val difficultyText = when (note.difficulty) {
            Difficulty.Easy -> StringDecoder.decode("")
            Difficulty.Medium -> StringDecoder.decode("")
            Difficulty.Hard -> StringDecoder.decode("")
        }
        difficultyAdapter.setSelectedText(difficultyText)
        binding.contentEditText.setText(note.content)
        selectedDifficulty = note.difficulty
    }

    // Colors the first '*' in the text red
    private fun highlightAsterisk(text: String): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(text).apply {
            // For "Name*", the index is 4, so only the span from 4 to 5 is red; text with no '*'
            // is returned unstyled.
            val asteriskIndex = text.indexOf('*')
            if (asteriskIndex != -1) {
                setSpan(
                    ForegroundColorSpan(Color.RED),
                    asteriskIndex,
                    asteriskIndex + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableString
    }

}

// 布局里的控件名
private val EducationActivityWrongNotesAddNoteBinding.contentEditText get() = descriptionEditText
/**
 * applyActionMode writes the content label text through this alias, so the label shown is the
 * layout's topTitle view.
 */
private val EducationActivityWrongNotesAddNoteBinding.contentLabel get() = topTitle
