/*
 * Holds one template record as twelve string fields filled by a single constructor, with a plain
 * getter and setter for each. Every value, including the download count and the share and deleted
 * flags, is kept as text, so callers must parse or compare strings themselves.
 */
package com.zenmeza.mouse.Bean;

public class DataBean {
    /**
     * These fields have no access modifier, so code in the same package can read and write them
     * directly without the getters.
     */
    String userid;          //	用户ID
    String objid;           //	模板ID
    String objname;         //	模板名称
    String objtype;         //	模板版本
    String objdetail;       //	模板具体操作
    String objapp;          //	模板打开的App包名
    String appversion;      //	模板打开的App版本号
    /**
     * Also text, so what counts as shared depends on the exact string that writers and readers
     * agree on.
     */
    String ispublic;        //	是否分享
    String parentuser;      //	上传者
    /**
     * Because the count is a string, it cannot be incremented in place; it has to be parsed,
     * changed and written back as text.
     */
    String downnum;         //	下载次数，点赞的时候统一
    String other01;         //	是否被删除
    String other02;         //备用

    /**
     * All twelve arguments are strings taken by position, so swapping two of them still compiles
     * and stores values in the wrong fields. The order matches the field declarations above.
     */
    public DataBean(String userid, String objid, String objname, String objtype, String objdetail, String objapp, String appversion, String ispublic, String parentuser, String downnum, String other01, String other02) {
        this.userid = userid;
        this.objid = objid;
        this.objname = objname;
        this.objtype = objtype;
        this.objdetail = objdetail;
        this.objapp = objapp;
        this.appversion = appversion;
        this.ispublic = ispublic;
        this.parentuser = parentuser;
        this.downnum = downnum;
        this.other01 = other01;
        this.other02 = other02;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getObjid() {
        return objid;
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public String getObjname() {
        return objname;
    }

    public void setObjname(String objname) {
        this.objname = objname;
    }

    public String getObjtype() {
        return objtype;
    }

    public void setObjtype(String objtype) {
        this.objtype = objtype;
    }

    public String getObjdetail() {
        return objdetail;
    }

    public void setObjdetail(String objdetail) {
        this.objdetail = objdetail;
    }

    public String getObjapp() {
        return objapp;
    }

    public void setObjapp(String objapp) {
        this.objapp = objapp;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getIspublic() {
        return ispublic;
    }

    public void setIspublic(String ispublic) {
        this.ispublic = ispublic;
    }

    public String getParentuser() {
        return parentuser;
    }

    public void setParentuser(String parentuser) {
        this.parentuser = parentuser;
    }

    public String getDownnum() {
        return downnum;
    }

    public void setDownnum(String downnum) {
        this.downnum = downnum;
    }

    public String getOther01() {
        return other01;
    }

    public void setOther01(String other01) {
        this.other01 = other01;
    }

    public String getOther02() {
        return other02;
    }

    public void setOther02(String other02) {
        this.other02 = other02;
    }
}
