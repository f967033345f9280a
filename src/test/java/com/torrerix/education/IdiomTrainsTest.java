/*
 * Plays one saved idiom-train game on the idiom_trains page. The test saves an
 * IdiomTrainsViewmodel before opening the page, so the page shows that train. tap finds a visible
 * candidate character by its adapter position and clicks it. It then idles for 100 ms so the view
 * settles before the next tap. The test checks a wrong idiom first, then fills each carriage in
 * turn until the end dialog appears.
 */
package com.torrerix.education;

import static com.torrerix.Screens.idleFor;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.databinding.EducationViewIdiomTrainsBinding;
import com.torrerix.education.dialog.IdiomTrainsDialog;
import com.torrerix.education.view.IdiomTrainsView;
import com.torrerix.education.viewmodel.IdiomTrainsViewmodel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IdiomTrainsTest {

    /** Taps a still shown candidate character. */
    private static void tap(IdiomTrainsView view, String text) {
        RecyclerView recycler = view.getBinding().recycler;
        // Candidates are matched by adapter position in the adapter's own data, so a repeated
        // character such as 一 is told apart by its row's visibility.
        List<String> chars = view.getAdapter().getData();
        for (int i = 0; i < chars.size(); i++) {
            // findViewHolderForAdapterPosition returns null for rows not laid out, so all 16 rows
            // are expected to be on screen.
            View item = recycler.findViewHolderForAdapterPosition(i).itemView;
            // Hidden rows are skipped, so only a character still offered can be tapped.
            if (chars.get(i).equals(text) && item.getVisibility() == View.VISIBLE) {
                item.performClick();
                // The pause after each tap lets the view's update finish before the next tap.
                idleFor(Duration.ofMillis(100));
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static void tapAll(IdiomTrainsView view, String... texts) {
        for (String text : texts) tap(view, text);
    }

    @Test
    public void theTrainIsFilledCarriageByCarriageAndTheGameEnds() {
        // a game kept from an earlier visit: one train of four chained idioms, not started
        IdiomTrainsViewmodel saved = new IdiomTrainsViewmodel();
        List<List<String>> trains = new ArrayList<>();
        // Each idiom begins with the previous idiom's last character.
        trains.add(new ArrayList<>(List.of("一心一意", "意气风发", "发扬光大", "大公无私")));
        saved.setIdiomList(trains);
        // Saved before the page opens, so the page starts from this game.
        saved.save(RuntimeEnvironment.getApplication());

        ZhengDaContentActivity page = openPage("idiom_trains").get();
        IdiomTrainsView view = one(page, IdiomTrainsView.class);
        EducationViewIdiomTrainsBinding binding = view.getBinding();
        assertEquals("一心一意", binding.head.trainsTv.getText().toString());
        assertEquals("意", binding.carriage2.trainsTv.getText().toString());
        // As many candidates as the four idioms have characters: 4 × 4.
        assertEquals(16, view.getAdapter().getData().size());

        // a wrong idiom: the hint shows, the carriage keeps only its first character, the characters come back
        tapAll(view, "一", "心", "一");
        assertEquals(View.VISIBLE, binding.wrongText.getVisibility());
        assertEquals("意", binding.carriage2.trainsTv.getText().toString());
        // After the wrong idiom, all 16 candidates are visible again.
        int shown = 0;
        for (int i = 0; i < 16; i++) {
            if (binding.recycler.findViewHolderForAdapterPosition(i).itemView.getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(16, shown);

        // The right three characters complete 意气风发, and the next carriage opens with its last
        // character 发.
        tapAll(view, "气", "风", "发");
        assertEquals("意气风发", binding.carriage2.trainsTv.getText().toString());
        assertEquals("发", binding.carriage3.trainsTv.getText().toString());
        tapAll(view, "扬", "光", "大");
        assertEquals("大", binding.carriage4.trainsTv.getText().toString());
        tapAll(view, "公", "无", "私");

        // the last carriage done: the dialog; going on after the last train ends the game
        IdiomTrainsDialog dialog = lastDialog();
        assertTrue(dialog.isShowing());
        dialog.getBinding().continues.performClick();
        // With a single saved train, continuing finishes the page.
        assertTrue(page.isFinishing());
    }
}
