package com.torrerix.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrerix.education.activity.IdiomNoteAddActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.IdiomAccData;
import com.torrerix.education.data.IdiomNoteViewData;
import com.torrerix.education.dialog.AddIdiomTypeDialog;
import com.torrerix.education.view.IdiomNoteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MmkvHelper;

@RunWith(RobolectricTestRunner.class)
public class IdiomNoteTest {

    static IdiomNoteView find(View root) {
        if (root instanceof IdiomNoteView) return (IdiomNoteView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                IdiomNoteView found = find(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // the notes live in the app's key-value store under a hidden key, which is "" here
    static List<IdiomAccData> storedNotes() {
        return new Gson().fromJson(MmkvHelper.getMmkv(RuntimeEnvironment.getApplication()).getString("", ""),
                new TypeToken<List<IdiomAccData>>() {}.getType());
    }

    @Test
    public void anEmptyNoteBookShowsItsTypesAndOpensTheAddScreens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class).putExtra("", "idiom_note");
        ActivityController<ZhengDaContentActivity> controller = Robolectric.buildActivity(ZhengDaContentActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        IdiomNoteView view = find(controller.get().getWindow().getDecorView());

        assertEquals(View.VISIBLE, view.findViewById(R.id.emptyContainer).getVisibility());
        // the types: the default one, picked, and the add button
        RecyclerView types = view.findViewById(R.id.typeRv);
        assertEquals(2, types.getAdapter().getItemCount());
        assertEquals("添加", ((TextView) types.getChildAt(1)).getText().toString());

        // the add button opens the type dialog, which wants a name
        types.getChildAt(1).performClick();
        AddIdiomTypeDialog dialog = (AddIdiomTypeDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.addSure).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.addBack).performClick();
        assertFalse(dialog.isShowing());

        view.findViewById(R.id.idiomIvAdd).performClick();
        assertEquals(IdiomNoteAddActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void aNoteIsEditedOnlyWithAFourCharacterIdiomAndCanBeDeleted() {
        IdiomAccData note = new IdiomAccData("一心一意", "专心", "学习", "", new ArrayList<>(Arrays.asList("常用")), false);
        MmkvHelper.getMmkv(RuntimeEnvironment.getApplication()).putString("", new Gson().toJson(Arrays.asList(note)));
        IdiomNoteViewData data = new IdiomNoteViewData();
        data.setThemeColor("#E0623A");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdiomNoteAddActivity.class).putExtra("", data);
        IdiomNoteAddActivity activity = Robolectric.buildActivity(IdiomNoteAddActivity.class, intent).setup().get();

        EditText title = activity.findViewById(R.id.edTitle);
        EditText mean = activity.findViewById(R.id.edMean);
        assertEquals("一心一意", title.getText().toString());
        assertEquals("专心", mean.getText().toString());

        title.setText("一心");
        activity.findViewById(R.id.editSure).performClick();
        assertFalse(activity.isFinishing());
        assertEquals("专心", storedNotes().get(0).getMean());

        title.setText("一心一意");
        mean.setText("心思专一");
        activity.findViewById(R.id.editSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("心思专一", storedNotes().get(0).getMean());

        IdiomNoteAddActivity again = Robolectric.buildActivity(IdiomNoteAddActivity.class, intent).setup().get();
        again.findViewById(R.id.tvDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertTrue(storedNotes().isEmpty());
    }
}
