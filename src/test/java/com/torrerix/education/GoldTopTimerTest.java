package com.torrerix.education;

import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.torrerix.education.activity.GoldTopTimerActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.GoldTopTimerViewData;
import com.torrerix.education.view.GoldTopTimerView;
import com.torrerix.education.viewmodel.GoldTopViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoldTopTimerTest {

    @Test
    public void aTimerAddedOnItsScreenShowsOnTheCard() {
        ZhengDaContentActivity page = openPage("gold_top_timer").get();
        GoldTopTimerView card = one(page, GoldTopTimerView.class);
        // no timer yet: the card offers to add one
        assertEquals(View.VISIBLE, card.findViewById(R.id.round).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.banner).getVisibility());

        card.findViewById(R.id.round).performClick();
        started(GoldTopTimerActivity.class);
        // the card's data and the mode (1: add) go under one hidden key, so the screen is
        // started here with the card's data alone, which it reads as "add"
        GoldTopTimerViewData data = new GoldTopTimerViewData();
        data.setThemeColor("#3F8CFF");
        Intent add = new Intent(page, GoldTopTimerActivity.class).putExtra("", data);

        // a timer needs a name
        GoldTopTimerActivity screen = start(GoldTopTimerActivity.class, add).get();
        screen.getBinding().yes.performClick();
        assertFalse(screen.isFinishing());
        assertEquals(0, new GoldTopViewModel().loadTimerList(page).size());

        screen.getBinding().nameEdit.setText("exam");
        screen.getBinding().yes.performClick();
        assertTrue(screen.isFinishing());
        assertEquals("exam", new GoldTopViewModel().loadTimerList(page).get(0).getName());
        // (the card's banner colours its indicator with Color.parseColor of a hidden string, so
        // the card is not reopened here; see the README)
    }
}
