/*
 * Quote record plus static helpers that look up a Favourite table and format the current date and
 * time as strings. isFavourite runs a query against Application.database and matches only rows
 * whose date column equals the given string exactly. getCurrentDay and getCurrentTime build their
 * text from Calendar fields without zero padding, and getDayOfWeek supplies the weekday label.
 */
package com.pelneto.sample.model;

import android.database.Cursor;

import com.pelneto.sample.Application;

import java.util.Calendar;

public class Quote {
    public int id;
    public String text;
    public String author;
    public String date;
    public boolean favourite;
    public String time;


    public Quote(int id, String text, String author,String date,boolean favourite,String time) {

        this.id = id;
        this.text = text;
        this.author = author;
        this.date=date;
        this.favourite=favourite;
        this.time=time;
    }


    /**
     * Leaves id 0, favourite false, and date and time null.
     */
    public Quote(String text, String author) {

        this.text = text;
        this.author = author;
    }

    public Quote(String text, String author, String date, String time) {
        this.text = text;
        this.author = author;
        this.date = date;
        this.time = time;
    }

    public Quote() {

    }

    public Quote(int id, String text, String author, String date, boolean favourite, String time, boolean show) {

    }

    //static funtion

    public static boolean isFavourite(String date){
        String SQL="select * from Favourite where date = ?";
        // The date is bound as a query argument rather than joined into the SQL text;
        // String.valueOf turns a null date into the text "null".
        Cursor cursor1 =  Application.database.rawQuery(SQL, new String[]{String.valueOf(date)});
        // Any matching row counts; the cursor is closed before returning.
        boolean found = cursor1.getCount()>0;
        cursor1.close();
        return found;
    }

    public static String getCurrentDay(){
        // Produces weekday label, " - ", then day/month/year without zero padding; MONTH is
        // zero-based, hence the +1, so the fifth day of month index 2 prints as 5/3.
        return getDayOfWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))+" - "+
                +Calendar.getInstance().get(Calendar.DAY_OF_MONTH)+"/"+(Calendar.getInstance().get(Calendar.MONTH)+1)
                +"/"+Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Parts are not zero-padded, so 9 hours, 5 minutes and 3 seconds print as 9:5:3.
     */
    public static String getCurrentTime(){
        //Hour:minu:sec
       return Calendar.getInstance().get(Calendar.HOUR_OF_DAY)+":"+Calendar.getInstance().get(Calendar.MINUTE)+
                ":"+Calendar.getInstance().get(Calendar.SECOND);
    }

    /**
     * dayIndex follows Calendar.DAY_OF_WEEK, where 1 is SUNDAY and 7 is SATURDAY; anything outside
     * 1–7 gives an empty string.
     */
    public static String getDayOfWeek(int dayIndex){
        switch (dayIndex)
        {
            case 1:return "CN";
            case 2:return "T2";
            case 3:return "T3";
            case 4:return "T4";
            case 5:return "T5";
            case 6:return "T6";
            case 7:return "T7";
            default:return "";
        }
    }
}
