/*
 * Holds one entry as seven String fields plus an int color, each with a getter and setter. An
 * entry can be built empty and filled through setters, or built with all seven strings at once.
 * ItemIterator groups lists of these entries under a key.
 */
package com.welrilio.www.chrome_live_sales.pojo;

public class Pojo_BreakTVr {
    private String channel;
    private String PojoValue;
    private String hour;
    private String minute;
    private String bPerc;
    private String times;
    private String val;
    /**
     * Unlike the other fields, color is package-private. It stays 0 until setColor is called or
     * the field is assigned directly.
     */
    int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getPojoValue() {
        return PojoValue;
    }

    public void setPojoValue(String pojoValue) {
        PojoValue = pojoValue;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getbPerc() {
        return bPerc;
    }

    public void setbPerc(String bPerc) {
        this.bPerc = bPerc;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    /**
     * Leaves every string null and color at 0.
     */
    public Pojo_BreakTVr() {
    }

    /**
     * Sets the seven strings in declaration order but leaves color at 0.
     */
    public Pojo_BreakTVr(String channel, String pojoValue, String hour, String minute, String bPerc, String times, String val) {
        this.channel = channel;
        PojoValue = pojoValue;
        this.hour = hour;
        this.minute = minute;
        this.bPerc = bPerc;
        this.times = times;
        this.val = val;
    }


}
