/*
 * Robolectric tests for the guest-seating screens: the event screen, the guest list with its add
 * form, and the table list with its search. Each test seeds storage through
 * GuestsSeatedViewModel.saveEvents with one event and reads it back with loadEvents, so the
 * assertions check what the screens persisted. Screens are started directly with view data
 * carrying a theme color. The guest list's controller is paused while the add form or the test
 * itself writes to storage, and it is resumed before the list is checked again.
 */
package com.torrerix.education;

import static com.torrerix.Screens.idle;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.component.data.BaseJsonViewData;
import com.torrerix.education.activity.GuestsSeatedActivity;
import com.torrerix.education.activity.GuestsSeatedGuestActivity;
import com.torrerix.education.activity.GuestsSeatedGuestAddActivity;
import com.torrerix.education.activity.GuestsSeatedTableActivity;
import com.torrerix.education.activity.GuestsSeatedTableAddGuestsActivity;
import com.torrerix.education.data.Event;
import com.torrerix.education.data.People;
import com.torrerix.education.data.TableInfo;
import com.torrerix.education.databinding.EducationActivityGuestsSeatedAddGuestsBinding;
import com.torrerix.education.view.YesOrNoDialog;
import com.torrerix.education.viewmodel.GuestsSeatedViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens pass the view data and their indexes under one hidden key (""), so only the last
 * extra arrives; each screen is started here with the view data that it reads under that key.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestsSeatedTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used only as the storage gateway: saveEvents writes the seeded event and loadEvents reads
     * back what the screens saved.
     */
    private final GuestsSeatedViewModel store = new GuestsSeatedViewModel();

    /**
     * Sets only the theme color; the other view data fields keep their defaults.
     */
    private static Intent withViewData(Intent intent) {
        BaseJsonViewData viewData = new BaseJsonViewData();
        viewData.setThemeColor("#D35400");
        return intent.putExtra("", viewData);
    }

    /**
     * Replaces the stored events with a single event that has no guests and the given tables; the
     * tests read index 0 of the stored list as this event.
     */
    private void saveEvent(List<TableInfo> tables) {
        List<Event> events = new ArrayList<>();
        events.add(new Event("婚宴", "喜结良缘", "2024-10-01", "酒店", 100, "", new ArrayList<>(), tables));
        store.saveEvents(app, events);
    }

    /**
     * Idles the main looper first so the RecyclerView has bound its rows;
     * findViewHolderForAdapterPosition returns null for a row not yet bound.
     */
    private static View child(RecyclerView recycler, int position, int id) {
        idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void theEventScreenOpensItsGuestsAndItsTables() {
        GuestsSeatedActivity event = start(GuestsSeatedActivity.class,
                withViewData(new Intent(app, GuestsSeatedActivity.class))).get();

        // Each button only starts the next screen; the test checks which activity each one
        // launched.
        event.getBinding().guest.performClick();
        started(GuestsSeatedGuestActivity.class);
        event.getBinding().seats.performClick();
        started(GuestsSeatedTableActivity.class);
    }

    @Test
    public void aGuestIsAddedCheckedInAndRemoved() {
        saveEvent(new ArrayList<>());
        ActivityController<GuestsSeatedGuestActivity> controller = start(GuestsSeatedGuestActivity.class,
                withViewData(new Intent(app, GuestsSeatedGuestActivity.class)));
        GuestsSeatedGuestActivity guests = controller.get();
        assertEquals(View.VISIBLE, guests.getBinding().empty.getVisibility());

        guests.getBinding().add.performClick();
        started(GuestsSeatedGuestAddActivity.class);
        // The list is paused while the add form writes and is resumed later to show what was
        // saved.
        controller.pause();
        GuestsSeatedGuestAddActivity add = start(GuestsSeatedGuestAddActivity.class,
                withViewData(new Intent(app, GuestsSeatedGuestAddActivity.class))).get();
        EducationActivityGuestsSeatedAddGuestsBinding form = add.getBinding();

        // nothing filled in, then no gender: nothing is saved
        form.done.performClick();
        form.name.setText("张三");
        form.phNumber.setText("13800000000");
        form.number.setText("2");
        form.done.performClick();
        assertFalse(add.isFinishing());
        // Neither refused attempt stored a guest.
        assertTrue(store.loadEvents(app).get(0).getPeopleList().isEmpty());

        form.male.setChecked(true);
        // a party size past the integer range is refused like one below 1
        form.number.setText("99999999999");
        form.done.performClick();
        assertFalse(add.isFinishing());
        form.number.setText("2");
        form.done.performClick();
        // With a gender checked and a size of 2, the form saves and closes, and the gender is
        // stored as the checked button's label 男.
        assertTrue(add.isFinishing());
        People saved = store.loadEvents(app).get(0).getPeopleList().get(0);
        assertEquals("张三", saved.getName());
        assertEquals("男", saved.getGender());
        assertEquals(2, saved.getNumber());

        // back on the list: the guest shows; checking in is kept
        controller.resume();
        // After resume the saved guest fills the list and the empty view is hidden.
        assertEquals(View.INVISIBLE, guests.getBinding().empty.getVisibility());
        child(guests.getBinding().recycler, 0, R.id.box).performClick();
        controller.pause();
        // Ticking the row's box checks the guest in; pausing before the read lets the test see the
        // stored state.
        assertTrue(store.loadEvents(app).get(0).getPeopleList().get(0).getState());
        // the guest is seated at the first table
        List<Event> events = store.loadEvents(app);
        People guest = events.get(0).getPeopleList().get(0);
        // The guest is seated by hand at table 0, inside a new table saved with the event, so the
        // removal below must clear both the guest list and that table.
        guest.setTableNumber(0);
        events.get(0).getTableList().add(new TableInfo(new ArrayList<>(List.of(guest))));
        store.saveEvents(app, events);
        controller.resume();

        child(guests.getBinding().recycler, 0, R.id.cancle).performClick();
        // Removal asks for confirmation in a YesOrNoDialog, and the guest is removed only through
        // its yes button.
        YesOrNoDialog confirm = lastDialog();
        confirm.getBinding().yes.performClick();
        assertEquals(View.VISIBLE, guests.getBinding().empty.getVisibility());
        controller.pause();
        assertTrue(store.loadEvents(app).get(0).getPeopleList().isEmpty());
        // Removing a guest also takes them off the table they sat at.
        assertTrue(store.loadEvents(app).get(0).getTableList().get(0).getPeopleList().isEmpty());
    }

    @Test
    public void tablesAreAddedAndFoundByAGuestsName() {
        // One stored table already seats a guest named 张三, so the name searches below have exactly
        // one table that can match.
        TableInfo seated = new TableInfo(new ArrayList<>(List.of(new People("张三", "男", "同学", "13800000000", 2, "", true, 0))));
        saveEvent(new ArrayList<>(List.of(seated)));
        GuestsSeatedTableActivity tables = start(GuestsSeatedTableActivity.class,
                withViewData(new Intent(app, GuestsSeatedTableActivity.class))).get();
        RecyclerView list = tables.getBinding().recycler;
        assertEquals(1, list.getAdapter().getItemCount());

        tables.getBinding().add.performClick();
        // add appends an empty table both to the shown list and to storage.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, store.loadEvents(app).get(0).getTableList().size());

        tables.getBinding().edit.setText("李");
        tables.getBinding().search.performClick();
        // 李 matches no seated guest, so no table is left and the empty view shows; 张 then finds
        // the first table again.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tables.getBinding().emptyView.getVisibility());
        tables.getBinding().edit.setText("张");
        tables.getBinding().search.performClick();
        assertEquals(1, list.getAdapter().getItemCount());

        child(list, 0, R.id.edit).performClick();
        // started returns the Intent that launched the table editor, so its extras can be checked.
        Intent edit = started(GuestsSeatedTableAddGuestsActivity.class);
        // the table's index is the last extra
        assertEquals(0, edit.getIntExtra("", -1));
    }
}
