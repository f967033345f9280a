package com.torrerix.education;

import static com.torrerix.Screens.idle;
import static com.torrerix.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;
import androidx.room.RoomDatabase;

import com.tencent.mmkv.MMKV;
import com.torrerix.education.data.DayLearnIdiomPoemEntity;
import com.torrerix.education.database.DayLearnIdiomPoemDatabase;
import com.torrerix.education.viewmodel.IdiomDataViewModel;
import com.torrerix.education.viewmodel.KnowledgeParkourViewModel;
import com.torrerix.education.viewmodel.SayingTestViewmodel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlinx.coroutines.Job;
import unnamed.DateHelper;
import unnamed.MmkvFactory;

/**
 * Progress kept across a restart: after one, the app makes new view models and a new database
 * instance over the same files, as these tests do.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressAfterRestartTest {

    private static final long DAY = 24 * 3600 * 1000L;

    private final Context context = RuntimeEnvironment.getApplication();

    /** The idiom statistics' view model over the database as the components get it. */
    private static IdiomDataViewModel statistics() {
        return new IdiomDataViewModel(DayLearnIdiomPoemDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).getDao());
    }

    /** What a restart does to the database: the open instance is gone. */
    private static void restart() throws Exception {
        Field instance = DayLearnIdiomPoemDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        ((RoomDatabase) instance.get(null)).close();
        instance.set(null, null);
    }

    /** Waits for a write that runs on Room's threads. */
    private static void done(Job job) throws InterruptedException {
        waitFor(job::isCompleted);
    }

    @Test
    public void theDaysIdiomPoemAndTimeCountsAreKeptAndTheWeekIsReadBackNewestFirst() throws Exception {
        long today = DateHelper.getDay();
        // a day's first visit makes its row (StudyColumnView2), the visits count into it
        IdiomDataViewModel viewModel = statistics();
        for (int daysAgo = 8; daysAgo >= 0; daysAgo--) {
            done(viewModel.insertNewData(new DayLearnIdiomPoemEntity(0, daysAgo, 0, 0, today - daysAgo * DAY)));
        }
        done(viewModel.insertNewData(new DayLearnIdiomPoemEntity(0, 0, 0, 0, today + DAY)));
        done(viewModel.updatePoemAndIdiom(today, 12, 3));
        done(viewModel.updateDateOfLearnTime(today, 25 * 60 * 1000L));
        restart();

        // read back (IdiomDataStatisticsView): today's counts, and the seven days up to today
        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<DayLearnIdiomPoemEntity> week = new ArrayList<>();
        List<Long> shownFrom = new ArrayList<>();
        Observer<List<DayLearnIdiomPoemEntity>> chart = list -> {
            week.clear();
            week.addAll(list);
            shownFrom.add(list.get(0).getDate());
        };
        IdiomDataViewModel shown = statistics();
        shown.observeIdiomsByDate(today, owner, chart);
        waitFor(() -> !week.isEmpty());
        assertEquals(7, week.size());
        DayLearnIdiomPoemEntity first = week.get(0);
        assertEquals(today, first.getDate());
        assertEquals(12, first.getDayLearnIdiom());
        assertEquals(3, first.getDayLearnPoem());
        assertEquals(25 * 60 * 1000L, first.getDayLearnLong());
        assertEquals(List.of(1L, 2L, 3L, 4L, 5L, 6L),
                week.subList(1, 7).stream().map(DayLearnIdiomPoemEntity::getDayLearnIdiom).collect(Collectors.toList()));

        // swiped to the day before: that week shows, and a later write refreshes only it
        shown.observeIdiomsByDate(today - DAY, owner, chart);
        waitFor(() -> shownFrom.get(shownFrom.size() - 1) == today - DAY);
        int before = shownFrom.size();
        done(shown.updateDateOfLearnTime(today, 30 * 60 * 1000L));
        waitFor(() -> shownFrom.size() > before);
        Thread.sleep(300);
        idle();
        assertEquals(List.of(today - DAY), shownFrom.subList(before, shownFrom.size()));
    }

    @Test
    public void theParkourGoesOnAtTheLevelWhereItWasLeft() {
        // as KnowledgeParkourView keeps it: read at setup, written when the page is destroyed
        MMKV store = MmkvFactory.open(context, "");
        String levels = "[{\"name\":\"画龙点睛\"},{\"name\":\"守株待兔\"},{\"name\":\"亡羊补牢\"}]";
        KnowledgeParkourViewModel viewModel = new KnowledgeParkourViewModel();
        viewModel.loadLevelData(levels);
        viewModel.setSavedTextSource(() -> store.getString("", null));
        assertEquals(Integer.valueOf(0), viewModel.getLevelIndex().getValue());
        viewModel.updateSuccessLevelCount();
        viewModel.advanceLevel();
        viewModel.saveProgress();
        viewModel.setSavedTextSink(text -> {
            store.putString("", text);
            return Unit.INSTANCE;
        });

        KnowledgeParkourViewModel again = new KnowledgeParkourViewModel();
        again.loadLevelData(levels);
        again.setSavedTextSource(() -> MmkvFactory.open(context, "").getString("", null));
        assertEquals(Integer.valueOf(1), again.getLevelIndex().getValue());

        // after the last level the run starts over
        again.advanceLevel();
        again.advanceLevel();
        assertEquals(Integer.valueOf(0), again.getLevelIndex().getValue());
    }

    @Test
    public void theDaysSayingRoundsAreCountedOnAcrossScreens() {
        assertEquals(1, new SayingTestViewmodel().incrementDailyCount(context));
        assertEquals(2, new SayingTestViewmodel().incrementDailyCount(context));
        assertEquals(3, new SayingTestViewmodel().incrementDailyCount(context));
    }
}
