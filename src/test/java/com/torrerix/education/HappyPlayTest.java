/*
 * Robolectric tests for the happy_play scoring page, its records list, the full-screen boards for
 * two to four teams, and the team editor. Screens pass teams to each other as a JSON array in one
 * string extra, which teams() parses back with Gson. Saved rounds are read through
 * HappyPlayViewModel.loadCounts, so each test checks both what the screens show and what they
 * store. The first test follows one round from the page card through the two-team board to the
 * editor, the second goes from the editor to the three- and four-team boards, and the third checks
 * renaming a stored record.
 */
package com.torrerix.education;

import static com.torrerix.Screens.click;
import static com.torrerix.Screens.idle;
import static com.torrerix.Screens.lastDialog;
import static com.torrerix.Screens.next;
import static com.torrerix.Screens.one;
import static com.torrerix.Screens.openPage;
import static com.torrerix.Screens.row;
import static com.torrerix.Screens.start;
import static com.torrerix.Screens.started;
import static com.torrerix.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrerix.education.activity.HappyPlay2Activity;
import com.torrerix.education.activity.HappyPlay3Activity;
import com.torrerix.education.activity.HappyPlay4Activity;
import com.torrerix.education.activity.HappyPlayEditActivity;
import com.torrerix.education.activity.HappyPlayRecordsActivity;
import com.torrerix.education.activity.ZhengDaContentActivity;
import com.torrerix.education.dialog.HappyEditTipDialog;
import com.torrerix.education.view.HappyPlayRecordsView;
import com.torrerix.education.view.HappyPlayScoreView;
import com.torrerix.education.viewmodel.HappyPlayViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** 快乐计分：页上的计分卡、计分记录，全屏计分页和队伍编辑 */
@RunWith(RobolectricTestRunner.class)
public class HappyPlayTest {

    /**
     * Reads the stored rounds afresh on every call, so each assertion sees the latest saved state.
     */
    static List<HappyPlayScoreView.countData> records() {
        return new HappyPlayViewModel().loadCounts(RuntimeEnvironment.getApplication());
    }

    /**
     * Parses the JSON team list that one screen sends to the next into teamData objects.
     */
    static List<HappyPlayScoreView.teamData> teams(Intent intent) {
        return new Gson().fromJson(intent.getStringExtra(""),
                new TypeToken<List<HappyPlayScoreView.teamData>>() {}.getType());
    }

    @Test
    public void scoreCardCountsSavesAndOpensTheScoreboard() {
        ActivityController<ZhengDaContentActivity> controller = openPage("happy_play");
        ZhengDaContentActivity activity = controller.get();
        HappyPlayScoreView card = one(activity, HappyPlayScoreView.class);
        HappyPlayRecordsView recordsView = one(activity, HappyPlayRecordsView.class);
        // A fresh page shows the two default teams.
        assertEquals("红队", text(card, R.id.name1));
        assertEquals("蓝队", text(card, R.id.name2));

        // 点队伍加分，保存后计分记录里有这一局
        click(card, R.id.team1);
        click(card, R.id.team1);
        // Each tap on a team adds one point: two taps give 2.
        assertEquals("2", text(card, R.id.score1));
        click(card, R.id.save);
        // Saving asks for confirmation; the first stored round is named 记录1 and keeps the red
        // team's 2 points.
        click(lastDialog().findViewById(R.id.yes));
        assertEquals(1, records().size());
        assertEquals("记录1", records().get(0).getName());
        assertEquals(2, records().get(0).getPlayers().get(0).getScore());
        // Pausing and resuming the page, then idling, lets the records list show the round that
        // was saved after the list was built.
        controller.pause().resume();
        idle();
        RecyclerView list = one(recordsView, RecyclerView.class);
        assertEquals(1, list.getAdapter().getItemCount());
        // With one record present, the tip view is gone.
        assertEquals(View.GONE, recordsView.findViewById(R.id.tip).getVisibility());
        // the record saved after the card was built can be renamed
        click(row(list, 0), R.id.happy_play_img3);
        ((EditText) lastDialog().findViewById(R.id.edit)).setText("首局");
        click(lastDialog().findViewById(R.id.yes));
        assertEquals("首局", records().get(0).getName());

        // 点记录打开记录详情，位置随之传过去
        row(list, 0).performClick();
        Intent detail = started(HappyPlayRecordsActivity.class);
        // The row's position travels as an int extra; the -1 fallback makes a missing extra fail
        // the check.
        assertEquals(0, detail.getIntExtra("", -1));

        // 开始：两队进入两队的全屏计分页，带着当前分数
        click(card, R.id.img);
        // The start button opens the two-team board with the current scores, so red still has 2.
        Intent next = started(HappyPlay2Activity.class);
        assertEquals(2, teams(next).get(0).getScore());

        HappyPlay2Activity board = start(HappyPlay2Activity.class, next).get();
        View boardRoot = board.getWindow().getDecorView();
        assertEquals("红队", text(boardRoot, R.id.name1));
        click(boardRoot, R.id.team1);
        click(boardRoot, R.id.team2);
        // Red goes from 2 to 3 and blue from 0 to 1, because the board started from the card's
        // scores.
        assertEquals("3", text(boardRoot, R.id.score1));
        assertEquals("1", text(boardRoot, R.id.score2));

        // 重置分数：先选"分数"，再确认清零；保存下来的这一局两队都是 0 分
        click(boardRoot, R.id.refresh);
        // Reset first asks what to reset; choosing score and confirming sets both teams to 0, so
        // the record read at index 0 after the save holds 0 for each.
        click(lastDialog().findViewById(R.id.score));
        click(lastDialog().findViewById(R.id.yes));
        click(boardRoot, R.id.save);
        click(lastDialog().findViewById(R.id.yes));
        HappyPlayScoreView.countData saved = records().get(0);
        assertEquals(0, saved.getPlayers().get(0).getScore());
        assertEquals(0, saved.getPlayers().get(1).getScore());

        // 编辑队伍：计分页关闭，编辑页拿到队伍
        click(boardRoot, R.id.edit);
        Intent edit = started(HappyPlayEditActivity.class);
        assertEquals(2, teams(edit).size());
        // Opening the editor closes the board.
        assertTrue(board.isFinishing());
    }

