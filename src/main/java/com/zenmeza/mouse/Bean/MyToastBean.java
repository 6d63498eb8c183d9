/*
 * Pairs a TyEum level with a message string, and both can be replaced after construction. The
 * nested enum offers four levels, whose ordinals follow their declared order.
 */
package com.zenmeza.mouse.Bean;

public class MyToastBean {
    private TyEum mTyEum;
    private String value;
    public MyToastBean(TyEum mTyEum, String value) {
        this.mTyEum = mTyEum;
        this.value = value;
    }
    public TyEum getTyEum() {
        return mTyEum;
    }
    public void setTyEum(TyEum mTyEum) {
        this.mTyEum = mTyEum;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
    public  enum TyEum{
        ERR,
        INFO,
        SUCCESS,
        WARNING
    }
}
