package com.torrerix.education;

import static com.torrerix.education.PageHelper.findOne;
import static com.torrerix.education.PageHelper.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torrerix.education.activity.IdiomStudyActivity;
import com.torrerix.education.activity.IdiomStudyLastActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.IdiomStudyData;
import com.torrerix.education.view.IdiomStudyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdiomStudyTest {

    @Test
    public void theComponentCardCountsItsIdiomsAndOpensTheStudyPages() {
        ZhengDaContentActivity page = openPage("component_idiom_study");
        com.torrerix.component.view.IdiomStudyView card =
                findOne(page.getWindow().getDecorView(), com.torrerix.component.view.IdiomStudyView.class);
        // three four-character idioms, none learned yet
        assertEquals("0/3", ((TextView) card.findViewById(R.id.size)).getText().toString());

        card.findViewById(R.id.study).performClick();
        assertEquals(IdiomStudyLastActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        card.findViewById(R.id.change).performClick();
        assertEquals(IdiomStudyActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStudyPageOpenedFromTheCardEndsWhenNoIdiomIsLeft() {
        ZhengDaContentActivity page = openPage("idiom_study_card");
        IdiomStudyView card = findOne(page.getWindow().getDecorView(), IdiomStudyView.class);

        card.findViewById(R.id.study).performClick();
        Intent study = shadowOf(page).getNextStartedActivity();
        assertEquals(IdiomStudyLastActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("每日成语", ((IdiomStudyData) study.getSerializableExtra("")).getTextString());

        // the card keeps the idioms whose pinyin splits in four at its (hidden) separator: none of these
        IdiomStudyLastActivity last = Robolectric.buildActivity(IdiomStudyLastActivity.class, study).setup().get();
        assertTrue(last.isFinishing());

        card.findViewById(R.id.change).performClick();
        assertEquals(IdiomStudyActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
