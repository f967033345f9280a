package com.torrerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrerix.education.activity.ZhengDaContentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers of the screen tests: a page opened as the router opens it, views by type, waiting. */
public final class Screens {

    private Screens() {
    }

    /** The page with this id in ZhengDaContentActivity, started and resumed. */
    public static ActivityController<ZhengDaContentActivity> openPage(String pageId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class).putExtra("", pageId);
        ActivityController<ZhengDaContentActivity> page = Robolectric.buildActivity(ZhengDaContentActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The one view of this type on the activity's screen. */
    public static <T extends View> T one(Activity activity, Class<T> type) {
        List<T> found = find(activity.getWindow().getDecorView(), type);
        if (found.size() != 1) throw new AssertionError(found.size() + " views of " + type.getSimpleName());
        return found.get(0);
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

    /** The activity that the last click started, built from its intent and resumed. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done (background work lands there), at most 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
