/*
 * A console-only helper whose output is Java source text.
 */
package com.code.jupiter.learnjavascript;

public class Test
{
  // Prints the switch cases used in ReadAdvanceTutorial.setEvent()
  public static void main(String[] args)
  {
    int i = 0;
    while (i < 36)
    {
      // The post-increment bumps i after the label, so case 0 names advance1.html.
      System.out.println("case " + i++ + ":\n" + "                web_advance_tutorial.loadUrl(\"file:///android_asset/advance/advance" + i + ".html\");\n" + "                break;");
    }
  }
}
