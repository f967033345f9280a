package com.torrerix.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.torrerix.education.activity.ZhengDaContentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Opens pages and screens as the app does, and finds what they show. */
public final class Pages {

    private Pages() {
    }

    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(find(group.getChildAt(i), type));
        }
        return found;
    }

    public static <T extends View> T one(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type).get(0);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The page [id] from assets/pages, shown the way a link opens it. */
    public static ZhengDaContentActivity openPage(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class);
        intent.putExtra("", id);
        return start(ZhengDaContentActivity.class, intent);
    }

    public static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until [done] holds (answers from the content server). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
    }

    /** The i-th row that a list shows, after the list is laid out. */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View row = list.getLayoutManager().findViewByPosition(i);
        if (row == null) {
            throw new AssertionError("no row " + i + ": " + list.getAdapter().getItemCount() + " items, "
                    + list.getChildCount() + " shown, visibility " + list.getVisibility());
        }
        return row;
    }

    public static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A content server on this machine that answers every request with one page of records
     * ({"data":{"records":[{"dataItem":"..."}]}}); the app finds it by content.base.url.
     */
    public static HttpServer contentServer(String... dataItems) throws IOException {
        StringBuilder records = new StringBuilder();
        for (String item : dataItems) {
            if (records.length() > 0) records.append(',');
            records.append("{\"dataItem\":").append(com.google.gson.JsonParser.parseString(
                    new com.google.gson.Gson().toJson(item))).append('}');
        }
        byte[] body = ("{\"data\":{\"records\":[" + records + "]}}").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("content.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }
}
