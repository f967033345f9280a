/*
 * Runs ExamViewModel without a screen. A three-question exam is started, answered question by
 * question and handed in. The test checks the index, the kept answers, the records passed to the
 * exam DAO and the learning report. The DAO is a Proxy that appends every list given to
 * upsertExams to stored, so the records are checked as the view model sent them. A Computer exam
 * also writes report rows; a StepMusic exam writes none.
 */
package com.torrerix.education;

import static com.torrerix.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torrerix.education.data.Exam;
import com.torrerix.education.data.ExamAction;
import com.torrerix.education.data.ExamQuestion;
import com.torrerix.education.data.ExamResult;
import com.torrerix.education.data.ExamTableData;
import com.torrerix.education.data.ExamType;
import com.torrerix.education.data.OptionSerialType;
import com.torrerix.education.data.ReportData;
import com.torrerix.education.database.LearningReport.LearningReportDao;
import com.torrerix.education.database.LearningReport.LearningReportDataBase;
import com.torrerix.education.db.exam.ExamDao;
import com.torrerix.education.viewmodel.ExamViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

/**
 * The exam screen's rules through its view model: moving between questions, keeping the answers,
 * handing in. The exam database cannot make its tables (its SQL is hidden), so the records that
 * the view model hands to it are taken here as they arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamViewModelTest {

    /**
     * JUnit makes a new test instance for each test method, so each test starts with an empty
     * list.
     */
    private final List<ExamTableData> stored = new ArrayList<>();

    /**
     * Calls other than upsertExams are answered with Unit and record nothing.
     */
    private final ExamDao dao = (ExamDao) Proxy.newProxyInstance(ExamDao.class.getClassLoader(), new Class<?>[]{ExamDao.class},
            (proxy, method, args) -> {
                if (method.getName().equals("upsertExams")) stored.addAll((List<ExamTableData>) args[0]);
                return Unit.INSTANCE;
            });

    private static ExamQuestion question(String text, List<String> answers) {
        List<Pair<String, String>> options = Arrays.asList(new Pair<>("A", null), new Pair<>("B", null), new Pair<>("C", null));
        // All questions share the options A, B and C, with letter serials.
        return new ExamQuestion(text, answers, options, null, 1.0, false, OptionSerialType.Letter, null);
    }

    private static Exam exam(ExamType type) {
        // Answers: q1 is A, q2 is both A and C, and q3 is B.
        return new Exam("第一套", type, ExamAction.Answer, Arrays.asList(
                question("q1", Collections.singletonList("A")),
                question("q2", Arrays.asList("A", "C")),
                question("q3", Collections.singletonList("B"))), false, true, true);
    }

    @Test
    public void answersAreKeptPerQuestionAndHandingInKeepsTheWrongOnesAndTheReport() {
        Context context = RuntimeEnvironment.getApplication();
        ExamViewModel viewModel = new ExamViewModel(dao, context);
        Exam exam = exam(ExamType.Computer);
        viewModel.startExam(exam);
        assertEquals(Integer.valueOf(0), viewModel.getCurrentIndexData().getValue());

        // before the first and after the last question the screen is told, the index stays
        List<String> told = new ArrayList<>();
        // At index 0, previousQuestion runs its callback instead of moving.
        viewModel.previousQuestion(() -> { told.add("first"); return Unit.INSTANCE; });
        viewModel.saveAnswer(0, Collections.singletonList("A"));
        viewModel.nextQuestion(() -> Unit.INSTANCE);
        viewModel.saveAnswer(1, Arrays.asList("C", "A"));   // right, in another order
        viewModel.nextQuestion(() -> Unit.INSTANCE);
        viewModel.saveAnswer(2, Collections.singletonList("A")); // wrong
        // At index 2, the last, nextQuestion runs its callback instead, which is why q3 is still
        // current.
        viewModel.nextQuestion(() -> { told.add("last"); return Unit.INSTANCE; });
        assertEquals(Arrays.asList("first", "last"), told);
        assertEquals("q3", viewModel.getCurrentQuestionData().getValue().getQuestion());

        ExamResult result = viewModel.finishExam(exam);
        idle();
        assertEquals(3, result.getAnswered().size());
        // The answer is kept in the order given, not sorted.
        assertEquals(Arrays.asList("C", "A"), result.getAnswered().get(1));

        // every answer is recorded, the wrong one as wrong
        assertEquals(3, stored.size());
        // Right answers, including q2's reordered pair, are recorded as Note; q3's wrong answer is
        // recorded as Wrong and carries the correct answer B rather than the given A.
        assertEquals(ExamAction.Note, stored.get(0).getAction());
        assertEquals(ExamAction.Note, stored.get(1).getAction());
        assertEquals(ExamAction.Wrong, stored.get(2).getAction());
        assertEquals(Collections.singletonList("B"), stored.get(2).getAnswers());

        // a computer exam also goes into the learning report
        List<ReportData> report = LearningReportDao.INSTANCE.getReportData(new LearningReportDataBase(context).getReadableDatabase());
        assertEquals(3, report.size());
        // Each report row takes the exam's title.
        assertEquals("第一套", report.get(0).getCompletedTitle());
    }

    @Test
    public void aMusicExamKeepsItsAnswersButWritesNoLearningReport() {
        Context context = RuntimeEnvironment.getApplication();
        ExamViewModel viewModel = new ExamViewModel(dao, context);
        Exam exam = exam(ExamType.StepMusic);
        viewModel.startExam(exam);
        viewModel.saveAnswer(0, Collections.singletonList("B"));
        viewModel.finishExam(exam);
        idle();

        // Only the answered first question is recorded: B against the right answer A, so Wrong;
        // the two unanswered questions leave no record.
        assertEquals(1, stored.size());
        assertEquals(ExamAction.Wrong, stored.get(0).getAction());
        assertTrue(LearningReportDao.INSTANCE.getReportData(new LearningReportDataBase(context).getReadableDatabase()).isEmpty());
    }
}
