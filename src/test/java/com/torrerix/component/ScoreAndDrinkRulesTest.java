/*
 * Drives two cards through their controls and checks their limits. In the score keeper, scores
 * stay between 0 and 99 and show as a tens digit and a ones digit. The looper's clock is advanced
 * past the 24-minute countdown, after which input is ignored and the start button asks to leave.
 * In the drinking plan dialog, cups stay between 1 and 10 and millilitres between 50 and 1000.
 * Confirming the dialog sets the target, while closing it keeps the old one.
 */
package com.torrerix.component;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.idleFor;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.torrerix.component.databinding.WalkEasilyDrinkChangePlanDialogBinding;
import com.torrerix.component.dialog.WalkEasilyDrinkChangePlanDialog;
import com.torrerix.component.dialog.WinScoreKeepingExistDialog;
import com.torrerix.component.view.WalkEasilyDrinkView;
import com.torrerix.component.view.WinScoreKeepingView;
import com.torrerix.education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The limits of the score keeper (page win_score, the countdown game) and of the drinking plan. */
@RunWith(RobolectricTestRunner.class)
public class ScoreAndDrinkRulesTest {

    @Test
    public void countdownScoresStayWithinZeroAndNinetyNineAndNothingCountsAfterTheEnd() {
        Activity page = openPage("win_score").get();
        WinScoreKeepingView keeper = one(page, WinScoreKeepingView.class);
        ((EditText) keeper.findViewById(R.id.win_score_keeping_group1)).setText("红队");
        ((EditText) keeper.findViewById(R.id.win_score_keeping_group2)).setText("蓝队");
        click(keeper.findViewById(R.id.win_score_keeping_start));

        // no score below zero, none above 99
        click(keeper.findViewById(R.id.win_score_keeping_group1_minus));
        // At zero the ones digit is empty, so a minus at zero leaves the score at zero.
        assertEquals("", text(keeper.findViewById(R.id.win_score_keeping_group1_one_score_text)));
        // Without a clamp, 101 presses from 0 would reach 101; the clamp holds the score at 99,
        // which shows as 9 and 9.
        for (int i = 0; i < 101; i++) keeper.findViewById(R.id.win_score_keeping_group1_plus).performClick();
        assertEquals("9", text(keeper.findViewById(R.id.win_score_keeping_group1_ten_score_text)));
        assertEquals("9", text(keeper.findViewById(R.id.win_score_keeping_group1_one_score_text)));

        // fouls count while the 24 minutes run
        idleFor(Duration.ofMinutes(23));
        click(keeper.findViewById(R.id.win_score_keeping_group2_mistakes));
        assertEquals("1", text(keeper.findViewById(R.id.win_score_keeping_group2_mistakes_text)));

        // at the end the game is over: a toast says so, fouls and points no longer count, and the
        // start button asks whether to leave
        int toasts = ShadowToast.shownToastCount();
        // Two more minutes bring the clock to 25 minutes, past the end, which is when the toast is
        // shown.
        idleFor(Duration.ofMinutes(2));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        click(keeper.findViewById(R.id.win_score_keeping_group2_mistakes));
        click(keeper.findViewById(R.id.win_score_keeping_group2_plus));
        // The foul count stays at the 1 from before, and the empty ones digit shows that group 2's
        // score is still zero.
        assertEquals("1", text(keeper.findViewById(R.id.win_score_keeping_group2_mistakes_text)));
        assertEquals("", text(keeper.findViewById(R.id.win_score_keeping_group2_one_score_text)));
        click(keeper.findViewById(R.id.win_score_keeping_start));
        // lastDialog() is generic, so it is checked here with instanceof rather than cast.
        assertTrue(lastDialog() instanceof WinScoreKeepingExistDialog);
        assertTrue(lastDialog().isShowing());
    }

    @Test
    public void drinkPlanStaysWithinItsLimitsAndClosingKeepsTheOldPlan() {
        Activity page = openPage("walk_easily_drink").get();
        WalkEasilyDrinkView card = one(page, WalkEasilyDrinkView.class);

        // 1 to 10 cups of 50 to 1000 ml
        click(card.findViewById(R.id.drink_changePlan));
        WalkEasilyDrinkChangePlanDialogBinding plan =
                ((WalkEasilyDrinkChangePlanDialog) lastDialog()).getBinding();
        // Presses beyond the limits leave the values at 10 cups and 50 ml.
        for (int i = 0; i < 6; i++) plan.cupPlus.performClick();
        for (int i = 0; i < 5; i++) plan.mlMinus.performClick();
        assertEquals("10", text(plan.cupNumber));
        assertEquals("50", text(plan.mlNumber));
        // Twenty presses are enough to reach the 1000 ml cap.
        for (int i = 0; i < 20; i++) plan.mlPlus.performClick();
        assertEquals("1000", text(plan.mlNumber));
        click(plan.planButton);
        // The target is 10 cups × 1000 ml = 10000, with nothing drunk yet.
        assertEquals("0/10000", text(card.findViewById(R.id.drink_have)));

        // a plan changed and then closed is not taken
        click(card.findViewById(R.id.drink_changePlan));
        plan = ((WalkEasilyDrinkChangePlanDialog) lastDialog()).getBinding();
        // Twelve presses from 10 would go below 1, so the clamp stops at 1.
        for (int i = 0; i < 12; i++) plan.cupMinus.performClick();
        assertEquals("1", text(plan.cupNumber));
        // The exit icon closes the dialog without applying it, so the target stays at 10000.
        click(plan.existIcon);
        assertFalse(lastDialog().isShowing());
        assertEquals("0/10000", text(card.findViewById(R.id.drink_have)));
    }
}
