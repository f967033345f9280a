package com.torrerix.education;

import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.text;
import static com.torrerix.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrerix.ContentAnswer;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.view.InkBindBoxView;
import com.torrerix.education.view.InkImgIdiomView;
import com.torrerix.education.view.InkPieceIdiomView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.MmkvHelper;

@RunWith(RobolectricTestRunner.class)
public class InkIdiomViewsTest {

    static final List<String> IDIOMS = Arrays.asList("画龙点睛", "守株待兔", "亡羊补牢", "对牛弹琴");

    private ContentAnswer server;

    // the content server answers every list request with the four idioms, one record each,
    // with the fields of all three ink games
    @Before
    public void startServer() throws Exception {
        List<JsonObject> items = new ArrayList<>();
        for (String idiom : IDIOMS) {
            JsonObject item = new JsonObject();
            item.addProperty("name", idiom);
            item.addProperty("explain", idiom + "的意思");
            item.addProperty("allusion", idiom + "的典故");
            item.addProperty("answer", idiom);
            JsonArray options = new JsonArray();
            for (char c : (idiom + "水").toCharArray()) options.add(String.valueOf(c));
            item.add("options", options);
            items.add(item);
        }
        server = new ContentAnswer(items.toArray());
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void theInkGamesShowTheIdiomsFromTheContentServer() throws Exception {
        ZhengDaContentActivity page = openPage("ink_idiom").get();
        InkBindBoxView box = one(page, InkBindBoxView.class);
        InkImgIdiomView pictures = one(page, InkImgIdiomView.class);
        InkPieceIdiomView pieces = one(page, InkPieceIdiomView.class);
        RecyclerView characters = pieces.findViewById(R.id.ink_piece_recycler);
        // the answers come on OkHttp's threads and land on the main thread
        waitFor(() -> !text(box, R.id.idiom).isEmpty() && !text(pictures.findViewById(R.id.ink_img_first), R.id.ink_img_item_text).isEmpty()
                && characters.getAdapter() != null && characters.getChildCount() >= 5);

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

    @Test
    public void aSavedQuestionPastAShorterListStartsTheGamesFromTheFirst() throws Exception {
        // here the three games keep their question's index under one hidden key
        MmkvHelper.getMmkv(RuntimeEnvironment.getApplication()).putInt("", IDIOMS.size() + 5);
        ZhengDaContentActivity page = openPage("ink_idiom").get();
        InkBindBoxView box = one(page, InkBindBoxView.class);
        InkImgIdiomView pictures = one(page, InkImgIdiomView.class);
        RecyclerView characters = one(page, InkPieceIdiomView.class).findViewById(R.id.ink_piece_recycler);
        waitFor(() -> !text(box, R.id.idiom).isEmpty() && !text(pictures.findViewById(R.id.ink_img_first), R.id.ink_img_item_text).isEmpty()
                && characters.getAdapter() != null && characters.getChildCount() >= 5);
        assertEquals("画龙点睛", text(box, R.id.idiom));
    }
}
