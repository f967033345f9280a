/*
 * Builds the add-subject and add-icon dialogs directly on a HomeActivity, both over one
 * WrongNotesViewData, and joins them with callbacks. The subject dialog's confirm callback shows
 * the icon dialog, and the icon dialog hands its choice back through setSelectedIcon. Each submit
 * is recorded as an icon and name pair. The test walks the order a user would: confirm with no
 * name, then with a name but no icon, choose an icon, confirm, reopen and cancel.
 */
package com.torrerix.education.notes;

import static com.torrerix.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.education.R;
import com.torrerix.education.activity.HomeActivity;
import com.torrerix.education.data.WrongNoteSubjectIconType;
import com.torrerix.education.data.WrongNotesViewData;
import com.torrerix.education.dialog.WrongNotesAddIconDialog;
import com.torrerix.education.dialog.WrongNotesAddSubjectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrong-notes dialogs for a new subject: they need no database. WrongNotesView opens them and
 * passes the chosen icon from one to the other; here they are joined the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class WrongNotesDialogsTest {

    @Test
    public void aNewSubjectNeedsANameAndAnIconChosenInTheIconDialog() {
        HomeActivity host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WrongNotesViewData viewData = new WrongNotesViewData();
        viewData.setThemeColor("#3A7BFF");
        WrongNotesAddSubjectDialog addSubject = new WrongNotesAddSubjectDialog(host, viewData);
        WrongNotesAddIconDialog icons = new WrongNotesAddIconDialog(host, viewData);
        // Each entry is an Object pair of {icon, name}, so the checks below read index 0 for the
        // icon and index 1 for the name.
        List<Object[]> submitted = new ArrayList<>();
        // Each callback must return a value, so every lambda ends in return null.
        addSubject.setConfirmCallback(() -> {
            icons.show();
            return null;
        });
        addSubject.setSubmitCallback((icon, name) -> {
            submitted.add(new Object[]{icon, name});
            return null;
        });
        icons.setCallback(icon -> {
            addSubject.setSelectedIcon(icon);
            return null;
        });

        addSubject.show();
        // Neither an empty name nor a name without an icon submits anything, and the dialog stays
        // open.
        addSubject.findViewById(R.id.confirm).performClick();
        ((EditText) addSubject.findViewById(R.id.subjectName)).setText("物理");
        addSubject.findViewById(R.id.confirm).performClick();
        assertTrue(submitted.isEmpty());
        assertTrue(addSubject.isShowing());

        // the icon dialog offers every icon but the "add" one, and wants one chosen
        click(addSubject.findViewById(R.id.addIcon));
        RecyclerView list = icons.findViewById(R.id.list);
        // One fewer than the enum's size, since the add icon is left out of the list.
        assertEquals(WrongNoteSubjectIconType.values().length - 1, list.getAdapter().getItemCount());
        // Confirming with no icon picked keeps the icon dialog open.
        icons.findViewById(R.id.confirm).performClick();
        assertTrue(icons.isShowing());
        // Row index 2 is the third icon, which arrives as Icon3 in the submission.
        list.getChildAt(2).performClick();
        icons.findViewById(R.id.confirm).performClick();
        assertFalse(icons.isShowing());

        // With both name and icon set, one confirm submits exactly once and closes the dialog.
        addSubject.findViewById(R.id.confirm).performClick();
        assertEquals(1, submitted.size());
        assertEquals(WrongNoteSubjectIconType.Icon3, submitted.get(0)[0]);
        assertEquals("物理", submitted.get(0)[1]);
        assertFalse(addSubject.isShowing());

        // shown again, it starts empty
        addSubject.show();
        assertEquals("", ((EditText) addSubject.findViewById(R.id.subjectName)).getText().toString());
        addSubject.findViewById(R.id.cancel).performClick();
        assertFalse(addSubject.isShowing());
    }
}
