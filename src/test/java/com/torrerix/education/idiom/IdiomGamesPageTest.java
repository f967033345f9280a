package com.torrerix.education.idiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.IdiomRelayStorage;
import unnamed.ProgressStore;

/** The page idiom_games: the idiom games' cards and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class IdiomGamesPageTest {

    private static <T extends View> T component(ZhengDaContentActivity page, Class<T> type) {
        return IdiomStudyPageTest.find(page.getWindow().getDecorView(), type).get(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View child(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (IdiomStudyPageTest.text(list.getChildAt(i), textId).equals(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no item " + text);
    }

    @Test
    public void aiBattleOpensTheGameAndItsEndScreenOffersAnotherRound() {
        ZhengDaContentActivity page = IdiomStudyPageTest.page("idiom_games");
        component(page, AIIdiomBattleView.class).findViewById(R.id.btn).performClick();
        Intent game = shadowOf(page).getNextStartedActivity();
        assertEquals(AIIdiomActivity.class.getName(), game.getComponent().getClassName());
        AIIdiomViewData data = (AIIdiomViewData) game.getSerializableExtra("");
        assertEquals("#3A7BFF", data.getThemeColor());

        // a wrong first idiom ends the round: the end screen gets the result, then the card's data
        Intent end = new Intent(page, AIIdiomEndActivity.class).putExtra("", 3).putExtra("", data);
        AIIdiomEndActivity endScreen = Robolectric.buildActivity(AIIdiomEndActivity.class, end).setup().get();
        endScreen.findViewById(R.id.next).performClick();
        Intent again = shadowOf(endScreen).getNextStartedActivity();
        assertEquals(AIIdiomActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(data, again.getSerializableExtra(""));
        assertTrue(endScreen.isFinishing());
    }

    @Test
    public void relayCardShowsADictionaryIdiomAndThePastRelays() {
        List<String> dictionary = Arrays.asList("一心一意", "意气风发", "发奋图强", "强词夺理", "理直气壮", "壮志凌云");
        ZhengDaContentActivity page = IdiomStudyPageTest.page("idiom_games");
        IdiomRelayView card = component(page, IdiomRelayView.class);
        String idiom = IdiomStudyPageTest.text(card, R.id.text1) + IdiomStudyPageTest.text(card, R.id.text2)
                + IdiomStudyPageTest.text(card, R.id.text3) + IdiomStudyPageTest.text(card, R.id.text4);
        assertTrue(dictionary.contains(idiom));
        assertEquals(View.VISIBLE, card.findViewById(R.id.emp).getVisibility());

        card.findViewById(R.id.start).performClick();
        Intent relay = shadowOf(page).getNextStartedActivity();
        assertEquals(IdiomRelayActivity.class.getName(), relay.getComponent().getClassName());
        assertEquals(idiom, relay.getStringExtra(""));

        new IdiomRelayStorage().saveRecords(page, Collections.singletonList(new IdiomRelayRecordData(3, "2024-05-01")));
        IdiomRelayView again = component(IdiomStudyPageTest.page("idiom_games"), IdiomRelayView.class);
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.emp).getVisibility());
    }

    @Test
    public void levelCardOpensTheNextLevelAndAfterTheLastLevelStartsOver() {
        ZhengDaContentActivity page = IdiomStudyPageTest.page("idiom_games");
        XiangZhiIdiomView card = component(page, XiangZhiIdiomView.class);
        List<String> tips = Arrays.asList("画蛇添足", "守株待兔", "亡羊补牢", "掩耳盗铃", "刻舟求剑", "杯弓蛇影");
        assertTrue(tips.contains(IdiomStudyPageTest.text(card, R.id.title1)));
        assertEquals("1", IdiomStudyPageTest.text(card, R.id.level2));
        card.findViewById(R.id.go).performClick();
        Intent level = shadowOf(page).getNextStartedActivity();
        assertEquals(XiangZhiIdiomActivity.class.getName(), level.getComponent().getClassName());
        assertEquals(1, level.getIntExtra("", 0));

        new ProgressStore().setLevel(page, 10);
        ZhengDaContentActivity done = IdiomStudyPageTest.page("idiom_games");
        XiangZhiIdiomView doneCard = component(done, XiangZhiIdiomView.class);
        doneCard.findViewById(R.id.go).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn).performClick();
        assertEquals(0, new ProgressStore().getLevel(done));
        assertEquals("1", IdiomStudyPageTest.text(doneCard, R.id.level2));
        assertEquals(null, shadowOf(done).getNextStartedActivity());
    }

    @Test
    public void situationQuestionTakesTwoOptionsAndMovesOnWhenBothAreRight() {
        ZhengDaContentActivity page = IdiomStudyPageTest.page("idiom_games");
        SituationIdiomView card = component(page, SituationIdiomView.class);
        RecyclerView options = card.findViewById(R.id.options);
        assertEquals("他做事总是____，从不半途而废。", IdiomStudyPageTest.text(card, R.id.question));

        // a wrong pair: the lose dialog, and "again" asks the same question with nothing chosen
        child(options, R.id.option_text, "有始有终").performClick();
        idle();
        child(options, R.id.option_text, "虎头蛇尾").performClick();
        idle();
        card.findViewById(R.id.submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn21).performClick();
        idle();
        assertEquals("他做事总是____，从不半途而废。", IdiomStudyPageTest.text(card, R.id.question));
        for (SituationIdiomOptionsData option : ((SituationIdiomOptionAdapter) options.getAdapter()).getData()) {
            assertEquals(0, option.getState());
        }

        // at most two options at once
        child(options, R.id.option_text, "有始有终").performClick();
        idle();
        child(options, R.id.option_text, "持之以恒").performClick();
        idle();
        child(options, R.id.option_text, "半途而废").performClick();
        idle();
        int chosen = 0;
        for (SituationIdiomOptionsData option : ((SituationIdiomOptionAdapter) options.getAdapter()).getData()) {
            chosen += option.getState();
        }
        assertEquals(2, chosen);

        // both right: the win dialog moves on to the next question
        card.findViewById(R.id.submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn11).performClick();
        idle();
        assertEquals("大家____，很快就把教室打扫干净了。", IdiomStudyPageTest.text(card, R.id.question));
    }

    @Test
    public void quizMovesOnOnlyAfterTheRightAnswer() {
        ZhengDaContentActivity page = IdiomStudyPageTest.page("idiom_games");
        QuizAnsView card = component(page, QuizAnsView.class);
        assertEquals("成语小问答", IdiomStudyPageTest.text(card, R.id.top_title));
        assertEquals("“画蛇添足”比喻什么？", IdiomStudyPageTest.text(card, R.id.question));

        card.findViewById(R.id.item1).performClick();
        assertEquals("“守株待兔”的主人公在等什么？", IdiomStudyPageTest.text(card, R.id.question));

        // a wrong answer shows both marks and keeps the question
        card.findViewById(R.id.item2).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.item1_judge).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.item2_judge).getVisibility());
        assertEquals("“守株待兔”的主人公在等什么？", IdiomStudyPageTest.text(card, R.id.question));

        // the right answer to the last question stays on it
        card.findViewById(R.id.item1).performClick();
        assertEquals("“守株待兔”的主人公在等什么？", IdiomStudyPageTest.text(card, R.id.question));
    }

    @Test
    public void sayingListOpensTheChosenSaying() {
        ZhengDaContentActivity page = IdiomStudyPageTest.page("idiom_games");
        SayingTestView card = component(page, SayingTestView.class);
        RecyclerView list = card.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView second = (TextView) IdiomStudyPageTest.find(list.getChildAt(1), TextView.class).get(0);
        assertEquals("书山有路勤为径", second.getText().toString());

        list.getChildAt(1).performClick();
        Intent saying = shadowOf(page).getNextStartedActivity();
        assertEquals(SayingTestActivity.class.getName(), saying.getComponent().getClassName());
        assertEquals(1, saying.getIntExtra("", -1));
    }
}
