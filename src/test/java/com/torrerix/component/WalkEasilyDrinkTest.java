package com.torrerix.component;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.started;
import static com.torrerix.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.component.activity.WalkEasilyDrinkActivity;
import com.torrerix.component.data.WalkEasilyDrinkViewData;
import com.torrerix.component.view.WalkEasilyDrinkView;
import com.torrerix.education.activity.ZhengDaContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 喝水打卡: cups drunk in order, a new plan, and the history screen. */
@RunWith(RobolectricTestRunner.class)
public class WalkEasilyDrinkTest {

    @Test
    public void cupsAreDrunkInOrderAndAPlanStartsAfresh() {
        ActivityController<ZhengDaContentActivity> page = openPage("walk_easily_drink");
        WalkEasilyDrinkView card = one(page.get(), WalkEasilyDrinkView.class);
        RecyclerView cups = card.findViewById(R.id.drink_recycler);
        assertEquals(6, cups.getAdapter().getItemCount());
        assertEquals("0/1200", text(card.findViewById(R.id.drink_have)));

        // only the next cup counts
        click(cups.getChildAt(2));
        assertEquals("0/1200", text(card.findViewById(R.id.drink_have)));
        click(cups.getChildAt(0));
        assertEquals("200/1200", text(card.findViewById(R.id.drink_have)));

        // a new plan: 8 cups of 250 ml, counted from zero
        click(card.findViewById(R.id.drink_changePlan));
        Dialog plan = lastDialog();
        click(plan.findViewById(R.id.changePlan_cup_plus));
        click(plan.findViewById(R.id.changePlan_cup_plus));
        click(plan.findViewById(R.id.changePlan_ml_plus));
        click(plan.findViewById(R.id.changePlan_bt));
        assertEquals(8, cups.getAdapter().getItemCount());
        assertEquals("0/2000", text(card.findViewById(R.id.drink_have)));
        click(cups.getChildAt(0));
        assertEquals("250/2000", text(card.findViewById(R.id.drink_have)));

        // the history button opens the history screen with the card's data (the screen itself and
        // leaving the page fail in this build: hidden colours and keys, see the README)
        click(card.findViewById(R.id.drink_history));
        Intent history = started(WalkEasilyDrinkActivity.class);
        assertEquals("#2DB7F5", ((WalkEasilyDrinkViewData) history.getSerializableExtra("")).getThemeColor());
    }
}
