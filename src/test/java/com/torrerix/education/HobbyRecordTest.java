/*
 * Walks from the good_deeds_record page card to the hobby screens and checks that a hobby is saved
 * only once it has a name, a start time and at least one check-in day. The card's photo button is
 * checked to open PhotoBannerActivity, then the hobby button leads to the hobby list and from
 * there to its add form. The stored hobby is read back through
 * GoodDeedsRecordViewModel.loadHobbyChecks and checked field by field.
 */
package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.next;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.torrerix.education.activity.HobbyRecordActivity1;
import com.torrerix.education.activity.HobbyRecordActivity3;
import com.torrerix.education.activity.PhotoBannerActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.HobbyCheckData;
import com.torrerix.education.view.GoodDeedsRecordView;
import com.torrerix.education.viewmodel.GoodDeedsRecordViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HobbyRecordTest {

    @Test
    public void aHobbyAddedFromTheRecordComponentIsSaved() {
        ZhengDaContentActivity page = openPage("good_deeds_record").get();
        GoodDeedsRecordView view = one(page, GoodDeedsRecordView.class);

        view.findViewById(R.id.photo).performClick();
        started(PhotoBannerActivity.class);

        view.findViewById(R.id.hobby).performClick();
        HobbyRecordActivity1 list = next(HobbyRecordActivity1.class).get();

        list.getBinding().addButton.performClick();
        HobbyRecordActivity3 add = next(HobbyRecordActivity3.class).get();

        // nothing filled in: nothing is saved
        add.getBinding().saveButton.performClick();
        // An empty name is checked first: the toast asks for a hobby name and the form stays open.
        assertEquals("请输入爱好名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((EditText) add.getBinding().nameInput).setText("跑步");
        click(add.getBinding().startTime);
        Dialog picker = lastDialog();
        // Confirming the picker unchanged still fills the start time, as the non-empty check at
        // the end shows.
        picker.findViewById(com.torrerix.component.R.id.confirm).performClick();
        add.getBinding().saveButton.performClick();
        // With a name and a start time set, a missing check-in day is the next refusal.
        assertEquals("请选择打卡日", ShadowToast.getTextOfLatestToast());

        add.getBinding().text2.performClick(); // Monday
        add.getBinding().text4.performClick(); // Wednesday
        add.getBinding().night.performClick();
        add.getBinding().saveButton.performClick();
        // With days and a time slot chosen, the form saves and closes.
        assertTrue(add.isFinishing());

        List<HobbyCheckData> saved = new GoodDeedsRecordViewModel().loadHobbyChecks(add);
        assertEquals(1, saved.size());
        assertEquals("跑步", saved.get(0).getName());
        // Monday and Wednesday are stored as slicing 1 and 3, with the week flag set and the night
        // choice stored as during 3.
        assertEquals(List.of(1, 3), saved.get(0).getSlicing());
        assertTrue(saved.get(0).isWeek());
        assertEquals(3, saved.get(0).getDuring());
        assertFalse(saved.get(0).getStartTime().isEmpty());
    }
}
