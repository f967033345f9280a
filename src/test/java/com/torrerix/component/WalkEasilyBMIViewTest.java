/*
 * Checks the BMI card's input fields: both start in the card's green text colour, text is filtered
 * down to digits and the decimal point, and with only a height entered the BMI and state fields
 * stay empty.
 */
package com.torrerix.component;

import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.text;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.EditText;

import com.torrerix.component.view.WalkEasilyBMIView;
import com.torrerix.education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BMI 计算卡：身高体重的输入 */
@RunWith(RobolectricTestRunner.class)
public class WalkEasilyBMIViewTest {

    @Test
    public void inputsTakeOnlyNumbersAndNoBmiWithoutBothValues() {
        WalkEasilyBMIView view = one(openPage("walk_easily_bmi").get(), WalkEasilyBMIView.class);
        EditText height = view.findViewById(R.id.walk_bmi_height);
        EditText weight = view.findViewById(R.id.walk_bmi_weight);
        assertEquals(Color.parseColor("#27AE60"), height.getCurrentTextColor());
        assertEquals(Color.parseColor("#27AE60"), weight.getCurrentTextColor());

        // 粘贴进来的文字只留下数字和小数点
        height.setText("17a0.5cm");
        // Worked: "17a0.5cm" loses the a, c and m, which leaves 170.5.
        assertEquals("170.5", height.getText().toString());

        // 只有身高时不算 BMI
        assertEquals("", text(view, R.id.walk_bmi_bmi));
        assertEquals("", text(view, R.id.walk_bmi_state));
    }
}
