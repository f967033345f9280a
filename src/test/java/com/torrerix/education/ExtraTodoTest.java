/*
 * Checks YearMonth stepping, with months counted 1 to 12. next after month 12 gives month 1 of the
 * following year, and previous before month 1 gives month 12 of the year before. Opening
 * "extra_todo" is expected to throw Room's IllegalArgumentException about an empty name.
 */
package com.torrerix.education;

import static com.torrerix.Screens.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.torrerix.education.viewmodel.ExtraTodoViewModel.YearMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        // openPage fails before it returns a controller.
        IllegalArgumentException failure = assertThrows(IllegalArgumentException.class, () -> openPage("extra_todo"));
        assertTrue(failure.getMessage().contains("empty name"));
    }
}
