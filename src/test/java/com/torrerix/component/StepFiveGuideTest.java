/*
 * Checks the step-five guide card from start to end under Robolectric. The page opens and its step
 * list is counted. Tapping the first row must start StepFiveGuideActivity with a
 * StepFiveGuideViewData extra, and that captured intent is then used to launch the activity
 * itself. The steps have to run in this order because the second activity is built from the intent
 * that was recorded.
 */
package com.torrerix.component;

import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.row;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.component.activity.StepFiveGuideActivity;
import com.torrerix.component.data.StepFiveGuideViewData;
import com.torrerix.component.view.StepFiveGuideView;
import com.torrerix.education.R;
import com.torrerix.education.activity.ZhengDaContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StepFiveGuideTest {

    @Test
    public void guideListsTheStepsOfItsChessTypeAndOpensAStep() {
        ZhengDaContentActivity page = openPage("step_five_guide").get();
        StepFiveGuideView guide = one(page, StepFiveGuideView.class);
        RecyclerView steps = guide.findViewById(R.id.step_guide_recycler);
        // chess type 1 has five steps
        assertEquals(5, steps.getAdapter().getItemCount());

        row(steps, 0).performClick();
        Intent next = started(StepFiveGuideActivity.class);
        // The serialized view data is read back under the extra key that the sender uses; chess
        // type 1 ties it to the five-row list counted above.
        assertEquals(1, ((StepFiveGuideViewData) next.getSerializableExtra("")).getChessType());

        // Launched from the captured intent, the step screen shows its subtitle and keeps its web
        // view gone.
        StepFiveGuideActivity step = start(StepFiveGuideActivity.class, next).get();
        assertEquals(View.VISIBLE, step.getBinding().subtitle.getVisibility());
        assertEquals(View.GONE, step.getBinding().webview.getVisibility());
    }
}
