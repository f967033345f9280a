package com.torrerix.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.education.activity.StepMusicIconActivity;
import com.torrerix.education.activity.StepMusicKnowledgeActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.StepMusicStudyViewData;
import com.torrerix.education.view.MusicChartsView;
import com.torrerix.education.view.MusicTheoryView;
import com.torrerix.education.view.StepMusicStuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicTheoryTest {

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        for (int i = 0; i < 10; i++) {
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return activity;
    }

    @Test
    public void theCardsOpenTheIconAndKnowledgeScreensAtTheTappedPlace() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class).putExtra("", "music_theory");
        ZhengDaContentActivity page = start(ZhengDaContentActivity.class, intent);
        View root = page.getWindow().getDecorView();

        RecyclerView charts = find(root, MusicChartsView.class).findViewById(R.id.recycler);
        assertEquals(9, charts.getAdapter().getItemCount());
        charts.getChildAt(4).performClick();
        Intent icon = shadowOf(page).getNextStartedActivity();
        assertEquals(StepMusicIconActivity.class.getName(), icon.getComponent().getClassName());
        assertEquals(4, icon.getIntExtra("", -1));

        find(root, MusicTheoryView.class).findViewById(R.id.ver3).findViewById(R.id.btn).performClick();
        Intent knowledge = shadowOf(page).getNextStartedActivity();
        assertEquals(StepMusicKnowledgeActivity.class.getName(), knowledge.getComponent().getClassName());
        assertEquals(2, knowledge.getIntExtra("", -1));

        StepMusicStuView study = find(root, StepMusicStuView.class);
        study.findViewById(R.id.ver2).findViewById(R.id.btn).performClick();
        assertEquals(1, shadowOf(page).getNextStartedActivity().getIntExtra("", -1));
        // "more" puts the position and the card's data under one hidden key: the data is what arrives
        study.findViewById(R.id.more).performClick();
        Intent more = shadowOf(page).getNextStartedActivity();
        assertEquals(StepMusicIconActivity.class.getName(), more.getComponent().getClassName());
        assertTrue(more.getSerializableExtra("") instanceof StepMusicStudyViewData);

        // the icon screen shows its grid of nine symbols (their names and images are hidden strings)
        StepMusicIconActivity icons = start(StepMusicIconActivity.class, icon);
        RecyclerView grid = icons.findViewById(R.id.recycler);
        assertEquals(9, grid.getAdapter().getItemCount());

        // the knowledge screen shows the point's path: the two points before the third, and the next one
        StepMusicKnowledgeActivity point = start(StepMusicKnowledgeActivity.class, knowledge);
        assertEquals(View.VISIBLE, point.findViewById(R.id.pre1).getVisibility());
        assertEquals(View.VISIBLE, point.findViewById(R.id.pre2).getVisibility());
        assertEquals(View.GONE, point.findViewById(R.id.pre3).getVisibility());
        assertEquals(View.VISIBLE, point.findViewById(R.id.after).getVisibility());
        point.findViewById(R.id.back).performClick();
        assertTrue(point.isFinishing());
    }
}
