/*
 * Wraps a single ActionData.OCREnum value in an object; it is set in the constructor and
 * replaceable through the setter, and null is accepted.
 */
package com.zenmeza.mouse.Bean;

import com.zenmeza.mouse.Util.ActionData;

public class OCRTypeBean {
    private ActionData.OCREnum mOCREnum;
    public OCRTypeBean(ActionData.OCREnum mOCREnum) {
        this.mOCREnum = mOCREnum;
    }

    public ActionData.OCREnum getOCREnum() {
        return mOCREnum;
    }

    public void setOCREnum(ActionData.OCREnum mOCREnum) {
        this.mOCREnum = mOCREnum;
    }
}
