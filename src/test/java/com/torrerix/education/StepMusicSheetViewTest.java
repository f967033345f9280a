/*
 * Serves two sheets from a local ContentAnswer server and opens the music-sheet card, then waits
 * for its list to fill. It taps the first sheet, checks that the image screen starts, and checks
 * that the recent screen lists that sheet under today. The server is closed by try-with-resources,
 * so every request the card makes has to fall inside the block.
 */
package com.torrerix.education;

import static com.torrerix.Screens.next;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.row;
import static com.torrerix.Screens.started;
import static com.torrerix.Screens.text;
import static com.torrerix.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrerix.ContentAnswer;
import com.torrerix.education.activity.StepMusicSheetActivity;
import com.torrerix.education.activity.StepMusicSheetImgActivity;
import com.torrerix.education.data.StepMusicSheetData;
import com.torrerix.education.view.StepMusicSheetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.MmkvHelper;

/** 乐谱：列表从内容服务器取来，看过的乐谱进"最近浏览" */
@RunWith(RobolectricTestRunner.class)
public class StepMusicSheetViewTest {

    @Test
    public void aBrowsedSheetOpensAndShowsInTheRecentList() throws Exception {
        // 乐谱已存进过本地库（这一标记存在键值存储里）
        MmkvHelper.getMmkv(RuntimeEnvironment.getApplication()).putBoolean("", true);
        // Both sheets share the same one-page list and differ only by name, so the recent list is
        // matched by name.
        ArrayList<String> pages = new ArrayList<>(Collections.singletonList("file:///android_asset/images/entry_1.png"));
        try (ContentAnswer server = new ContentAnswer(
                new StepMusicSheetData("小星星", pages), new StepMusicSheetData("欢乐颂", pages))) {
            StepMusicSheetView view = one(openPage("step_music_sheet").get(), StepMusicSheetView.class);
            RecyclerView list = view.findViewById(R.id.recycler);
            // waitFor polls until the adapter is set from the server's answer; reading the count
            // before that would hit a null adapter.
            waitFor(() -> list.getAdapter() != null);
            assertEquals(2, list.getAdapter().getItemCount());

            // 点一份乐谱：打开乐谱图片页，并记进浏览记录
            View item = row(list, 0);
            // The name is read from the row before the click, so the recent list is checked
            // against whichever sheet comes first.
            String name = text(item, R.id.text);
            item.performClick();
            started(StepMusicSheetImgActivity.class);

            // 最近浏览：打开乐谱页，今天的一栏里是刚看过的乐谱
            view.findViewById(R.id.recent).performClick();
            // next() brings up the screen the recent tap started, so its lists are built before
            // they are read.
            StepMusicSheetActivity sheets = next(StepMusicSheetActivity.class).get();
            RecyclerView today = sheets.findViewById(R.id.recycler1);
            // Only one sheet was tapped, so today's column must hold exactly one entry.
            assertEquals(1, today.getAdapter().getItemCount());
            assertEquals(name, text(row(today, 0), R.id.text));
        }
    }
}
