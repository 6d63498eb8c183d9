/*
 * Holds a total count and a vip count as strings, not numbers, so callers must parse them and
 * handle non-numeric or null text themselves.
 */
package com.zenmeza.mouse.Bean;

public class NumBean {
    private String TotalNum;
    private String VipNum;
    public NumBean(String totalNum, String vipNum) {
        TotalNum = totalNum;
        VipNum = vipNum;
    }

    public String getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(String totalNum) {
        TotalNum = totalNum;
    }

    public String getVipNum() {
        return VipNum;
    }

    public void setVipNum(String vipNum) {
        VipNum = vipNum;
    }
}
