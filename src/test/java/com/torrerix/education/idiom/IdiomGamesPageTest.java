/*
 * Opens the idiom_games page and plays each idiom card on it: the AI battle and its end screen,
 * the relay card with its stored records, the level card with its stored progress, the two-blank
 * situation question, the quiz and the sayings list. Cards that open another screen are checked
 * through the intent they start. Games played inside a card are checked through its views and its
 * adapter data. Records and the level are written with IdiomRelayStorage and ProgressStore before
 * the page is opened again, so that the new card reads them.
 */
package com.torrerix.education.idiom;

import static com.torrerix.Screens.find;
import static com.torrerix.Screens.idleFor;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.started;
import static com.torrerix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.education.R;
import com.torrerix.education.activity.AIIdiomActivity;
import com.torrerix.education.activity.AIIdiomEndActivity;
import com.torrerix.education.activity.IdiomRelayActivity;
import com.torrerix.education.activity.SayingTestActivity;
import com.torrerix.education.activity.XiangZhiIdiomActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.adapter.SituationIdiomOptionAdapter;
import com.torrerix.education.data.AIIdiomViewData;
import com.torrerix.education.data.IdiomRelayRecordData;
import com.torrerix.education.data.SituationIdiomOptionsData;
import com.torrerix.education.view.AIIdiomBattleView;
import com.torrerix.education.view.IdiomRelayView;
import com.torrerix.education.view.QuizAnsView;
import com.torrerix.education.view.SayingTestView;
import com.torrerix.education.view.SituationIdiomView;
import com.torrerix.education.view.XiangZhiIdiomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.IdiomRelayStorage;
import unnamed.ProgressStore;

