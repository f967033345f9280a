package com.torrerix.education;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.torrerix.education.activity.ExamActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.StepMusicExmQueData;
import com.torrerix.education.data.TiKuQuestion;
import com.torrerix.education.data.TiKuResponseData;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.torrerix.education.data.ReportData;
import com.torrerix.education.database.LearningReport.LearningReportDao;
import com.torrerix.education.database.LearningReport.LearningReportDataBase;
import com.torrerix.education.databinding.EducationViewMusicExam2Binding;
import com.torrerix.education.databinding.EducationViewTodayXiaoLvBinding;
import com.torrerix.education.view.TodayXiaoLvView;
import com.torrerix.education.databinding.EducationViewZhengFengExmBinding;
import com.torrerix.education.view.MusicExamView2;
import com.torrerix.education.view.ZhengFengExmView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    private ActivityController<ZhengDaContentActivity> pageController() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class).putExtra("", "exam");
        ActivityController<ZhengDaContentActivity> controller = Robolectric.buildActivity(ZhengDaContentActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private ZhengDaContentActivity openPage() {
        return pageController().get();
    }

    /** The address of the image that Glide was asked to load into the view. */
    private static Object requestedImage(ImageView view) throws Exception {
        Object request = new DrawableImageViewTarget(view).getRequest();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void todaysEfficiencyPictureFollowsTheAnswersCountedToday() throws Exception {
        ActivityController<ZhengDaContentActivity> controller = pageController();
        TodayXiaoLvView efficiency = ContentAnswer.find(controller.get().getWindow().getDecorView(), TodayXiaoLvView.class).get(0);
        ImageView picture = EducationViewTodayXiaoLvBinding.bind(efficiency.getChildAt(0)).img;
        assertEquals("file:///android_asset/images/entry_1.png", requestedImage(picture)); // none yet: the low one

        List<ReportData> answered = new ArrayList<>();
        for (int i = 0; i < 60; i++) answered.add(new ReportData("q" + i, System.currentTimeMillis(), "第一套"));
        LearningReportDao.INSTANCE.insertReportData(new LearningReportDataBase(controller.get()).getWritableDatabase(), answered);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("file:///android_asset/images/entry_2.png", requestedImage(picture)); // 50 to 100: the middle one
    }

    @Test
    public void theBanksShowTheirTitlesAndStartAnExam() throws Exception {
        // each bank answers with its id as title and two questions
        content.tiku = body -> {
            String id = body.contains("tiku1") ? "tiku1" : body.contains("tiku2") ? "tiku2" : "tiku3";
            List<TiKuQuestion.Question> questions = Arrays.asList(
                    new TiKuQuestion.Question(id + " q1", "A", Arrays.asList("A", "B"), null),
                    new TiKuQuestion.Question(id + " q2", "B", Arrays.asList("A", "B"), null));
            return new Gson().toJson(new TiKuResponseData(new TiKuQuestion(id, questions)));
        };
        ZhengDaContentActivity page = openPage();
        ZhengFengExmView banks = ContentAnswer.find(page.getWindow().getDecorView(), ZhengFengExmView.class).get(0);
        EducationViewZhengFengExmBinding b = EducationViewZhengFengExmBinding.bind(banks.getChildAt(0));
        ContentAnswer.waitFor(() -> b.kuaiji.getText().length() > 0);

        assertEquals("tiku1", b.bank.getText().toString());
        assertEquals("tiku2", b.smoke.getText().toString());
        assertEquals("tiku3", b.kuaiji.getText().toString());
        assertEquals("0/2", b.size.getText().toString()); // none of the first bank's two is cut yet

        // answering the first bank opens the exam screen
        b.go.performClick();
        Intent exam = shadowOf(page).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
    }

    @Test
    public void theMusicExamStartsOnceItsQuestionsHaveArrived() throws Exception {
        List<StepMusicExmQueData> questions = new ArrayList<>();
        for (int i = 0; i < 60; i++) questions.add(new StepMusicExmQueData("q" + i, "A", Arrays.asList("A", "B", "C"), null));
        content.split = ContentAnswer.records(questions);
        ZhengDaContentActivity page = openPage();
        MusicExamView2 music = ContentAnswer.find(page.getWindow().getDecorView(), MusicExamView2.class).get(0);
        // the questions arrive from the server before the exam can start
        ContentAnswer.waitFor(() -> content.splitServed.get() > 0);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        EducationViewMusicExam2Binding.bind(music.getChildAt(0)).toExm.performClick();
        Intent exam = shadowOf(page).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
    }
}
