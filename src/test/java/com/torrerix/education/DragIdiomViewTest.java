/*
 * Checks the scratch-to-guess idiom card on the page "idiom_scratch". An idiom library is first
 * written as JSON into the key-value store. Both ScratchCardViews are then swept with synthetic
 * touches, and the answer dialog must show that library's only idiom. Visibility is checked
 * between the steps: the guide hides after the first card, the check button appears only after the
 * second, and the button hides again once the dialog opens.
 */
package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.idle;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torrerix.component.view.ScratchCardView;
import com.torrerix.education.dialog.DragIdiomDialog;
import com.torrerix.education.view.DragIdiomView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MmkvHelper;

/** 刮刮乐猜成语：两块都刮开后查看答案，弹出成语库里的一个成语 */
@RunWith(RobolectricTestRunner.class)
public class DragIdiomViewTest {

    /** 按住来回划过整张卡 */
    private static void scratch(ScratchCardView card) {
        // One timestamp serves as both the down time and the event time of every event in the
        // gesture.
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Rows are 10 px apart from top to bottom, and each is crossed from the left edge to the
        // right edge; a 100 px high card gets 11 rows, so 22 move events.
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

        DragIdiomView view = one(openPage("idiom_scratch").get(), DragIdiomView.class);
        // 第一次进来显示引导手势
        assertEquals(View.VISIBLE, view.findViewById(R.id.ivGuide).getVisibility());

        ScratchCardView left = view.findViewById(R.id.scLeft);
        ScratchCardView right = view.findViewById(R.id.scRight);
        // A card not yet laid out would be 0 by 0, and the sweep would then touch a single point,
        // so the size is checked before scratching.
        assertTrue(left.getWidth() > 0 && left.getHeight() > 0);
        scratch(left);
        assertEquals(View.GONE, view.findViewById(R.id.ivGuide).getVisibility());
        scratch(right);
        View check = view.findViewById(R.id.tvCheck);
        assertEquals(View.VISIBLE, check.getVisibility());

        click(check);
        Dialog dialog = lastDialog();
        assertTrue(dialog instanceof DragIdiomDialog);
        assertTrue(dialog.isShowing());
        // Each of the idiom's four characters has its own view, and pinyin_3 holds the third
        // syllable of the pinyin string.
        assertEquals("画", text(dialog.findViewById(R.id.idiom_1), R.id.tv_char));
        assertEquals("睛", text(dialog.findViewById(R.id.idiom_4), R.id.tv_char));
        assertEquals("diǎn", text(dialog.findViewById(R.id.pinyin_3)));
        assertEquals("比喻关键处着笔", text(dialog.findViewById(R.id.idiom_explain)));
        // 卡片重新盖上，查看按钮收起
        assertEquals(View.GONE, check.getVisibility());

        // tvSure closes the dialog.
        dialog.findViewById(R.id.tvSure).performClick();
        assertFalse(dialog.isShowing());
    }
}
