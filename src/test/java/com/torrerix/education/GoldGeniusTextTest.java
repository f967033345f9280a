/*
 * Robolectric tests for the gold_genius content page and the JSON education view model, run
 * against a ContentServer that is started before each test and stopped after it. The server's base
 * URL is published through the content.base.url system property so the code under test reaches it.
 * One test walks the card through the study and record screens and checks what
 * GoldGeniusTextViewModel stores. The other checks that a request for an absent question bank, or
 * any request to a stopped server, leaves null in the LiveData.
 */
package com.torrerix.education;

import static com.torrerix.Screens.next;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.text;
import static com.torrerix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.MutableLiveData;

import com.torrerix.education.activity.GoldGeniusRecordActivity;
import com.torrerix.education.activity.GoldGeniusTextActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.GoldGeniusTextData;
import com.torrerix.education.data.TiKuQuestion;
import com.torrerix.education.view.GoldGeniusTextView;
import com.torrerix.education.viewmodel.GoldGeniusTextViewModel;
import com.torrerix.education.viewmodel.JsonEducationViewModel;
import com.torrerix.server.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/** 学霸识字: the characters come from the content stand-in (stubs/com/torrerix/server). */
@RunWith(RobolectricTestRunner.class)
public class GoldGeniusTextTest {

    private ContentServer server;

    @Before
    public void startStandIn() throws Exception {
        server = new ContentServer(0, Paths.get(ContentServer.DEFAULT_FILE));
        server.start();
        // The property is set from baseUrl() only after start(), so the app code sees whatever
        // port the server actually listens on.
        System.setProperty("content.base.url", server.baseUrl());
    }

    @After
    public void stopStandIn() {
        server.stop();
        // Clearing the property keeps one test's server URL out of the next test.
        System.clearProperty("content.base.url");
    }

    @Test
    public void theCardFetchesTheCharactersAndTheirScreensTeachThem() throws Exception {
        ZhengDaContentActivity page = openPage("gold_genius").get();
        GoldGeniusTextView card = one(page, GoldGeniusTextView.class);
        // Polls until the stored list holds the three characters fetched for the card, so the
        // study screen below does not race the request.
        waitFor(() -> new GoldGeniusTextViewModel().loadTextList(page).size() == 3);

        // the study button opens the text screen with the card's data: it starts at the first character
        card.findViewById(R.id.study).performClick();
        // next(...) takes the activity the click started; its controller is kept so the screen can
        // be paused and resumed later in the test.
        ActivityController<GoldGeniusTextActivity> study = next(GoldGeniusTextActivity.class);
        assertEquals("日", text(study.get().findViewById(R.id.zi)));
        assertEquals("日出 生日\n日新月异 旭日东升", text(study.get().findViewById(R.id.words)));
        study.get().findViewById(R.id.next).performClick();
        assertEquals("月", text(study.get().findViewById(R.id.zi)));
        study.pause(); // keeps what was learned

        // the history button opens the record: two of the three learned
        card.findViewById(R.id.history).performClick();
        GoldGeniusRecordActivity records = next(GoldGeniusRecordActivity.class).get();
        // The first and second characters were shown before the pause, so the record counts two of
        // three, and the stored flags below agree.
        assertEquals("已学 2/3", text(records.findViewById(R.id.container)));
        List<GoldGeniusTextData> saved = new GoldGeniusTextViewModel().loadTextList(page);
        assertEquals(true, saved.get(1).isLearned());
        assertEquals(false, saved.get(2).isLearned());

        // on to the last: all are learned, next says so once (a dialog), then goes back to the first
        study.resume();
        study.get().findViewById(R.id.next).performClick();
        assertEquals("山", text(study.get().findViewById(R.id.zi)));
        // Trace after resume: the first click moved 月 to 山, this one brings up the all-learned
        // dialog without moving, and the next wraps back to 日.
        study.get().findViewById(R.id.next).performClick();
        study.get().findViewById(R.id.next).performClick();
        assertEquals("日", text(study.get().findViewById(R.id.zi)));
    }

    @Test
    public void failedOrRefusedRequestsGiveNoData() throws Exception {
        JsonEducationViewModel viewModel = new JsonEducationViewModel();

        // the question bank: the one asked for, then one the server does not hold (404)
        viewModel.requestTiKuQuestion("{\"tikuId\":\"1\"}");
        // The request is asynchronous, so the test waits for the LiveData to be filled before
        // reading the bank.
        waitFor(() -> viewModel.getTiKuQuestion().getValue() != null);
        TiKuQuestion bank = viewModel.getTiKuQuestion().getValue();
        assertEquals("成语小测", bank.getTitle());
        assertEquals(2, bank.getQuestionList().size());

        viewModel.requestTiKuQuestion("{\"tikuId\":\"9\"}");
        // A tikuId the server does not hold gets a 404, and the view model then posts null over
        // the bank it held before.
        waitFor(() -> viewModel.getTiKuQuestion().getValue() == null);

        // the server is gone: the paged records and the bank come back empty
        server.stop();
        // The list starts as an empty list rather than null, so the wait below passes only once
        // the failed request has posted null.
        MutableLiveData<List<GoldGeniusTextData>> list = new MutableLiveData<>(Collections.emptyList());
        viewModel.requestSplitData("gold_genius_text", 1, 10, GoldGeniusTextData.class, list);
        waitFor(() -> list.getValue() == null);

        // Seeding a non-null bank first means the null awaited next can only come from this failed
        // request, not from the earlier 404.
        viewModel.getTiKuQuestion().setValue(new TiKuQuestion());
        viewModel.requestTiKuQuestion("{\"tikuId\":\"1\"}");
        waitFor(() -> viewModel.getTiKuQuestion().getValue() == null);
        assertNull(list.getValue());
    }
}
