/*
 * Drives the music-theory page. Taps in the chart list, the theory card and the study card must
 * start StepMusicIconActivity or StepMusicKnowledgeActivity with the tapped slot as an int extra.
 * Those two screens are then opened with the captured intents, and the test checks what they lay
 * out. The knowledge screen is checked twice: once as bound from its intent, and once after its
 * adapter is handed a new NextData list, to show the existing row is rebound in place. Each click
 * is followed by its own check of the screen it launched, so clicks and checks stay paired.
 */
package com.torrerix.education;

import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.row;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.education.activity.StepMusicIconActivity;
import com.torrerix.education.activity.StepMusicKnowledgeActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.adapter.StepMusicKnowledgeNextAdapter;
import com.torrerix.education.data.NextData;
import com.torrerix.education.data.StepMusicStudyViewData;
import com.torrerix.education.view.MusicChartsView;
import com.torrerix.education.view.MusicTheoryView;
import com.torrerix.education.view.StepMusicStuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicTheoryTest {

    @Test
    public void theCardsOpenTheIconAndKnowledgeScreensAtTheTappedPlace() {
        ZhengDaContentActivity page = openPage("music_theory").get();

        RecyclerView charts = one(page, MusicChartsView.class).findViewById(R.id.recycler);
        assertEquals(9, charts.getAdapter().getItemCount());
        // The fifth child, index 4, is tapped, and the icon screen's intent carries 4: the slot
        // passed is the zero-based child index.
        charts.getChildAt(4).performClick();
        Intent icon = started(StepMusicIconActivity.class);
        assertEquals(4, icon.getIntExtra("", -1));

        // The third card, ver3, yields 2 below, and ver2 on the study card yields 1: each card
        // passes its zero-based slot.
        one(page, MusicTheoryView.class).findViewById(R.id.ver3).findViewById(R.id.btn).performClick();
        Intent knowledge = started(StepMusicKnowledgeActivity.class);
        assertEquals(2, knowledge.getIntExtra("", -1));

        StepMusicStuView study = one(page, StepMusicStuView.class);
        study.findViewById(R.id.ver2).findViewById(R.id.btn).performClick();
        // Here the next started activity is read through the shadow directly, and only its int
        // extra is checked, not its class.
        assertEquals(1, shadowOf(page).getNextStartedActivity().getIntExtra("", -1));
        // "more" puts the position and the card's data under one hidden key: the data is what arrives
        study.findViewById(R.id.more).performClick();
        Intent more = started(StepMusicIconActivity.class);
        // Position and data go under one key, so the later putExtra replaces the int. Only the
        // Serializable data can be asserted.
        assertTrue(more.getSerializableExtra("") instanceof StepMusicStudyViewData);

        // the icon screen shows its grid of nine symbols (their names and images are hidden strings)
        StepMusicIconActivity icons = start(StepMusicIconActivity.class, icon).get();
        RecyclerView grid = icons.findViewById(R.id.recycler);
        assertEquals(9, grid.getAdapter().getItemCount());

        // the knowledge screen shows the point's path: the two points before the third, and the next one
        StepMusicKnowledgeActivity point = start(StepMusicKnowledgeActivity.class, knowledge).get();
        assertEquals(View.VISIBLE, point.findViewById(R.id.pre1).getVisibility());
        assertEquals(View.VISIBLE, point.findViewById(R.id.pre2).getVisibility());
        assertEquals(View.GONE, point.findViewById(R.id.pre3).getVisibility());
        assertEquals(View.VISIBLE, point.findViewById(R.id.after).getVisibility());
        // the row shown again for a point with three before it and a picture: all of them show
        RecyclerView path = point.findViewById(R.id.recycler);
        // The row is taken before setList so the identity check below can prove the adapter
        // rebinds this same view rather than creating a new one.
        View shown = row(path, 0);
        ((StepMusicKnowledgeNextAdapter) path.getAdapter()).setList(List.of(
                new NextData(List.of("一", "二", "三"), List.of("四"), "file:///android_asset/images/entry_2.png")));
        assertEquals(shown, row(path, 0));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.pre3).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.img).getVisibility());
        // Back must finish the knowledge screen; isFinishing reports this right after the click.
        point.findViewById(R.id.back).performClick();
        assertTrue(point.isFinishing());
    }
}
