/*
 * Drives three cards of the page "exam". TodayXiaoLvView picks an asset picture from how many
 * report rows exist today. ZhengFengExmView fills three question-bank titles from content.tiku,
 * which answers each request by its body. MusicExamView2 collects its questions from content.split
 * and only then starts an exam. A fresh ContentAnswer is made before each test and closed after
 * it, so what one test sets up does not reach the next.
 */
package com.torrerix.education;

import static com.torrerix.Screens.idle;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.started;
import static com.torrerix.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.Gson;
import com.torrerix.ContentAnswer;
import com.torrerix.education.activity.ExamActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.ReportData;
import com.torrerix.education.data.StepMusicExmQueData;
import com.torrerix.education.data.TiKuQuestion;
import com.torrerix.education.data.TiKuResponseData;
import com.torrerix.education.database.LearningReport.LearningReportDao;
import com.torrerix.education.database.LearningReport.LearningReportDataBase;
import com.torrerix.education.databinding.EducationViewMusicExam2Binding;
import com.torrerix.education.databinding.EducationViewTodayXiaoLvBinding;
import com.torrerix.education.databinding.EducationViewZhengFengExmBinding;
import com.torrerix.education.view.MusicExamView2;
import com.torrerix.education.view.TodayXiaoLvView;
import com.torrerix.education.view.ZhengFengExmView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The page "exam": the question banks of ZhengFengExmView and the music exam of MusicExamView2 open the exam screen; TodayXiaoLvView pictures the answers counted today. */
@RunWith(RobolectricTestRunner.class)
public class ExamPageTest {

    private ContentAnswer content;

    @Before
    public void startContent() throws Exception {
        content = new ContentAnswer();
    }

    @After
    public void stopContent() {
        content.close();
    }

    /** The address of the image that Glide was asked to load into the view. */
    private static Object requestedImage(ImageView view) throws Exception {
        // Glide keeps its request on the view, so a new target over the same ImageView returns the
        // request the card made; its private "model" field, the load source, is read by
        // reflection.
        Object request = new DrawableImageViewTarget(view).getRequest();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void todaysEfficiencyPictureFollowsTheAnswersCountedToday() throws Exception {
        ActivityController<ZhengDaContentActivity> controller = openPage("exam");
        TodayXiaoLvView efficiency = one(controller.get(), TodayXiaoLvView.class);
        ImageView picture = EducationViewTodayXiaoLvBinding.bind(efficiency.getChildAt(0)).img;
        assertEquals("file:///android_asset/images/entry_1.png", requestedImage(picture)); // none yet: the low one

        List<ReportData> answered = new ArrayList<>();
        for (int i = 0; i < 60; i++) answered.add(new ReportData("q" + i, System.currentTimeMillis(), "第一套"));
        LearningReportDao.INSTANCE.insertReportData(new LearningReportDataBase(controller.get()).getWritableDatabase(), answered);
        // The count is taken again across the pause and resume, after the 60 rows were written.
        controller.pause().resume();
        idle();
        assertEquals("file:///android_asset/images/entry_2.png", requestedImage(picture)); // 50 to 100: the middle one
    }

    @Test
    public void theBanksShowTheirTitlesAndStartAnExam() throws Exception {
        // each bank answers with its id as title and two questions
        content.tiku = body -> {
            // The bank is picked by the name found in the request body; a body naming neither
            // tiku1 nor tiku2 is answered as tiku3.
            String id = body.contains("tiku1") ? "tiku1" : body.contains("tiku2") ? "tiku2" : "tiku3";
            List<TiKuQuestion.Question> questions = Arrays.asList(
                    new TiKuQuestion.Question(id + " q1", "A", Arrays.asList("A", "B"), null),
                    new TiKuQuestion.Question(id + " q2", "B", Arrays.asList("A", "B"), null));
            // Each response carries the bank id as its title and two questions, the first answered
            // A and the second B.
            return new Gson().toJson(new TiKuResponseData(new TiKuQuestion(id, questions)));
        };
        ZhengFengExmView banks = one(openPage("exam").get(), ZhengFengExmView.class);
        EducationViewZhengFengExmBinding b = EducationViewZhengFengExmBinding.bind(banks.getChildAt(0));
        // Loading is asynchronous, so the test waits until kuaiji, the third bank's title, has
        // text.
        waitFor(() -> b.kuaiji.getText().length() > 0);

        assertEquals("tiku1", b.bank.getText().toString());
        assertEquals("tiku2", b.smoke.getText().toString());
        assertEquals("tiku3", b.kuaiji.getText().toString());
        // The size reads as done over total for the first bank, whose two questions come from the
        // response above.
        assertEquals("0/2", b.size.getText().toString()); // none of the first bank's two is cut yet

        // answering the first bank opens the exam screen
        b.go.performClick();
        started(ExamActivity.class);
    }

    @Test
    public void theMusicExamStartsOnceItsQuestionsHaveArrived() throws Exception {
        List<StepMusicExmQueData> questions = new ArrayList<>();
        for (int i = 0; i < 60; i++) questions.add(new StepMusicExmQueData("q" + i, "A", Arrays.asList("A", "B", "C"), null));
        content.split = ContentAnswer.records(questions);
        MusicExamView2 music = one(openPage("exam").get(), MusicExamView2.class);
        // the questions arrive from the server before the exam can start (the card keeps them in "questions")
        Field held = MusicExamView2.class.getDeclaredField("questions");
        held.setAccessible(true);
        waitFor(() -> {
            try {
                return ((List<?>) held.get(music)).size() == 60;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        EducationViewMusicExam2Binding.bind(music.getChildAt(0)).toExm.performClick();
        started(ExamActivity.class);
    }
}
