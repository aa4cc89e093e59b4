package com.code.jupiter.learnjavascript;

/**
 * One entry of the program list: its title and whether the user has opened it.
 */
public class ProgramBean extends ListBean {

    public ProgramBean(String title, boolean readed) {
        super(title, readed);
    }
}
