/*
 * Plays the fill-in-the-blanks idiom quiz on the idiom_test page without knowing in advance which
 * idiom it picked. shown reads the four character cells, where blanks appear as spaces. answerOf
 * matches that string against NAMES, and pick taps one of the six option buttons by its character.
 * The first test fills both blanks correctly, then checks the praise dialog and the learn plan
 * saved on pause. The second test taps a wrong character first and expects the fault dialog once
 * another pick fills the other blank.
 */
package com.torrerix.education;

import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torrerix.component.dialog.IdiomFaultDialog;
import com.torrerix.component.dialog.IdiomTrueDialog;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.databinding.EducationIncludeIdiomBinding;
import com.torrerix.education.databinding.EducationViewIdiomExplainBinding;
import com.torrerix.education.view.IdiomTestView;
import com.torrerix.education.viewmodel.LeanPlanViewmodel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IdiomTestViewTest {

    // the idioms of the page idiom_test
    static final List<String> NAMES = Arrays.asList("一心一意", "亡羊补牢", "守株待兔", "画蛇添足");

    // the shown idiom with its two blanks
    static String shown(EducationViewIdiomExplainBinding b) {
        // The leading empty string makes + concatenate the four CharSequence values as text.
        return "" + b.idiom1Binding.idiomTv.getText() + b.idiom2Binding.idiomTv.getText()
                + b.idiom3Binding.idiomTv.getText() + b.idiom4Binding.idiomTv.getText();
    }

    /**
     * Returns the first name that fits every filled cell; for example, "守 待 " fits only 守株待兔.
     */
    static String answerOf(String shown) {
        for (String name : NAMES) {
            boolean fits = true;
            // A cell fits when it is blank or holds the name's character at the same index.
            for (int i = 0; i < 4; i++) fits &= shown.charAt(i) == ' ' || shown.charAt(i) == name.charAt(i);
            if (fits) return name;
        }
        // Fails the test instead of returning null when no name fits.
        throw new AssertionError("no idiom fits " + shown);
    }

    /**
     * With same true it taps an enabled option showing exactly text; with false it taps any
     * enabled option showing something else.
     */
    static void pick(EducationViewIdiomExplainBinding b, String text, boolean same) {
        for (EducationIncludeIdiomBinding option : Arrays.asList(b.idiomTop1Binding, b.idiomTop2Binding, b.idiomTop3Binding,
                b.idiomBo1Binding, b.idiomBo2Binding, b.idiomBo3Binding)) {
            if (option.idiomBg.isEnabled() && option.idiomTv.getText().toString().equals(text) == same) {
                option.idiomBg.performClick();
                return;
            }
        }
        // Fails when no enabled option matches.
        throw new AssertionError("no option " + (same ? "" : "other than ") + text);
    }

    @Test
    public void fillingTheBlanksRightIsPraisedAndTheTimeIsKeptAsALearnPlan() {
        ActivityController<ZhengDaContentActivity> controller = openPage("idiom_test");
        EducationViewIdiomExplainBinding b = one(controller.get(), IdiomTestView.class).getBinding();
        assertEquals(View.VISIBLE, b.idiomChooseLayout.getVisibility());

        String shown = shown(b);
        // The quiz shows exactly two blanks.
        assertEquals(2, shown.chars().filter(c -> c == ' ').count());
        String answer = answerOf(shown);
        // Each blank is filled with the answer's character at that blank's index; blanks at 1 and
        // 3 of 守株待兔 need 株, then 兔.
        pick(b, String.valueOf(answer.charAt(shown.indexOf(' '))), true);
        pick(b, String.valueOf(answer.charAt(shown.lastIndexOf(' '))), true);
        assertEquals(answer, shown(b));
        // Both blanks right ends in IdiomTrueDialog.
        assertTrue(lastDialog() instanceof IdiomTrueDialog);

        // leaving the page keeps today's learning time
        assertTrue(new LeanPlanViewmodel().loadLearnPlans(controller.get()).isEmpty());
        controller.pause();
        assertEquals(1, new LeanPlanViewmodel().loadLearnPlans(controller.get()).size());
    }

    @Test
    public void aWrongCharacterEndsInTheFaultDialog() {
        EducationViewIdiomExplainBinding b = one(openPage("idiom_test").get(), IdiomTestView.class).getBinding();
        String shown = shown(b);
        String answer = answerOf(shown);
        // The characters the two blanks need, in blank order.
        String first = String.valueOf(answer.charAt(shown.indexOf(' ')));
        String second = String.valueOf(answer.charAt(shown.lastIndexOf(' ')));
        // a character that fills neither blank
        for (EducationIncludeIdiomBinding option : Arrays.asList(b.idiomTop1Binding, b.idiomTop2Binding, b.idiomTop3Binding,
                b.idiomBo1Binding, b.idiomBo2Binding, b.idiomBo3Binding)) {
            String text = option.idiomTv.getText().toString();
            // Taps the first option that is neither needed character.
            if (!text.equals(first) && !text.equals(second)) {
                option.idiomBg.performClick();
                break;
            }
        }
        // A single wrong pick doesn't yet bring up the fault dialog.
        assertFalse(lastDialog() instanceof IdiomFaultDialog);
        pick(b, second, true);
        assertNotNull(lastDialog());
        assertTrue(lastDialog() instanceof IdiomFaultDialog);
    }
}
