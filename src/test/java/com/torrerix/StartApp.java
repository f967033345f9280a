/*
 * Opens one screen under Robolectric with native graphics, so drawing yields real pixels:
 * HomeActivity when no link is given, or else whatever activity JumpRouter starts for the link,
 * rebuilt from the recorded intent and resumed. The main looper is then pumped for a while so that
 * posted work lands. After that, the visible view tree is printed and the decor view is drawn into
 * a PNG file.
 */
package com.torrerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrerix.education.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import unnamed.JumpRouter;

/**
 * Starts the app under Robolectric: the launcher, or the link given as -Dlink=...; prints the
 * screen's view tree and writes a screenshot (-Dscreenshot=..., default target/screenshot.png).
 * Run: mvn -q test -Dtest=StartApp [-Dlink=page-id|activity class|url]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // An empty link, which is also the default when the property is unset, takes the launcher
        // path.
        String link = System.getProperty("link", "");
        Activity activity;
        if (link.isEmpty()) {
            activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        } else {
            android.app.Application app = RuntimeEnvironment.getApplication();
            JumpRouter.jump(app, link);
            // Under Robolectric the start is only recorded, and this pops that intent. The link
            // must start an activity, or the intent is null here.
            Intent intent = shadowOf(app).getNextStartedActivity();
            // The class named by the intent's component is loaded, and asSubclass throws
            // ClassCastException unless it is an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
        }
        // 40 rounds of 50 ms give about 2 s of real time, and each round runs whatever has reached
        // the main looper by then.
        for (int i = 0; i < 40; i++) { // images load on background threads and land on the main thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        dump(root, "", tree);
        System.out.println(tree);
        // The bitmap takes the decor view's laid-out width and height, so the screenshot matches
        // the screen's size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("screenshot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    /**
     * Writes one line per visible view: the indent, the simple class name, then " #name" if the id
     * has a resource name, then the text in quotes if it is a non-empty TextView. Children follow
     * two spaces deeper, so a LinearLayout #title holding a TextView with "Hi" gives "LinearLayout
     * #title" and then "  TextView \"Hi\"".
     */
    private static void dump(View view, String indent, StringBuilder out) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #" + view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // a generated id has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
