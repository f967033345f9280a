/*
 * Starts five activities of one package, each with a plain intent. It checks that each shows its
 * own layout, whose first child reads a text built from the class name. It also checks that a
 * later new intent leaves both the activity's intent and its content view as they were.
 */
package com.torrerix.ads;

import static com.torrerix.Screens.start;
import static com.torrerix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.calbelio.bjcy.code.baazua0.Epoofc2Activity;
import com.calbelio.bjcy.code.baazua0.Rdvfla0Activity;
import com.calbelio.bjcy.code.baazua0.Wnkgpd3Activity;
import com.calbelio.bjcy.code.baazua0.Wojtnb1Activity;
import com.calbelio.bjcy.code.baazua0.Zwblxe4Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Baazua0ActivitiesTest {

    @Test
    public void eachShowsItsLayoutAndTakesNewIntents() {
        List<Class<? extends Activity>> screens = List.of(Epoofc2Activity.class, Rdvfla0Activity.class,
                Wnkgpd3Activity.class, Wojtnb1Activity.class, Zwblxe4Activity.class);
        for (Class<? extends Activity> type : screens) {
            Intent start = new Intent(RuntimeEnvironment.getApplication(), type);
            ActivityController<? extends Activity> controller = start(type, start);
            Activity screen = controller.get();
            // The content frame's first child is the inflated layout root, and that root's first
            // child is the text checked below.
            ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            // The name drops "Activity" and is lower-cased, so Epoofc2Activity gives "epoofc2" and
            // the expected text ends in "_activity_epoofc2".
            String name = type.getSimpleName().replace("Activity", "").toLowerCase();
            assertEquals("bjcyhuawei_com_calbelio_bjcy_code_baazua0_activity_" + name,
                    text(layout.getChildAt(0)));

            // a new intent is passed on to the push hook; the screen keeps its starting intent
            controller.newIntent(new Intent(start).putExtra("push", "1"));
            // The "push" extra is absent, so getIntent still returns the starting intent.
            assertNull(screen.getIntent().getStringExtra("push"));
            // The same root object proves the layout was not inflated again.
            assertSame(layout, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        }
    }
}
