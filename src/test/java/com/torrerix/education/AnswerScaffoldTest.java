package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.databinding.EducationViewAnswerScaffoldBinding;
import com.torrerix.education.view.AnswerScaffoldView;
import com.torrerix.education.view.TemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The two answer screens on one scaffold: AnswerScaffoldView and TemplateView (题库). Once their
 * questions arrive each colours its hint icon with Color.parseColor of a hidden string and fails
 * (see the README), so here they run without questions: the themed scaffold, its checkout dialog
 * and its way back.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerScaffoldTest {

    @Test
    public void theScaffoldTakesTheThemeOpensItsCheckoutAndLeadsBack() {
        check("answer_scaffold", AnswerScaffoldView.class);
        check("template_tiku", TemplateView.class);
    }

    private static void check(String pageId, Class<? extends View> type) {
        ZhengDaContentActivity page = openPage(pageId).get();
        View card = one(page, type);
        EducationViewAnswerScaffoldBinding b = EducationViewAnswerScaffoldBinding.bind(((android.view.ViewGroup) card).getChildAt(0));
        assertEquals(pageId, Color.parseColor("#3F7CF4"), ((GradientDrawable) b.next.getBackground()).getColor().getDefaultColor());
        assertEquals(pageId, Color.parseColor("#3F7CF4"), b.previous.getCurrentTextColor());

        click(b.checkout);
        Dialog checkout = lastDialog();
        assertTrue(pageId, checkout.isShowing());
        click(checkout.findViewById(R.id.close));
        assertFalse(pageId, checkout.isShowing());

        click(b.backNav);
        assertTrue(pageId, page.isFinishing());
    }
}
