package com.torrerix.education;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.torrerix.education.activity.ZhengDaContentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.JumpRouter;

/** Opens a page the way a link does and finds its components. */
final class PageHelper {
    private PageHelper() {
    }

    static ZhengDaContentActivity openPage(String pageId) {
        JumpRouter.jump(RuntimeEnvironment.getApplication(), pageId);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZhengDaContentActivity page = Robolectric.buildActivity(ZhengDaContentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    static <T extends View> T findOne(View root, Class<T> type) {
        List<T> found = find(root, type);
        if (found.size() != 1) throw new AssertionError(found.size() + " " + type.getSimpleName());
        return found.get(0);
    }

    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(find(group.getChildAt(i), type));
        }
        return found;
    }
}
