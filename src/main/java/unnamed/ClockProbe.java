/*
 * Groups stateless helpers: static sayHello methods that print Hello, Date getters that each
 * return a fresh Date for the current instant, clock checks that compare a saved
 * System.currentTimeMillis reading with later readings and print one of three messages, methods
 * that throw a checked Exception wrapped in a RuntimeException, and methods that step through an
 * empty ten-pass loop. The class has no fields, so calls share no state and may come in any order
 * and from any thread. Many methods repeat one of these bodies under different names, so behaviour
 * follows the body, not the name.
 */
package unnamed;

import java.util.Date;

public class ClockProbe {
    /**
     * Each sayHello method is static, never reads its args array, and prints Hello followed by the
     * line separator, so a null or empty array works the same. getCurrentDate at the end of the
     * line builds a new Date from the clock at the moment of the call; two calls return distinct
     * objects whose times may differ by a few milliseconds.
     */
    static public void sayHelloOne(String[] args){ System.out.println("Hello"); }static public void sayHelloTwo(String[] args){ System.out.println("Hello"); }static public void sayHelloThree(String[] args){ System.out.println("Hello"); }static public void sayHelloFour(String[] args){ System.out.println("Hello"); }static public void sayHelloFive(String[] args){ System.out.println("Hello"); }static public void sayHelloSix(String[] args){ System.out.println("Hello"); }static public void sayHelloSeven(String[] args){ System.out.println("Hello"); }static public void sayHelloEight(String[] args){ System.out.println("Hello"); }static public void sayHelloNine(String[] args){ System.out.println("Hello"); }static public void sayHelloTen(String[] args){ System.out.println("Hello"); }		public Date getCurrentDate(){return new Date();}
		/**
		 * Saves the current time in t0, then each branch test reads the clock again on its own. A
		 * reading below t0 can happen because currentTimeMillis follows the wall clock, which can
		 * be set back. Because the two tests use separate readings, the result can mix them: with
		 * t0 = 1000, a first re-read of 1000 fails the less-than test, a second re-read of 1001
		 * fails the equality test, and the moving-forward message is printed. Nothing is returned,
		 * only printed.
		 */
		public void checkClockSkew(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		/**
		 * Always ends by throwing: the checked Exception with message Failed is caught at once and
		 * rethrown as the cause of a RuntimeException, which needs no throws clause. The wrapper's
		 * own message is the cause's toString, java.lang.Exception: Failed, while
		 * getCause().getMessage() gives Failed.
		 */
		public void throwWrappedFailure(){try{throw new Exception("Failed");}catch(Exception ex){throw new RuntimeException(ex);}}
		/**
		 * Like every Date getter here, returns a new Date for the call's instant; start and end
		 * dates taken one after the other are equal when both calls fall in the same millisecond.
		 */
		public Date getStartDate(){return new Date();}
		public Date getEndDate(){return new Date();}
		/**
		 * Same two-reading logic as checkClockSkew, so the same mixed-reading trace applies.
		 */
		public void checkClockDrift(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		/**
		 * Throws the same wrapped exception as throwWrappedFailure; code after a call to it in the
		 * caller does not run unless the exception is caught.
		 */
		public void failFast(){try{throw new Exception("Failed");}catch(Exception ex){throw new RuntimeException(ex);}}
		public Date getRetryDate(){return new Date();}
		public void raiseError(){try{throw new Exception("Failed");}catch(Exception ex){throw new RuntimeException(ex);}}
		public Date getBaseDate(){return new Date();}
		public void checkClockJitter(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		public Date getDeadlineDate(){return new Date();}
		public Date getIssueDate(){return new Date();}
		/**
		 * Prints exactly one of the three messages per call and keeps no record of earlier
		 * results.
		 */
		public void checkClockStall(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		public Date getNextDate(){return new Date();}
		public Date getOriginDate(){return new Date();}
		public void abortRun(){try{throw new Exception("Failed");}catch(Exception ex){throw new RuntimeException(ex);}}
		public Date getQueuedDate(){return new Date();}
		public void checkClockRate(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		public void checkClockOffset(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		public void checkClockWander(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		public Date getWindowDate(){return new Date();}
		public Date getExpiryDate(){return new Date();}
		public void checkClockSync(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		/**
		 * Counts i from 0 to 9 with an empty body and returns; nothing is read, changed or
		 * returned.
		 */
		public void pauseBriefly(){for(int i=0;i<10;i++){}}
		public void idleWait(){for(int i=0;i<10;i++){}}
		public void spinWait(){for(int i=0;i<10;i++){}}
		public void sleepTick(){for(int i=0;i<10;i++){}}
		public void waitCycle(){for(int i=0;i<10;i++){}}
		public void stallLoop(){for(int i=0;i<10;i++){}}
    /**
     * Ten more static sayHello methods with the same body as those above, followed by
     * throwWrappedOne, which throws a RuntimeException wrapping an Exception with message Failed
     * on every call.
     */
    static public void sayHelloEleven(String[] args){ System.out.println("Hello"); }static public void sayHelloTwelve(String[] args){ System.out.println("Hello"); }static public void sayHelloThirteen(String[] args){ System.out.println("Hello"); }static public void sayHelloFourteen(String[] args){ System.out.println("Hello"); }static public void sayHelloFifteen(String[] args){ System.out.println("Hello"); }static public void sayHelloSixteen(String[] args){ System.out.println("Hello"); }static public void sayHelloSeventeen(String[] args){ System.out.println("Hello"); }static public void sayHelloEighteen(String[] args){ System.out.println("Hello"); }static public void sayHelloNineteen(String[] args){ System.out.println("Hello"); }static public void sayHelloTwenty(String[] args){ System.out.println("Hello"); }		public void throwWrappedOne(){try{throw new Exception("Failed");}catch(Exception ex){throw new RuntimeException(ex);}}
		/**
		 * Each numbered checkClockDrift method keeps its own local t0, so calls running at the
		 * same time do not affect one another.
		 */
		public void checkClockDriftOne(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		/**
		 * Numbered Date getters share one body; getDateOne and getDateTwo called back to back give
		 * separate objects that may hold equal times.
		 */
		public Date getDateOne(){return new Date();}
		public Date getDateTwo(){return new Date();}
		public Date getDateThree(){return new Date();}
		/**
		 * Each numbered throwWrapped method fails on every call in the same way, so a caller must
		 * catch RuntimeException to carry on.
		 */
		public void throwWrappedTwo(){try{throw new Exception("Failed");}catch(Exception ex){throw new RuntimeException(ex);}}
		public void throwWrappedThree(){try{throw new Exception("Failed");}catch(Exception ex){throw new RuntimeException(ex);}}
		public Date getDateFour(){return new Date();}
		public void throwWrappedFour(){try{throw new Exception("Failed");}catch(Exception ex){throw new RuntimeException(ex);}}
		public void throwWrappedFive(){try{throw new Exception("Failed");}catch(Exception ex){throw new RuntimeException(ex);}}
		public void throwWrappedSix(){try{throw new Exception("Failed");}catch(Exception ex){throw new RuntimeException(ex);}}
		public void checkClockDriftTwo(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		public void checkClockDriftThree(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		public void throwWrappedSeven(){try{throw new Exception("Failed");}catch(Exception ex){throw new RuntimeException(ex);}}
		public void throwWrappedEight(){try{throw new Exception("Failed");}catch(Exception ex){throw new RuntimeException(ex);}}
		public void checkClockDriftFour(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		public void checkClockDriftFive(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		public void throwWrappedNine(){try{throw new Exception("Failed");}catch(Exception ex){throw new RuntimeException(ex);}}
		public Date getDateFive(){return new Date();}
		public Date getDateSix(){return new Date();}
		public Date getDateSeven(){return new Date();}
		public void throwWrappedTen(){try{throw new Exception("Failed");}catch(Exception ex){throw new RuntimeException(ex);}}
		public void checkClockDriftSix(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		public void checkClockDriftSeven(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		public void checkClockDriftEight(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		public void checkClockDriftNine(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		public Date getDateEight(){return new Date();}
		public void throwWrappedEleven(){try{throw new Exception("Failed");}catch(Exception ex){throw new RuntimeException(ex);}}
		/**
		 * idleWaitOne and idleWaitTwo repeat the empty ten-pass loop of idleWait.
		 */
		public void idleWaitOne(){for(int i=0;i<10;i++){}}
		public void idleWaitTwo(){for(int i=0;i<10;i++){}}
	}
