package com.torrerix.education;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.dialog.AccruedSignDialog;
import com.torrerix.education.view.AccruedSignView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccruedSignTest {

    @Test
    public void signingCountsOnceADay() {
        ZhengDaContentActivity page = Pages.openPage("accrued_sign");
        AccruedSignView sign = Pages.one(page, AccruedSignView.class);
        sign.findViewById(R.id.sign).performClick();
        Pages.idle();
        Dialog shown = Pages.lastDialog();
        assertTrue(shown instanceof AccruedSignDialog);
        assertTrue(shown.isShowing());

        // a second sign-in the same day counts nothing and shows no new dialog
        shown.dismiss();
        sign.findViewById(R.id.sign).performClick();
        Pages.idle();
        assertSame(shown, Pages.lastDialog());
    }
}
