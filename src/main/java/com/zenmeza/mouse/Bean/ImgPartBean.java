/*
 * Holds one piece of an image record: a path, two ints named part and all, and a string payload.
 * The constructor sets them together, and each can be read and replaced through its own accessor
 * pair.
 */
package com.zenmeza.mouse.Bean;

public class ImgPartBean {
    private String imgPath;
    /**
     * part and all are not checked against each other, so part may exceed all or be negative.
     */
    private int part;
    private int all;
    private String imgString;
    public ImgPartBean( String imgPath, int part, int all,String imgString) {
        this.imgPath = imgPath;
        this.part = part;
        this.all = all;
        this.imgString = imgString;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public String getImgString() {
        return imgString;
    }

    public void setImgString(String imgString) {
        this.imgString = imgString;
    }

}
