/*
 * Opens the idiom_study page in each test and checks its two cards through the Screens helpers.
 * The store card's recycler rows, row click and search button start the detail and search
 * activities. The plain card shows an idiom's characters, pinyin and meaning, and has a refresh
 * button. Nothing is shared between the two tests, and each reads the page as its config gives it.
 */
package com.torrerix.education.idiom;

import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.started;
import static com.torrerix.Screens.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.education.R;
import com.torrerix.education.activity.IdiomDetailActivity;
import com.torrerix.education.activity.IdiomSearchActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.view.IdiomPlainView;
import com.torrerix.education.view.IdiomStoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page idiom_study: the idiom library card and the idiom-of-the-day card. */
@RunWith(RobolectricTestRunner.class)
public class IdiomStudyPageTest {

    @Test
    public void storeListsOnlyCompleteFourCharacterIdiomsAndOpensDetailAndSearch() {
        ZhengDaContentActivity page = openPage("idiom_study").get();
        IdiomStoreView store = one(page, IdiomStoreView.class);
        RecyclerView list = store.findViewById(R.id.idiom_recycler);

        // of five idioms in the config, the one without a source and the five-character one are left out
        assertEquals(3, list.getAdapter().getItemCount());
        // Rows are read as laid-out children, so indexes 0 and 1 are the first two visible rows of
        // the three kept.
        assertEquals("画蛇添足", text(list.getChildAt(0), R.id.itemIdiom_title));
        assertEquals("比喻死守狭隘经验，不知变通。", text(list.getChildAt(1), R.id.itemIdiom_explain));

        list.getChildAt(1).performClick();
        started(IdiomDetailActivity.class);

        ((EditText) store.findViewById(R.id.idiom_et)).setText("守株");
        // The term is typed first so the search button has text to act on; the click is then
        // expected to start IdiomSearchActivity.
        store.findViewById(R.id.idiom_search).performClick();
        started(IdiomSearchActivity.class);
    }

    @Test
    public void plainCardShowsTheIdiomWithPinyinAndMeaning() {
        ZhengDaContentActivity page = openPage("idiom_study").get();
        IdiomPlainView card = one(page, IdiomPlainView.class);

        // text1 and text4 hold the first and fourth characters of 刻舟求剑, and text11 and text44 hold
        // their pinyin.
        assertEquals("刻", text(card, R.id.text1));
        assertEquals("剑", text(card, R.id.text4));
        assertEquals("kè", text(card, R.id.text11));
        assertEquals("jiàn", text(card, R.id.text44));
        assertEquals("比喻拘泥成例，不知道跟着情势的变化而改变看法或办法。", text(card, R.id.shiyi));

        // another pick from a list of one is the same idiom
        card.findViewById(R.id.refresh).performClick();
        // After the refresh, text2 shows the second character and shili the example sentence, both
        // from the same idiom as before.
        assertEquals("舟", text(card, R.id.text2));
        assertEquals("形势变了，办法也要变，不能刻舟求剑。", text(card, R.id.shili));
    }
}
