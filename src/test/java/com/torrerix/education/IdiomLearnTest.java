package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.next;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.text;
import static com.torrerix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** 成语学习: the day's idioms come from the content stand-in; the review screen opens from the card. */
@RunWith(RobolectricTestRunner.class)
public class IdiomLearnTest {

    private ContentServer server;

    @Before
    public void startStandIn() throws Exception {
        server = new ContentServer(0, Paths.get("src/test/resources/content/idioms.json"));
        server.start();
        System.setProperty("content.base.url", server.baseUrl());
    }

    @After
    public void stopStandIn() {
        server.stop();
        System.clearProperty("content.base.url");
    }

    @Test
    public void theDaysIdiomsAreFetchedAndTheReviewOpens() throws Exception {
        ActivityController<ZhengDaContentActivity> page = openPage("idiom_learn");
        IdiomLearnView card = one(page.get(), IdiomLearnView.class);
        RecyclerView idioms = card.findViewById(R.id.idiomRv);
        waitFor(() -> idioms.getAdapter() != null && idioms.getAdapter().getItemCount() == 3);
        waitFor(() -> idioms.getChildCount() == 3);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < idioms.getChildCount(); i++) shown.add(text(idioms.getChildAt(i).findViewById(R.id.idiom)));
        assertEquals(new HashSet<>(Arrays.asList("画龙点睛", "守株待兔", "亡羊补牢")), shown);

        // the review screen opens with the card's data and lists what is kept as learned
        click(card.findViewById(R.id.tvReviewContainer));
        IdiomLearnReviewActivity review = next(IdiomLearnReviewActivity.class).get();
        assertEquals("idiom_learn", ((IdiomLearnViewData) review.getIntent().getSerializableExtra("")).getDataCode());
        RecyclerView learned = review.findViewById(R.id.learnedRv);
        assertNotNull(learned.getAdapter());
    }
}
