/*
 * Drives the idiom-learn card and the two screens it leads to, under Robolectric. Before each test
 * a ContentServer is started from idioms.json, and the content.base.url system property is set to
 * its address. After each test both are torn down. The first test waits for the card's list to
 * fill from that server and then follows the review button. The second test needs no network: it
 * seeds the key-value store directly and drives the detail screen.
 */
package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.next;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.text;
import static com.torrerix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torrerix.component.data.IdiomStoreData;
import com.torrerix.education.activity.IdiomLearnDetailActivity;

import com.torrerix.education.activity.IdiomLearnReviewActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.IdiomLearnViewData;
import com.torrerix.education.view.IdiomLearnView;
import com.torrerix.server.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import unnamed.MmkvHelper;

/** 成语学习: the day's idioms come from the content stand-in; the review screen opens from the card. */
@RunWith(RobolectricTestRunner.class)
public class IdiomLearnTest {

    private ContentServer server;

    @Before
    public void startStandIn() throws Exception {
        // The path is relative, so it resolves against the working directory the tests run in.
        server = new ContentServer(0, Paths.get("src/test/resources/content/idioms.json"));
        server.start();
        // Set only after start(), so the property holds the address the running server reports.
        System.setProperty("content.base.url", server.baseUrl());
    }

    @After
    public void stopStandIn() {
        server.stop();
        // Cleared so a later test class doesn't inherit the address of a server that has been
        // stopped.
        System.clearProperty("content.base.url");
    }

    @Test
    public void theDaysIdiomsAreFetchedAndTheReviewOpens() throws Exception {
        // The page code idiom_learn is expected back as the data code on the review screen's
        // intent.
        ActivityController<ZhengDaContentActivity> page = openPage("idiom_learn");
        IdiomLearnView card = one(page.get(), IdiomLearnView.class);
        RecyclerView idioms = card.findViewById(R.id.idiomRv);
        // The list fills asynchronously from the server, so the test waits until the adapter
        // exists and reports the three idioms.
        waitFor(() -> idioms.getAdapter() != null && idioms.getAdapter().getItemCount() == 3);
        // A full adapter isn't enough, because rows are laid out later and getChildAt below needs
        // all three bound children.
        waitFor(() -> idioms.getChildCount() == 3);
        Set<String> shown = new HashSet<>();
        // Collected into a set because only which idioms appear is checked, not their order.
        for (int i = 0; i < idioms.getChildCount(); i++) shown.add(text(idioms.getChildAt(i).findViewById(R.id.idiom)));
        assertEquals(new HashSet<>(Arrays.asList("画龙点睛", "守株待兔", "亡羊补牢")), shown);

        // the review screen opens with the card's data and lists what is kept as learned
        click(card.findViewById(R.id.tvReviewContainer));
        IdiomLearnReviewActivity review = next(IdiomLearnReviewActivity.class).get();
        // The card passes its whole IdiomLearnViewData as a serializable extra, and its data code
        // matches the page code opened above.
        assertEquals("idiom_learn", ((IdiomLearnViewData) review.getIntent().getSerializableExtra("")).getDataCode());
        RecyclerView learned = review.findViewById(R.id.learnedRv);
        assertNotNull(learned.getAdapter());
    }

    @Test
    public void learningShowsTheMarkButtonsAgainForTheNextIdiom() {
        // the learn list is read from the key-value store, under the hidden key ""
        MmkvHelper.getMmkv(RuntimeEnvironment.getApplication()).putString("", new Gson().toJson(Arrays.asList(
                new IdiomStoreData("画龙点睛", "huà lóng diǎn jīng", "", "", ""),
                new IdiomStoreData("守株待兔", "shǒu zhū dài tù", "", "", ""))));
        // The colours are the only fields set on the data passed to the detail screen.
        IdiomLearnViewData data = new IdiomLearnViewData();
        data.setThemeColor("#C0392B");
        data.setBgColorStart("#FFFFFF");
        data.setBgColorEnd("#F5E6CC");
        IdiomLearnDetailActivity detail = start(IdiomLearnDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IdiomLearnDetailActivity.class).putExtra("", data)).get();

        // Marking the current idiom as learned hides the mark button.
        click(detail.getBinding().tvHaveLearned);
        assertEquals(View.GONE, detail.getBinding().tvHaveLearned.getVisibility());
        // Moving to the second stored idiom shows the button again; 守 is the first character of
        // 守株待兔, the second entry seeded above.
        click(detail.getBinding().tvNext);
        assertEquals("守", text(detail.getBinding().idiom1.idiomTv));
        assertEquals(View.VISIBLE, detail.getBinding().tvHaveLearned.getVisibility());
    }
}
