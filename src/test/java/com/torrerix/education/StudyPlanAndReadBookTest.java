package com.torrerix.education;

import static com.torrerix.education.PageHelper.findOne;
import static com.torrerix.education.PageHelper.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torrerix.education.activity.BoCaiEditActivity;
import com.torrerix.education.activity.StudyPlanMoreActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.component.data.BoCaiData;
import com.torrerix.education.databinding.EducationDialogStudyPlanAddBinding;
import com.torrerix.education.dialog.StudyPlanAddDialog;
import com.torrerix.education.view.ReadBookView;
import com.torrerix.education.view.StudyPlanView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StudyPlanAndReadBookTest {

    @Test
    public void aPlanAddedThroughTheDialogShowsOnTheComponent() {
        ZhengDaContentActivity page = openPage("study_plan");
        StudyPlanView view = findOne(page.getWindow().getDecorView(), StudyPlanView.class);

        view.findViewById(R.id.tvMore).performClick();
        Intent more = shadowOf(page).getNextStartedActivity();
        assertEquals(StudyPlanMoreActivity.class.getName(), more.getComponent().getClassName());

        view.findViewById(R.id.tvAddNow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StudyPlanAddDialog dialog = (StudyPlanAddDialog) ShadowDialog.getLatestDialog();
        EducationDialogStudyPlanAddBinding form = dialog.getBinding();

        // a missing field keeps the dialog open
        form.edTitle.setText("背单词");
        form.tvAddNow.performClick();
        assertTrue(dialog.isShowing());

        form.edDate.setText("2024-09-01");
        form.edComplete.setText("进行中");
        form.tvAddNow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // the component hears the saved plan and shows it
        assertEquals("背单词", ((android.widget.TextView) view.findViewById(R.id.tvPlanTitle)).getText().toString());
    }

    @Test
    public void theReadingComponentOpensItsEditScreenWithItsData() {
        ZhengDaContentActivity page = openPage("read_book");
        ReadBookView view = findOne(page.getWindow().getDecorView(), ReadBookView.class);

        view.findViewById(R.id.image).performClick();
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(BoCaiEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("file:///android_asset/images/entry_2.png", ((BoCaiData) edit.getSerializableExtra("")).getSecondUrl());
    }
}
