/*
 * Checks two cards that keep what the user picks. The daily check-in hides its tip once a picture
 * is chosen, and still hides it on a newly opened page. The bottle card refuses to remove from an
 * empty list or to add past nine labels. Each page is destroyed through its controller before the
 * page is opened again, so the second page must read the stored state. The bottle's nine labels
 * are saved through StepGreatViewModel.saveWords, and the reopened card then shows them.
 */
package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.view.DailyCheckInView;
import com.torrerix.education.view.LeaningBottleView;
import com.torrerix.education.viewmodel.StepGreatViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Cards that keep what the user picks: 每日签到 and 学习罐子. */
@RunWith(RobolectricTestRunner.class)
public class CheckInAndBottleTest {

    @Test
    public void aCheckInIsKeptForTheDay() {
        ActivityController<ZhengDaContentActivity> page = openPage("daily_check_in");
        DailyCheckInView card = one(page.get(), DailyCheckInView.class);
        assertEquals(View.VISIBLE, card.findViewById(R.id.tip).getVisibility());

        // the check-in dialog: the picked picture checks the day in
        click(card.findViewById(R.id.check));
        Dialog pictures = lastDialog();
        click(pictures.findViewById(R.id.img3));
        assertEquals(false, pictures.isShowing());
        // INVISIBLE, not GONE, is expected, so the tip keeps its space in the layout.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.tip).getVisibility());

        // kept when the page is left and opened again
        page.pause().stop().destroy();
        DailyCheckInView again = one(openPage("daily_check_in").get(), DailyCheckInView.class);
        assertEquals(View.INVISIBLE, again.findViewById(R.id.tip).getVisibility());
    }

    @Test
    public void theBottleShowsItsLabelsAndRefusesAddingPastNineOrRemovingFromNothing() {
        // empty: nothing to remove
        ActivityController<ZhengDaContentActivity> page = openPage("leaning_bottle");
        LeaningBottleView card = one(page.get(), LeaningBottleView.class);
        assertEquals(View.VISIBLE, card.findViewById(R.id.emp).getVisibility());
        click(card.findViewById(R.id.delete));
        // The toast count adds up over the whole test, so 1 here and 2 below each mark one
        // refusal.
        assertEquals(1, ShadowToast.shownToastCount());
        page.pause().stop().destroy();

        // nine labels kept (the add and remove dialogs fail in this build: hidden colours)
        List<String> nine = new ArrayList<>();
        for (int i = 1; i <= 9; i++) nine.add("标签" + i);
        // RuntimeEnvironment.getApplication supplies a Context without needing an open page.
        new StepGreatViewModel().saveWords(RuntimeEnvironment.getApplication(), nine);
        LeaningBottleView full = one(openPage("leaning_bottle").get(), LeaningBottleView.class);
        RecyclerView labels = full.findViewById(R.id.recycler);
        assertEquals(9, labels.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, full.findViewById(R.id.emp).getVisibility());
        Dialog before = lastDialog();
        click(full.findViewById(R.id.add));
        assertEquals(2, ShadowToast.shownToastCount());
        // The refused add opens no dialog: the latest one is still the same object as before the
        // tap.
        assertSame(before, lastDialog());
    }
}
