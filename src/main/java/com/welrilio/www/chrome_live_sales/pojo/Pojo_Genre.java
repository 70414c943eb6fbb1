/*
 * Holds a genre name and a selection flag that starts false. Because it is Serializable, instances
 * can be passed in a Bundle or Intent as extras.
 */
package com.welrilio.www.chrome_live_sales.pojo;

import java.io.Serializable;

public class Pojo_Genre implements Serializable {
    boolean isSelected;
    String mGenre ;

    public String getmGenre() {
        return mGenre;
    }

    public void setmGenre(String mGenre) {
        this.mGenre = mGenre;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
