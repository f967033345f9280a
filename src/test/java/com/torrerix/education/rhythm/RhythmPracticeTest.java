package com.torrerix.education.rhythm;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.idleFor;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.started;
import static com.torrerix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.torrerix.component.util.CalendarUtil;
import com.torrerix.education.R;
import com.torrerix.education.activity.RhythmPracticeActivity;
import com.torrerix.education.activity.RhythmPracticeEndActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.adapter.RhythmPracticeAdapter1;
import com.torrerix.education.data.RhythmPracticeViewData;
import com.torrerix.education.databinding.EducationActivityPhythmPracticeBinding;
import com.torrerix.education.databinding.EducationViewPhythmPracticeBinding;
import com.torrerix.education.view.DiceView;
import com.torrerix.education.view.RhythmPracticeView;
import com.torrerix.education.viewmodel.RhythmPracticeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** 节奏练习: the card counts the practice time kept, and a practice fills the dice's dots beat by beat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RhythmPracticeTest {

    @Test
    public void theCardShowsTheTimeKeptAndOpensAPracticeInTheChosenMode() {
        Context app = RuntimeEnvironment.getApplication();
        long today = CalendarUtil.INSTANCE.getDayStartMillis(System.currentTimeMillis());
        Map<Long, Long> minutes = new HashMap<>();
        minutes.put(today, 2 * 60_000L);
        minutes.put(today - 86_400_000L, 60_000L);
        new RhythmPracticeViewModel().saveRhythmRecords(app, minutes);

        ActivityController<ZhengDaContentActivity> page = openPage("rhythm_practice");
        RhythmPracticeView card = one(page.get(), RhythmPracticeView.class);
        EducationViewPhythmPracticeBinding b = EducationViewPhythmPracticeBinding.bind(card.getChildAt(0));
        assertEquals("2", text(b.todayHour));
        assertEquals("3", text(b.totalHour));
        assertEquals("2", text(b.totalDay));

        // the card's data and the mode go under one hidden key: the mode, put last, is what arrives
        click(b.thirdContainer);
        Intent practice = started(RhythmPracticeActivity.class);
        assertEquals(2, practice.getIntExtra("", 0));
    }

    @Test
    public void eachTapOnTheBeatFillsTheNextDotOfTheOutlinedDie() {
        // started with the card's data alone (see above), so in the first mode: four dice
        RhythmPracticeActivity screen = start(RhythmPracticeActivity.class, withCardDataOnly()).get();
        EducationActivityPhythmPracticeBinding b = screen.getBinding();
        RhythmPracticeAdapter1 dice = (RhythmPracticeAdapter1) b.recycler.getAdapter();
        assertEquals(4, dice.getItemCount());
        DiceView first = b.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.diceView);
        int points = dice.getData().get(0);

        // before the start a tap fills nothing; three seconds after it the first die is on the beat
        click(b.click);
        assertEquals(0, first.getFilledCount());
        click(b.start);
        idleFor(Duration.ofSeconds(3));
        int ringCentre = firstDotCentre(first, points);
        assertEquals(pixel(first, first.getWidth() / 2, 3), ringCentre); // inside the ring: the face
        click(b.click);
        assertEquals(1, first.getFilledCount());
        // the dot, drawn as a ring before, is now solid in the dot colour
        assertNotEquals(ringCentre, firstDotCentre(first, points));
        for (int i = 0; i < 5; i++) click(b.click);
        assertEquals(points, first.getFilledCount());

        // after the last beat the end screen opens
        idleFor(Duration.ofSeconds(4));
        assertTrue(screen.isFinishing());
        started(RhythmPracticeEndActivity.class);
    }

    @Test
    public void leavingDuringTheCountdownOpensNoEndScreen() {
        ActivityController<RhythmPracticeActivity> screen = start(RhythmPracticeActivity.class, withCardDataOnly());
        click(screen.get().getBinding().start);
        screen.pause().stop().destroy();
        idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A practice started as the card starts it, with the card's data alone. */
    private static Intent withCardDataOnly() {
        RhythmPracticeViewData data = new RhythmPracticeViewData();
        data.setThemeColor("#7A5CFA");
        return new Intent(RuntimeEnvironment.getApplication(), RhythmPracticeActivity.class).putExtra("", data);
    }

    /** The colour at the centre of the die's first dot: the middle for one point, else the upper left. */
    private static int firstDotCentre(DiceView die, int points) {
        return points == 1 ? pixel(die, die.getWidth() / 2, die.getHeight() / 2) : pixel(die, die.getWidth() / 4, die.getHeight() / 4);
    }

    private static int pixel(DiceView die, int x, int y) {
        Bitmap face = Bitmap.createBitmap(die.getWidth(), die.getHeight(), Bitmap.Config.ARGB_8888);
        die.draw(new Canvas(face));
        return face.getPixel(x, y);
    }
}
