package com.torrerix.education;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.education.activity.StepMusicSheetActivity;
import com.torrerix.education.activity.StepMusicSheetImgActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.data.StepMusicSheetData;
import com.torrerix.education.view.StepMusicSheetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.MmkvHelper;

/** 乐谱：列表从内容服务器取来，看过的乐谱进"最近浏览" */
@RunWith(RobolectricTestRunner.class)
public class StepMusicSheetViewTest {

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

    static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void aBrowsedSheetOpensAndShowsInTheRecentList() throws Exception {
        // 乐谱已存进过本地库（这一标记存在键值存储里）
        MmkvHelper.getMmkv(RuntimeEnvironment.getApplication()).putBoolean("", true);
        ArrayList<String> pages = new ArrayList<>(Collections.singletonList("file:///android_asset/images/entry_1.png"));
        try (SplitDataServer server = new SplitDataServer(
                new StepMusicSheetData("小星星", pages), new StepMusicSheetData("欢乐颂", pages))) {
            ZhengDaContentActivity activity = Robolectric.buildActivity(ZhengDaContentActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class)
                            .putExtra("", "step_music_sheet")).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            StepMusicSheetView view = find(activity.getWindow().getDecorView(), StepMusicSheetView.class);
            RecyclerView list = view.findViewById(R.id.recycler);
            SplitDataServer.await(() -> list.getAdapter() != null);
            assertEquals(2, list.getAdapter().getItemCount());

            // 点一份乐谱：打开乐谱图片页，并记进浏览记录
            layout(list);
            View item = list.getChildAt(0);
            String name = ((TextView) item.findViewById(R.id.text)).getText().toString();
            item.performClick();
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(StepMusicSheetImgActivity.class.getName(), open.getComponent().getClassName());

            // 最近浏览：打开乐谱页，今天的一栏里是刚看过的乐谱
            view.findViewById(R.id.recent).performClick();
            Intent recent = shadowOf(activity).getNextStartedActivity();
            assertEquals(StepMusicSheetActivity.class.getName(), recent.getComponent().getClassName());
            StepMusicSheetActivity sheets = Robolectric.buildActivity(StepMusicSheetActivity.class, recent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView today = sheets.findViewById(R.id.recycler1);
            assertEquals(1, today.getAdapter().getItemCount());
            layout(today);
            assertEquals(name, ((TextView) today.getChildAt(0).findViewById(R.id.text)).getText().toString());
        }
    }
}
