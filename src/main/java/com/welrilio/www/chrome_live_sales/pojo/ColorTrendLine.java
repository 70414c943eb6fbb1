package com.welrilio.www.chrome_live_sales.pojo;

/**
 * A chart line's channel name and its colour, for the colour legends.
 */
public class ColorTrendLine {
    private String itemName;
    private int itemColor;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemColor() {
        return itemColor;
    }

    public void setItemColor(int itemColor) {
        this.itemColor = itemColor;
    }
}
