/*
 * Opens the mood test's result screen with only a theme colour, then checks what it records for
 * today and that the back button closes it. The second test steps the mood calendar one month at a
 * time. monthAfter sets the calendar's current date and reads which month it lands on after one
 * step.
 */
package com.torrerix.education.emotion;

import static com.torrerix.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torrerix.component.data.BaseJsonViewData;
import com.torrerix.component.util.CalendarUtil;
import com.torrerix.education.R;
import com.torrerix.education.activity.EmotionEndActivity;
import com.torrerix.education.viewmodel.EmotionTestViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Map;

/** The mood test's result screen keeps today's mood for the mood calendar. */
@RunWith(RobolectricTestRunner.class)
public class EmotionEndActivityTest {

    @Test
    public void resultIsKeptForTodayAndBackCloses() {
        BaseJsonViewData data = new BaseJsonViewData();
        data.setThemeColor("#3A7BFF");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmotionEndActivity.class).putExtra("", data);
        // The data carries only the theme colour, with no score.
        EmotionEndActivity end = start(EmotionEndActivity.class, intent).get();

        // no score came with the intent: the lowest mood
        Map<Long, Integer> moods = new EmotionTestViewModel().loadEmotionMap(end);
        // Moods are keyed by the start of the day in milliseconds, so the key is built from the
        // current time in the same way.
        assertEquals(Integer.valueOf(0), moods.get(CalendarUtil.INSTANCE.getDayStartMillis(System.currentTimeMillis())));

        end.findViewById(R.id.back).performClick();
        assertTrue(end.isFinishing());
    }

    private static int monthAfter(EmotionTestViewModel calendar, int year, int month, int day, boolean forward) {
        Calendar date = Calendar.getInstance();
        // clear() resets every field, including the time of day, so the date becomes midnight of
        // the given day in the default time zone.
        date.clear();
        date.set(year, month, day);
        // The calendar's current date is its LiveData value, which is set directly here.
        calendar.getCurrentDate().setValue(date.getTimeInMillis());
        if (forward) calendar.moveToNextMonth(); else calendar.moveToPreviousMonth();
        date.setTimeInMillis(calendar.getCurrentDate().getValue());
        return date.get(Calendar.MONTH);
    }

    @Test
    public void theMoodCalendarStepsOneMonthFromAnyDay() {
        EmotionTestViewModel calendar = new EmotionTestViewModel();
        // Stepping back from the first day of March gives February.
        assertEquals(Calendar.FEBRUARY, monthAfter(calendar, 2026, Calendar.MARCH, 1, false));
        // Stepping forward from the last day of January must land in February and not spill into
        // March, since February has no 31st.
        assertEquals(Calendar.FEBRUARY, monthAfter(calendar, 2026, Calendar.JANUARY, 31, true));
    }
}
