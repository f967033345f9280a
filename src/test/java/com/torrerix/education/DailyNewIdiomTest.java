package com.torrerix.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torrerix.education.activity.ControlIdiomActivity;
import com.torrerix.education.activity.DailyNewIdiomActivity;
import com.torrerix.education.activity.DailyNewIdiomEndActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.DailyIdiomData;
import com.torrerix.education.databinding.EducationActivityDailyNewIdiomBinding;
import com.torrerix.education.view.DailyNewIdiomView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        Intent page = new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class).putExtra("", "daily_new_idiom");
        ZhengDaContentActivity activity = Robolectric.buildActivity(ZhengDaContentActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DailyNewIdiomView card = ContentAnswer.find(activity.getWindow().getDecorView(), DailyNewIdiomView.class).get(0);
        card.findViewById(R.id.btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyNewIdiomActivity.class.getName(), next.getComponent().getClassName());
        return next;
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

        ActivityController<DailyNewIdiomActivity> controller = Robolectric.buildActivity(DailyNewIdiomActivity.class, openFromCard()).setup();
        DailyNewIdiomActivity learn = controller.get();
        EducationActivityDailyNewIdiomBinding b = learn.getBinding();
        ContentAnswer.waitFor(() -> b.text1.getText().length() > 0);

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
        Intent listIntent = shadowOf(learn).getNextStartedActivity();
        assertEquals(ControlIdiomActivity.class.getName(), listIntent.getComponent().getClassName());
        ControlIdiomActivity list = Robolectric.buildActivity(ControlIdiomActivity.class, listIntent).setup().get();
        assertEquals(1, list.getBinding().idiomList.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getBinding().tipText.getVisibility());
        controller.resume();

        // mastering the other four ends the day on the end screen, which starts the next batch
        for (int i = 0; i < 4; i++) b.control.performClick();
        assertTrue(learn.isFinishing());
        Intent endIntent = shadowOf(learn).getNextStartedActivity();
        assertEquals(DailyNewIdiomEndActivity.class.getName(), endIntent.getComponent().getClassName());
        DailyNewIdiomEndActivity end = Robolectric.buildActivity(DailyNewIdiomEndActivity.class, endIntent).setup().get();
        end.getBinding().button.performClick();
        assertEquals(DailyNewIdiomActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
        assertTrue(end.isFinishing());
    }

    @Test
    public void noIdiomsFromTheServerClosesTheScreenAndTheEmptyListShowsItsTip() throws Exception {
        Intent intent = openFromCard();
        DailyNewIdiomActivity learn = Robolectric.buildActivity(DailyNewIdiomActivity.class, intent).setup().get();
        ContentAnswer.waitFor(learn::isFinishing);
        assertEquals(1, ShadowToast.shownToastCount());

        Intent listIntent = new Intent(intent).setClass(RuntimeEnvironment.getApplication(), ControlIdiomActivity.class);
        ControlIdiomActivity list = Robolectric.buildActivity(ControlIdiomActivity.class, listIntent).setup().get();
        assertEquals(View.VISIBLE, list.getBinding().tipText.getVisibility());
    }
}
