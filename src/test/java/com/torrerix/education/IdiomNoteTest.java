/*
 * Covers the idiom notebook card and its add/edit screen, with notes kept as JSON in the MMKV
 * store. storedNotes reads that JSON back through Gson so a test can check what a screen saved.
 * The second test seeds the store the same way before opening the edit screen, so the screen
 * starts on an existing note. The first test expects no notes and checks the empty state, the type
 * dialog and the add button.
 */
package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.started;
import static com.torrerix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrerix.education.activity.IdiomNoteAddActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.IdiomAccData;
import com.torrerix.education.data.IdiomNoteViewData;
import com.torrerix.education.dialog.AddIdiomTypeDialog;
import com.torrerix.education.view.IdiomNoteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MmkvHelper;

@RunWith(RobolectricTestRunner.class)
public class IdiomNoteTest {

    // the notes live in the app's key-value store under a hidden key, which is "" here
    static List<IdiomAccData> storedNotes() {
        // The TypeToken keeps the element type, so each entry comes back as IdiomAccData rather
        // than a generic map.
        return new Gson().fromJson(MmkvHelper.getMmkv(RuntimeEnvironment.getApplication()).getString("", ""),
                new TypeToken<List<IdiomAccData>>() {}.getType());
    }

    @Test
    public void anEmptyNoteBookShowsItsTypesAndOpensTheAddScreens() {
        ActivityController<ZhengDaContentActivity> controller = openPage("idiom_note");
        IdiomNoteView view = one(controller.get(), IdiomNoteView.class);

        // With no notes stored, the empty container is visible.
        assertEquals(View.VISIBLE, view.findViewById(R.id.emptyContainer).getVisibility());
        // the types: the default one, picked, and the add button
        RecyclerView types = view.findViewById(R.id.typeRv);
        // Two rows: the default type, then the trailing add entry.
        assertEquals(2, types.getAdapter().getItemCount());
        // The add entry is the last row, so its text is read at index 1.
        assertEquals("添加", text(types.getChildAt(1)));

        // the add button opens the type dialog, which wants a name
        types.getChildAt(1).performClick();
        // Picks up the dialog that the add row just opened.
        AddIdiomTypeDialog dialog = lastDialog();
        // Confirming with no name leaves the dialog showing; only the back button closes it.
        dialog.findViewById(R.id.addSure).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.addBack).performClick();
        assertFalse(dialog.isShowing());

        // The separate add button opens the add screen directly.
        view.findViewById(R.id.idiomIvAdd).performClick();
        started(IdiomNoteAddActivity.class);
        // Destroying the controller ends the page's lifecycle within this test.
        controller.destroy();
    }

    @Test
    public void aNoteIsEditedOnlyWithAFourCharacterIdiomAndCanBeDeleted() {
        // The first two fields reappear below in edTitle and edMean.
        IdiomAccData note = new IdiomAccData("一心一意", "专心", "学习", "", new ArrayList<>(Arrays.asList("常用")), false);
        // Stored as a one-element list, so the edit screen finds the note at index 0.
        MmkvHelper.getMmkv(RuntimeEnvironment.getApplication()).putString("", new Gson().toJson(Arrays.asList(note)));
        IdiomNoteViewData data = new IdiomNoteViewData();
        data.setThemeColor("#E0623A");
        // The same intent is reused later to reopen the screen for deletion.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdiomNoteAddActivity.class).putExtra("", data);
        IdiomNoteAddActivity activity = start(IdiomNoteAddActivity.class, intent).get();

        EditText title = activity.findViewById(R.id.edTitle);
        EditText mean = activity.findViewById(R.id.edMean);
        assertEquals("一心一意", title.getText().toString());
        assertEquals("专心", mean.getText().toString());

        // A two-character title is refused: the screen stays open and the stored meaning is
        // unchanged.
        title.setText("一心");
        activity.findViewById(R.id.editSure).performClick();
        assertFalse(activity.isFinishing());
        assertEquals("专心", storedNotes().get(0).getMean());

        // With four characters again the edit is saved and the screen finishes.
        title.setText("一心一意");
        mean.setText("心思专一");
        click(activity.findViewById(R.id.editSure));
        assertTrue(activity.isFinishing());
        assertEquals("心思专一", storedNotes().get(0).getMean());

        // Reopening on the edited note and deleting it finishes the screen and leaves an empty
        // list in the store.
        IdiomNoteAddActivity again = start(IdiomNoteAddActivity.class, intent).get();
        click(again.findViewById(R.id.tvDelete));
        assertTrue(again.isFinishing());
        assertTrue(storedNotes().isEmpty());
    }
}
