package com.torrerix.education;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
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

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void questionsFromTheServerAreAnsweredAndCounted() throws Exception {
        server = Pages.contentServer(
                "{\"question\":\"q1\",\"options\":[\"a\",\"b\",\"c\",\"d\"],\"correctIndex\":1,\"analysis\":\"why1\"}",
                "{\"question\":\"q2\",\"options\":[\"a\",\"b\",\"c\",\"d\"],\"correctIndex\":2,\"analysis\":\"why2\"}");
        ZhengDaContentActivity page = Pages.openPage("civil_test");
        Pages.one(page, CivilTestView.class).findViewById(R.id.civil_layout).performClick();
        Intent next = Pages.next(page);
        assertEquals(CivilActivity.class.getName(), next.getComponent().getClassName());

        CivilActivity civil = Pages.start(CivilActivity.class, next);
        EducationActivityCivilBinding b = civil.getBinding();
        Pages.idleUntil(() -> b.optionRecyclerView.getAdapter().getItemCount() == 4);
        assertEquals("1/2", b.questionNumberText.getText().toString());

        // nothing chosen yet: submitting only asks for an answer
        int toasts = ShadowToast.shownToastCount();
        b.submitButton.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("1/2", b.questionNumberText.getText().toString());

        // the right option counts as correct and shows the analysis
        Pages.row(b.optionRecyclerView, 1).performClick();
        assertEquals("1", b.trueText.getText().toString());
        assertEquals("0", b.falseText.getText().toString());
        assertEquals("why1", b.analysisText.getText().toString());
        b.submitButton.performClick();
        assertEquals("2/2", b.questionNumberText.getText().toString());

        // a wrong option counts as wrong; after the last question the finish screen shows
        Pages.row(b.optionRecyclerView, 0).performClick();
        assertEquals("1", b.falseText.getText().toString());
        b.submitButton.performClick();
        assertEquals(View.VISIBLE, b.finishGroup.getVisibility());
        assertEquals(View.GONE, b.optionRecyclerView.getVisibility());
    }
}