/** The page idiom_games: the idiom games' cards and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class IdiomGamesPageTest {

    /**
     * Scans only the rows the RecyclerView has laid out as children and returns the first row
     * whose textId view equals text. If none matches, it throws an AssertionError naming the text.
     */
    private static View child(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), textId).equals(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no item " + text);
    }

    @Test
    public void aiBattleOpensTheGameAndItsEndScreenOffersAnotherRound() {
        ZhengDaContentActivity page = openPage("idiom_games").get();
        one(page, AIIdiomBattleView.class).findViewById(R.id.btn).performClick();
        Intent game = started(AIIdiomActivity.class);
        AIIdiomViewData data = (AIIdiomViewData) game.getSerializableExtra("");
        // The battle card passes its data, including the page's theme colour, on to the game.
        assertEquals("#3A7BFF", data.getThemeColor());

        // a wrong first idiom ends the round: the end screen gets the result, then the card's data
        Intent end = new Intent(page, AIIdiomEndActivity.class).putExtra("", 3).putExtra("", data);
        AIIdiomEndActivity endScreen = start(AIIdiomEndActivity.class, end).get();
        // The next button starts a new round with the same data and finishes the end screen.
        endScreen.findViewById(R.id.next).performClick();
        Intent again = started(AIIdiomActivity.class);
        assertEquals(data, again.getSerializableExtra(""));
        assertTrue(endScreen.isFinishing());
    }

    @Test
    public void relayCardShowsADictionaryIdiomAndThePastRelays() {
        List<String> dictionary = Arrays.asList("一心一意", "意气风发", "发奋图强", "强词夺理", "理直气壮", "壮志凌云");
        ZhengDaContentActivity page = openPage("idiom_games").get();
        IdiomRelayView card = one(page, IdiomRelayView.class);
        // The card shows the idiom one character per text view, so the four are joined before the
        // dictionary check.
        String idiom = text(card, R.id.text1) + text(card, R.id.text2)
                + text(card, R.id.text3) + text(card, R.id.text4);
        assertTrue(dictionary.contains(idiom));
        // With no stored relays, the empty view is shown.
        assertEquals(View.VISIBLE, card.findViewById(R.id.emp).getVisibility());

        card.findViewById(R.id.start).performClick();
        Intent relay = started(IdiomRelayActivity.class);
        // The relay screen receives the idiom that was shown on the card.
        assertEquals(idiom, relay.getStringExtra(""));

        // One record is stored, then the page is opened anew so that its card reads the record.
        new IdiomRelayStorage().saveRecords(page, Collections.singletonList(new IdiomRelayRecordData(3, "2024-05-01")));
        IdiomRelayView again = one(openPage("idiom_games").get(), IdiomRelayView.class);
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recycler)).getAdapter().getItemCount());
        // With a record to list, the empty view is hidden.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.emp).getVisibility());
    }

    @Test
    public void levelCardOpensTheNextLevelAndAfterTheLastLevelStartsOver() {
        ZhengDaContentActivity page = openPage("idiom_games").get();
        XiangZhiIdiomView card = one(page, XiangZhiIdiomView.class);
        List<String> tips = Arrays.asList("画蛇添足", "守株待兔", "亡羊补牢", "掩耳盗铃", "刻舟求剑", "杯弓蛇影");
        // The card shows one of these idioms as its tip.
        assertTrue(tips.contains(text(card, R.id.title1)));
        // With no stored progress, the card shows level 1.
        assertEquals("1", text(card, R.id.level2));
        card.findViewById(R.id.go).performClick();
        Intent level = started(XiangZhiIdiomActivity.class);
        // The level screen is started at level 1.
        assertEquals(1, level.getIntExtra("", 0));

        // Progress is set to ProgressStore.MAX_LEVEL, and the card is read from a page opened
        // after that.
        new ProgressStore().setLevel(page, ProgressStore.MAX_LEVEL);
        ZhengDaContentActivity done = openPage("idiom_games").get();
        XiangZhiIdiomView doneCard = one(done, XiangZhiIdiomView.class);
        doneCard.findViewById(R.id.go).performClick();
        // Instead of a level screen, the card opens a dialog.
        Dialog dialog = lastDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn).performClick();
        // The dialog's button resets progress to 0 and the card shows level 1 again; the last
        // assertion checks that no level screen was started.
        assertEquals(0, new ProgressStore().getLevel(done));
        assertEquals("1", text(doneCard, R.id.level2));
        assertEquals(null, shadowOf(done).getNextStartedActivity());
    }

    @Test
    public void situationQuestionTakesTwoOptionsAndMovesOnWhenBothAreRight() {
        ZhengDaContentActivity page = openPage("idiom_games").get();
        SituationIdiomView card = one(page, SituationIdiomView.class);
        RecyclerView options = card.findViewById(R.id.options);
        // The first question shows its blank.
        assertEquals("他做事总是____，从不半途而废。", text(card, R.id.question));

        // a wrong pair: the lose dialog, and "again" asks the same question with nothing chosen
        child(options, R.id.option_text, "有始有终").performClick();
        // Every tap is followed by 100 ms of idle time before the next step.
        idleFor(Duration.ofMillis(100));
        child(options, R.id.option_text, "虎头蛇尾").performClick();
        idleFor(Duration.ofMillis(100));
        // Submitting the wrong pair opens the lose dialog, and its btn21 asks the same question
        // again.
        card.findViewById(R.id.submit).performClick();
        lastDialog().findViewById(R.id.btn21).performClick();
        idleFor(Duration.ofMillis(100));
        assertEquals("他做事总是____，从不半途而废。", text(card, R.id.question));
        for (SituationIdiomOptionsData option : ((SituationIdiomOptionAdapter) options.getAdapter()).getData()) {
            // Every option is back in state 0, unchosen.
            assertEquals(0, option.getState());
        }

        // at most two options at once
        child(options, R.id.option_text, "有始有终").performClick();
        idleFor(Duration.ofMillis(100));
        child(options, R.id.option_text, "持之以恒").performClick();
        idleFor(Duration.ofMillis(100));
        // Three options are tapped, yet the states must sum to 2, so the third tap must not leave
        // three options chosen.
        child(options, R.id.option_text, "半途而废").performClick();
        idleFor(Duration.ofMillis(100));
        int chosen = 0;
        for (SituationIdiomOptionsData option : ((SituationIdiomOptionAdapter) options.getAdapter()).getData()) {
            chosen += option.getState();
        }
        assertEquals(2, chosen);

        // both right: the win dialog moves on to the next question
        card.findViewById(R.id.submit).performClick();
        // On the win dialog, btn11 moves on to the next question.
        lastDialog().findViewById(R.id.btn11).performClick();
        idleFor(Duration.ofMillis(100));
        assertEquals("大家____，很快就把教室打扫干净了。", text(card, R.id.question));
    }

    @Test
    public void quizMovesOnOnlyAfterTheRightAnswer() {
        ZhengDaContentActivity page = openPage("idiom_games").get();
        QuizAnsView card = one(page, QuizAnsView.class);
        assertEquals("成语小问答", text(card, R.id.top_title));
        assertEquals("“画蛇添足”比喻什么？", text(card, R.id.question));

        // item1 is the right answer to the first question, so the quiz moves on.
        card.findViewById(R.id.item1).performClick();
        assertEquals("“守株待兔”的主人公在等什么？", text(card, R.id.question));

        // a wrong answer shows both marks and keeps the question
        card.findViewById(R.id.item2).performClick();
        // Both the mark on the right item and the mark on the tapped wrong item show.
        assertEquals(View.VISIBLE, card.findViewById(R.id.item1_judge).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.item2_judge).getVisibility());
        assertEquals("“守株待兔”的主人公在等什么？", text(card, R.id.question));

        // the right answer to the last question stays on it
        card.findViewById(R.id.item1).performClick();
        // A right answer to the last question leaves the quiz on that question.
        assertEquals("“守株待兔”的主人公在等什么？", text(card, R.id.question));
    }

    @Test
    public void sayingListOpensTheChosenSaying() {
        ZhengDaContentActivity page = openPage("idiom_games").get();
        SayingTestView card = one(page, SayingTestView.class);
        RecyclerView list = card.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first TextView found in the second row holds that row's saying.
        TextView second = find(list.getChildAt(1), TextView.class).get(0);
        assertEquals("书山有路勤为径", second.getText().toString());

        list.getChildAt(1).performClick();
        Intent saying = started(SayingTestActivity.class);
        // The index of the tapped row, 1 for the second saying, is passed to the saying screen.
        assertEquals(1, saying.getIntExtra("", -1));
    }
}
