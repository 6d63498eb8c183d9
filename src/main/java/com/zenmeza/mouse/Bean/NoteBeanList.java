/*
 * Collects NoteBean objects in a list that starts empty; add appends to the end and keeps
 * duplicates.
 */
package com.zenmeza.mouse.Bean;

import java.util.ArrayList;
import java.util.List;

public class NoteBeanList {

    List<NoteBean> noteBeanList = new ArrayList<>();

    public List<NoteBean> getNoteBeanList() {
        // Returns the live list, not a copy, so edits by the caller change this holder.
        return noteBeanList;
    }

    public void add(NoteBean bean) {
        noteBeanList.add(bean);
    }

    /**
     * Replaces the list outright; after passing null, a later add throws NullPointerException.
     */
    public void setnoteBeanList(List<NoteBean> noteBeanList) {
        this.noteBeanList = noteBeanList;
    }

}
