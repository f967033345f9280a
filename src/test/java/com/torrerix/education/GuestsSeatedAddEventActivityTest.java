/*
 * Checks the add-event form, which takes a name, a theme from a drop-down, a date from a picker
 * dialog, a place and a note, and saves the event through GuestsSeatedViewModel only once a guest
 * count above zero is given. The activity is started directly with a BaseJsonViewData carrying a
 * theme color. The stored event list is read back after each attempt to prove which clicks
 * actually persisted an event.
 */
package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.torrerix.component.data.BaseJsonViewData;
import com.torrerix.education.activity.GuestsSeatedAddEventActivity;
import com.torrerix.education.data.Event;
import com.torrerix.education.viewmodel.GuestsSeatedViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuestsSeatedAddEventActivityTest {

    @Test
    public void anEventIsSavedOnlyWhenEveryFieldIsFilledAndTheGuestsCount() {
        BaseJsonViewData viewData = new BaseJsonViewData("#FF8A65", "", "", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuestsSeatedAddEventActivity.class).putExtra("", viewData);
        GuestsSeatedAddEventActivity activity = start(GuestsSeatedAddEventActivity.class, intent).get();

        ((EditText) activity.findViewById(R.id.name)).setText("春节家宴");
        // name_size counts the typed name's characters: the four characters of 春节家宴 give 4.
        assertEquals("4", text(activity.findViewById(R.id.name_size)));
        // the theme comes from the drop-down
        activity.findViewById(R.id.click).performClick();
        // The click shows the theme list; picking an entry writes its text into theme and hides
        // the list again with INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.liner).getVisibility());
        activity.findViewById(R.id.eatting).performClick();
        assertEquals("聚餐", text(activity.findViewById(R.id.theme)));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.liner).getVisibility());
        // the date from the date picker
        activity.findViewById(R.id.date).performClick();
        // The date picker sits in a dialog, so the test sets it through the last dialog shown and
        // confirms there.
        lastDialog().<DatePicker>findViewById(R.id.date_picker).updateDate(2025, 0, 28);
        lastDialog().findViewById(R.id.confirm).performClick();
        assertEquals("2025128", text(activity.findViewById(R.id.date)));
        ((EditText) activity.findViewById(R.id.location)).setText("老家");
        ((EditText) activity.findViewById(R.id.extra)).setText("带红包");

        // no guests, or none: not saved
        activity.findViewById(R.id.done).performClick();
        // With the guest count left blank, done only raises a toast.
        assertNotNull(ShadowToast.getLatestToast());
        ((EditText) activity.findViewById(R.id.asd)).setText("0");
        activity.findViewById(R.id.done).performClick();
        // A count of 0 is refused too: the screen stays open and nothing is stored.
        assertFalse(activity.isFinishing());
        assertTrue(new GuestsSeatedViewModel().loadEvents(activity).isEmpty());

        ((EditText) activity.findViewById(R.id.asd)).setText("12");
        click(activity.findViewById(R.id.done));
        assertTrue(activity.isFinishing());
        List<Event> events = new GuestsSeatedViewModel().loadEvents(activity);
        assertEquals(1, events.size());
        assertEquals("春节家宴", events.get(0).getName());
        assertEquals("聚餐", events.get(0).getTheme());
        // The number typed into the asd field is what the stored event reports as invited.
        assertEquals(12, events.get(0).getInvited());
    }
}
