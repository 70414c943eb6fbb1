/*
 * Holds five String values for one channel row. All five go to the constructor in the order
 * channel name, spots, duration, ratings and cprp, and there is no no-argument constructor. Each
 * value has a getter and setter, and none is parsed, so numbers stay text.
 */
package com.welrilio.www.chrome_live_sales.pojo;

public class SDG_POJO {

    String mChannelName;
    String mSpots;
    String mDuration ;
    String mRatings;
    String mCprp;

    public SDG_POJO(String mChannelName, String mSpots, String mDuration, String mRatings, String mCprp) {
        this.mChannelName = mChannelName;
        this.mSpots = mSpots;
        this.mDuration = mDuration;
        this.mRatings = mRatings;
        this.mCprp = mCprp;

    }

    public String getmCprp() {
        return mCprp;
    }

    public void setmCprp(String mCprp) {
        this.mCprp = mCprp;
    }

    public String getmChannelName() {
        return mChannelName;
    }

    public void setmChannelName(String mChannelName) {
        this.mChannelName = mChannelName;
    }

    public String getmSpots() {
        return mSpots;
    }

    public void setmSpots(String mSpots) {
        this.mSpots = mSpots;
    }

    public String getmDuration() {
        return mDuration;
    }

    public void setmDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public String getmRatings() {
        return mRatings;
    }

    public void setmRatings(String mRatings) {
        this.mRatings = mRatings;
    }
}
