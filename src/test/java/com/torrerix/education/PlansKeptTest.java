package com.torrerix.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torrerix.component.util.CalendarUtil;
import com.torrerix.education.data.ExcellencePlanData;
import com.torrerix.education.viewmodel.ExcellenceViewmodel;
import com.torrerix.education.viewmodel.LeanPlanViewmodel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Plans saved and read back, through the view models that the plan screens use (the screens
 * themselves stop at hidden colours). The to-do list can't open here: ExtraTodoDatabase's file
 * name and SQL are hidden (see ExtraTodoTest), and ExtraTodoViewModel's start times parse a
 * hidden "" (ExtraTodoViewModel.kt:52).
 */
@RunWith(RobolectricTestRunner.class)
public class PlansKeptTest {

    private static final long DAY = 24 * 3600 * 1000L;

    private final Context context = RuntimeEnvironment.getApplication();

    private static ExcellencePlanData plan(String work, long day) {
        return new ExcellencePlanData(work, 1, day, day, day);
    }

    @Test
    public void plansAreKeptPerDay() {
        // 学霸计划: each plan under its day, in the order added
        long today = CalendarUtil.INSTANCE.toDateMillis(System.currentTimeMillis());
        long tomorrow = today + DAY;
        new ExcellenceViewmodel().addPlan(plan("背二十个单词", today), today, context);
        new ExcellenceViewmodel().addPlan(plan("跑步", tomorrow), tomorrow, context);
        new ExcellenceViewmodel().addPlan(plan("练字", today), today, context);
        Map<Long, List<ExcellencePlanData>> plans = new ExcellenceViewmodel().loadPlanMap(context);
        assertEquals(List.of("背二十个单词", "练字"), plans.get(today).stream().map(ExcellencePlanData::getWorkName).collect(Collectors.toList()));
        assertEquals(List.of("跑步"), plans.get(tomorrow).stream().map(ExcellencePlanData::getWorkName).collect(Collectors.toList()));

        // 学习计划: today's plan is marked, and still marked for a new screen
        assertFalse(new LeanPlanViewmodel().isPlannedToday(context));
        new LeanPlanViewmodel().recordPlan(context, true);
        assertTrue(new LeanPlanViewmodel().isPlannedToday(context));
    }
}
