package com.torrerix.education;

import static com.torrerix.Screens.row;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.torrerix.education.activity.JiXiangRedBagPackageActivity1;
import com.torrerix.education.activity.JiXiangRedBagPackageActivity2;
import com.torrerix.education.data.JiXiangRedBagPackageData;
import com.torrerix.education.data.JiXiangRedBagPackageViewData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JiXiangRedBagTest {

    // The card (JiXiangRedBagPackageView) colours its tabs with Color.parseColor of hidden
    // strings as soon as its groups arrive, so the group screen is opened here with the extras
    // the card puts on its intent: the card's data, then the group.
    @Test
    public void aGroupShowsItsCoversAndACoverOpensLarge() {
        JiXiangRedBagPackageViewData card = new JiXiangRedBagPackageViewData();
        card.setThemeColor("#E53935");
        JiXiangRedBagPackageData group = new JiXiangRedBagPackageData("spring", "",
                Arrays.asList("file:///android_asset/a.png", "file:///android_asset/b.png", "file:///android_asset/c.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiXiangRedBagPackageActivity1.class)
                .putExtra("", card)
                .putExtra("", group);

        JiXiangRedBagPackageActivity1 screen = start(JiXiangRedBagPackageActivity1.class, intent).get();
        assertEquals("spring", screen.getBinding().title.getText().toString());
        assertEquals(3, screen.getBinding().recycler.getAdapter().getItemCount());

        row(screen.getBinding().recycler, 2).performClick();
        Intent large = started(JiXiangRedBagPackageActivity2.class);
        assertEquals(2, large.getIntExtra("", -1));
    }
}
