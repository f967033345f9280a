package com.torrerix.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrerix.component.view.ScratchCardView;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.dialog.DragIdiomDialog;
import com.torrerix.education.view.DragIdiomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MmkvHelper;

/** 刮刮乐猜成语：两块都刮开后查看答案，弹出成语库里的一个成语 */
@RunWith(RobolectricTestRunner.class)
public class DragIdiomViewTest {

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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 按住来回划过整张卡 */
    static void scratch(ScratchCardView card) {
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y <= card.getHeight(); y += 10) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, card.getWidth(), y, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, card.getWidth(), card.getHeight(), 0));
        idle();
    }

    @Test
    public void scratchingBothCardsLetsTheAnswerOpen() {
        // 成语库（应用存在键值存储里的 JSON）
        MmkvHelper.getMmkv(RuntimeEnvironment.getApplication()).putString("",
                "[{\"name\":\"画龙点睛\",\"pinyin\":\"huà lóng diǎn jīng\",\"explain\":\"比喻关键处着笔\","
                        + "\"from\":\"唐·张彦远《历代名画记》\",\"example\":\"这一句是全文的画龙点睛之笔\"}]");

        ZhengDaContentActivity activity = Robolectric.buildActivity(ZhengDaContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class)
                        .putExtra("", "idiom_scratch")).setup().get();
        idle();
        DragIdiomView view = find(activity.getWindow().getDecorView(), DragIdiomView.class);
        // 第一次进来显示引导手势
        assertEquals(View.VISIBLE, view.findViewById(R.id.ivGuide).getVisibility());

        ScratchCardView left = view.findViewById(R.id.scLeft);
        ScratchCardView right = view.findViewById(R.id.scRight);
        assertTrue(left.getWidth() > 0 && left.getHeight() > 0);
        scratch(left);
        assertEquals(View.GONE, view.findViewById(R.id.ivGuide).getVisibility());
        scratch(right);
        View check = view.findViewById(R.id.tvCheck);
        assertEquals(View.VISIBLE, check.getVisibility());

        check.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DragIdiomDialog);
        assertTrue(dialog.isShowing());
        assertEquals("画", ((TextView) dialog.findViewById(R.id.idiom_1).findViewById(R.id.tv_char)).getText().toString());
        assertEquals("睛", ((TextView) dialog.findViewById(R.id.idiom_4).findViewById(R.id.tv_char)).getText().toString());
        assertEquals("diǎn", ((TextView) dialog.findViewById(R.id.pinyin_3)).getText().toString());
        assertEquals("比喻关键处着笔", ((TextView) dialog.findViewById(R.id.idiom_explain)).getText().toString());
        // 卡片重新盖上，查看按钮收起
        assertEquals(View.GONE, check.getVisibility());

        dialog.findViewById(R.id.tvSure).performClick();
        assertFalse(dialog.isShowing());
    }
}
