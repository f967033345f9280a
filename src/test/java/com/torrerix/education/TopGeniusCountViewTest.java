/*
 * Plays the counting game on its page through the view's binding. The first test answers five sums
 * in a row and expects a win dialog of game type 1. It restarts from that dialog and lets 32
 * seconds pass so the 30-second clock expires, then expects a lose dialog of type 2 whose back
 * button finishes the page. The second test lets time pass, pauses and resumes the page, and
 * checks that the seconds shown still fall.
 */
package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.idleFor;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.shownSum;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.databinding.EducationActivityCountTopGeniusBinding;
import com.torrerix.education.dialog.TopGeniusGameDialog;
import com.torrerix.education.view.TopGeniusCountView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The counting game played on the page itself (TopGeniusCountView): five sums in 30 seconds. */
@RunWith(RobolectricTestRunner.class)
public class TopGeniusCountViewTest {

    @Test
    public void fiveSumsInTimeWinAndTheClockRunningOutLosesAndLeavesThePage() {
        ZhengDaContentActivity page = openPage("top_genius").get();
        EducationActivityCountTopGeniusBinding b = one(page, TopGeniusCountView.class).getBinding();
        assertEquals(View.INVISIBLE, b.answerLayout.getVisibility());

        // each sum is answered one step after its numbers were shown
        int previous = shownSum(b);
        click(b.bottomButton);
        for (int step = 1; step < 5; step++) {
            int shown = shownSum(b);
            b.answerInput.setText(String.valueOf(previous));
            click(b.bottomButton);
            previous = shown;
        }
        b.answerInput.setText(String.valueOf(previous));
        click(b.bottomButton);
        // After the fifth answer the win dialog is the last one shown, with game type 1.
        TopGeniusGameDialog won = lastDialog();
        assertEquals(1, won.getGameType());

        // again: a new round from its first pair, and this time the 30 seconds run out
        click(won.getBinding().restart);
        assertEquals(View.INVISIBLE, b.answerLayout.getVisibility());
        // Thirty-two seconds rather than 30 leaves slack for the clock's last tick to post the
        // lose dialog.
        idleFor(Duration.ofSeconds(32));
        TopGeniusGameDialog lost = lastDialog();
        assertEquals(2, lost.getGameType());
        assertTrue(lost.isShowing());
        click(lost.getBinding().back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theClockGoesOnWhenThePageComesBack() {
        ActivityController<ZhengDaContentActivity> controller = openPage("top_genius");
        EducationActivityCountTopGeniusBinding b = one(controller.get(), TopGeniusCountView.class).getBinding();
        // After 3 seconds the timer text holds a whole number of seconds left, so it parses as an
        // int.
        idleFor(Duration.ofSeconds(3));
        int left = Integer.parseInt(b.timerText.getText().toString());
        // Pausing and resuming must not stop the clock: five seconds later the count shown is
        // lower than before the pause.
        controller.pause();
        controller.resume();
        idleFor(Duration.ofSeconds(5));
        assertTrue(Integer.parseInt(b.timerText.getText().toString()) < left);
    }
}
