/*
 * Orders ItemIterator objects by keys read as two colon-separated parts, so keys sort as padded
 * time-like values rather than raw text. As a raw Comparator it casts both arguments, so it
 * accepts only ItemIterator objects.
 */
package com.welrilio.www.chrome_live_sales.pojo;

import java.util.Comparator;

public class ValueComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        return customCompare(((ItemIterator) obj1).key, ((ItemIterator) obj2).key);
    }

    /**
     * Pads each part to two characters, joins them and compares the results as text. For example,
     * "9:5" and "10:30" become "0905" and "1030", so the first sorts earlier. Each key needs a
     * colon with text on both sides, and any parts after the second are ignored.
     */
    private int customCompare(String str1, String str2){
        String[] strArray1 = str1.split(":");
        String[] strArray2 = str2.split(":");

        if(strArray1[0].length() == 1)
            strArray1[0] = "0" + strArray1[0];
        if(strArray1[1].length() == 1)
            strArray1[1] = "0" + strArray1[1];

        if(strArray2[0].length() == 1)
            strArray2[0] = "0" + strArray2[0];
        if(strArray2[1].length() == 1)
            strArray2[1] = "0" + strArray2[1];

        str1 = strArray1[0] + "" + strArray1[1];
        str2 = strArray2[0] + "" + strArray2[1];

        return str1.compareTo(str2);
    }

}
