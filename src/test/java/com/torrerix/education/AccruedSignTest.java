/*
 * Signs in once on the accrued-sign page and checks that an AccruedSignDialog is shown, then signs
 * in again the same day and checks that no new dialog was created.
 */
package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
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
        ZhengDaContentActivity page = openPage("accrued_sign").get();
        AccruedSignView sign = one(page, AccruedSignView.class);
        click(sign.findViewById(R.id.sign));
        Dialog shown = lastDialog();
        assertTrue(shown instanceof AccruedSignDialog);
        assertTrue(shown.isShowing());

        // a second sign-in the same day counts nothing and shows no new dialog
        shown.dismiss();
        click(sign.findViewById(R.id.sign));
        // assertSame compares identity: the latest dialog must still be the first one, already
        // dismissed, so any dialog built by the second sign-in would fail this check.
        assertSame(shown, lastDialog());
    }
}
