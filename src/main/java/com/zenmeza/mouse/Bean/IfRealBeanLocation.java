/*
 * Carries one location-based condition as a mutable holder: longitude, latitude and distance kept
 * as text, a delay and a count as ints, and two ActionBean references. The constructor stores all
 * seven values unchanged, and each getter and setter reads or replaces one field with no
 * validation or parsing. Callers must therefore convert the strings to numbers themselves, and a
 * malformed value only shows up there.
 */
package com.zenmeza.mouse.Bean;

import com.zenmeza.mouse.Bean.SQL.ActionBean;

public class IfRealBeanLocation {
    /**
     * Kept as a String exactly as passed; nothing here checks that it parses as a number, so text
     * like "abc", an empty string or null is accepted.
     */
    private String longitude;
    private String latitude;
    private String distance;
    private int delayTime;
    private int num;
    /**
     * Both ActionBean fields are plain references and are not copied, so changes made to the
     * referenced object elsewhere are visible here too. Either may be null, since nothing checks
     * it.
     */
    private ActionBean mActionBean;
    private ActionBean mActionBeanOther;

    public IfRealBeanLocation(String longitude, String latitude, String distance, int delayTime, int num, ActionBean mActionBean, ActionBean mActionBeanOther) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.distance = distance;
        this.delayTime = delayTime;
        this.num = num;
        this.mActionBean = mActionBean;
        this.mActionBeanOther = mActionBeanOther;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public ActionBean getActionBean() {
        return mActionBean;
    }

    public void setActionBean(ActionBean mActionBean) {
        this.mActionBean = mActionBean;
    }

    public ActionBean getActionBeanOther() {
        return mActionBeanOther;
    }

    public void setActionBeanOther(ActionBean mActionBeanOther) {
        this.mActionBeanOther = mActionBeanOther;
    }

}
