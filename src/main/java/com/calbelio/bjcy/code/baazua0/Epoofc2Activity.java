/*
 * Activity screen that inflates one layout in onCreate and, in onNewIntent, passes each newly
 * delivered intent to PushAutoTrackHelper after the base class has handled it. The class declares
 * no fields, so no state is carried between calls. None of the other methods call one another, and
 * neither lifecycle callback calls them. They come in five repeated shapes: static printers of
 * "Hello", Date factories, clock comparisons that print one of three messages, methods that always
 * throw an unchecked exception, and empty counting loops. Only the lifecycle order matters, and
 * the framework guarantees it: onCreate runs before any onNewIntent.
 */
package com.calbelio.bjcy.code.baazua0;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calbelio.bjcy.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Date;

public class Epoofc2Activity extends Activity {

    /**
     * Never reads args, so a null or empty array is accepted; each call writes "Hello" and a line
     * separator to standard output, which Android sends to the system log rather than to the
     * screen.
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
     * Returns a new mutable Date holding the wall-clock time, in milliseconds, at the moment of
     * the call; each call yields a separate object, so changing one never affects another.
     */
    public Date currentDate1() {
        return new Date();
    }

    /**
     * Reads the clock up to three times: once into start, once for the less-than test and again
     * for the equality test, so the two tests compare start with different readings.
     */
    public void compareTime1() {
        long start = System.currentTimeMillis();
        // True only if the wall clock moved backwards between reads, for example after the system
        // time was changed, because currentTimeMillis follows the adjustable wall clock and not a
        // monotonic one.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // Needs the third reading to equal start: with readings 1000, 1000 and 1001, 1000 <
            // 1000 is false and 1001 == 1000 is false, so control reaches the last branch even
            // though the second reading matched.
            System.out.println("Time stood still!");
        } else {
            // Taken whenever the third reading is greater than start, which is the usual result
            // once a millisecond has passed.
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date currentDate2() {
        return new Date();
    }

    /**
     * Always throws: the checked Exception is caught at once and rethrown wrapped in a
     * RuntimeException. The method therefore needs no throws clause, and callers find the
     * original, with message "Failed", as getCause().
     */
    public void failWithException1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate3() {
        return new Date();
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

    public void failWithException2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void failWithException3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate4() {
        return new Date();
    }

    public void failWithException4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-reading comparison as compareTime1; which message is printed depends on timing,
     * so repeated calls can print different lines.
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

    public void failWithException5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void failWithException6() {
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

    public Date currentDate5() {
        return new Date();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because the Activity base class checks that it was called
        // and throws SuperNotCalledException otherwise.
        super.onCreate(savedInstanceState);
        // Inflates the layout through its generated R id and makes it this screen's content; views
        // from that layout can be looked up only after this line.
        setContentView(R.layout.bjcyhuawei_com_calbelio_bjcy_code_baazua0_activity_epoofc2);
    }

    public Date currentDate6() {
        return new Date();
    }

    public Date currentDate7() {
        return new Date();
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

    public Date currentDate8() {
        return new Date();
    }

    public void compareTime8() {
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
     * Like the other failWithException methods, this never returns normally, so any code placed
     * after a call to it in the same block is unreachable at run time.
     */
    public void failWithException7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate9() {
        return new Date();
    }

    public void failWithException8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date currentDate10() {
        return new Date();
    }

    public Date currentDate11() {
        return new Date();
    }

    public void compareTime9() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void compareTime10() {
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

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        // Base handling runs first. getIntent() still returns the launch intent afterwards,
        // because setIntent is not called here.
        super.onNewIntent(intent);
        // Hands this activity and the new intent to PushAutoTrackHelper; it runs only for intents
        // delivered to an existing instance, not for the one that created it.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    /**
     * Counts i from 0 to 9 with an empty body, so ten iterations run, nothing outside the loop is
     * read or written, and the method returns nothing.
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
        // The bound is a constant 10, so the run time does not depend on any input or state.
        for(int i = 0;i<10;i++) {
        }
    }

}
