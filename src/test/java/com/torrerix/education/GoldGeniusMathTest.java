package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.idleFor;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.component.data.BaseJsonViewData;
import com.torrerix.education.activity.GoldGeniusMathActivity;
import com.torrerix.education.adapter.GoldGeniusMathAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import unnamed.SpUtil;

/** 学霸算术: pick two numbers that make the answer. */
@RunWith(RobolectricTestRunner.class)
public class GoldGeniusMathTest {

    private RecyclerView numbers;

    private void tap(int position) {
        click(numbers.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void aWrongPairIsStruckOutAndTheRightPairPassesTheLevel() {
        // as the card opens it: the level and the card's data
        BaseJsonViewData data = new BaseJsonViewData("#3F8CFF", "", "", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoldGeniusMathActivity.class)
                .putExtra("", 1).putExtra("", data);
        GoldGeniusMathActivity game = start(GoldGeniusMathActivity.class, intent).get();
        numbers = game.findViewById(R.id.recycler);
        List<GoldGeniusMathActivity.Item> items = ((GoldGeniusMathAdapter) numbers.getAdapter()).getData();
        assertEquals(16, items.size());
        assertEquals("1", text(game.findViewById(R.id.title)));
        // the last two numbers make the answer: the last one first
        int first = items.get(15).getNumber();
        int second = items.get(14).getNumber();

        // a wrong pair: struck out after half a second
        int wrong = 0;
        while (items.get(wrong).getNumber() == second) wrong++;
        tap(15);
        assertEquals(String.valueOf(first), text(game.findViewById(R.id.number1)));
        tap(wrong);
        idleFor(Duration.ofMillis(600));
        assertFalse(items.get(15).getClickable());
        assertFalse(items.get(wrong).getClickable());
        assertEquals("", text(game.findViewById(R.id.number1)));

        // the right pair, from another copy of the first number: the level is passed
        int other = 0;
        while (other == wrong || other == 15 || items.get(other).getNumber() != first || !items.get(other).getClickable()) other++;
        tap(other);
        tap(14);
        Dialog passed = lastDialog();
        assertTrue(passed.isShowing());
        // with no level kept yet, passing level 1 unlocks level 2 on the card
        assertEquals(2, SpUtil.INSTANCE.sp(game).getInt("", 0));

        // the next level
        click(passed.findViewById(R.id.next));
        assertEquals("2", text(game.findViewById(R.id.title)));
    }
}
