/*
 * Carries one profile row as fourteen String fields, each with its own getter and setter. Nothing
 * is parsed or checked, so numeric text stays text and any field may be null. The only constructor
 * takes every value at once.
 */
package com.welrilio.www.chrome_live_sales.pojo;

public class Pojo_AudienceProfile {

    String maleData;
    String femaleData;
    String nccs_a;
    String nccs_b;
    String nccs_c;
    String nccs_de;
    String year2_14;
    String year15_21;
    String year22_30;
    String year31_40;
    String year41_50;
    String year51_60;
    /**
     * Spelled yaer61, as are its getter, setter and constructor parameter, so callers must use
     * that spelling.
     */
    String yaer61;
    /**
     * papChannel is the last constructor argument, although its accessors come first in the class.
     */
    String papChannel;


    public String getPapChannel() {
        return papChannel;
    }

    public void setPapChannel(String papChannel) {
        this.papChannel = papChannel;
    }

    public String getMaleData() {
        return maleData;
    }

    public void setMaleData(String maleData) {
        this.maleData = maleData;
    }

    public String getFemaleData() {
        return femaleData;
    }

    public void setFemaleData(String femaleData) {
        this.femaleData = femaleData;
    }

    public String getNccs_a() {
        return nccs_a;
    }

    public void setNccs_a(String nccs_a) {
        this.nccs_a = nccs_a;
    }

    public String getNccs_b() {
        return nccs_b;
    }

    public void setNccs_b(String nccs_b) {
        this.nccs_b = nccs_b;
    }

    public String getNccs_c() {
        return nccs_c;
    }

    public void setNccs_c(String nccs_c) {
        this.nccs_c = nccs_c;
    }

    public String getNccs_de() {
        return nccs_de;
    }

    public void setNccs_de(String nccs_de) {
        this.nccs_de = nccs_de;
    }

    public String getYear2_14() {
        return year2_14;
    }

    public void setYear2_14(String year2_14) {
        this.year2_14 = year2_14;
    }

    public String getYear15_21() {
        return year15_21;
    }

    public void setYear15_21(String year15_21) {
        this.year15_21 = year15_21;
    }

    public String getYear22_30() {
        return year22_30;
    }

    public void setYear22_30(String year22_30) {
        this.year22_30 = year22_30;
    }

    public String getYear31_40() {
        return year31_40;
    }

    public void setYear31_40(String year31_40) {
        this.year31_40 = year31_40;
    }

    public String getYear41_50() {
        return year41_50;
    }

    public void setYear41_50(String year41_50) {
        this.year41_50 = year41_50;
    }

    public String getYear51_60() {
        return year51_60;
    }

    public void setYear51_60(String year51_60) {
        this.year51_60 = year51_60;
    }

    public String getYaer61() {
        return yaer61;
    }

    public void setYaer61(String yaer61) {
        this.yaer61 = yaer61;
    }

    /**
     * Arguments are positional and all Strings, so the compiler cannot catch two swapped values.
     * The order is maleData, femaleData, the four nccs_ fields from a to de, the six year fields
     * from year2_14 to year51_60, then yaer61 and finally papChannel.
     */
    public Pojo_AudienceProfile(String maleData, String femaleData, String nccs_a, String nccs_b, String nccs_c, String nccs_de, String year2_14, String year15_21, String year22_30, String year31_40, String year41_50, String year51_60, String yaer61, String papChannel)
    {
        this.maleData = maleData;
        this.femaleData = femaleData;
        this.nccs_a = nccs_a;
        this.nccs_b = nccs_b;
        this.nccs_c = nccs_c;
        this.nccs_de = nccs_de;
        this.year2_14 = year2_14;
        this.year15_21 = year15_21;
        this.year22_30 = year22_30;
        this.year31_40 = year31_40;
        this.year41_50 = year41_50;
        this.year51_60 = year51_60;
        this.yaer61 = yaer61;
        this.papChannel = papChannel;

    }


}
