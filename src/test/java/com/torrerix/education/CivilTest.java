/*
 * Runs the civil test flow against a local ContentAnswer server that serves two questions as JSON.
 * Tapping the card opens CivilActivity, which loads the questions; each chosen option is scored at
 * once and then submitted to move on. The server is closed in the @After method, so a failing
 * assertion does not leave it running.
 */
package com.torrerix.education;

import static com.torrerix.Screens.next;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.row;
import static com.torrerix.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.torrerix.ContentAnswer;
import com.torrerix.education.activity.CivilActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.databinding.EducationActivityCivilBinding;
import com.torrerix.education.view.CivilTestView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CivilTest {

    private ContentAnswer server;

    @After
    public void stopServer() {
        // The null check covers a test that fails before the server is built.
        if (server != null) server.close();
    }

    @Test
    public void questionsFromTheServerAreAnsweredAndCounted() throws Exception {
        server = new ContentAnswer(
                "{\"question\":\"q1\",\"options\":[\"a\",\"b\",\"c\",\"d\"],\"correctIndex\":1,\"analysis\":\"why1\"}",
                "{\"question\":\"q2\",\"options\":[\"a\",\"b\",\"c\",\"d\"],\"correctIndex\":2,\"analysis\":\"why2\"}");
        ZhengDaContentActivity page = openPage("civil_test").get();
        one(page, CivilTestView.class).findViewById(R.id.civil_layout).performClick();

        CivilActivity civil = next(CivilActivity.class).get();
        EducationActivityCivilBinding b = civil.getBinding();
        // Loading is asynchronous, so the test waits until the adapter holds the four options of
        // the first question.
        waitFor(() -> b.optionRecyclerView.getAdapter().getItemCount() == 4);
        assertEquals("1/2", b.questionNumberText.getText().toString());

        // nothing chosen yet: submitting only asks for an answer
        int toasts = ShadowToast.shownToastCount();
        b.submitButton.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("1/2", b.questionNumberText.getText().toString());

        // the right option counts as correct and shows the analysis
        row(b.optionRecyclerView, 1).performClick();
        assertEquals("1", b.trueText.getText().toString());
        assertEquals("0", b.falseText.getText().toString());
        assertEquals("why1", b.analysisText.getText().toString());
        b.submitButton.performClick();
        assertEquals("2/2", b.questionNumberText.getText().toString());

        // a wrong option counts as wrong; after the last question the finish screen shows
        row(b.optionRecyclerView, 0).performClick();
        assertEquals("1", b.falseText.getText().toString());
        b.submitButton.performClick();
        assertEquals(View.VISIBLE, b.finishGroup.getVisibility());
        assertEquals(View.GONE, b.optionRecyclerView.getVisibility());
    }
}
