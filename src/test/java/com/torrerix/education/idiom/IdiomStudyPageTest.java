package com.torrerix.education.idiom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.education.R;
import com.torrerix.education.activity.IdiomDetailActivity;
import com.torrerix.education.activity.IdiomSearchActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.view.IdiomPlainView;
import com.torrerix.education.view.IdiomStoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The page idiom_study: the idiom library card and the idiom-of-the-day card. */
@RunWith(RobolectricTestRunner.class)
public class IdiomStudyPageTest {

    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(find(group.getChildAt(i), type));
        }
        return found;
    }

    static ZhengDaContentActivity page(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class).putExtra("", id);
        ZhengDaContentActivity page = Robolectric.buildActivity(ZhengDaContentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void storeListsOnlyCompleteFourCharacterIdiomsAndOpensDetailAndSearch() {
        ZhengDaContentActivity page = page("idiom_study");
        IdiomStoreView store = find(page.getWindow().getDecorView(), IdiomStoreView.class).get(0);
        RecyclerView list = store.findViewById(R.id.idiom_recycler);

        // of five idioms in the config, the one without a source and the five-character one are left out
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("画蛇添足", text(list.getChildAt(0), R.id.itemIdiom_title));
        assertEquals("比喻死守狭隘经验，不知变通。", text(list.getChildAt(1), R.id.itemIdiom_explain));

        list.getChildAt(1).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(IdiomDetailActivity.class.getName(), detail.getComponent().getClassName());

        ((EditText) store.findViewById(R.id.idiom_et)).setText("守株");
        store.findViewById(R.id.idiom_search).performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(IdiomSearchActivity.class.getName(), search.getComponent().getClassName());
    }

    @Test
    public void plainCardShowsTheIdiomWithPinyinAndMeaning() {
        ZhengDaContentActivity page = page("idiom_study");
        IdiomPlainView card = find(page.getWindow().getDecorView(), IdiomPlainView.class).get(0);

        assertEquals("刻", text(card, R.id.text1));
        assertEquals("剑", text(card, R.id.text4));
        assertEquals("kè", text(card, R.id.text11));
        assertEquals("jiàn", text(card, R.id.text44));
        assertEquals("比喻拘泥成例，不知道跟着情势的变化而改变看法或办法。", text(card, R.id.shiyi));

        // another pick from a list of one is the same idiom
        card.findViewById(R.id.refresh).performClick();
        assertEquals("舟", text(card, R.id.text2));
        assertEquals("形势变了，办法也要变，不能刻舟求剑。", text(card, R.id.shili));
    }
}
