package com.torrerix.education;

import static com.torrerix.education.PageHelper.findOne;
import static com.torrerix.education.PageHelper.openPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HobbyRecordTest {

    @Test
    public void aHobbyAddedFromTheRecordComponentIsSaved() {
        ZhengDaContentActivity page = openPage("good_deeds_record");
        GoodDeedsRecordView view = findOne(page.getWindow().getDecorView(), GoodDeedsRecordView.class);

        view.findViewById(R.id.photo).performClick();
        assertEquals(PhotoBannerActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        view.findViewById(R.id.hobby).performClick();
        Intent toList = shadowOf(page).getNextStartedActivity();
        assertEquals(HobbyRecordActivity1.class.getName(), toList.getComponent().getClassName());
        HobbyRecordActivity1 list = Robolectric.buildActivity(HobbyRecordActivity1.class, toList).setup().get();

        list.getBinding().addButton.performClick();
        Intent toAdd = shadowOf(list).getNextStartedActivity();
        assertEquals(HobbyRecordActivity3.class.getName(), toAdd.getComponent().getClassName());
        HobbyRecordActivity3 add = Robolectric.buildActivity(HobbyRecordActivity3.class, toAdd).setup().get();

        // nothing filled in: nothing is saved
        add.getBinding().saveButton.performClick();
        assertEquals("请输入爱好名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((EditText) add.getBinding().nameInput).setText("跑步");
        add.getBinding().startTime.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(com.torrerix.component.R.id.confirm).performClick();
        add.getBinding().saveButton.performClick();
        assertEquals("请选择打卡日", ShadowToast.getTextOfLatestToast());

        add.getBinding().text2.performClick(); // Monday
        add.getBinding().text4.performClick(); // Wednesday
        add.getBinding().night.performClick();
        add.getBinding().saveButton.performClick();
        assertTrue(add.isFinishing());

        List<HobbyCheckData> saved = new GoodDeedsRecordViewModel().loadHobbyChecks(add);
        assertEquals(1, saved.size());
        assertEquals("跑步", saved.get(0).getName());
        assertEquals(List.of(1, 3), saved.get(0).getSlicing());
        assertTrue(saved.get(0).isWeek());
        assertEquals(3, saved.get(0).getDuring());
        assertFalse(saved.get(0).getStartTime().isEmpty());
    }
}
