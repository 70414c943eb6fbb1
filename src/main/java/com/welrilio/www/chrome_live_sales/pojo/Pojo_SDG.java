/*
 * Holds one channel row of eleven String fields. There is no explicit constructor, so every field
 * starts null and is filled only through setters. Besides channelName, five names come in two
 * forms, a plain one and one ending in Val, such as spots and spotsVal.
 */
package com.welrilio.www.chrome_live_sales.pojo;

public class Pojo_SDG {
    private String channelName;
    private String spots;
    private String duration;
    private String grps;
    private String cprp;
    private String tot_spot_cost;
    /**
     * The Val fields are separate storage: setting spots does not change spotsVal, or the reverse,
     * so callers must set each field they later read.
     */
    private String spotsVal;
    private String durationVal;
    private String grpsVal;
    private String cprpVal;
    private String tot_spot_costVal;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getSpotsVal() {
        return spotsVal;
    }

    public void setSpotsVal(String spotsVal) {
        this.spotsVal = spotsVal;
    }

    public String getDurationVal() {
        return durationVal;
    }

    public void setDurationVal(String durationVal) {
        this.durationVal = durationVal;
    }

    public String getGrpsVal() {
        return grpsVal;
    }

    public void setGrpsVal(String grpsVal) {
        this.grpsVal = grpsVal;
    }

    public String getCprpVal() {
        return cprpVal;
    }

    public void setCprpVal(String cprpVal) {
        this.cprpVal = cprpVal;
    }

    public String getTot_spot_costVal() {
        return tot_spot_costVal;
    }

    public void setTot_spot_costVal(String tot_spot_costVal) {
        this.tot_spot_costVal = tot_spot_costVal;
    }

    public String getSpots() {
        return spots;
    }

    public void setSpots(String spots) {
        this.spots = spots;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getGrps() {
        return grps;
    }

    public void setGrps(String grps) {
        this.grps = grps;
    }

    public String getCprp() {
        return cprp;
    }

    public void setCprp(String cprp) {
        this.cprp = cprp;
    }

    public String getTot_spot_cost() {
        return tot_spot_cost;
    }

    public void setTot_spot_cost(String tot_spot_cost) {
        this.tot_spot_cost = tot_spot_cost;
    }
}
