package com.welrilio.www.chrome_live_sales.pojo;

import java.io.Serializable;

/**
 * One channel of a multi-select list, with its selection flag. Travels in a Bundle as Serializable.
 */
public class Pojo_channel implements Serializable {
    private String channelName;
    private boolean isSelected = false;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
