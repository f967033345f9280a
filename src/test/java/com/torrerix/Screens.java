package com.torrerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.databinding.EducationActivityCountTopGeniusBinding;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Helpers of the screen tests: pages and screens opened as the app opens them, views by type, the looper. */
public final class Screens {

    private Screens() {
    }

    /** The page with this id in ZhengDaContentActivity, as a link opens it, started and resumed. */
    public static ActivityController<ZhengDaContentActivity> openPage(String pageId) {
        return start(ZhengDaContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class).putExtra("", pageId));
    }

    /** The activity of this type with this intent, started and resumed. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** The intent of the activity started last, which must be one of this type. */
    public static Intent started(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return intent;
    }

    /** The activity started last, which must be one of this type, built from its intent and resumed. */
    public static <T extends Activity> ActivityController<T> next(Class<T> type) {
        return start(type, started(type));
    }

    /** Every view of this type in the tree under root, in the order of the tree. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(find(group.getChildAt(i), type));
        }
        return found;
    }

    /** The one view of this type in the tree under root. */
    public static <T extends View> T one(View root, Class<T> type) {
        List<T> found = find(root, type);
        if (found.size() != 1) throw new AssertionError(found.size() + " views of " + type.getSimpleName());
        return found.get(0);
    }

    /** The one view of this type on the activity's screen. */
    public static <T extends View> T one(Activity activity, Class<T> type) {
        return one(activity.getWindow().getDecorView(), type);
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

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the view with this id under root. */
    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The counting game's sum on show (its screen and its card share the layout). */
    public static int shownSum(EducationActivityCountTopGeniusBinding b) {
        return Integer.parseInt(text(b.number1Button)) + Integer.parseInt(text(b.number2Button));
    }

    /** Clicks the view and lets the main looper run what the click posted. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks the view with this id under root. */
    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** The dialog shown last (null before any). */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T lastDialog() {
        return (T) ShadowDialog.getLatestDialog();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by this much, running what falls due. */
    public static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Runs the main looper until done (background work lands there), at most 10 s, and then what is due. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
            Thread.sleep(20);
        }
        idle();
    }
}
