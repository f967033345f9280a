package unnamed;

import java.util.Date;

/**
 * Holds the same kinds of members as ClockProbe: greeting printers, current-time getters, clock
 * checks, wrapped throws and empty waits.
 */
public class ClockProbeTwo {
    /**
     * The sayHello methods ignore args. throwWrappedOne always throws a RuntimeException whose
     * cause is a checked Exception with message "Failed", and every throwWrapped method here
     * behaves alike.
     */
    static public void sayHelloEleven(String[] args){ System.out.println("Hello"); }static public void sayHelloTwelve(String[] args){ System.out.println("Hello"); }static public void sayHelloThirteen(String[] args){ System.out.println("Hello"); }static public void sayHelloFourteen(String[] args){ System.out.println("Hello"); }static public void sayHelloFifteen(String[] args){ System.out.println("Hello"); }static public void sayHelloSixteen(String[] args){ System.out.println("Hello"); }static public void sayHelloSeventeen(String[] args){ System.out.println("Hello"); }static public void sayHelloEighteen(String[] args){ System.out.println("Hello"); }static public void sayHelloNineteen(String[] args){ System.out.println("Hello"); }static public void sayHelloTwenty(String[] args){ System.out.println("Hello"); }		public void throwWrappedOne(){try{throw new Exception("Failed");}catch(Exception ex){throw new RuntimeException(ex);}}
		/**
		 * Reads the clock up to three times. The "stood still" line shows only when a later read
		 * equals the first, which millisecond resolution makes likely on fast runs. Every
		 * checkClockDrift method repeats this check.
		 */
		public void checkClockDriftOne(){long t0=System.currentTimeMillis();if(System.currentTimeMillis()<t0)System.out.println("Time travelling, woo hoo!");else if(System.currentTimeMillis()==t0)System.out.println("Time stood still!");else System.out.println("Ok, time still moving forward");}
		/**
		 * Each getDate method returns a fresh Date at call time. Successive calls give equal or
		 * later values unless the system clock is set back.
		 */
		public Date getDateOne(){return new Date();}
		public Date getDateTwo(){return new Date();}
		public Date getDateThree(){return new Date();}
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
		 * Runs ten empty iterations without sleeping, so callers get no real pause from either
		 * wait method.
		 */
		public void idleWaitOne(){for(int i=0;i<10;i++){}}
		public void idleWaitTwo(){for(int i=0;i<10;i++){}}
	}
