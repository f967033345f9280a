/*
 * Exercises parts of the excellence plan directly. ExcellenceAddDialog is built with a colour and
 * a callback that collects each accepted plan. ExcellenceCalendarView's selectDate fills a
 * seven-day week adapter. ExcellenceViewmodel steps its selected date one day at a time.
 */
package com.torrerix.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torrerix.component.util.CalendarUtil;
import com.torrerix.education.adapter.ExcellenceWeekAdapter;
import com.torrerix.education.data.ExcellencePlanData;
import com.torrerix.education.data.ExcellenceWeekData;
import com.torrerix.education.databinding.EducationDialogExcellenceAddBinding;
import com.torrerix.education.dialog.ExcellenceAddDialog;
import com.torrerix.education.view.ExcellenceCalendarView;
import com.torrerix.education.viewmodel.ExcellenceViewmodel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import unnamed.CalendarDates;

/**
 * The plan component itself stops at its first hidden colour (ExcellencePlanView.kt:53): these are
 * the parts of its path that run, made as the component makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class ExcellencePlanTest {

    @Test
    public void aPlanNeedsAWorkAndAType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ExcellencePlanData> added = new ArrayList<>();
        ExcellenceAddDialog dialog = new ExcellenceAddDialog(activity, "#F0883E", plan -> {
            added.add(plan);
            return Unit.INSTANCE;
        });
        dialog.show();
        EducationDialogExcellenceAddBinding form = dialog.getBinding();

        // An empty work, a blank one and a work with no type chosen are each refused: the dialog
        // stays open and the callback never runs.
        form.certainButton.performClick();
        form.workInput.setText("  ");
        form.certainButton.performClick();
        form.workInput.setText("背二十个单词");
        form.certainButton.performClick();
        assertTrue(dialog.isShowing());
        assertTrue(added.isEmpty());

        form.cancelButton.performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void theCalendarShowsTheWeekOfTheSelectedDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExcellenceCalendarView calendar = new ExcellenceCalendarView(activity);
        Calendar wednesday = Calendar.getInstance();
        // clear() zeroes every field, so the selected time is exactly 9:30:00.000 local time.
        wednesday.clear();
        wednesday.set(2024, Calendar.MAY, 15, 9, 30);

        calendar.selectDate(wednesday.getTimeInMillis());
        List<ExcellenceWeekData> week = ((ExcellenceWeekAdapter) calendar.getBinding().recycler.getAdapter()).getData();
        // 15 May 2024 is a Wednesday, and its week runs from Sunday 12 to Saturday 18, so the
        // selected day sits at index 3, stored as the start of that day.
        assertEquals(7, week.size());
        assertEquals(12, week.get(0).getDay());
        assertEquals(18, week.get(6).getDay());
        assertEquals(CalendarUtil.INSTANCE.getDayStart(wednesday.getTimeInMillis()), week.get(3).getDate());
        assertEquals(CalendarDates.formatDate(wednesday.getTimeInMillis()), calendar.getBinding().dateTv.getText().toString());

        // a week across the turn of the month
        wednesday.set(2024, Calendar.MAY, 31);
        calendar.selectDate(wednesday.getTimeInMillis());
        week = ((ExcellenceWeekAdapter) calendar.getBinding().recycler.getAdapter()).getData();
        assertEquals(26, week.get(0).getDay());
        // Months count from 1 here, so June is 6, unlike Calendar.JUNE, which is 5.
        assertEquals(6, week.get(6).getMonth());
        assertEquals(1, week.get(6).getDay());
    }

    @Test
    public void thePlanCalendarsArrowsStepOneDay() {
        ExcellenceViewmodel plan = new ExcellenceViewmodel();
        long today = plan.getDate().getValue();
        // A step is 86,400,000 ms; one step back then two forward lands one day after the start.
        plan.stepBackDate();
        assertEquals(today - 24 * 3600 * 1000L, plan.getSelectedDate());
        plan.stepForwardDate();
        plan.stepForwardDate();
        assertEquals(today + 24 * 3600 * 1000L, plan.getSelectedDate());
    }
}
