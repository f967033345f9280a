/*
 * Tests two cards shown on ZhengDaContentActivity pages. The idiom card needs no server: its pick
 * is read back through getItem(), which must index IDIOMS. The sayings card loads its records from
 * a ContentAnswer; that answer is created before the page opens, so content.base.url is already
 * set. The After method closes the answer again.
 */
package com.torrerix.component;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.text;
import static com.torrerix.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.torrerix.ContentAnswer;
import com.torrerix.component.view.CleverSmartSayingView;
import com.torrerix.component.view.IdiomPlainView;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The idiom card (page idiom_card) and the sayings card (page clever_saying). */
@RunWith(RobolectricTestRunner.class)
public class IdiomCardsTest {

    /**
     * Each row holds the idiom, the pinyin of its first character, the pinyin of its last
     * character, and an example sentence.
     */
    private static final String[][] IDIOMS = {
            {"画龙点睛", "huà", "jīng", "结尾这一句真是画龙点睛。"},
            {"胸有成竹", "xiōng", "zhú", "这次考试他早已胸有成竹。"},
            {"井底之蛙", "jǐng", "wā", "多读书，别做井底之蛙。"},
    };

    /**
     * This is one record's dataItem text. Its four fields show up in the title, origin,
     * explanation and bottom content views.
     */
    private static final String SAYING =
            "{\"idiom\":\"对牛弹琴\",\"origin\":\"《理惑论》\",\"explanation\":\"比喻对不讲道理的人讲道理。\",\"introduction\":\"公明仪为牛弹琴。\"}";

    private ContentAnswer server;

    @After
    public void stopServer() {
        // The server is null in tests that start none. Closing it also clears content.base.url, so
        // no later test reaches a stopped port.
        if (server != null) server.close();
    }

    /** The card shows the idiom of the list at the index it picked, character by character. */
    private static String shownIdiom(IdiomPlainView card) {
        // getItem() must be 0 to 2, or this throws ArrayIndexOutOfBoundsException. Fields 1 to 3
        // are checked here, and the four character views, joined, are compared with field 0 by the
        // callers.
        String[] idiom = IDIOMS[card.getItem()];
        assertEquals(idiom[1], text(card.findViewById(R.id.text11)));
        assertEquals(idiom[2], text(card.findViewById(R.id.text44)));
        assertEquals(idiom[3], text(card.findViewById(R.id.shili)));
        return text(card.findViewById(R.id.text1)) + text(card.findViewById(R.id.text2))
                + text(card.findViewById(R.id.text3)) + text(card.findViewById(R.id.text4));
    }

    @Test
    public void idiomCardShowsItsPickAndRefreshPicksAnotherOfTheList() {
        IdiomPlainView card = one(openPage("idiom_card").get(), IdiomPlainView.class);
        assertEquals(IDIOMS[card.getItem()][0], shownIdiom(card));

        Set<String> shown = new HashSet<>();
        shown.add(shownIdiom(card));
        // This stops as soon as a second idiom shows up, after at most 30 refreshes. A refresh may
        // repeat the same idiom, as long as some refresh changes it.
        for (int i = 0; i < 30 && shown.size() < 2; i++) {
            click(card.findViewById(R.id.refresh));
            assertEquals(IDIOMS[card.getItem()][0], shownIdiom(card));
            shown.add(shownIdiom(card));
        }
        // The loop exits once the set reaches 2, so exactly 2 means that a different idiom did
        // appear.
        assertEquals(2, shown.size());
    }

    @Test
    public void sayingCardShowsTheSayingsFromTheServerInTurn() throws Exception {
        // There are two records, in this order, and the card starts at the first.
        server = new ContentAnswer(
                SAYING,
                "{\"idiom\":\"杯弓蛇影\",\"origin\":\"《风俗通义》\",\"explanation\":\"比喻疑神疑鬼，自相惊扰。\",\"introduction\":\"杜宣饮酒见蛇。\"}");
        Activity page = openPage("clever_saying").get();
        CleverSmartSayingView card = one(page, CleverSmartSayingView.class);
        // The records arrive off the main thread, so the looper is pumped until the title is
        // filled.
        waitFor(() -> !text(card.findViewById(R.id.saying_top_title_text)).isEmpty());
        assertEquals("对牛弹琴", text(card.findViewById(R.id.saying_top_title_text)));
        assertEquals("《理惑论》", text(card.findViewById(R.id.saying_top_title_out_text)));
        assertEquals("比喻对不讲道理的人讲道理。", text(card.findViewById(R.id.saying_top_title_explain_text)));
        assertEquals("公明仪为牛弹琴。", text(card.findViewById(R.id.saying_btm_content_text)));

        // the button turns to the next saying, and after the last back to the first
        click(card.findViewById(R.id.saying_control));
        assertEquals("杯弓蛇影", text(card.findViewById(R.id.saying_top_title_text)));
        assertEquals("杜宣饮酒见蛇。", text(card.findViewById(R.id.saying_btm_content_text)));
        click(card.findViewById(R.id.saying_control));
        assertEquals("对牛弹琴", text(card.findViewById(R.id.saying_top_title_text)));
    }

    @Test
    public void aKeptPlaceBeyondTheNewListStartsAgainAtTheFirstSaying() throws Exception {
        // The three records are identical, so only the kept position tells them apart.
        server = new ContentAnswer(SAYING, SAYING, SAYING);
        ActivityController<ZhengDaContentActivity> first = openPage("clever_saying");
        CleverSmartSayingView card = one(first.get(), CleverSmartSayingView.class);
        waitFor(() -> !text(card.findViewById(R.id.saying_top_title_text)).isEmpty());
        // Two clicks move the card from place 0 to place 2.
        click(card.findViewById(R.id.saying_control));
        click(card.findViewById(R.id.saying_control));
        first.pause(); // keeps the third place

        // the server now holds one saying
        server.split = ContentAnswer.records(List.of(SAYING));
        CleverSmartSayingView again = one(openPage("clever_saying").get(), CleverSmartSayingView.class);
        waitFor(() -> !text(again.findViewById(R.id.saying_top_title_text)).isEmpty());
        // Place 2 lies beyond a one-record list, which holds only place 0, so the card starts
        // again at the first saying.
        assertEquals("对牛弹琴", text(again.findViewById(R.id.saying_top_title_text)));
    }
}
