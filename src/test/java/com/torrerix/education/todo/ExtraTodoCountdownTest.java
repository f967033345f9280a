package com.torrerix.education.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.component.dialog.DatePickerDialog;
import com.torrerix.education.R;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.view.ExtraTodoCountdownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The page extra_todo_countdown: the countdown card with its kinds of events. */
@RunWith(RobolectricTestRunner.class)
public class ExtraTodoCountdownTest {

    private static ExtraTodoCountdownView card() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class).putExtra("", "extra_todo_countdown");
        ZhengDaContentActivity page = Robolectric.buildActivity(ZhengDaContentActivity.class, intent).setup().get();
        idle();
        ViewGroup list = (ViewGroup) ((ViewGroup) page.getSupportFragmentManager().findFragmentById(R.id.main).getView()).getChildAt(0);
        return (ExtraTodoCountdownView) list.getChildAt(0);
    }

    // the card reads and writes its store off the main thread
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingAKindShowsItsDaysAndIsKeptForNextTime() {
        ExtraTodoCountdownView card = card();
        RecyclerView menu = card.findViewById(R.id.dropdownMenu);

        // no kind chosen yet: the days can't be set
        card.findViewById(R.id.dayNumber).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == null);

        card.findViewById(R.id.type).performClick();
        idle();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(2, menu.getAdapter().getItemCount());
        assertEquals("英语竞赛", text(menu.getChildAt(1), R.id.label));

        menu.getChildAt(0).performClick();
        idle();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals("期末考试", text(card, R.id.type));
        assertEquals("0", text(card, R.id.dayNumber));

        card.findViewById(R.id.dayNumber).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        assertEquals("期末考试", text(card(), R.id.type));
    }
}
