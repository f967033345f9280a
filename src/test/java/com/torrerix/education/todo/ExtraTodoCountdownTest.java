/*
 * Opens the extra_todo_countdown page, takes its countdown card and drives the kind dropdown. With
 * no kind chosen, the day field opens nothing. Choosing a kind hides the menu and shows its name,
 * then its days after a background read, and from then on the day field opens a DatePickerDialog.
 * A second opening of the page shows the kind chosen in the first.
 */
package com.torrerix.education.todo;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.row;
import static com.torrerix.Screens.text;
import static com.torrerix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.component.dialog.DatePickerDialog;
import com.torrerix.education.R;
import com.torrerix.education.view.ExtraTodoCountdownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page extra_todo_countdown: the countdown card with its kinds of events. */
@RunWith(RobolectricTestRunner.class)
public class ExtraTodoCountdownTest {

    @Test
    public void choosingAKindShowsItsDaysAndIsKeptForNextTime() throws Exception {
        ExtraTodoCountdownView card = one(openPage("extra_todo_countdown").get(), ExtraTodoCountdownView.class);
        RecyclerView menu = card.findViewById(R.id.dropdownMenu);

        // no kind chosen yet: the days can't be set
        card.findViewById(R.id.dayNumber).performClick();
        // No dialog at all: the day field does nothing before a kind is chosen.
        assertTrue(lastDialog() == null);

        click(card.findViewById(R.id.type));
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(2, menu.getAdapter().getItemCount());
        assertEquals("英语竞赛", text(row(menu, 1), R.id.label));

        click(row(menu, 0));
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals("期末考试", text(card, R.id.type));
        // the card reads the kind's days off the main thread
        waitFor(() -> !text(card, R.id.dayNumber).isEmpty());
        // A kind at zero days still shows "0" rather than an empty field, which is what lets the
        // wait above end.
        assertEquals("0", text(card, R.id.dayNumber));

        card.findViewById(R.id.dayNumber).performClick();
        assertTrue(lastDialog() instanceof DatePickerDialog);
        assertTrue(lastDialog().isShowing());

        // A fresh page, with no click made on it, reads back the kind chosen above.
        assertEquals("期末考试", text(one(openPage("extra_todo_countdown").get(), ExtraTodoCountdownView.class), R.id.type));
    }
}
