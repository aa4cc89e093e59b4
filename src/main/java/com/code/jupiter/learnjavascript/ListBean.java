package com.code.jupiter.learnjavascript;

/**
 * One entry of the basic tutorial list: its title and whether the user has opened it.
 */
public class ListBean {

    String title;
    boolean readed;

    public ListBean(String title, boolean readed) {
        this.title = title;
        this.readed = readed;
    }

    public String getTitle() {
        return title;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }
}
