/*
 * Drives the three cards of the fun_training page. The reaction card's and the rhythm card's start
 * buttons each launch an activity whose intent carries the card's serializable data. The rhythm
 * game is then run on that intent, with the clock advanced by idleFor until its result dialog
 * shows. The score keeper is checked through its team-name checks, its per-digit score fields and
 * its leave dialog.
 */
package com.torrerix.education.training;

import static com.torrerix.Screens.idleFor;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.started;
import static com.torrerix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torrerix.component.view.WinScoreKeepingView;
import com.torrerix.education.R;
import com.torrerix.education.activity.ReactionTrainActivity;
import com.torrerix.education.activity.StepActiveActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.ReactionTrainViewData;
import com.torrerix.education.data.StepActiveViewData;
import com.torrerix.education.view.ReactionTrainEntryView;
import com.torrerix.education.view.StepActiveView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The page fun_training: the reaction and rhythm games' cards and the score keeper. */
@RunWith(RobolectricTestRunner.class)
public class FunTrainingPageTest {

    @Test
    public void reactionCardShowsItsCountsAndStartsTheCountdownGame() {
        ZhengDaContentActivity page = openPage("fun_training").get();
        ReactionTrainEntryView card = one(page, ReactionTrainEntryView.class);
        assertEquals("0", text(card, R.id.reaction_train_entry_exe_times));
        assertEquals("0", text(card, R.id.reaction_train_entry_checkin_times));

        card.findViewById(R.id.reaction_train_entry_start_button).performClick();
        Intent game = started(ReactionTrainActivity.class);
        // The card sends exeType 2 in the data it starts the game with.
        assertEquals(2, ((ReactionTrainViewData) game.getSerializableExtra("")).getExeType());
    }

    @Test
    public void rhythmGameEndsAfterAMinuteWithItsCountAndCanStartAgain() {
        ZhengDaContentActivity page = openPage("fun_training").get();
        one(page, StepActiveView.class).findViewById(R.id.start).performClick();
        Intent start = started(StepActiveActivity.class);
        // Kept to check that a restart carries equal data.
        StepActiveViewData data = (StepActiveViewData) start.getSerializableExtra("");

        StepActiveActivity game = start(StepActiveActivity.class, start).get();
        idleFor(Duration.ofSeconds(10));
        int left = Integer.parseInt(text(game.findViewById(R.id.time)));
        // A one-minute clock shows about 50 after 10 seconds; the range leaves room for timing
        // slack.
        assertTrue(left > 45 && left < 55);
        assertFalse(lastDialog() != null && lastDialog().isShowing());

        // 10 + 51 = 61 seconds, past the minute, so the result dialog is up, and with no taps its
        // count is 0.
        idleFor(Duration.ofSeconds(51));
        Dialog result = lastDialog();
        assertTrue(result.isShowing());
        assertEquals("0", text(result.findViewById(R.id.number)));

        // "Again" finishes this game and starts a new one with data equal to the first.
        result.findViewById(R.id.again).performClick();
        assertTrue(game.isFinishing());
        Intent again = started(StepActiveActivity.class);
        assertEquals(data, again.getSerializableExtra(""));
    }

    @Test
    public void scoreKeeperNeedsTwoShortTeamNamesThenCountsAndAsksBeforeLeaving() {
        ZhengDaContentActivity page = openPage("fun_training").get();
        WinScoreKeepingView keeper = one(page, WinScoreKeepingView.class);
        EditText home = keeper.findViewById(R.id.win_score_keeping_group1);
        EditText away = keeper.findViewById(R.id.win_score_keeping_group2);
        View start = keeper.findViewById(R.id.win_score_keeping_start);
        View homePlus = keeper.findViewById(R.id.win_score_keeping_group1_plus);

        // no names, or a name longer than five characters: nothing starts and points don't count
        start.performClick();
        home.setText("红队");
        // Seven characters, over the five allowed, so the next start is refused too.
        away.setText("蓝色闪电小分队");
        start.performClick();
        homePlus.performClick();
        // A name field that is still editable and an empty ones digit show that no game started
        // and the plus click was ignored.
        assertTrue(home.isEnabled());
        assertEquals("", text(keeper, R.id.win_score_keeping_group1_one_score_text));

        away.setText("蓝队");
        start.performClick();
        // Valid names start the game and lock the name fields.
        assertFalse(home.isEnabled());
        for (int i = 0; i < 12; i++) homePlus.performClick();
        keeper.findViewById(R.id.win_score_keeping_group1_minus).performClick();
        keeper.findViewById(R.id.win_score_keeping_group2_plus).performClick();
        // 12 plus clicks and 1 minus click leave 11, shown as ten digit 1 and ones digit 1; the
        // away side's single plus gives 1.
        assertEquals("1", text(keeper, R.id.win_score_keeping_group1_ten_score_text));
        assertEquals("1", text(keeper, R.id.win_score_keeping_group1_one_score_text));
        assertEquals("1", text(keeper, R.id.win_score_keeping_group2_one_score_text));

        // once started, the button asks whether to leave; "no" keeps the game ("yes" needs the
        // Snackbar library, which is not on the class path)
        start.performClick();
        Dialog leave = lastDialog();
        // "No" closes the dialog and leaves the page running.
        leave.findViewById(R.id.win_score_keeping_exist_dialog_no).performClick();
        assertFalse(leave.isShowing());
        assertFalse(page.isFinishing());
    }
}
