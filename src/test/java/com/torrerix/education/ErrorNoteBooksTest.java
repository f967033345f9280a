/*
 * Follows notes in the error notebook along two paths: one written by hand from the idiom
 * error-note card, and one stored directly through ErrorNoteBooksViewModel as a knowledge-run
 * note. In both, the list is read from a page opened after the note exists, so a note outlives the
 * view that added it. A hand note shows its remark and its way on the detail screen. A
 * knowledge-run note reopens its level and can be deleted from its row.
 */
package com.torrerix.education;

import static com.torrerix.Screens.next;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.row;
import static com.torrerix.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.education.activity.ErrorNoteBooksAddActivity;
import com.torrerix.education.activity.ErrorNoteBooksDetailActivity;
import com.torrerix.education.activity.KnowledgeParkourAnswerActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.ErrorNoteBooksData;
import com.torrerix.education.data.ErrorNoteBooksEnum;
import com.torrerix.education.view.ErrorNoteBooksView;
import com.torrerix.education.view.IdiomErrorNoteView;
import com.torrerix.education.viewmodel.ErrorNoteBooksViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ErrorNoteBooksTest {

    @Test
    public void aNoteAddedByHandIsListedAndShowsItsDetail() {
        ZhengDaContentActivity page = openPage("idiom_error_note").get();
        IdiomErrorNoteView notes = one(page, IdiomErrorNoteView.class);
        RecyclerView list = notes.findViewById(R.id.rvNoteBooks);
        // A new page has no notes, so the empty image shows.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, notes.findViewById(R.id.emptyIv).getVisibility());

        notes.findViewById(R.id.tvAdd).performClick();

        // a note needs a remark
        ErrorNoteBooksAddActivity add = next(ErrorNoteBooksAddActivity.class).get();
        add.getBinding().tvSave.performClick();
        assertFalse(add.isFinishing());
        add.getBinding().edRemark.setText("mixed up the tones");
        // The counter shows the remark's length: "mixed up the tones" is 18 characters, spaces
        // included.
        assertEquals("18", add.getBinding().tvInputNumber.getText().toString());
        add.getBinding().tvSave.performClick();
        assertTrue(add.isFinishing());

        // A freshly opened page lists the note, so it was stored rather than held only by the
        // first card.
        IdiomErrorNoteView shown = one(openPage("idiom_error_note").get(), IdiomErrorNoteView.class);
        RecyclerView rows = shown.findViewById(R.id.rvNoteBooks);
        assertEquals(1, rows.getAdapter().getItemCount());
        row(rows, 0).performClick();

        ErrorNoteBooksDetailActivity screen = next(ErrorNoteBooksDetailActivity.class).get();
        assertEquals("mixed up the tones", screen.getBinding().remarkTextView.getText().toString());
        // tvWay names how the note was made, and a hand-written note carries the NATIVE_LOAD type;
        // with no photos attached, the photo group stays hidden.
        assertEquals(ErrorNoteBooksEnum.NATIVE_LOAD.getType(), screen.getBinding().tvWay.getText().toString());
        assertEquals(View.GONE, screen.getBinding().photoGroup.getVisibility());
    }

    @Test
    public void aParkourMistakeReopensItsLevelAndCanBeDeleted() {
        ErrorNoteBooksViewModel notes = new ErrorNoteBooksViewModel();
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The 3 stored in this note is the level that comes back as the int extra when its row is
        // clicked.
        notes.addErrorNote(context, notes.getTypeId(), new ErrorNoteBooksData(System.currentTimeMillis(),
                ErrorNoteBooksEnum.KNOWLEDGE_RUN_GAME_LOAD, "", 3, new ArrayList<>()));

        ZhengDaContentActivity page = openPage("error_notebooks").get();
        ErrorNoteBooksView view = one(page, ErrorNoteBooksView.class);
        RecyclerView list = view.findViewById(R.id.rvNoteBooks);
        assertEquals(1, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        Intent next = started(KnowledgeParkourAnswerActivity.class);
        assertEquals(3, next.getIntExtra("", -1));

        row(list, 0).findViewById(R.id.tvDelete).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        // Removing "[]" lets both an empty string and an empty JSON array pass as the stored value
        // after the delete.
        assertEquals("", notes.loadNoteBooksJson(context, notes.getTypeId()).replace("[]", ""));
    }
}
