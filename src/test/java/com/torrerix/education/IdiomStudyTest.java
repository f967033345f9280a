/*
 * Checks the idiom study cards and the study screen that works through a list shared by the
 * IdiomStudyViewModel.INSTANCE singleton. Because that list outlives a single test, each test that
 * sets it restores an empty list in a finally block. That way a failed assertion can't leave its
 * idioms behind for the next test. The card tests check which screen each button starts and what
 * the study screen does with the card's data.
 */
package com.torrerix.education;

import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.started;
import static com.torrerix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torrerix.education.activity.IdiomStudyActivity;
import com.torrerix.education.activity.IdiomStudyLastActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.IdiomStudy;
import com.torrerix.education.data.IdiomStudyData;
import com.torrerix.education.view.IdiomStudyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import unnamed.IdiomStudyViewModel;

@RunWith(RobolectricTestRunner.class)
public class IdiomStudyTest {

    @Test
    public void theComponentCardCountsItsIdiomsAndOpensTheStudyPages() {
        // component_idiom_study shows the card from the component package, which has the same
        // simple name as the education card used in the next test.
        ZhengDaContentActivity page = openPage("component_idiom_study").get();
        com.torrerix.component.view.IdiomStudyView card =
                one(page, com.torrerix.component.view.IdiomStudyView.class);
        // three four-character idioms, none learned yet
        assertEquals("0/3", text(card, R.id.size));

        card.findViewById(R.id.study).performClick();
        started(IdiomStudyLastActivity.class);
        card.findViewById(R.id.change).performClick();
        started(IdiomStudyActivity.class);
    }

    @Test
    public void theStudyPageOpenedFromTheCardEndsWhenNoIdiomIsLeft() {
        ZhengDaContentActivity page = openPage("idiom_study_card").get();
        IdiomStudyView card = one(page, IdiomStudyView.class);

        card.findViewById(R.id.study).performClick();
        // started returns the launched intent, which carries the card's IdiomStudyData.
        Intent study = started(IdiomStudyLastActivity.class);
        assertEquals("每日成语", ((IdiomStudyData) study.getSerializableExtra("")).getTextString());

        // the card keeps the idioms whose pinyin splits in four at its (hidden) separator: none of these
        IdiomStudyLastActivity last = start(IdiomStudyLastActivity.class, study).get();
        // With no idiom kept, the screen finishes at once.
        assertTrue(last.isFinishing());

        card.findViewById(R.id.change).performClick();
        started(IdiomStudyActivity.class);
    }

    @Test
    public void theStudyPageWithoutAnIdiomListEnds() {
        // A null list means no data, so the screen has to finish instead of showing an idiom.
        IdiomStudyViewModel.INSTANCE.getIdiomListData().setValue(null);
        try {
            assertTrue(start(IdiomStudyLastActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), IdiomStudyLastActivity.class)).get().isFinishing());
        } finally {
            // Reset to an empty list rather than null for the tests that follow.
            IdiomStudyViewModel.INSTANCE.getIdiomListData().setValue(new ArrayList<>());
        }
    }

    @Test
    public void yesOnTheLastIdiomRemovesThatIdiom() {
        IdiomStudy first = new IdiomStudy();
        first.setPhrase("画龙点睛");
        first.setPinyin("huà,lóng,diǎn,jīng");
        IdiomStudy last = new IdiomStudy();
        last.setPhrase("守株待兔");
        last.setPinyin("shǒu,zhū,dài,tù");
        // A mutable list, since yes removes an idiom from it.
        IdiomStudyViewModel.INSTANCE.getIdiomListData().setValue(new ArrayList<>(Arrays.asList(first, last)));
        try {
            IdiomStudyLastActivity study = start(IdiomStudyLastActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), IdiomStudyLastActivity.class)).get();
            // "no" shows the first idiom's detail, "no" again keeps it to consolidate and shows the last
            study.getBinding().no.performClick();
            study.getBinding().no.performClick();
            // After the two no taps the last idiom is shown; its first character is 守.
            assertEquals("守", text(study.getBinding().text1));
            study.getBinding().yes.performClick();
            // Only the shown idiom is removed, so 画龙点睛 stays as the single entry.
            assertEquals(Collections.singletonList(first), IdiomStudyViewModel.INSTANCE.getIdiomListData().getValue());
        } finally {
            IdiomStudyViewModel.INSTANCE.getIdiomListData().setValue(new ArrayList<>());
        }
    }
}
