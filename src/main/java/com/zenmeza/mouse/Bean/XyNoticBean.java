/*
 * Holds a group of notice fields (ID, time, message, level, URL and a share flag) plus an int
 * AdType, an uploadVersion string and four more strings. It declares no constructor, so the
 * implicit no-argument one leaves every String null, both ints 0 and showShare false until a
 * setter runs. Each field has one getter and one setter.
 */
package com.zenmeza.mouse.Bean;

public class XyNoticBean {
    private String noticID;
    private String noticTime;
    private String noticMsg;
    /**
     * Defaults to 0 until set, and any int, including a negative one, is accepted.
     */
    private int noticLevel;
    private String noticUrl;
    private boolean showShare;
    /**
     * The setters for the upper-case fields take lower-camel parameters, such as adType for AdType
     * and ttAppId for TTAPPID, and write the field directly.
     */
    private int AdType;
    private String uploadVersion;
    private String TTAPPID;
    private String GDTAPPID;
    private String TTSP01;
    private String GDTSP01;

    public String getNoticID() {
        return noticID;
    }

    public void setNoticID(String noticID) {
        this.noticID = noticID;
    }

    public String getNoticTime() {
        return noticTime;
    }

    public void setNoticTime(String noticTime) {
        this.noticTime = noticTime;
    }

    public String getNoticMsg() {
        return noticMsg;
    }

    public void setNoticMsg(String noticMsg) {
        this.noticMsg = noticMsg;
    }

    public int getNoticLevel() {
        return noticLevel;
    }

    public void setNoticLevel(int noticLevel) {
        this.noticLevel = noticLevel;
    }

    public String getNoticUrl() {
        return noticUrl;
    }

    public void setNoticUrl(String noticUrl) {
        this.noticUrl = noticUrl;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public int getAdType() {
        return AdType;
    }

    public void setAdType(int adType) {
        AdType = adType;
    }

    public String getUploadVersion() {
        return uploadVersion;
    }

    public void setUploadVersion(String uploadVersion) {
        this.uploadVersion = uploadVersion;
    }

    public String getTTAPPID() {
        return TTAPPID;
    }

    public void setTTAPPID(String ttAppId) {
        TTAPPID = ttAppId;
    }

    public String getGDTSP01() {
        return GDTSP01;
    }

    public void setGDTSP01(String gdtSp01) {
        GDTSP01 = gdtSp01;
    }

    public String getGDTAPPID() {
        return GDTAPPID;
    }

    public void setGDTAPPID(String gdtAppId) {
        GDTAPPID = gdtAppId;
    }

    public String getTTSP01() {
        return TTSP01;
    }

    public void setTTSP01(String ttSp01) {
        TTSP01 = ttSp01;
    }
}
