package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.google.gson.Gson;
import com.torrerix.component.data.CommonSense;
import com.torrerix.component.data.CommonTest;
import com.torrerix.component.viewmodel.CommonViewmodel;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.view.KnowledgeQuizView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.PrefsHelper;

/** 知识问答 (exam mode): answers are marked and counted, and the exam is kept when the page is left. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeQuizTest {

    private static final int[] OPTIONS = {R.id.brains_item1, R.id.brains_item2, R.id.brains_item3, R.id.brains_item4};
    private static final int[] MARKS = {R.id.brains_item1_click, R.id.brains_item2_click, R.id.brains_item3_click, R.id.brains_item4_click};

    /** The option showing this text, and its mark. */
    private static int optionShowing(View card, String answer) {
        for (int i = 0; i < OPTIONS.length; i++) {
            if (text(card.findViewById(OPTIONS[i])).equals(answer)) return i;
        }
        throw new AssertionError("no option " + answer);
    }

    @Test
    public void answersAreMarkedCountedAndKept() {
        // an exam kept as the quiz keeps it (its first questions come from an asset whose name is hidden)
        ArrayList<CommonSense> questions = new ArrayList<>();
        questions.add(new CommonSense("水的沸点是多少？", "100℃", "0℃", "50℃", "200℃", "100℃", "", "标准大气压下"));
        questions.add(new CommonSense("一年有几个季节？", "四个", "三个", "五个", "六个", "四个", "", "春夏秋冬"));
        new CommonViewmodel().saveTest(new CommonTest(0, 0, questions), RuntimeEnvironment.getApplication());

        ActivityController<ZhengDaContentActivity> page = openPage("knowledge_quiz");
        KnowledgeQuizView card = one(page.get(), KnowledgeQuizView.class);
        assertEquals("水的沸点是多少？", text(card.findViewById(R.id.brains_question)));

        // nothing before the first question
        click(card.findViewById(R.id.brains_last));
        assertEquals(1, ShadowToast.shownToastCount());

        // the right answer: marked, the options locked
        int right = optionShowing(card, "100℃");
        click(card.findViewById(OPTIONS[right]));
        assertEquals(View.VISIBLE, card.findViewById(MARKS[right]).getVisibility());
        assertFalse(card.findViewById(OPTIONS[(right + 1) % 4]).isEnabled());

        // the second question, answered wrong
        click(card.findViewById(R.id.brains_next));
        assertEquals("一年有几个季节？", text(card.findViewById(R.id.brains_question)));
        int wrong = optionShowing(card, "三个");
        click(card.findViewById(OPTIONS[wrong]));
        assertEquals(View.VISIBLE, card.findViewById(MARKS[wrong]).getVisibility());

        // nothing after the last question
        click(card.findViewById(R.id.brains_next));
        assertEquals(2, ShadowToast.shownToastCount());

        // leaving the page keeps the exam: one right of two answered
        page.pause();
        String kept = PrefsHelper.getPrefs(RuntimeEnvironment.getApplication()).getString("", "");
        CommonTest test = new Gson().fromJson(kept, CommonTest.class);
        assertEquals(Integer.valueOf(1), test.getCorrectNumber());
        assertEquals(Integer.valueOf(2), test.getAnsNumber());
    }
}
