/*
 * Holds one channel ranking row. There is no explicit constructor, so the row is filled only
 * through setters.
 */
package com.welrilio.www.chrome_live_sales.pojo;

public class Pojo_ChannelRank {
    String channel;
    String reach;
    String share;
    /**
     * time is the only numeric field, so it starts at 0.0 while the String fields start null, and
     * it can be compared without parsing.
     */
    double time;
    String ots;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getReach() {
        return reach;
    }

    public void setReach(String reach) {
        this.reach = reach;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public String getOts() {
        return ots;
    }

    public void setOts(String ots) {
        this.ots = ots;
    }
}
