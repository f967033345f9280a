package com.torrerix.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torrerix.component.view.WalkEasilyBMIView;
import com.torrerix.education.R;
import com.torrerix.education.activity.ZhengDaContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BMI 计算卡：身高体重的输入 */
@RunWith(RobolectricTestRunner.class)
public class WalkEasilyBMIViewTest {

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void inputsTakeOnlyNumbersAndNoBmiWithoutBothValues() {
        ZhengDaContentActivity activity = Robolectric.buildActivity(ZhengDaContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class)
                        .putExtra("", "walk_easily_bmi")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WalkEasilyBMIView view = find(activity.getWindow().getDecorView(), WalkEasilyBMIView.class);
        EditText height = view.findViewById(R.id.walk_bmi_height);
        EditText weight = view.findViewById(R.id.walk_bmi_weight);
        assertEquals(Color.parseColor("#27AE60"), height.getCurrentTextColor());
        assertEquals(Color.parseColor("#27AE60"), weight.getCurrentTextColor());

        // 粘贴进来的文字只留下数字和小数点
        height.setText("17a0.5cm");
        assertEquals("170.5", height.getText().toString());

        // 只有身高时不算 BMI
        assertEquals("", ((TextView) view.findViewById(R.id.walk_bmi_bmi)).getText().toString());
        assertEquals("", ((TextView) view.findViewById(R.id.walk_bmi_state)).getText().toString());
    }
}
