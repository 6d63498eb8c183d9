/*
 * Wraps a single boolean, judgeSetting, which is set in the constructor and exposed through
 * isJudgeSetting and setJudgeSetting.
 */
package com.zenmeza.mouse.Bean;

public class ResumeActivityBean {
    private boolean judgeSetting;
    public ResumeActivityBean(boolean judgeSetting) {
        this.judgeSetting = judgeSetting;
    }

    public boolean isJudgeSetting() {
        return judgeSetting;
    }

    public void setJudgeSetting(boolean judgeSetting) {
        this.judgeSetting = judgeSetting;
    }
}
