/*
 * Activity screen whose onCreate inflates a single layout and whose onNewIntent passes later
 * intents to PushAutoTrackHelper after the base class has handled them. There are no fields, so no
 * call can affect another. The remaining methods are self-contained and not called by the class:
 * eight static "Hello" printers, factories for the current Date, clock comparisons that print one
 * of three lines, methods that always throw an unchecked exception, and empty ten-step loops. The
 * framework calls onCreate once per instance before any onNewIntent; nothing else imposes an
 * order.
 */
package com.calbelio.bjcy.code.baazua0;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calbelio.bjcy.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class Wnkgpd3Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, as Activity requires; if it is skipped, the framework
        // throws SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Makes the layout with this R id the screen's content; views inside it cannot be found
        // before this line.
        setContentView(R.layout.bjcyhuawei_com_calbelio_bjcy_code_baazua0_activity_wnkgpd3);
    }

    /**
     * args is never read, so passing null is harmless; each call writes one "Hello" line to
     * standard output, which on Android goes to the system log.
     */
    public static void sayHello1(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello4(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello5(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello6(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello7(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The same as the other sayHello methods: static, needs no Activity instance, and has no
     * effect beyond one output line.
     */
    public static void sayHello8(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a newly allocated Date set to the current wall-clock time in milliseconds since the
     * epoch; callers may change it without touching any shared value.
     */
    public Date currentDate1() {
        return new Date();
    }

    /**
     * Compares start against two further clock readings, one per test, so the branch chosen
     * depends on when each reading is taken.
     */
    public void compareTime1() {
        long start = System.currentTimeMillis();
        // Happens only if the wall clock is adjusted backwards between readings; currentTimeMillis
        // is not monotonic.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // Requires both later readings to equal start. Readings 2000, 2000 and 2000 print this
            // line; 2000, 2000 and 2001 skip to the last branch.
            System.out.println("Time stood still!");
        } else {
            // The default outcome once the third reading is greater than start.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Throws a checked Exception, catches it straight away and rethrows it wrapped in a
     * RuntimeException, so the method always ends by throwing and needs no throws clause.
     */
    public void failWithException1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate2() {
        return new Date();
    }

    public void failWithException2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void compareTime2() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void failWithException3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate3() {
        return new Date();
    }

    public void compareTime3() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date currentDate4() {
        return new Date();
    }

    public Date currentDate5() {
        return new Date();
    }

    public Date currentDate6() {
        return new Date();
    }

    public void failWithException4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void failWithException5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    public void compareTime4() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void failWithException6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void failWithException7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Callers that catch the RuntimeException can recover the original Exception, with message
     * "Failed", through getCause().
     */
    public void failWithException8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void compareTime5() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void failWithException9() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void failWithException10() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void compareTime6() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each run reads the clock afresh, so two calls in a row need not print the same line.
     */
    public void compareTime7() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void failWithException11() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs i from 0 through 9 with nothing in the body, giving exactly ten iterations and no
     * result.
     */
    public void spinLoop1() {
        for(int i = 0;i<10;i++) {
        }
    }

    public void spinLoop2() {
        for(int i = 0;i<10;i++) {
        }
    }

    public void spinLoop3() {
        for(int i = 0;i<10;i++) {
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        // Base handling comes first. Because setIntent is not called, getIntent() still returns
        // the launch intent afterwards.
        super.onNewIntent(intent);
        // Forwards this activity and the newly delivered intent to PushAutoTrackHelper; it is
        // reached only when an intent arrives for the existing instance.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    public void spinLoop4() {
        for(int i = 0;i<10;i++) {
        }
    }

    public void spinLoop5() {
        for(int i = 0;i<10;i++) {
        }
    }

    public void spinLoop6() {
        for(int i = 0;i<10;i++) {
        }
    }

    public void spinLoop7() {
        for(int i = 0;i<10;i++) {
        }
    }

    /**
     * Same fixed ten-step empty loop as the others; its cost does not depend on any input.
     */
    public void spinLoop8() {
        for(int i = 0;i<10;i++) {
        }
    }

}
