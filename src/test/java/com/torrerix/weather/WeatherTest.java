/*
 * Runs a local WeatherServer around each test. It is started before each test with its base URL
 * put in the weather.base.url system property, and both are undone afterwards. openWeatherPage
 * writes a City as JSON into the default MMKV store and then opens the weather page, so the card
 * starts from that city with empty weather. Answers arrive asynchronously, so every check waits
 * with waitFor on the card's city state, the toast count or the view model's warning live data.
 */
package com.torrerix.weather;

import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.started;
import static com.torrerix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.torrerix.component.activity.WeatherSearchActivity;
import com.torrerix.component.const_.MessageQueue;
import com.torrerix.component.data.City;
import com.torrerix.component.view.WeatherModule;
import com.torrerix.component.viewmodel.WeatherViewModel;
import com.torrerix.server.WeatherServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.Collections;

import unnamed.WeatherData;

/** The weather card of the page "weather" against the weather stand-in (stubs/com/torrerix/server). */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    private WeatherServer server;

    @Before
    public void startStandIn() throws Exception {
        // Port 0 is passed, and the address actually used is read back through baseUrl().
        server = new WeatherServer(0, Paths.get(WeatherServer.DEFAULT_FILE));
        server.start();
        System.setProperty("weather.base.url", server.baseUrl());
    }

    @After
    public void stopStandIn() {
        server.stop();
        // Cleared so a later test does not get this server's address.
        System.clearProperty("weather.base.url");
    }

    /** The city the card keeps (as the city search or the location saves it), then the page. */
    private WeatherModule openWeatherPage(String name, String location) {
        // MMKV must be initialised before defaultMMKV() can be used.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The stored city has empty WeatherData, which is why the tests wait for the weather text
        // to fill.
        MMKV.defaultMMKV().encode("", new Gson().toJson(new City(name, name, location, new WeatherData())));
        return one(openPage("weather").get(), WeatherModule.class);
    }

    @Test
    public void theCardShowsTheWeatherTheServerGivesForItsCity() throws Exception {
        WeatherModule module = openWeatherPage("北京", "116.40,39.90");

        waitFor(() -> !module.getCityState().getValue().getWeather().getWeatherText().isEmpty());
        WeatherData weather = module.getCityState().getValue().getWeather();
        assertEquals("北京", module.getCityState().getValue().getName());
        assertEquals("晴", weather.getWeatherText());
        assertEquals("31", weather.getMaxTemp());
        assertEquals("22", weather.getMinTemp());
        assertEquals("45%", weather.getHumidity());
        assertEquals("25km", weather.getVisibility());

        // the search tab opens the city search; a city chosen there (the message it posts) gets its weather
        module.getBinding().searchTab.performClick();
        started(WeatherSearchActivity.class);
        City shanghai = new City("上海", "上海", "121.47,31.23", new WeatherData());
        // The message carries the city as JSON, in the same form as the City kept in MMKV.
        MessageQueue.Companion.getInstance().post(new MessageQueue.Message(MessageQueue.CITY_SELECTED,
                Collections.singletonMap("", new Gson().toJson(shanghai))));
        waitFor(() -> "小雨".equals(module.getCityState().getValue().getWeather().getWeatherText()));
        assertEquals("88%", module.getCityState().getValue().getWeather().getHumidity());
    }

    @Test
    public void aFailedRequestOrAnUnknownPlaceShowsAToastAndNoWeather() throws Exception {
        // a place the server does not hold: it answers 404
        WeatherModule unknown = openWeatherPage("某地", "0.00,0.00");
        // The 404 ends with a toast and the weather text still empty.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("", unknown.getCityState().getValue().getWeather().getWeatherText());

        // the server is gone: the request fails
        server.stop();
        // Counted before the second page opens, so only a new toast ends the wait.
        int toasts = ShadowToast.shownToastCount();
        WeatherModule offline = openWeatherPage("北京", "116.40,39.90");
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("", offline.getCityState().getValue().getWeather().getWeatherText());
    }

    @Test
    public void warningsOfAPlaceComeFromTheServerAndFailuresGiveNone() throws Exception {
        WeatherViewModel viewModel = new WeatherViewModel();

        viewModel.getWeatherWarnData("116.40,39.90");
        waitFor(() -> viewModel.getWeatherWarnLiveData().getValue() != null);
        assertEquals("北京市气象台发布高温黄色预警",
                viewModel.getWeatherWarnLiveData().getValue().getData().getWarning().get(0).getTitle());

        // a place without warnings
        viewModel.getWeatherWarnLiveData().setValue(null);
        viewModel.getWeatherWarnData("121.47,31.23");
        waitFor(() -> viewModel.getWeatherWarnLiveData().getValue() != null);
        assertTrue(viewModel.getWeatherWarnLiveData().getValue().getData().getWarning().isEmpty());

        // an unknown place (404) and a server that is gone both give no answer
        WeatherViewModel.WarnResponse marker = new WeatherViewModel.WarnResponse(null);
        viewModel.getWeatherWarnLiveData().setValue(marker);
        viewModel.getWeatherWarnData("0.00,0.00");
        waitFor(() -> viewModel.getWeatherWarnLiveData().getValue() != marker);
        assertNull(viewModel.getWeatherWarnLiveData().getValue());

        // With the server stopped the request fails and must likewise leave null.
        server.stop();
        viewModel.getWeatherWarnLiveData().setValue(marker);
        viewModel.getWeatherWarnData("116.40,39.90");
        waitFor(() -> viewModel.getWeatherWarnLiveData().getValue() != marker);
        assertNull(viewModel.getWeatherWarnLiveData().getValue());
    }
}
