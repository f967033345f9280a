/*
 * Drives two number games from the top_genius page through their buttons and rows. In the count
 * game each typed answer must equal the sum shown one step earlier. In the make-ten card game the
 * tapped cards' values and states are read back from the adapter. The count game's result dialogs
 * are told apart by game type: 2 after a lost round and 1 after a won one.
 */
package com.torrerix.education;

import static com.torrerix.Screens.idleFor;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.next;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.row;
import static com.torrerix.Screens.shownSum;
import static com.torrerix.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrerix.education.activity.TopGeniusCountActivity;
import com.torrerix.education.activity.TopGeniusTwoGamesActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.adapter.TopGeniusIn10Adapter;
import com.torrerix.education.databinding.EducationActivityCountTopGeniusBinding;
import com.torrerix.education.dialog.TopGeniusGameDialog;
import com.torrerix.education.view.TopGeniusGameView;
import com.torrerix.education.view.TopGeniusTwoGameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopGeniusTest {

    @Test
    public void countGameAsksForTheSumOfTheNumbersShownBefore() {
        ZhengDaContentActivity page = openPage("top_genius").get();
        TopGeniusGameView entry = one(page, TopGeniusGameView.class);
        // For the remember button the test only checks which screen it starts; the count button's
        // screen is the one that gets played.
        entry.findViewById(R.id.top_genius_game_remember).performClick();
        started(TopGeniusTwoGamesActivity.class);
        entry.findViewById(R.id.top_genius_game_count).performClick();
        TopGeniusCountActivity game = next(TopGeniusCountActivity.class).get();
        EducationActivityCountTopGeniusBinding b = game.getBinding();

        // a wrong sum ends the round as lost; the dialog restarts it
        b.bottomButton.performClick();
        // The first press shows the numbers, and 0 typed after it is taken as a wrong sum.
        b.answerInput.setText("0");
        b.bottomButton.performClick();
        TopGeniusGameDialog lost = lastDialog();
        assertEquals(2, lost.getGameType());
        // Restarting from the lost dialog begins a fresh round, so the sums read below belong to
        // that round.
        lost.getBinding().restart.performClick();

        // five sums, each answered one step after its numbers were shown, win the round
        int previous = shownSum(b);
        b.bottomButton.performClick();
        // The answers lag one step behind. If the round shows sums S1 to S5, the four passes here
        // type S1 to S4 and the line after the loop types S5, five answers in all.
        for (int step = 1; step < 5; step++) {
            int shown = shownSum(b);
            b.answerInput.setText(String.valueOf(previous));
            b.bottomButton.performClick();
            previous = shown;
        }
        b.answerInput.setText(String.valueOf(previous));
        b.bottomButton.performClick();
        TopGeniusGameDialog won = lastDialog();
        assertEquals(1, won.getGameType());
        assertTrue(won.isShowing());
    }

    @Test
    public void tenGamePairsCardsThatMakeTen() {
        ZhengDaContentActivity page = openPage("top_genius").get();
        TopGeniusTwoGameView game = one(page, TopGeniusTwoGameView.class);
        TopGeniusIn10Adapter adapter = game.getIn10Adapter();
        List<com.torrerix.education.activity.TopGeniusTwoGamesActivity.Item> items = adapter.getItems();
        // The deck has 36 cards, and each card's getType is the number it adds toward ten.
        assertEquals(36, items.size());

        int first = 0;
        int pair = -1;
        int wrong = -1;
        // Card 0 is compared with every other card. The first card that sums to ten with it
        // becomes pair, and the first that doesn't becomes wrong; the pair < 0 and wrong < 0
        // checks keep those first finds. The test expects the deck to hold at least one card of
        // each kind.
        for (int i = 1; i < items.size(); i++) {
            int sum = items.get(first).getType() + items.get(i).getType();
            if (sum == 10 && pair < 0) pair = i;
            if (sum != 10 && wrong < 0) wrong = i;
        }

        // two cards that don't make ten turn back
        row(game.getBinding().topGeniusRecycler, first).performClick();
        row(game.getBinding().topGeniusRecycler, wrong).performClick();
        // The states are checked only after 600 ms have been let pass, which gives the second
        // tap's delayed handling time to run.
        idleFor(Duration.ofMillis(600));
        // The card is back in state 0, and no match has been counted.
        assertEquals(0, items.get(first).getState());
        assertEquals(0, adapter.getMatchCount());

        // two that make ten are taken off
        row(game.getBinding().topGeniusRecycler, first).performClick();
        row(game.getBinding().topGeniusRecycler, pair).performClick();
        idleFor(Duration.ofMillis(600));
        // Both cards of the pair reach state 3, and the match count becomes 1.
        assertEquals(3, items.get(first).getState());
        assertEquals(3, items.get(pair).getState());
        assertEquals(1, adapter.getMatchCount());
    }
}
