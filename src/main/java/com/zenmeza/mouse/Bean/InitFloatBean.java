/*
 * Wraps a single FloatType value so it can be passed around as one object; the nested enum lists
 * the ten kinds it can hold.
 */
package com.zenmeza.mouse.Bean;

public class InitFloatBean {
    private FloatType mFloatType;
    public InitFloatBean(FloatType mFloatType) {
        this.mFloatType = mFloatType;
    }
    public FloatType getFloatType() {
        return mFloatType;
    }
    public void setFloatType(FloatType mFloatType) {
        this.mFloatType = mFloatType;
    }
    /**
     * ordinal() follows the declared order, so inserting a constant shifts the ordinals of those
     * after it.
     */
    public enum FloatType {
        action,
        pointView,
        swipPlus,
        hand,//手势
        handPlus,
        track,
        record,
        pause,
        menu,//菜单
        quicklist//快速列表
    }
}
