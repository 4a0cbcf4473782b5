/*
 * Static date helpers built on Calendar and SimpleDateFormat, using the default time zone and
 * locale. getGapCount counts calendar days between two dates, getPeriodDate and getWeekDate derive
 * a date or a weekday label from the current moment, getWeek labels the weekday of a yyyy-MM-dd
 * string, and formTime and formTime2 convert between dash and Chinese date forms. Each call builds
 * its own Calendar and formatters, so no state is shared between calls.
 */
package com.uh.rdsp.zf.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

	/**
	 * Both dates are cut to local midnight before subtracting, so 23:00 on one day to 01:00 two
	 * days later gives 2, not 1. A start after the end gives a negative count.
	 */
	public static int getGapCount(Date startDate, Date endDate){
		 Calendar fromCalendar = Calendar.getInstance();  
		 fromCalendar.setTime(startDate);  
		 fromCalendar.set(Calendar.HOUR_OF_DAY, 0);  
		 fromCalendar.set(Calendar.MINUTE, 0);  
		 fromCalendar.set(Calendar.SECOND, 0);  
		 fromCalendar.set(Calendar.MILLISECOND, 0); 
		 Calendar toCalendar = Calendar.getInstance();  
		 toCalendar.setTime(endDate);  
		 toCalendar.set(Calendar.HOUR_OF_DAY, 0);  
		 toCalendar.set(Calendar.MINUTE, 0);  
		 toCalendar.set(Calendar.SECOND, 0);  
		 toCalendar.set(Calendar.MILLISECOND, 0); 
		 return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24)); 
	}
	

	/**
	 * Today, shifted by type, as yyyy-MM-dd: '9' unchanged, '5', '8' and '0' add bases days, '6' minus
	 * 7 days, '7' minus 30 days, '1' to '4' minus 2, 3, 6 or 12 hours. Other types leave today.
	 */
	public static StringBuilder getPeriodDate(char type,int bases){

        // The default Calendar is lenient, so an out-of-range day rolls over: day 30 of a 31-day
        // month plus 5 is day 35, read back as day 4 of the next month.
        Calendar c = Calendar.getInstance();

        switch(type){

        case '9':

        	int forward_day = c.get(Calendar.DATE);

        	c.set(Calendar.DATE,forward_day);

          break;

        case '5':
        	int forward_days = c.get(Calendar.DATE) + bases;
        
        	c.set(Calendar.DATE,forward_days);
        	
          break;

        case '6':
        	int sevendaybefor = c.get(Calendar.DATE) -7;

        	c.set(Calendar.DATE,sevendaybefor);

          break;

        case '7':

          int thirtydaybefor = c.get(Calendar.DATE) - 30;

          c.set(Calendar.DATE,thirtydaybefor);

          break;

        case '8':
        	int daybehind = c.get(Calendar.DATE) + bases;

        	c.set(Calendar.DATE,daybehind);

          break;

        case '0':

          int forward_day2 = c.get(Calendar.DATE) + bases;

          c.set(Calendar.DATE,forward_day2);

        break;

        case '1':
        	// At 01:00, hour -1 rolls back to 23:00 of the previous day, so the printed date
        	// changes too.
        	int forward_hour_2 = c.get(Calendar.HOUR_OF_DAY) -2;
        	
        	 c.set(Calendar.HOUR_OF_DAY,forward_hour_2);
        	break;

        case '2':
        	int forward_hour_3 = c.get(Calendar.HOUR_OF_DAY) -3;
        	
       	    c.set(Calendar.HOUR_OF_DAY,forward_hour_3);
       	    
       	break;

        case '3':
        	int forward_hour_6 = c.get(Calendar.HOUR_OF_DAY) - 6;
        	
       	    c.set(Calendar.HOUR_OF_DAY,forward_hour_6);
       
       	break;

        case '4':
        	 int forward_hour_12 = c.get(Calendar.HOUR_OF_DAY) - 12;
        	 
        	 c.set(Calendar.HOUR_OF_DAY,forward_hour_12);
       
       	break;

        default:

          break;

        }

        int mYear = c.get(Calendar.YEAR);

        int mMonth = c.get(Calendar.MONTH);

        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // MONTH is zero-based, hence the +1; month and day are zero-padded to two digits.
        StringBuilder strForwardDate = new StringBuilder().append(mYear).append("-").append((mMonth + 1) < 10 ? "0" + (mMonth + 1):(mMonth+1)).append("-").append((mDay < 10) ? "0" + mDay : mDay);

        return strForwardDate;
	}
	
	
