/*
 * Checks that the reading card and the wrong-book card each host their fragment in the child
 * fragment manager of the card's host fragment, found under the card's own view id. It also checks
 * that the reader card's add button adds a record only once the input holds text.
 */
package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.component.fragment.BestBookReaderFragment;
import com.torrerix.component.fragment.WrongBookFragment;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.view.BookReaderView;
import com.torrerix.education.view.WrongBookView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 好书阅读 and 错题本: each card holds its record list; a named entry is added, an empty one is not. */
@RunWith(RobolectricTestRunner.class)
public class BookCardsTest {

    @Test
    public void theReaderCardRecordsANamedBookOnly() {
        ZhengDaContentActivity page = openPage("book_reader").get();
        BookReaderView card = one(page, BookReaderView.class);
        // The fragment is looked up by the card's id, so the card's view is the container that the
        // fragment is found under.
        Fragment reader = card.getHostFragment().getChildFragmentManager().findFragmentById(card.getId());
        assertTrue(reader instanceof BestBookReaderFragment);

        RecyclerView books = card.findViewById(R.id.recycler_view);
        click(card.findViewById(R.id.add));
        // Pressing add with the input empty leaves the list at 0 rows.
        assertEquals(0, books.getAdapter().getItemCount());
        ((EditText) card.findViewById(R.id.input)).setText("西游记");
        click(card.findViewById(R.id.add));
        // With a title typed in, one press adds exactly one row.
        assertEquals(1, books.getAdapter().getItemCount());
    }

    @Test
    public void theWrongBookCardHoldsItsList() {
        ZhengDaContentActivity page = openPage("wrong_book").get();
        WrongBookView card = one(page, WrongBookView.class);
        Fragment book = card.getHostFragment().getChildFragmentManager().findFragmentById(card.getId());
        assertTrue(book instanceof WrongBookFragment);
    }
}
