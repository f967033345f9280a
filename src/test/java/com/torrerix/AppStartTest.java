/*
 * Starts the home screen under Robolectric and checks how many ThreeImgEntryView rows it shows. It
 * then clicks the first image of the first row and checks that ZhengDaContentActivity is started
 * for the page cat_idiom. Finally it starts that activity with the captured intent and checks that
 * a fragment sits in R.id.main and how many entry rows that page shows.
 */
package com.torrerix;

import static com.torrerix.Screens.find;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.torrerix.component.view.ThreeImgEntryView;
import com.torrerix.education.R;
import com.torrerix.education.activity.HomeActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void homeShowsItsComponentsAndALinkOpensItsPage() {
        HomeActivity home = start(HomeActivity.class, null).get();
        // home.json: three rows of entries to the nine feature groups
        List<ThreeImgEntryView> entries = find(home.getWindow().getDecorView(), ThreeImgEntryView.class);
        assertEquals(3, entries.size());

        // the first entry's link names the page "cat_idiom": it opens in ZhengDaContentActivity
        entries.get(0).findViewById(R.id.img1).performClick();
        Intent next = started(ZhengDaContentActivity.class);
        assertEquals("cat_idiom", next.getStringExtra(""));

        // cat_idiom.json: 17 entries, three a row
        ZhengDaContentActivity page = start(ZhengDaContentActivity.class, next).get();
        assertNotNull(page.getSupportFragmentManager().findFragmentById(R.id.main));
        // 17 entries at three a row give six rows: five full rows and one row with two.
        assertEquals(6, find(page.getWindow().getDecorView(), ThreeImgEntryView.class).size());
    }
}
