/*
 * Carries one string under the name closeNotic, fixed at construction until the setter replaces
 * it.
 */
package com.zenmeza.mouse.Bean;

public class CloseNotic {
    private String closeNotic;

    public CloseNotic(String closeNotic) {
        this.closeNotic = closeNotic;
    }

    public String getCloseNotic() {
        return closeNotic;
    }

    public void setCloseNotic(String closeNotic) {
        this.closeNotic = closeNotic;
    }


}
