/*
 * Drives several stand-alone tool widgets under Robolectric: the white-noise player, the
 * score-keeping timer, the banner with arrow buttons, the two-button dialog and the top-crop image
 * view. Each test opens the widget's page, or builds a bare AppCompatActivity host, and taps its
 * views. idleFor advances the main looper by fixed durations, so posted timers and animations run
 * before the asserts. The MediaPlayer info provider set in the first test is static shadow state,
 * not a field of this class.
 */
package com.torrerix.component;

import static com.torrerix.Screens.idleFor;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.started;
import static com.torrerix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.component.dialog.TwoButtonDialog;
import com.torrerix.component.dialog.WhiteNoiseTimeDialog;
import com.torrerix.component.view.BannerTurnView;
import com.torrerix.component.view.TopCropImageView;
import com.torrerix.component.view.WhiteNoiseView;
import com.torrerix.component.view.WinScoreKeepingTimerView;
import com.torrerix.education.R;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.TwoButtonData;

@RunWith(RobolectricTestRunner.class)
public class ToolViewsTest {

    @Test
    public void whiteNoisePicksASoundAndSetsTheTimeOnlyWhenStopped() {
        // the sounds are played by MediaPlayer: Robolectric's needs to be told each source's length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        WhiteNoiseView view = one(openPage("white_noise").get(), WhiteNoiseView.class);
        RecyclerView list = view.findViewById(R.id.rcyView);
        TextView time = view.findViewById(R.id.tvTime);
        // Two sounds are offered, and the timer starts at five minutes.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("05:00", time.getText().toString());

        // the first sound is picked; a tap picks the second
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.selectMask).getVisibility());
        list.getChildAt(1).performClick();
        // The short idle lets the list process the new selection before the masks of both rows are
        // read.
        idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.selectMask).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.selectMask).getVisibility());

        // while it plays the time can't be set
        view.findViewById(R.id.btnPlay).performClick();
        view.findViewById(R.id.btnSetting).performClick();
        // The view refuses the setting with a toast instead of opening the time dialog, so the
        // latest dialog must not be a WhiteNoiseTimeDialog.
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(lastDialog() instanceof WhiteNoiseTimeDialog);

        // reset stops it: the full time is back and the time dialog opens
        view.findViewById(R.id.btnReset).performClick();
        assertEquals("05:00", time.getText().toString());
        view.findViewById(R.id.btnSetting).performClick();
        assertTrue(lastDialog() instanceof WhiteNoiseTimeDialog);
    }

    @Test
    public void scoreTimerCountsSecondsUntilFreshAndBackLeaves() throws Exception {
        Activity page = openPage("win_score").get();
        WinScoreKeepingTimerView view = one(page, WinScoreKeepingTimerView.class);
        // the shown time is formatted with a hidden pattern, so the count is read from the view
        Field elapsed = WinScoreKeepingTimerView.class.getDeclaredField("elapsedSeconds");
        // setAccessible lets the reflective read succeed whatever the field's access level is.
        elapsed.setAccessible(true);

        // the first second is counted as the timer starts
        view.findViewById(R.id.win_score_keeping_tab_start).performClick();
        idleFor(Duration.ofMillis(2_500));
        // Worked count: one second counted on start, plus ticks at 1 s and 2 s within the 2.5 s
        // idle, gives 3.
        assertEquals(3, elapsed.getInt(view));
        view.findViewById(R.id.win_score_keeping_tab_start).performClick(); // stop
        idleFor(Duration.ofMillis(2_000));
        // After the stop tap, two more idle seconds leave the count at 3, so no tick keeps
        // running.
        assertEquals(3, elapsed.getInt(view));

        view.findViewById(R.id.win_score_keeping_tab_start).performClick();
        idleFor(Duration.ofMillis(1_100));
        view.findViewById(R.id.win_score_keeping_tab_fresh).performClick();
        idleFor(Duration.ofMillis(2_000));
        // Fresh, pressed about one second into a new run, resets the count to 0, and the following
        // 2 s show that it does not count up again.
        assertEquals(0, elapsed.getInt(view));

        view.findViewById(R.id.win_score_keeping_tab_back).performClick();
        // Back finishes the host activity itself.
        assertTrue(page.isFinishing());
    }

    @Test
    public void bannerTurnsWithItsArrowsAndOpensTheLinkOfAPage() {
        Activity page = openPage("banner_turn").get();
        BannerTurnView view = one(page, BannerTurnView.class);
        Banner<?, ?> banner = view.findViewById(R.id.banner);
        // Three banner pages of data are expected.
        assertEquals(3, banner.getRealCount());

        // The start index is read rather than assumed; up must move one page forward and back one
        // page back, and each move gets 1 s to settle.
        int start = banner.getCurrentItem();
        view.findViewById(R.id.up).performClick();
        idleFor(Duration.ofMillis(1_000));
        assertEquals(start + 1, banner.getCurrentItem());
        view.findViewById(R.id.back).performClick();
        idleFor(Duration.ofMillis(1_000));
        assertEquals(start, banner.getCurrentItem());

        // the first page's middle image links to the page "cat_idiom"
        view.findViewById(R.id.middle_iv).performClick();
        Intent next = started(ZhengDaContentActivity.class);
        assertEquals("cat_idiom", next.getStringExtra(""));
    }

    @Test
    public void twoButtonDialogShowsItsTextsAndCallsBack() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] called = new boolean[2];
        // Only the title and content texts are asserted below; the other constructor arguments are
        // not checked here.
        TwoButtonDialog dialog = new TwoButtonDialog(activity, new TwoButtonData("#FF6A3D", "删除记录", "删除后不能恢复", "取消", "删除", 30));
        // The callbacks are Kotlin function types, so each lambda returns kotlin.Unit.INSTANCE,
        // and the boolean array lets the lambdas record their calls.
        dialog.setPositiveCallback(() -> { called[0] = true; return kotlin.Unit.INSTANCE; });
        dialog.setNegativeCallback(() -> { called[1] = true; return kotlin.Unit.INSTANCE; });
        dialog.show();
        assertEquals("删除记录", text(dialog.findViewById(R.id.title)));
        assertEquals("删除后不能恢复", text(dialog.findViewById(R.id.content)));

        // the sure button calls the positive callback
        dialog.findViewById(R.id.tvSure).performClick();
        assertTrue(called[0]);
        assertFalse(called[1]);
        // Pressing sure also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void topCropImageFillsTheViewKeepingItsProportions() {
        TopCropImageView image = new TopCropImageView(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        image.setImageDrawable(new BitmapDrawable(image.getResources(), Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888)));
        // Laying the view out at 200x100 gives it the bounds that its image matrix is computed
        // from.
        image.layout(0, 0, 200, 100);
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // the width decides: twice as large both ways, from the top
        assertEquals(2f, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(2f, values[Matrix.MSCALE_Y], 0.001f);
        assertEquals(0f, values[Matrix.MTRANS_Y], 0.001f);
    }
}
