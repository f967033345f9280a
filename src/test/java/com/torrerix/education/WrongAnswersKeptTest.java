/*
 * Tests how wrong exam answers, starred and collected questions, wrong-note subjects, notes and
 * pictures, the hand-written note book and idiom mistakes are stored and read back. The exam and
 * wrong-notes view models get DAOs built by dao(). Their abstract methods are served by switch
 * blocks over in-memory lists held in this test's fields, so every test starts from empty lists
 * and its assertions read those lists directly. Each DAO's default methods still run their own
 * bodies and reach the lists only through the abstract methods. The note book and the idiom
 * mistakes go through their own storage on the application context.
 */
package com.torrerix.education;

import static com.torrerix.Screens.idle;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.adapter.WrongNotesSelectPicturesAdapter;
import com.torrerix.education.data.Difficulty;
import com.torrerix.education.data.ErrorNoteBooksData;
import com.torrerix.education.data.ErrorNoteBooksEnum;
import com.torrerix.education.data.Exam;
import com.torrerix.education.data.ExamAction;
import com.torrerix.education.data.ExamQuestion;
import com.torrerix.education.data.ExamTableData;
import com.torrerix.education.data.ExamTableNoteData;
import com.torrerix.education.data.ExamType;
import com.torrerix.education.data.MistakesData;
import com.torrerix.education.data.OptionSerialType;
import com.torrerix.education.data.TitleCollectData;
import com.torrerix.education.data.TitleType;
import com.torrerix.education.data.WrongNoteSubjectIconType;
import com.torrerix.education.data.WrongNoteWithPicturesAndSubject;
import com.torrerix.education.data.WrongNotesEntity;
import com.torrerix.education.data.WrongNotesPictureEntity;
import com.torrerix.education.data.WrongNotesSubjectEntity;
import com.torrerix.education.database.SkillIdiom.SkillIdiomDao;
import com.torrerix.education.database.SkillIdiom.SkillIdiomDataBase;
import com.torrerix.education.db.exam.ExamDao;
import com.torrerix.education.db.notes.WrongNotesDao;
import com.torrerix.education.view.IdiomErrorNoteView;
import com.torrerix.education.viewmodel.ErrorNoteBooksViewModel;
import com.torrerix.education.viewmodel.ExamViewModel;
import com.torrerix.education.viewmodel.TitleCollectViewmodel;
import com.torrerix.education.viewmodel.WrongNotesViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Wrong answers and kept questions. The exam and wrong-notes databases can't make their tables
 * here (their SQL is hidden): their DAOs' queries are answered from lists below, while the DAOs'
 * own rules (their default methods) run as written. The idiom mistakes and the note book use
 * stores that work.
 */
@RunWith(RobolectricTestRunner.class)
public class WrongAnswersKeptTest {

