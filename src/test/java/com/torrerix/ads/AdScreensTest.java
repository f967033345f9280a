package com.torrerix.ads;

import static com.torrerix.Screens.idleFor;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.branevan.game.business.activity.BidSplashActivity;
import com.calbelio.bjcy.R;
import com.sigmob.sdk.mraid2.MraidResourceInterceptor;
import com.talratra.guang.adsource.csjsource.CSJContainerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashReportsTheFailedLoadOnItsCallbackAndFinishes() throws Exception {
        List<JSONObject> heard = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BidSplashActivity.launcher.show(host, "splash", heard::add);
        Intent intent = started(BidSplashActivity.class);

        BidSplashActivity splash = start(BidSplashActivity.class, intent).get();

        // no ad to give: the callback hears the failure (code 2; the extras' keys are all hidden
        // as "", so the code is the one value left) and the splash closes with an empty container
        assertEquals(1, heard.size());
        assertEquals(2, heard.get(0).getInt(""));
        assertTrue(splash.isFinishing());
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.ad_container)).getChildCount());
    }

    @Test
    public void containerHandsItsViewToTheCallbackAndClosesByKey() {
        // the starter's extras (key, dimming, closable) share the hidden key "", so the screen
        // keeps only the default key, which is hidden as "" too: launch under that key
        List<FrameLayout> containers = new ArrayList<>();
        List<String> destroyed = new ArrayList<>();
        CSJContainerActivity.launchWithDestroyCallback(app, "", containers::add, destroyed::add);
        Intent intent = started(CSJContainerActivity.class);

        ActivityController<CSJContainerActivity> controller = start(CSJContainerActivity.class, intent);
        CSJContainerActivity container = controller.get();
        assertEquals(1, containers.size());
        assertEquals(container.findViewById(R.id.ad_container), containers.get(0));
        assertEquals(1, CSJContainerActivity.countAlive());

        // back does nothing until the delay has passed, then it closes
        container.onBackPressed();
        assertFalse(container.isFinishing());
        idleFor(Duration.ofSeconds(10));
        assertTrue(container.isCanClose());

        // closing by key finishes it; the destroy listener hears the key and the entry goes
        CSJContainerActivity.finishByKey("other");
        assertFalse(container.isFinishing());
        CSJContainerActivity.finishByKey("");
        assertTrue(container.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(List.of(""), destroyed);
        assertEquals(0, CSJContainerActivity.getActivityCount());
    }

    @Test
    public void anOldContainerDestroyedAfterARelaunchLeavesTheNewOneUnderTheKey() {
        List<String> destroyed = new ArrayList<>();
        CSJContainerActivity.launchWithDestroyCallback(app, "", container -> {}, key -> destroyed.add("old"));
        ActivityController<CSJContainerActivity> old = start(CSJContainerActivity.class, started(CSJContainerActivity.class));
        CSJContainerActivity.finishByKey("");
        CSJContainerActivity.launchWithDestroyCallback(app, "", container -> {}, key -> destroyed.add("new"));
        ActivityController<CSJContainerActivity> fresh = start(CSJContainerActivity.class, started(CSJContainerActivity.class));

        // the old one goes only after the new one is up: the new one's listener and entry stay
        old.pause().stop().destroy();
        assertTrue(destroyed.isEmpty());
        CSJContainerActivity.finishByKey("");
        assertTrue(fresh.get().isFinishing());
        fresh.pause().stop().destroy();
        assertEquals(List.of("new"), destroyed);
    }

    @Test
    public void mraidInterceptorAnswersTheScriptAndPassesOtherRequestsOn() throws Exception {
        MraidResourceInterceptor interceptor = new MraidResourceInterceptor();
        WebView web = new WebView(app);

        WebResourceResponse script = interceptor.shouldInterceptRequest(web, "https://ads.example/js/mraid.js?v=2");
        assertNotNull(script);
        // its type, encoding and content are hidden strings: an empty answer here
        assertEquals(-1, script.getData().read());

        assertNull(interceptor.shouldInterceptRequest(web, "https://ads.example/creative/index.html"));
    }
}
