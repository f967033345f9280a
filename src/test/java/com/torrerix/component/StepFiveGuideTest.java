package com.torrerix.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.component.activity.StepFiveGuideActivity;
import com.torrerix.component.data.StepFiveGuideViewData;
import com.torrerix.component.view.StepFiveGuideView;
import com.torrerix.education.Pages;
import com.torrerix.education.R;
import com.torrerix.education.activity.ZhengDaContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StepFiveGuideTest {

    @Test
    public void guideListsTheStepsOfItsChessTypeAndOpensAStep() {
        ZhengDaContentActivity page = Pages.openPage("step_five_guide");
        StepFiveGuideView guide = Pages.one(page, StepFiveGuideView.class);
        RecyclerView steps = guide.findViewById(R.id.step_guide_recycler);
        // chess type 1 has five steps
        assertEquals(5, steps.getAdapter().getItemCount());

        Pages.row(steps, 0).performClick();
        Intent next = Pages.next(page);
        assertEquals(StepFiveGuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((StepFiveGuideViewData) next.getSerializableExtra("")).getChessType());

        StepFiveGuideActivity step = Pages.start(StepFiveGuideActivity.class, next);
        assertEquals(View.VISIBLE, step.getBinding().subtitle.getVisibility());
        assertEquals(View.GONE, step.getBinding().webview.getVisibility());
    }
}
