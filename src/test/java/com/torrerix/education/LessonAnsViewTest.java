package com.torrerix.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torrerix.component.activity.ComputeQuestionActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.view.LessonAnsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LessonAnsViewTest {

    @Test
    public void aCountMustBePickedBeforeTheQuestionsOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class).putExtra("", "lesson_ans");
        Activity page = Robolectric.buildActivity(ZhengDaContentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View view = page.findViewById(R.id.compute_start);
        while (!(view instanceof LessonAnsView)) view = (View) view.getParent();

        // nothing picked: a hint, no screen
        view.findViewById(R.id.compute_start).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        // the picked count is marked, the others not
        view.findViewById(R.id.compute_ten).performClick();
        view.findViewById(R.id.compute_twenty).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.compute_twenty_result).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.compute_ten_result).getVisibility());

        // the extras share one hidden key: the last one put, the background, is what arrives
        view.findViewById(R.id.compute_start).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ComputeQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("file:///android_asset/images/entry_3.png", next.getStringExtra(""));
    }
}
