/*
 * Checks two components on their pages. The study-plan card's more link must start
 * StudyPlanMoreActivity, and its add button opens StudyPlanAddDialog, whose form is filled in two
 * steps. With only a title, the add button leaves the dialog open; with title, date and state it
 * closes the dialog and the card shows the new title. The reading card's image tap must start
 * BoCaiEditActivity with a BoCaiData extra carrying the card's second image URL.
 */
package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

@RunWith(RobolectricTestRunner.class)
public class StudyPlanAndReadBookTest {

    @Test
    public void aPlanAddedThroughTheDialogShowsOnTheComponent() {
        ZhengDaContentActivity page = openPage("study_plan").get();
        StudyPlanView view = one(page, StudyPlanView.class);

        view.findViewById(R.id.tvMore).performClick();
        started(StudyPlanMoreActivity.class);

        click(view.findViewById(R.id.tvAddNow));
        StudyPlanAddDialog dialog = lastDialog();
        EducationDialogStudyPlanAddBinding form = dialog.getBinding();

        // a missing field keeps the dialog open
        form.edTitle.setText("背单词");
        // Date and state are still empty, so the add button must leave the dialog showing.
        form.tvAddNow.performClick();
        assertTrue(dialog.isShowing());

        form.edDate.setText("2024-09-01");
        form.edComplete.setText("进行中");
        click(form.tvAddNow);
        // Dismissal shows the form was accepted; the title check below reads the card, not the
        // dialog.
        assertFalse(dialog.isShowing());
        // the component hears the saved plan and shows it
        assertEquals("背单词", ((android.widget.TextView) view.findViewById(R.id.tvPlanTitle)).getText().toString());
    }

    @Test
    public void theReadingComponentOpensItsEditScreenWithItsData() {
        ZhengDaContentActivity page = openPage("read_book").get();
        ReadBookView view = one(page, ReadBookView.class);

        view.findViewById(R.id.image).performClick();
        Intent edit = started(BoCaiEditActivity.class);
        // The extra is cast to BoCaiData, and only its second URL is compared.
        assertEquals("file:///android_asset/images/entry_2.png", ((BoCaiData) edit.getSerializableExtra("")).getSecondUrl());
    }
}
