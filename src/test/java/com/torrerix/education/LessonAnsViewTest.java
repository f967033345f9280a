/*
 * Checks the lesson-answer card on its page. The start button must refuse to open the question
 * screen until a count is picked, and picking a second count must move the mark to it. Once a
 * count is picked, start launches ComputeQuestionActivity. Toasts and started activities are both
 * read from the same Activity, so the order of clicks matters: the first start click has to come
 * before any pick.
 */
package com.torrerix.education;

import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torrerix.component.activity.ComputeQuestionActivity;
import com.torrerix.education.view.LessonAnsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LessonAnsViewTest {

    @Test
    public void aCountMustBePickedBeforeTheQuestionsOpen() {
        Activity page = openPage("lesson_ans").get();
        View view = one(page, LessonAnsView.class);

        // nothing picked: a hint, no screen
        view.findViewById(R.id.compute_start).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        // Robolectric's getNextStartedActivity removes the intent it returns, so null here shows
        // the first click launched nothing, and the later check sees only the launch from the
        // final click.
        assertNull(shadowOf(page).getNextStartedActivity());

        // the picked count is marked, the others not
        view.findViewById(R.id.compute_ten).performClick();
        // Ten is picked first and twenty second, so the checks below show the mark moves rather
        // than piling up: ten's result view is GONE once twenty is picked.
        view.findViewById(R.id.compute_twenty).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.compute_twenty_result).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.compute_ten_result).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.compute_start).getVisibility());

        // the extras share one hidden key: the last one put, the background, is what arrives
        view.findViewById(R.id.compute_start).performClick();
        Intent next = started(ComputeQuestionActivity.class);
        // The asserted string is the background image path read back from the single extra key.
        // putExtra replaces the value already held under a key, so only the last value put
        // survives.
        assertEquals("file:///android_asset/images/entry_3.png", next.getStringExtra(""));
    }
}
