/*
 * Checks the countdown card and its add screen. With no countdown kept, the card shows its round
 * add button and hides the banner, and tapping it starts StepGreatCountDownTimerActivity with mode
 * 1. The add screen is then started on its own with only the card data. Confirm is pressed once
 * with an empty name and once with a name. After each press the kept list is read through a new
 * GoldTopViewModel, so what is seen is what was stored, not a screen's state in memory.
 */
package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.torrerix.education.activity.StepGreatCountDownTimerActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.Dateinfo;
import com.torrerix.education.data.GoldTopTimerData;
import com.torrerix.education.data.GoldTopTimerViewData;
import com.torrerix.education.databinding.EducationActivityStepGreatBinding;
import com.torrerix.education.databinding.EducationViewGoldTopTimerBinding;
import com.torrerix.education.view.StepGreatCountDownTimerView;
import com.torrerix.education.viewmodel.GoldTopViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/** 倒计时 (StepGreatCountDownTimerView): with no countdown kept the card offers one, whose screen keeps it for tomorrow unless told otherwise. */
@RunWith(RobolectricTestRunner.class)
public class StepGreatCountDownTest {

    @Test
    public void aCountdownNeedsANameAndEndsTomorrowByDefault() {
        ZhengDaContentActivity page = openPage("gold_top_timer").get();
        // The card binding is bound onto the view's first child, which holds the inflated card
        // layout.
        EducationViewGoldTopTimerBinding card = EducationViewGoldTopTimerBinding.bind(one(page, StepGreatCountDownTimerView.class).getChildAt(0));
        assertEquals(View.VISIBLE, card.round.getVisibility());
        assertEquals(View.GONE, card.banner.getVisibility());

        // the card's data and the mode (1: add) go under one hidden key; the mode arrives
        click(card.round);
        Intent add = started(StepGreatCountDownTimerActivity.class);
        // Only the int mode survives on the shared key; -1 is the default getIntExtra returns when
        // no int is found.
        assertEquals(1, add.getIntExtra("", -1));

        // so the screen is started here with the card's data alone, which it reads as "add"
        GoldTopTimerViewData data = new GoldTopTimerViewData();
        data.setThemeColor("#3F8CFF");
        StepGreatCountDownTimerActivity screen = start(StepGreatCountDownTimerActivity.class,
                new Intent(page, StepGreatCountDownTimerActivity.class).putExtra("", data)).get();
        EducationActivityStepGreatBinding b = screen.getBinding();
        // With the name field empty, confirm neither finishes the screen nor stores a countdown.
        click(b.yes);
        assertFalse(screen.isFinishing());
        assertEquals(0, new GoldTopViewModel().loadTimerList(page).size());

        b.nameEdit.setText("期末考试");
        click(b.yes);
        assertTrue(screen.isFinishing());
        List<GoldTopTimerData> kept = new GoldTopViewModel().loadTimerList(page);
        assertEquals("期末考试", kept.get(0).getName());
        // The expected end is tomorrow by the calendar. Calendar.add rolls over month and year, so
        // on 31 December it gives 1 January of the next year. Dateinfo is given Calendar.MONTH,
        // which is zero-based.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(new Dateinfo(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE)),
                kept.get(0).getEndTime());
    }
}
