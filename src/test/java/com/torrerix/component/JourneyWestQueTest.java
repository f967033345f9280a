/*
 * Starts a ContentServer on a free port before each test, serving a JSON file, and points
 * content.base.url at it; after each test it stops the server and clears the property. The test
 * opens the journey_west page and checks that the question card shows one of the two questions in
 * the file, together with that question's three options.
 */
package com.torrerix.component;

import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.text;
import static com.torrerix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.component.view.JourneyWestQueView;
import com.torrerix.server.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** 西游问答: the questions come from the content stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JourneyWestQueTest {

    private ContentServer server;

    @Before
    public void startStandIn() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl() reports the port that was taken.
        server = new ContentServer(0, Paths.get("src/test/resources/content/journey-west.json"));
        server.start();
        System.setProperty("content.base.url", server.baseUrl());
    }

    @After
    public void stopStandIn() {
        server.stop();
        System.clearProperty("content.base.url");
    }

    @Test
    public void theCardAsksAQuestionFetchedFromTheServer() throws Exception {
        JourneyWestQueView card = one(openPage("journey_west").get(), JourneyWestQueView.class);
        // The question is loaded in the background, so the main looper is pumped until the
        // question text is filled.
        waitFor(() -> !text(card.findViewById(R.id.west_question)).isEmpty());

        // one of the two questions held, with its options (answering fails in this build: hidden colours)
        String question = text(card.findViewById(R.id.west_question));
        // The expected options depend on which of the two questions came up.
        List<String> options = question.equals("唐僧的大徒弟是谁？")
                ? Arrays.asList("孙悟空", "猪八戒", "沙悟净")
                : Arrays.asList("九齿钉耙", "金箍棒", "降妖宝杖");
        assertTrue(question, question.equals("唐僧的大徒弟是谁？") || question.equals("孙悟空的兵器是什么？"));
        // "(1/2)" means the first of the two questions.
        assertEquals("(1/2)", text(card.findViewById(R.id.west_que_number)));
        RecyclerView choices = card.findViewById(R.id.west_recycler);
        assertEquals(3, choices.getAdapter().getItemCount());
        HashSet<String> shown = new HashSet<>();
        // Only rows that are attached as children are read. The set compare needs all three rows
        // and does not check their order.
        for (int i = 0; i < choices.getChildCount(); i++) {
            shown.add(text(choices.getChildAt(i), R.id.west_item_text));
        }
        assertEquals(new HashSet<>(options), shown);
    }
}
