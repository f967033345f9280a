/*
 * Activity that shows one layout when created and forwards each later intent to
 * PushAutoTrackHelper once the base class has handled it. It holds no fields, so its methods share
 * no state and each one gives the same kind of result whenever it is called. Apart from the two
 * lifecycle callbacks, the methods are standalone: static "Hello" printers, methods returning the
 * current Date, clock comparisons that print one message, methods that always throw an unchecked
 * exception, and fourteen empty ten-step loops. Nothing in the class calls those methods.
 */
package com.calbelio.bjcy.code.baazua0;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calbelio.bjcy.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class Rdvfla0Activity extends Activity {

    /**
     * Takes a String array it never touches, so any value, null included, is accepted; the only
     * effect is one "Hello" line on standard output.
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
     * Builds a fresh Date from the current wall-clock milliseconds; two quick calls can return
     * equal times but are always distinct objects.
     */
    public Date currentDate1() {
        return new Date();
    }

    /**
     * start is read once; each later test takes its own new reading, so the equality branch needs
     * the clock to still show start at the third read.
     */
    public void compareTime1() {
        long start = System.currentTimeMillis();
        // Possible only when the wall clock is set back between the first and second readings.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * A checked Exception is thrown and caught in the same method, then wrapped, so callers always
     * get a RuntimeException and must not expect a normal return.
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

    public Date currentDate3() {
        return new Date();
    }

    public Date currentDate4() {
        return new Date();
    }

    public void failWithException2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate5() {
        return new Date();
    }

    public Date currentDate6() {
        return new Date();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate has to be called before anything else, or the framework throws
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Sets this screen's content from the layout resource named through R; any lookup of views
        // must come after this line.
        setContentView(R.layout.bjcyhuawei_com_calbelio_bjcy_code_baazua0_activity_rdvfla0);
    }


    public void failWithException3() {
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

    public void failWithException4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate7() {
        return new Date();
    }

    public void failWithException5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Behaves like compareTime1: readings of 500, 500 and 500 print the stood-still line, while
     * 500, 500 and 501 print the moving-forward line.
     */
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

    /**
     * getCause() on the thrown RuntimeException returns the wrapped Exception, whose message is
     * "Failed".
     */
    public void failWithException7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * i goes 0, 1, ... 9 and the loop exits when i reaches 10; the empty body means no side
     * effects and no result.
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
        // The base call runs first. No setIntent call follows, so getIntent() keeps returning the
        // intent that started the activity.
        super.onNewIntent(intent);
        // Gives PushAutoTrackHelper this activity and the intent that arrived for the
        // already-running instance.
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

    public void spinLoop8() {
        for(int i = 0;i<10;i++) {
        }
    }

    public void spinLoop9() {
        for(int i = 0;i<10;i++) {
        }
    }

    public void spinLoop10() {
        for(int i = 0;i<10;i++) {
        }
    }

    public void spinLoop11() {
        for(int i = 0;i<10;i++) {
        }
    }

    public void spinLoop12() {
        for(int i = 0;i<10;i++) {
        }
    }

    public void spinLoop13() {
        for(int i = 0;i<10;i++) {
        }
    }

    public void spinLoop14() {
        // Like the other spinLoop methods: a fixed ten iterations, independent of any argument or
        // state.
        for(int i = 0;i<10;i++) {
        }
    }

}
