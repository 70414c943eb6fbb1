/*
 * Groups a list of Pojo_BreakTVr entries under a string key; ValueComparator sorts these groups by
 * that colon-separated key.
 */
package com.welrilio.www.chrome_live_sales.pojo;

import java.util.ArrayList;

public class ItemIterator {
    public String key;
    public ArrayList<Pojo_BreakTVr> entriesPojo;
    public ItemIterator(String key, ArrayList<Pojo_BreakTVr> entryPojo){
        this.key = key;
        this.entriesPojo = entryPojo;

    }
}
