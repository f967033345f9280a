package com.torrerix.education;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.TopGeniusIQData;
import com.torrerix.education.view.TopGeniusIQView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** 智商测试：题目从内容服务器取来，一题一题翻看 */
@RunWith(RobolectricTestRunner.class)
public class TopGeniusIQViewTest {

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void questionsComeFromTheServerAndPageForwardAndBack() throws Exception {
        try (SplitDataServer server = new SplitDataServer(
                new TopGeniusIQData("哪个数最大？", Arrays.asList("3", "9", "5"), "9"),
                new TopGeniusIQData("一周有几天？", Arrays.asList("5", "7"), "7"))) {
            ZhengDaContentActivity activity = Robolectric.buildActivity(ZhengDaContentActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class)
                            .putExtra("", "top_genius_iq")).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            TopGeniusIQView view = find(activity.getWindow().getDecorView(), TopGeniusIQView.class);
            SplitDataServer.await(() -> text(view, R.id.top_genius_question).length() > 0);

            assertEquals("1.哪个数最大？", text(view, R.id.top_genius_question));
            RecyclerView options = view.findViewById(R.id.top_genius_recycler);
            assertEquals(3, options.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, view.findViewById(R.id.top_genius_next1).getVisibility());
            assertEquals(View.INVISIBLE, view.findViewById(R.id.top_genius_img2).getVisibility());

            // 下一题：换成第二题的题目和选项，出现上一题按钮
            view.findViewById(R.id.top_genius_next1).performClick();
            assertEquals("2.一周有几天？", text(view, R.id.top_genius_question));
            assertEquals(2, options.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, view.findViewById(R.id.top_genius_img2).getVisibility());
            assertEquals(View.VISIBLE, view.findViewById(R.id.top_genius_next2).getVisibility());

            // 上一题
            view.findViewById(R.id.top_genius_img2).performClick();
            assertEquals("1.哪个数最大？", text(view, R.id.top_genius_question));
            assertEquals(View.INVISIBLE, view.findViewById(R.id.top_genius_img2).getVisibility());
        }
    }
}