public static String  getWeekDate(char type,int bases){

        Calendar c = Calendar.getInstance();
        
        String mWay = "";
        
        
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so one less is 0 (Sunday) to 6 (Saturday);
        // the sum with bases is looked up as is, and any value outside 0 to 6 returns an empty
        // string. type is not read.
        int forward_day = c.get(Calendar.DAY_OF_WEEK) - 1 + bases;
        
        // A Friday (DAY_OF_WEEK 6) with bases 1 gives 6 and the case 6 label; with bases 2 it
        // gives 7 and returns "".
        switch (forward_day) {
		case 0:
			mWay = "周日";
			break;
		case 1:
			mWay = "周一";
			break;
		case 2:
			mWay = "周二";
			break;
		case 3:
			mWay = "周三";
			break;
		case 4:
			mWay = "周四";
			break;
		case 5:
			mWay = "周五";
			break;
		case 6:
			mWay = "周六";
			break;
		default:
			break;

        }

        return mWay;
	}


/**
 * 通过时间获得当前时间是周几
 * @param strDate
 */

public static String getWeek(String strDate){
	
    String Week = "周" ;
    
    SimpleDateFormat f = new SimpleDateFormat( "yyyy-MM-dd" );  
    Calendar c =Calendar.getInstance();
    
 


  try  
  {  
	  // On any exception c keeps the current time, so the result is today's weekday rather than an
	  // error.
	  c.setTime(f.parse(strDate));  
  }  
  catch(Exception e)  
  {  
      e.printStackTrace();  
  }  

  
    
    
    
    
	
    // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so exactly one of the seven tests appends a
    // character.
    if ( c.get(Calendar.DAY_OF_WEEK) == 1  ){  
        Week += "日" ;  
    }  
    if ( c.get(Calendar.DAY_OF_WEEK) == 2  ){  
        Week += "一" ;  
    }  
    if ( c.get(Calendar.DAY_OF_WEEK) == 3  ){  
        Week += "二" ;  
    }  
    if ( c.get(Calendar.DAY_OF_WEEK) == 4  ){  
        Week += "三" ;  
    }  
    if ( c.get(Calendar.DAY_OF_WEEK) == 5  ){  
        Week += "四" ;  
    }  
    if ( c.get(Calendar.DAY_OF_WEEK) == 6  ){  
        Week += "五" ;  
    }  
    if ( c.get(Calendar.DAY_OF_WEEK) == 7  ){  
        Week += "六" ;  
    }  
    return Week ;
}


/**
 * DateFormat.parse reads from the start and ignores trailing text, so a date followed by a time
 * still parses; an unparsable string returns null.
 */
public static  String  formTime(String timeString){
	
	   String dateString=null;
	
	   try {
		               
		      SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		      Date  date= df.parse(timeString);
		      
		      SimpleDateFormat formatter = new SimpleDateFormat ("MM月dd日");
		      
		      dateString = formatter.format(date);
	} catch (ParseException e) {
		e.printStackTrace();
	}
	
	
	
	return dateString;

}


/**
 * Returns null on a ParseException; other exceptions propagate, since only ParseException is
 * caught.
 */
public static  String  formTime2(String timeString){
	
	   String dateString=null;
	
	   try {
		               
		      SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
		      Date  date= df.parse(timeString);
		      
		      SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
		      
		      dateString = formatter.format(date);
	} catch (ParseException e) {
		e.printStackTrace();
	}
	
	
	
	return dateString;

}





}
