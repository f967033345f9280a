package com.torrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.torrerix.component.view.ThreeImgEntryView;
import com.torrerix.education.R;
import com.torrerix.education.activity.HomeActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(find(group.getChildAt(i), type));
        }
        return found;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void homeShowsItsComponentsAndALinkOpensItsPage() {
        HomeActivity home = start(HomeActivity.class, null);
        // home.json: three rows of entries to the nine feature groups
        List<ThreeImgEntryView> entries = find(home.getWindow().getDecorView(), ThreeImgEntryView.class);
        assertEquals(3, entries.size());

        // the first entry's link names the page "cat_idiom": it opens in ZhengDaContentActivity
        entries.get(0).findViewById(R.id.img1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ZhengDaContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cat_idiom", next.getStringExtra(""));

        // cat_idiom.json: 17 entries, three a row
        ZhengDaContentActivity page = start(ZhengDaContentActivity.class, next);
        assertNotNull(page.getSupportFragmentManager().findFragmentById(R.id.main));
        assertEquals(6, find(page.getWindow().getDecorView(), ThreeImgEntryView.class).size());
    }
}
