/*
 * Holds a channel name paired with a genre, plus a selection flag that starts false. The
 * constructor sets both strings, and the setters can change any of the three later.
 */
package com.welrilio.www.chrome_live_sales.pojo;

public class ChannelGenre_Pojo {
    private boolean isSelected = false;

    String mChannel;
    String mGenre ;

    public ChannelGenre_Pojo(String mChannel, String mGenre) {
        this.mChannel = mChannel;
        this.mGenre = mGenre;
        isSelected = false;

    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getmChannel() {
        return mChannel;
    }

    public void setmChannel(String mChannel) {
        this.mChannel = mChannel;
    }

    public String getmGenre() {
        return mGenre;
    }

    public void setmGenre(String mGenre) {
        this.mGenre = mGenre;
    }
}
