/*
 * Holds one row for AdvanceTutorialAdapter: a title and a read flag that the adapter sets in place
 * when the row is tapped.
 */
package com.code.jupiter.learnjavascript;

public class AdvanceListBean {

    String title;
    boolean isreaded;

    public AdvanceListBean(String title, boolean isreaded) {
        this.title = title;
        this.isreaded = isreaded;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIsreaded() {
        return isreaded;
    }

    public void setIsreaded(boolean isreaded) {
        this.isreaded = isreaded;
    }
}
