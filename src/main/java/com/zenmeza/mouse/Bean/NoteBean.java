/*
 * Holds one note as an int ID plus timer and detail strings, all set by the constructor and
 * replaceable through setters.
 */
package com.zenmeza.mouse.Bean;

public class NoteBean {
    /**
     * The fields have package-private access, so other classes in this package can read and write
     * them without using the accessors.
     */
    int ID;
    String timer;
    String detail;
    public NoteBean(int ID, String timer, String detail) {
        this.ID = ID;
        this.timer = timer;
        this.detail = detail;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

}