    /**
     * One day in milliseconds, 86,400,000. The L suffix makes the product a long, so offsets such
     * as 20 * DAY are computed in long arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * The Robolectric application, used as the Context for the view models, stores and views
     * below.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A [type] whose default methods run as written and whose other methods [rows] answers. */
    @SuppressWarnings("unchecked")
    private static <T> T dao(Class<T> type, BiFunction<String, Object[], Object> rows) {
        // Proxy.newProxyInstance builds an object that implements only type. On each call, the
        // handler runs a default method's body through InvocationHandler.invokeDefault and passes
        // any other method's name and arguments to rows. Methods are matched by name alone, so
        // overloads that share a name get the same answer.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
                method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : rows.apply(method.getName(), args));
    }

    // tb_exam and tb_exam_note
    private final List<ExamTableData> exams = new ArrayList<>();
    /**
     * Filled by insertNotes and checked only by its size.
     */
    private final List<ExamTableNoteData> examNotes = new ArrayList<>();

    /**
     * Arguments are read in the order type, action, question text. Type and action are compared
     * with ==, so each must be the very object stored in the row, while the text is compared with
     * equals.
     */
    private static boolean sameQuestion(ExamTableData row, Object[] args) {
        return row.getType() == args[0] && row.getAction() == args[1] && row.getQuestion().equals(args[2]);
    }

    /**
     * countByQuestion returns a long count, and deleteExam returns how many rows it removed, for
     * example 1 when one row matched. The inserts return Unit.INSTANCE, the value Kotlin expects
     * from a Unit-returning function. Any other method name throws UnsupportedOperationException
     * carrying that name, so a view-model call that reaches an unhandled query fails at once.
     */
    @SuppressWarnings("unchecked")
    private final ExamDao examDao = dao(ExamDao.class, (name, args) -> {
        switch (name) {
            case "countByQuestion":
                return exams.stream().filter(row -> sameQuestion(row, args)).count();
            case "deleteExam":
                // The size is taken before removeIf, so the difference is the number of rows
                // removed.
                int before = exams.size();
                exams.removeIf(row -> sameQuestion(row, args));
                return before - exams.size();
            case "insertExam":
                exams.add((ExamTableData) args[0]);
                return Unit.INSTANCE;
            case "insertNotes":
                examNotes.addAll((List<ExamTableNoteData>) args[0]);
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException(name);
        }
    });

    // wrong_notes_subjects, wrong_notes and wrong_notes_pictures
    private final List<WrongNotesSubjectEntity> subjects = new ArrayList<>();
    private final List<WrongNotesEntity> notes = new ArrayList<>();
    private final List<WrongNotesPictureEntity> pictures = new ArrayList<>();
    /**
     * One counter gives ids to subjects, notes and pictures alike, so within one test no id
     * repeats across the three lists. It is pre-incremented, so the first id handed out is 1.
     */
    private long lastId;

    /**
     * Stores a copy of p with the next id, keeping its note id and URI, and returns that id; the
     * entity passed in is not the one stored.
     */
    private long addPicture(WrongNotesPictureEntity p) {
        pictures.add(p.copy(++lastId, p.getNoteId(), p.getPictureUri()));
        return lastId;
    }

    /**
     * Inserts assign ids from lastId and return them. Updates replace the row that has the same id
     * with the entity passed in. getPictureById returns null when no picture matches. In the
     * subject test, the three subjects get ids 1, 2 and 3, and deleting id 2 leaves 1 and 3. The
     * note then gets id 4 and its two pictures get ids 5 and 6.
     */
    @SuppressWarnings("unchecked")
    private final WrongNotesDao notesDao = dao(WrongNotesDao.class, (name, args) -> {
        switch (name) {
            case "countSubjects":
                return subjects.size();
            case "insertSubject": {
                WrongNotesSubjectEntity s = (WrongNotesSubjectEntity) args[0];
                // The copy keeps the position it is given. The test builds every subject with
                // position 0, so the positions 0, 1 and 2 seen later are whatever the view model
                // passes in.
                subjects.add(s.copy(++lastId, s.getName(), s.getIcon(), s.getPosition()));
                return lastId;
            }
            case "deleteSubject":
                // Matches by id only, so the other fields of the passed entity don't matter.
                subjects.removeIf(s -> s.getId() == ((WrongNotesSubjectEntity) args[0]).getId());
                return Unit.INSTANCE;
            case "decrementPositionsAfter":
                // Every subject whose position is above args[0] moves down by one. Deleting
                // position 1 out of 0, 1, 2 turns 2 into 1 and leaves 0, 1.
                subjects.replaceAll(s -> s.getPosition() > (int) args[0] ? s.copy(s.getPosition() - 1) : s);
                return Unit.INSTANCE;
            case "insertNote": {
                WrongNotesEntity n = (WrongNotesEntity) args[0];
                notes.add(n.copy(++lastId, n.getTitle(), n.getSubjectId(), n.getDifficulty(), n.getContent(), n.getCreatedAt(), n.getUpdatedAt()));
                return lastId;
            }
            case "updateNote":
                notes.replaceAll(n -> n.getId() == ((WrongNotesEntity) args[0]).getId() ? (WrongNotesEntity) args[0] : n);
                return Unit.INSTANCE;
            case "insertPictures":
                // Each picture is stored through addPicture, and the new ids are returned as a
                // list in input order.
                return ((List<WrongNotesPictureEntity>) args[0]).stream().map(this::addPicture).collect(Collectors.toList());
            case "insertPicture":
                return addPicture((WrongNotesPictureEntity) args[0]);
            case "updatePicture":
                pictures.replaceAll(p -> p.getId() == ((WrongNotesPictureEntity) args[0]).getId() ? (WrongNotesPictureEntity) args[0] : p);
                return Unit.INSTANCE;
            case "getPictureById":
                // The id argument arrives boxed and is unboxed as a long; null comes back when no
                // picture has that id.
                return pictures.stream().filter(p -> p.getId() == (long) args[0]).findFirst().orElse(null);
            case "observeNoteWithDetails": {
                // The note is found by its id, its pictures by their note id and its subject by
                // the note's subject id. get() throws NoSuchElementException if the note or the
                // subject is missing. The joined row is wrapped in a new MutableLiveData that
                // already holds the value.
                WrongNotesEntity note = notes.stream().filter(n -> n.getId() == (long) args[0]).findFirst().get();
                List<WrongNotesPictureEntity> own = pictures.stream().filter(p -> p.getNoteId() == note.getId()).collect(Collectors.toList());
                WrongNotesSubjectEntity subject = subjects.stream().filter(s -> s.getId() == note.getSubjectId()).findFirst().get();
                return new MutableLiveData<>(new WrongNoteWithPicturesAndSubject(note, own, subject));
            }
            default:
                throw new UnsupportedOperationException(name);
        }
    });

    private static ExamQuestion question(String text) {
        // The answer list is A, the options are labelled A and B, and the remaining arguments are
        // fixed. Two questions built from the same text are expected to compare equal, and the
        // collection test relies on this.
        return new ExamQuestion(text, List.of("A"), List.of(new Pair<>("A", null), new Pair<>("B", null)), null, 1.0, false, OptionSerialType.Letter, null);
    }

    /** One sitting of the computer exam "第一套" (q1, q2) with these answers, handed in. */
    private void sit(String first, String second) {
        // Each sitting gets a new view model, but all of them share examDao and so write to the
        // same lists.
        ExamViewModel viewModel = new ExamViewModel(examDao, context);
        Exam exam = new Exam("第一套", ExamType.Computer, ExamAction.Answer, List.of(question("q1"), question("q2")), false, true, true);
        viewModel.startExam(exam);
        // Answers go by question index, 0 for q1 and 1 for q2. Answering B to a question whose
        // answer is A makes it wrong.
        viewModel.saveAnswer(0, List.of(first));
        viewModel.saveAnswer(1, List.of(second));
        viewModel.finishExam(exam);
        // idle() comes after the hand-in, so the assertions see what finishExam wrote.
        idle();
    }

    private List<String> kept(ExamAction action) {
        // Gives the question texts of the rows with one action, sorted so that comparisons don't
        // depend on the order the rows were written.
        return exams.stream().filter(row -> row.getAction() == action).map(ExamTableData::getQuestion).sorted().collect(Collectors.toList());
    }

    @Test
    public void aWrongQuestionIsKeptOnceUntilRemovedAndAStarToggles() {
        sit("B", "A"); // q1 wrong
        sit("B", "B"); // q1 wrong again, q2 wrong now
        // every sitting is noted; a question is kept once as wrong
        assertEquals(4, examNotes.size());
        assertEquals(List.of("q1", "q2"), kept(ExamAction.Wrong));
        assertEquals(List.of("q2"), kept(ExamAction.Note));

        // in the wrong book the star button removes the question
        ExamViewModel book = new ExamViewModel(examDao, context);
        // refreshStarred looks up q1 under Wrong. It is kept there, so the starred value reads
        // true.
        book.refreshStarred(ExamType.Computer, ExamAction.Wrong, "q1");
        idle();
        assertTrue(book.getStarredData().getValue());
        // Toggling in the Wrong book deletes q1's row instead of adding a second one.
        book.toggleStar(ExamType.Computer, ExamAction.Wrong, question("q1"));
        idle();
        assertFalse(book.getStarredData().getValue());
        assertEquals(List.of("q2"), kept(ExamAction.Wrong));

        // in an exam it stars the question, and a second time lets it go
        book.toggleStar(ExamType.Computer, ExamAction.Star, question("q1"));
        idle();
        assertTrue(book.getStarredData().getValue());
        // The Star row is kept apart from the Wrong rows, so q2 is still listed under Wrong.
        assertEquals(List.of("q1"), kept(ExamAction.Star));
        book.toggleStar(ExamType.Computer, ExamAction.Star, question("q1"));
        idle();
        assertFalse(book.getStarredData().getValue());
        // The second toggle deletes the Star row and leaves none.
        assertTrue(kept(ExamAction.Star).isEmpty());
    }

    @Test
    public void aCollectedQuestionIsListedUnderItsSubjectUntilCollectedAgain() {
        // Each favourite is kept together with its type. The next assertions need QualityPrimary
        // to be listed among the subject titles and TextDocuments among the document titles.
        new ExamViewModel(examDao, context).toggleFavorite(context, question("q1"), TitleType.QualityPrimary);
        new ExamViewModel(examDao, context).toggleFavorite(context, question("q2"), TitleType.TextDocuments);

        TitleCollectViewmodel collection = new TitleCollectViewmodel();
        assertEquals(List.of(TitleType.QualityPrimary),
                collection.collectSubjectTitles(context).stream().map(TitleCollectData::getTitleType).collect(Collectors.toList()));
        assertEquals(List.of(TitleType.TextDocuments),
                collection.collectDocumentTitles(context).stream().map(TitleCollectData::getTitleType).collect(Collectors.toList()));
        // The stored question reads back equal to a newly built question("q1").
        assertEquals(List.of(question("q1")), collection.loadCollectedQuestions(context).get(TitleType.QualityPrimary));

        // the same question collected again (read back from the store) is taken out
        new ExamViewModel(examDao, context).toggleFavorite(context, question("q1"), TitleType.QualityPrimary);
        // Toggling the same question again under the same type empties that type's list, while the
        // other type keeps its one question.
        assertTrue(collection.loadCollectedQuestions(context).get(TitleType.QualityPrimary).isEmpty());
        assertEquals(1, collection.loadCollectedQuestions(context).get(TitleType.TextDocuments).size());
    }

    @Test
    public void aRemovedPictureLeavesRoomToAddAnother() {
        // The adapter starts with a single null entry, which is the add slot.
        WrongNotesSelectPicturesAdapter adapter = new WrongNotesSelectPicturesAdapter(
                new ArrayList<>(Arrays.asList((WrongNotesPictureEntity) null)), new WrongNotesViewModel(notesDao), WrongNotesViewModel.ActionMode.Add);
        // The test expects the add slot to be gone once three pictures are added, which is why
        // removing one brings it back.
        for (String uri : List.of("content://a", "content://b", "content://c")) adapter.addPicture(picture(uri));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // The layout manager is set first so that the RecyclerView can lay out rows for row() to
        // reach.
        list.setAdapter(adapter);

        row(list, 0).findViewById(R.id.remove).performClick();
        assertEquals(List.of("content://b", "content://c"),
                adapter.currentPictures().stream().map(WrongNotesPictureEntity::getPictureUri).collect(Collectors.toList()));
        // Two pictures plus the add slot make three rows.
        assertEquals(3, adapter.getItemCount()); // the add slot is back
    }

    @Test
    public void aPreviewHidesTheAddSlotAndShowsThePicturesThatReplaceIt() {
        WrongNotesSelectPicturesAdapter adapter = new WrongNotesSelectPicturesAdapter(
                new ArrayList<>(Arrays.asList((WrongNotesPictureEntity) null)), new WrongNotesViewModel(notesDao), WrongNotesViewModel.ActionMode.Preview);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // In Preview mode the lone add-slot row is laid out but invisible.
        assertEquals(View.INVISIBLE, row(list, 0).getVisibility());

        adapter.replacePictures(List.of(picture("content://a")));
        // Replacing the list with one picture puts that picture in row 0, and the row is now
        // visible.
        assertEquals(View.VISIBLE, row(list, 0).getVisibility());
    }

    private static WrongNotesPictureEntity picture(String uri) {
        // Both ids are left at 0, and addPicture gives the stored copy its own id.
        return new WrongNotesPictureEntity(0, 0, uri);
    }

    @Test
    public void subjectsKeepTheirOrderAndANoteKeepsItsPicturesAndFirstTime() {
        WrongNotesViewModel viewModel = new WrongNotesViewModel(notesDao);
        for (String name : List.of("语文", "数学", "英语")) {
            // Every subject is built with position 0 and the same icon, and the result callback
            // does nothing.
            viewModel.insertSubject(new WrongNotesSubjectEntity(name, WrongNoteSubjectIconType.Icon1, 0), e -> Unit.INSTANCE);
        }
        idle();
        // Positions follow insertion order: 0, 1, 2.
        assertEquals(List.of(0, 1, 2), subjects.stream().map(WrongNotesSubjectEntity::getPosition).collect(Collectors.toList()));

        // a subject deleted: the ones after it move up
        viewModel.deleteSubject(subjects.get(1));
        idle();
        assertEquals(List.of("语文", "英语"), subjects.stream().map(WrongNotesSubjectEntity::getName).collect(Collectors.toList()));
        assertEquals(List.of(0, 1), subjects.stream().map(WrongNotesSubjectEntity::getPosition).collect(Collectors.toList()));

        // a new note: its pictures belong to it
        long subjectId = subjects.get(0).getId();
        List<String> done = new ArrayList<>();
        // The note is built with id 0 and both times at 1000 ms, and insertNote stores it under a
        // new id taken from lastId.
        viewModel.addNote(new WrongNotesEntity(0, "古诗默写", subjectId, Difficulty.Easy, "错字", 1000L, 1000L),
                List.of(picture("content://a"), picture("content://b")), () -> {
                    done.add("saved");
                    return Unit.INSTANCE;
                });
        idle();
        // The completion callback ran exactly once.
        assertEquals(List.of("saved"), done);
        long noteId = notes.get(0).getId();
        // Both pictures were built with note id 0 and were stored with the id the note received.
        assertTrue(pictures.stream().allMatch(p -> p.getNoteId() == noteId));

        // edited (the edit screen makes a new entity): the note keeps when it was first written,
        // its picture is updated and the added one joins it
        viewModel.loadNote(noteId);
        // An empty observer is attached so that the LiveData from loadNote stays active while
        // updateNote runs.
        viewModel.getNoteWithSubject().observeForever(note -> { });
        // pictures.get(0) already has an id, while picture c has id 0. The entity carries times of
        // 5000, yet the assertions expect createdAt to stay 1000 and updatedAt to be later than
        // 5000.
        viewModel.updateNote(new WrongNotesEntity(noteId, "古诗默写(二)", subjectId, Difficulty.Hard, "错字", 5000L, 5000L),
                List.of(pictures.get(0), picture("content://c")), () -> Unit.INSTANCE);
        idle();
        WrongNotesEntity edited = notes.get(0);
        assertEquals("古诗默写(二)", edited.getTitle());
        assertEquals(1000L, edited.getCreatedAt());
        assertTrue(edited.getUpdatedAt() > 5000L);
        // Picture b was not passed to updateNote but is still in the list.
        assertEquals(List.of("content://a", "content://b", "content://c"),
                pictures.stream().map(WrongNotesPictureEntity::getPictureUri).collect(Collectors.toList()));
        assertTrue(pictures.stream().allMatch(p -> p.getNoteId() == noteId));
    }

    private static ErrorNoteBooksData handNote(long when, String remark) {
        // Notes built here differ only in their time and remark, and each gets a new empty list.
        return new ErrorNoteBooksData(when, ErrorNoteBooksEnum.NATIVE_LOAD, remark, 0, new ArrayList<>());
    }

    private List<String> storedRemarks(ErrorNoteBooksViewModel store) {
        // The JSON is parsed with a TypeToken because List<ErrorNoteBooksData>.class can't carry
        // the element type once generics are erased.
        List<ErrorNoteBooksData> stored = new Gson().fromJson(store.loadNoteBooksJson(context, store.getNoteBooksKey()),
                new TypeToken<List<ErrorNoteBooksData>>() {}.getType());
        return stored.stream().map(ErrorNoteBooksData::getRecordRemark).collect(Collectors.toList());
    }

    @Test
    public void theNoteBookShowsTheChosenTimeAndDeletesTheNoteShown() {
        ErrorNoteBooksViewModel store = new ErrorNoteBooksViewModel();
        long now = System.currentTimeMillis();
        // Three notes are written under the view model's own key, timed now, five days back and
        // twenty days back.
        store.addErrorNote(context, store.getNoteBooksKey(), handNote(now, "today"));
        store.addErrorNote(context, store.getNoteBooksKey(), handNote(now - 5 * DAY, "five days ago"));
        store.addErrorNote(context, store.getNoteBooksKey(), handNote(now - 20 * DAY, "twenty days ago"));
        assertEquals(List.of("twenty days ago", "five days ago", "today"), storedRemarks(store)); // the newest entry first

        ZhengDaContentActivity page = openPage("idiom_error_note").get();
        IdiomErrorNoteView book = one(page, IdiomErrorNoteView.class);
        RecyclerView list = book.findViewById(R.id.rvNoteBooks);
        // With no filter chosen, all three notes show.
        assertEquals(3, list.getAdapter().getItemCount());
        book.findViewById(R.id.tvWeekAgo).performClick();
        // The week filter keeps the note from today and the one from five days back; 5 days is
        // inside a week and 20 days is not.
        assertEquals(2, list.getAdapter().getItemCount());
        book.findViewById(R.id.tvToday).performClick();
        // The today filter keeps only the note timed now.
        assertEquals(1, list.getAdapter().getItemCount());

        // deleting the one row shown deletes that note, not the first one stored
        row(list, 0).findViewById(R.id.tvDelete).performClick();
        // Only the note "today" has gone from the store.
        assertEquals(List.of("twenty days ago", "five days ago"), storedRemarks(store));
        assertEquals(0, list.getAdapter().getItemCount());
        // With no row left, the empty image shows.
        assertEquals(View.VISIBLE, book.findViewById(R.id.emptyIv).getVisibility());
        book.findViewById(R.id.tvAll).performClick();
        // Switching back to all shows the two remaining notes.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private static MistakesData mistake(String set, String question, long when) {
        // Every mistake offers options A and B with A as the answer.
        return new MistakesData(set, question, new ArrayList<>(List.of("A", "B")), "A", when, 1);
    }

    @Test
    public void idiomMistakesAreKeptPerSetAndQuestionAndReadBackByLevel() {
        long now = System.currentTimeMillis();
        // written as the answer screen writes a wrong answer
        SQLiteDatabase db = new SkillIdiomDataBase(context).getWritableDatabase();
        // q1 of this set is written twice, five days back and now.
        SkillIdiomDao.INSTANCE.insertMisTake(db, mistake("童生第一关", "q1", now - 5 * DAY));
        SkillIdiomDao.INSTANCE.insertMisTake(db, mistake("童生第一关", "q2", now - 4 * DAY));
        SkillIdiomDao.INSTANCE.insertMisTake(db, mistake("童生第一关", "q1", now)); // wrong again: the latest counts
        // A mistake in another level's set, which the read by 童生 below must not return.
        SkillIdiomDao.INSTANCE.insertMisTake(db, mistake("秀才第一关", "q1", now));
        // The database is closed before it is read back through a new helper.
        db.close();

        // read back (a new helper, as after a restart) by the level's name, the newest first
        List<MistakesData> level = SkillIdiomDao.INSTANCE.selectMisTakes(new SkillIdiomDataBase(context).getReadableDatabase(), "童生");
        // q1 comes back only once, and first, because its latest time is now; q2 follows with its
        // time four days back.
        assertEquals(List.of("q1", "q2"), level.stream().map(MistakesData::getQuestion).collect(Collectors.toList()));
        // The q1 that is kept carries the later time, not the one from five days back.
        assertEquals(now, level.get(0).getDate());
        // The options list survives the round trip through SQLite.
        assertEquals(List.of("A", "B"), level.get(0).getOptions());

        // the note book's time filter
        ErrorNoteBooksViewModel filter = new ErrorNoteBooksViewModel();
        filter.setFilterTimeMill(ErrorNoteBooksViewModel.FilterTimeMill.Today);
        filter.filterMistakes(level);
        // The today filter keeps only q1, written now.
        assertEquals(1, filter.getMistakesLiveData().getValue().size());
        filter.setFilterTimeMill(ErrorNoteBooksViewModel.FilterTimeMill.Week);
        filter.filterMistakes(level);
        // The week filter keeps q1 and also q2, written four days back.
        assertEquals(2, filter.getMistakesLiveData().getValue().size());
    }
}