    @Test
    public void editScreenKeepsTwoToFourTeamsAndOpensTheBoardForTheirCount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HappyPlayEditActivity.class)
                .putExtra("", "[{\"name\":\"红队\",\"color\":\"#FF6B6B\"},{\"name\":\"蓝队\",\"color\":\"#4D96FF\"}]");
        HappyPlayEditActivity edit = start(HappyPlayEditActivity.class, intent).get();
        View root = edit.getWindow().getDecorView();
        RecyclerView list = edit.findViewById(R.id.recycler);
        // The editor shows one row for each team in the JSON it was given.
        assertEquals(2, list.getAdapter().getItemCount());

        // 两队时不能再删
        click(row(list, 0), R.id.delete);
        // Deleting with only two teams is refused with a HappyEditTipDialog; the list keeps both
        // rows, and the tip is closed with its button.
        assertTrue(lastDialog() instanceof HappyEditTipDialog);
        assertEquals(2, list.getAdapter().getItemCount());
        click(lastDialog().findViewById(R.id.btn));

        // 加分和改名
        click(row(list, 1), R.id.score_plus);
        // The second team now has 1 point and is renamed 黄队 below; both changes travel to the
        // board opened next.
        click(row(list, 1), R.id.change);
        ((EditText) lastDialog().findViewById(R.id.edit)).setText("黄队");
        click(lastDialog().findViewById(R.id.yes));

        // 加一队：三队的计分页
        click(root, R.id.add);
        assertEquals(3, list.getAdapter().getItemCount());
        click(root, R.id.back);
        // back opens the board that matches the team count, which with three teams is
        // HappyPlay3Activity.
        Intent next = started(HappyPlay3Activity.class);
        List<HappyPlayScoreView.teamData> teams = teams(next);
        assertEquals(3, teams.size());
        assertEquals("黄队", teams.get(1).getName());
        assertEquals(1, teams.get(1).getScore());

        HappyPlay3Activity board = start(HappyPlay3Activity.class, next).get();
        View boardRoot = board.getWindow().getDecorView();
        click(boardRoot, R.id.team3);
        assertEquals("1", text(boardRoot, R.id.score3));

        // 最多四队，满了给提示；四队进四队的计分页
        HappyPlayEditActivity edit2 = start(HappyPlayEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HappyPlayEditActivity.class)
                        .putExtra("", next.getStringExtra(""))).get();
        // This editor starts from the three-team JSON: the first add makes four teams and the
        // second is refused with the tip.
        View root2 = edit2.getWindow().getDecorView();
        click(root2, R.id.add);
        click(root2, R.id.add);
        assertTrue(lastDialog() instanceof HappyEditTipDialog);
        assertEquals(4, ((RecyclerView) edit2.findViewById(R.id.recycler)).getAdapter().getItemCount());
        click(root2, R.id.back);
        // With four teams, back leads to HappyPlay4Activity.
        HappyPlay4Activity board4 = next(HappyPlay4Activity.class).get();
        click(board4.getWindow().getDecorView(), R.id.team4);
        assertEquals("1", text(board4.getWindow().getDecorView(), R.id.score4));
    }

    @Test
    public void aRecordIsRenamedOnlyToANonEmptyName() {
        // The second constructor argument is the score getScore returns, so red is stored with 3.
        HappyPlayScoreView.teamData red = new HappyPlayScoreView.teamData("红队", 3, 0, "#FF6B6B");
        HappyPlayScoreView.teamData blue = new HappyPlayScoreView.teamData("蓝队", 1, 0, "#4D96FF");
        List<HappyPlayScoreView.teamData> players = new ArrayList<>();
        players.add(red);
        players.add(blue);
        new HappyPlayViewModel().addCount(RuntimeEnvironment.getApplication(),
                new HappyPlayScoreView.countData("记录1", "2024-05-01", players));

        RecyclerView list = one(one(openPage("happy_play").get(), HappyPlayRecordsView.class), RecyclerView.class);
        View item = row(list, 0);
        // The row's container shows the record's name.
        assertEquals("记录1", text(item, R.id.container));

        click(item, R.id.happy_play_img3);
        ((EditText) lastDialog().findViewById(R.id.edit)).setText("  ");
        // A name of only spaces is rejected, so the record keeps 记录1.
        click(lastDialog().findViewById(R.id.yes));
        assertEquals("记录1", records().get(0).getName());

        click(item, R.id.happy_play_img3);
        ((EditText) lastDialog().findViewById(R.id.edit)).setText("决赛");
        click(lastDialog().findViewById(R.id.yes));
        assertEquals("决赛", records().get(0).getName());
        // Renaming leaves the players' scores as they were.
        assertEquals(3, records().get(0).getPlayers().get(0).getScore());
    }
}
