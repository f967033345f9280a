package com.torrerix.education;

import static com.torrerix.Screens.next;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.started;
import static com.torrerix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.torrerix.ContentAnswer;
import com.torrerix.education.activity.ControlIdiomActivity;
import com.torrerix.education.activity.DailyNewIdiomActivity;
import com.torrerix.education.activity.DailyNewIdiomEndActivity;
import com.torrerix.education.data.DailyIdiomData;
import com.torrerix.education.databinding.EducationActivityDailyNewIdiomBinding;
import com.torrerix.education.view.DailyNewIdiomView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The daily new idioms: the card of the page "daily_new_idiom", its learning screen, the list of mastered idioms and the end screen. */
@RunWith(RobolectricTestRunner.class)
public class DailyNewIdiomTest {

    private ContentAnswer content;

    @Before
    public void startContent() throws Exception {
        content = new ContentAnswer();
    }

    @After
    public void stopContent() {
        content.close();
    }

    /** The card of the page opens the learning screen with its data. */
    private Intent openFromCard() {
        DailyNewIdiomView card = one(openPage("daily_new_idiom").get(), DailyNewIdiomView.class);
        card.findViewById(R.id.btn).performClick();
        return started(DailyNewIdiomActivity.class);
    }

    private static String idiomShown(EducationActivityDailyNewIdiomBinding b) {
        return "" + b.text1.getText() + b.text2.getText() + b.text3.getText() + b.text4.getText();
    }

    @Test
    public void learnsTheBatchKeepsTheMasteredIdiomsAndEnds() throws Exception {
        List<DailyIdiomData> idioms = new ArrayList<>();
        for (String word : new String[]{"一心一意", "二话不说", "三心二意", "四面八方", "五湖四海", "六神无主"}) {
            idioms.add(new DailyIdiomData(word, "py " + word, "js " + word, "dh " + word, "wj " + word));
        }
        content.split = ContentAnswer.records(idioms);

        ActivityController<DailyNewIdiomActivity> controller = start(DailyNewIdiomActivity.class, openFromCard());
        DailyNewIdiomActivity learn = controller.get();
        EducationActivityDailyNewIdiomBinding b = learn.getBinding();
        waitFor(() -> b.text1.getText().length() > 0);

        // today's batch is the first five idioms
        assertEquals("1/5", b.halfButton.getText().toString());
        assertEquals("一心一意", idiomShown(b));
        assertEquals("py 一心一意", b.pyText.getText().toString());

        // not mastered: it stays in the batch and the next one shows
        b.uncontrolButton.performClick();
        assertEquals("二话不说", idiomShown(b));
        assertEquals("1/5", b.halfButton.getText().toString());

        // mastered: it leaves the batch and counts
        b.control.performClick();
        assertEquals("2/5", b.halfButton.getText().toString());
        assertEquals("一心一意", idiomShown(b));

        // the list of mastered idioms shows it (the screen keeps its lists when it pauses)
        controller.pause();
        b.icon.performClick();
        ControlIdiomActivity list = next(ControlIdiomActivity.class).get();
        assertEquals(1, list.getBinding().idiomList.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getBinding().tipText.getVisibility());
        controller.resume();

        // mastering the other four ends the day on the end screen, which starts the next batch
        for (int i = 0; i < 4; i++) b.control.performClick();
        assertTrue(learn.isFinishing());
        DailyNewIdiomEndActivity end = next(DailyNewIdiomEndActivity.class).get();
        end.getBinding().button.performClick();
        started(DailyNewIdiomActivity.class);
        assertTrue(end.isFinishing());
    }

    @Test
    public void noIdiomsFromTheServerClosesTheScreenAndTheEmptyListShowsItsTip() throws Exception {
        Intent intent = openFromCard();
        DailyNewIdiomActivity learn = start(DailyNewIdiomActivity.class, intent).get();
        waitFor(learn::isFinishing);
        assertEquals(1, ShadowToast.shownToastCount());

        Intent listIntent = new Intent(intent).setClass(RuntimeEnvironment.getApplication(), ControlIdiomActivity.class);
        ControlIdiomActivity list = start(ControlIdiomActivity.class, listIntent).get();
        assertEquals(View.VISIBLE, list.getBinding().tipText.getVisibility());
    }
}
