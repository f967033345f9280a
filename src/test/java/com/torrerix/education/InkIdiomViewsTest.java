package com.torrerix.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.view.InkBindBoxView;
import com.torrerix.education.view.InkImgIdiomView;
import com.torrerix.education.view.InkPieceIdiomView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class InkIdiomViewsTest {

    static final List<String> IDIOMS = Arrays.asList("画龙点睛", "守株待兔", "亡羊补牢", "对牛弹琴");

    private HttpServer server;

    // the content server answers every list request with the four idioms, one record each,
    // with the fields of all three ink games
    @Before
    public void startServer() throws Exception {
        JsonArray records = new JsonArray();
        for (String idiom : IDIOMS) {
            JsonObject item = new JsonObject();
            item.addProperty("name", idiom);
            item.addProperty("explain", idiom + "的意思");
            item.addProperty("allusion", idiom + "的典故");
            item.addProperty("answer", idiom);
            JsonArray options = new JsonArray();
            for (char c : (idiom + "水").toCharArray()) options.add(String.valueOf(c));
            item.add("options", options);
            JsonObject record = new JsonObject();
            record.addProperty("dataItem", new Gson().toJson(item));
            records.add(record);
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        JsonObject body = new JsonObject();
        body.add("data", data);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("content.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        System.clearProperty("content.base.url");
        server.stop(0);
    }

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

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theInkGamesShowTheIdiomsFromTheContentServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class).putExtra("", "ink_idiom");
        ZhengDaContentActivity page = Robolectric.buildActivity(ZhengDaContentActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        InkBindBoxView box = find(root, InkBindBoxView.class);
        InkImgIdiomView pictures = find(root, InkImgIdiomView.class);
        InkPieceIdiomView pieces = find(root, InkPieceIdiomView.class);
        RecyclerView characters = pieces.findViewById(R.id.ink_piece_recycler);
        // the answers come on OkHttp's threads and land on the main thread
        for (int i = 0; i < 100 && (text(box, R.id.idiom).isEmpty() || text(pictures.findViewById(R.id.ink_img_first), R.id.ink_img_item_text).isEmpty()
                || characters.getAdapter() == null || characters.getChildCount() < 5); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the box moves on to the next idiom on a new day; the answer side opens only once the day's game is done
        assertEquals("守株待兔", text(box, R.id.idiom));
        assertEquals("守株待兔的典故", text(box, R.id.ink_bind_out));
        box.findViewById(R.id.ink_bind_rnd).performClick();
        assertNotNull(ShadowToast.getLatestToast());

        // the picture game offers the four idioms
        Set<String> offered = new HashSet<>();
        for (int id : new int[] {R.id.ink_img_first, R.id.ink_img_second, R.id.ink_img_third, R.id.ink_img_forth}) {
            offered.add(text(pictures.findViewById(id), R.id.ink_img_item_text));
        }
        assertEquals(new HashSet<>(IDIOMS), offered);

        // the piece game offers the first idiom's characters and one more; four picks fill the answer,
        // then its result dialog reads colours from hidden strings and fails
        assertEquals(5, characters.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) characters.getChildAt(i).performClick();
        assertEquals(1, text(pieces.findViewById(R.id.ink_piece_third), R.id.piece_ver_text).length());
        assertThrows(StringIndexOutOfBoundsException.class, () -> characters.getChildAt(3).performClick());
    }
}
