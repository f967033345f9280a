package com.torrerix.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** 快乐计分：页上的计分卡、计分记录，全屏计分页和队伍编辑 */
@RunWith(RobolectricTestRunner.class)
public class HappyPlayTest {

    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(find(group.getChildAt(i), type));
        }
        return found;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    static ActivityController<ZhengDaContentActivity> page(String id) {
        return start(ZhengDaContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhengDaContentActivity.class).putExtra("", id));
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** 最上面的对话框里点一个视图 */
    static Dialog clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), id);
        return dialog;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static List<HappyPlayScoreView.countData> records() {
        return new HappyPlayViewModel().loadCounts(RuntimeEnvironment.getApplication());
    }

    static List<HappyPlayScoreView.teamData> teams(Intent intent) {
        return new Gson().fromJson(intent.getStringExtra(""),
                new TypeToken<List<HappyPlayScoreView.teamData>>() {}.getType());
    }

    @Test
    public void scoreCardCountsSavesAndOpensTheScoreboard() {
        ActivityController<ZhengDaContentActivity> controller = page("happy_play");
        ZhengDaContentActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        HappyPlayScoreView card = find(root, HappyPlayScoreView.class).get(0);
        HappyPlayRecordsView recordsView = find(root, HappyPlayRecordsView.class).get(0);
        assertEquals("红队", text(card, R.id.name1));
        assertEquals("蓝队", text(card, R.id.name2));

        // 点队伍加分，保存后计分记录里有这一局
        click(card, R.id.team1);
        click(card, R.id.team1);
        assertEquals("2", text(card, R.id.score1));
        click(card, R.id.save);
        clickInDialog(R.id.yes);
        assertEquals(1, records().size());
        assertEquals("记录1", records().get(0).getName());
        assertEquals(2, records().get(0).getPlayers().get(0).getScore());
        controller.pause().resume();
        idle();
        RecyclerView list = find(recordsView, RecyclerView.class).get(0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, recordsView.findViewById(R.id.tip).getVisibility());

        // 点记录打开记录详情，位置随之传过去
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HappyPlayRecordsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(0, detail.getIntExtra("", -1));

        // 开始：两队进入两队的全屏计分页，带着当前分数
        click(card, R.id.img);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HappyPlay2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, teams(next).get(0).getScore());

        HappyPlay2Activity board = start(HappyPlay2Activity.class, next).get();
        View boardRoot = board.getWindow().getDecorView();
        assertEquals("红队", text(boardRoot, R.id.name1));
        click(boardRoot, R.id.team1);
        click(boardRoot, R.id.team2);
        assertEquals("3", text(boardRoot, R.id.score1));
        assertEquals("1", text(boardRoot, R.id.score2));

        // 重置分数：先选"分数"，再确认清零；保存下来的这一局两队都是 0 分
        click(boardRoot, R.id.refresh);
        clickInDialog(R.id.score);
        clickInDialog(R.id.yes);
        click(boardRoot, R.id.save);
        clickInDialog(R.id.yes);
        HappyPlayScoreView.countData saved = records().get(0);
        assertEquals(0, saved.getPlayers().get(0).getScore());
        assertEquals(0, saved.getPlayers().get(1).getScore());

        // 编辑队伍：计分页关闭，编辑页拿到队伍
        click(boardRoot, R.id.edit);
        Intent edit = shadowOf(board).getNextStartedActivity();
        assertEquals(HappyPlayEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, teams(edit).size());
        assertTrue(board.isFinishing());
    }

    @Test
    public void editScreenKeepsTwoToFourTeamsAndOpensTheBoardForTheirCount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HappyPlayEditActivity.class)
                .putExtra("", "[{\"name\":\"红队\",\"color\":\"#FF6B6B\"},{\"name\":\"蓝队\",\"color\":\"#4D96FF\"}]");
        HappyPlayEditActivity edit = start(HappyPlayEditActivity.class, intent).get();
        View root = edit.getWindow().getDecorView();
        RecyclerView list = edit.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());

        // 两队时不能再删
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        click(list.getChildAt(0), R.id.delete);
        assertTrue(ShadowDialog.getLatestDialog() instanceof HappyEditTipDialog);
        assertEquals(2, list.getAdapter().getItemCount());
        clickInDialog(R.id.btn);

        // 加分和改名
        click(list.getChildAt(1), R.id.score_plus);
        click(list.getChildAt(1), R.id.change);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText("黄队");
        clickInDialog(R.id.yes);

        // 加一队：三队的计分页
        click(root, R.id.add);
        assertEquals(3, list.getAdapter().getItemCount());
        click(root, R.id.back);
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(HappyPlay3Activity.class.getName(), next.getComponent().getClassName());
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
        View root2 = edit2.getWindow().getDecorView();
        click(root2, R.id.add);
        click(root2, R.id.add);
        assertTrue(ShadowDialog.getLatestDialog() instanceof HappyEditTipDialog);
        assertEquals(4, ((RecyclerView) edit2.findViewById(R.id.recycler)).getAdapter().getItemCount());
        click(root2, R.id.back);
        Intent four = shadowOf(edit2).getNextStartedActivity();
        assertEquals(HappyPlay4Activity.class.getName(), four.getComponent().getClassName());
        HappyPlay4Activity board4 = start(HappyPlay4Activity.class, four).get();
        click(board4.getWindow().getDecorView(), R.id.team4);
        assertEquals("1", text(board4.getWindow().getDecorView(), R.id.score4));
    }

    @Test
    public void aRecordIsRenamedOnlyToANonEmptyName() {
        HappyPlayScoreView.teamData red = new HappyPlayScoreView.teamData("红队", 3, 0, "#FF6B6B");
        HappyPlayScoreView.teamData blue = new HappyPlayScoreView.teamData("蓝队", 1, 0, "#4D96FF");
        List<HappyPlayScoreView.teamData> players = new ArrayList<>();
        players.add(red);
        players.add(blue);
        new HappyPlayViewModel().addCount(RuntimeEnvironment.getApplication(),
                new HappyPlayScoreView.countData("记录1", "2024-05-01", players));

        View root = page("happy_play").get().getWindow().getDecorView();
        RecyclerView list = find(find(root, HappyPlayRecordsView.class).get(0), RecyclerView.class).get(0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View item = list.getChildAt(0);
        assertEquals("记录1", text(item, R.id.container));

        click(item, R.id.happy_play_img3);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText("  ");
        clickInDialog(R.id.yes);
        assertEquals("记录1", records().get(0).getName());

        click(item, R.id.happy_play_img3);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText("决赛");
        clickInDialog(R.id.yes);
        assertEquals("决赛", records().get(0).getName());
        assertEquals(3, records().get(0).getPlayers().get(0).getScore());
    }
}
