package com.torrerix.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.viewmodel.ExtraTodoViewModel.YearMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExtraTodoTest {

    @Test
    public void theCalendarsMonthsRollOverTheYear() {
        assertEquals(new YearMonth(2025, 7), new YearMonth(2025, 6).next());
        assertEquals(new YearMonth(2026, 1), new YearMonth(2025, 12).next());
        assertEquals(new YearMonth(2024, 12), new YearMonth(2025, 1).previous());
        assertEquals(new YearMonth(2025, 5), new YearMonth(2025, 6).previous());
    }

    // the to-do database's file name is a hidden string (""), and Room builds no database without one
    @Test
    public void theToDoPageCannotOpenItsDatabase() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class).putExtra("", "extra_todo");
        IllegalArgumentException failure = assertThrows(IllegalArgumentException.class,
                () -> Robolectric.buildActivity(ZhengDaContentActivity.class, intent).setup());
        assertTrue(failure.getMessage().contains("empty name"));
    }
}
