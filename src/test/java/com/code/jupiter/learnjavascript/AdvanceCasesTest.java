/*
 * Captures what Test.main prints by swapping System.out for an in-memory stream, then checks that
 * the text holds 36 switch cases, from case 0 loading advance1.html through case 35 loading
 * advance36.html.
 */
package com.code.jupiter.learnjavascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Test.main prints the switch cases of ReadAdvanceTutorial.setEvent(), one per page. */
public class AdvanceCasesTest {

    @Test
    public void printsOneCasePerAdvancePage() {
        // The real stream is kept so that the finally block can put it back even if main throws;
        // otherwise later output would go into this buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            com.code.jupiter.learnjavascript.Test.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        // Splitting on "case " gives one more piece than there are occurrences, hence the minus
        // one.
        assertEquals(36, text.split("case ").length - 1);
        assertTrue(text.startsWith("case 0:\n                web_advance_tutorial.loadUrl("
                + "\"file:///android_asset/advance/advance1.html\");\n                break;"));
        assertTrue(text.endsWith("case 35:\n                web_advance_tutorial.loadUrl("
                + "\"file:///android_asset/advance/advance36.html\");\n                break;\n"));
    }
}
