package com.torrerix.education.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The page fun_training: the reaction and rhythm games' cards and the score keeper. */
@RunWith(RobolectricTestRunner.class)
public class FunTrainingPageTest {

    static <T extends View> T component(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found.get(0);
    }

    private static <T extends View> void collect(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), type, found);
        }
    }

    static ZhengDaContentActivity page() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class).putExtra("", "fun_training");
        ZhengDaContentActivity page = Robolectric.buildActivity(ZhengDaContentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void reactionCardShowsItsCountsAndStartsTheCountdownGame() {
        ZhengDaContentActivity page = page();
        ReactionTrainEntryView card = component(page.getWindow().getDecorView(), ReactionTrainEntryView.class);
        assertEquals("0", text(card, R.id.reaction_train_entry_exe_times));
        assertEquals("0", text(card, R.id.reaction_train_entry_checkin_times));

        card.findViewById(R.id.reaction_train_entry_start_button).performClick();
        Intent game = shadowOf(page).getNextStartedActivity();
        assertEquals(ReactionTrainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(2, ((ReactionTrainViewData) game.getSerializableExtra("")).getExeType());
    }

    @Test
    public void rhythmGameEndsAfterAMinuteWithItsCountAndCanStartAgain() {
        ZhengDaContentActivity page = page();
        component(page.getWindow().getDecorView(), StepActiveView.class).findViewById(R.id.start).performClick();
        Intent start = shadowOf(page).getNextStartedActivity();
        assertEquals(StepActiveActivity.class.getName(), start.getComponent().getClassName());
        StepActiveViewData data = (StepActiveViewData) start.getSerializableExtra("");

        StepActiveActivity game = Robolectric.buildActivity(StepActiveActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int left = Integer.parseInt(text(game.getWindow().getDecorView(), R.id.time));
        assertTrue(left > 45 && left < 55);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("0", ((TextView) result.findViewById(R.id.number)).getText().toString());

        result.findViewById(R.id.again).performClick();
        assertTrue(game.isFinishing());
        Intent again = shadowOf(game).getNextStartedActivity();
        assertEquals(StepActiveActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(data, again.getSerializableExtra(""));
    }

    @Test
    public void scoreKeeperNeedsTwoShortTeamNamesThenCountsAndAsksBeforeLeaving() {
        ZhengDaContentActivity page = page();
        WinScoreKeepingView keeper = component(page.getWindow().getDecorView(), WinScoreKeepingView.class);
        EditText home = keeper.findViewById(R.id.win_score_keeping_group1);
        EditText away = keeper.findViewById(R.id.win_score_keeping_group2);
        View start = keeper.findViewById(R.id.win_score_keeping_start);
        View homePlus = keeper.findViewById(R.id.win_score_keeping_group1_plus);

        // no names, or a name longer than five characters: nothing starts and points don't count
        start.performClick();
        home.setText("红队");
        away.setText("蓝色闪电小分队");
        start.performClick();
        homePlus.performClick();
        assertTrue(home.isEnabled());
        assertEquals("", text(keeper, R.id.win_score_keeping_group1_one_score_text));

        away.setText("蓝队");
        start.performClick();
        assertFalse(home.isEnabled());
        for (int i = 0; i < 12; i++) homePlus.performClick();
        keeper.findViewById(R.id.win_score_keeping_group1_minus).performClick();
        keeper.findViewById(R.id.win_score_keeping_group2_plus).performClick();
        assertEquals("1", text(keeper, R.id.win_score_keeping_group1_ten_score_text));
        assertEquals("1", text(keeper, R.id.win_score_keeping_group1_one_score_text));
        assertEquals("1", text(keeper, R.id.win_score_keeping_group2_one_score_text));

        // once started, the button asks whether to leave; "no" keeps the game ("yes" needs the
        // Snackbar library, which is not on the class path)
        start.performClick();
        Dialog leave = ShadowDialog.getLatestDialog();
        leave.findViewById(R.id.win_score_keeping_exist_dialog_no).performClick();
        assertFalse(leave.isShowing());
        assertFalse(page.isFinishing());
    }
}
