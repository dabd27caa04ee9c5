// Stand-in for pickerview's DefaultCenterDecoration (the picker library is not served here): keeps
// the default line width and colour that the app sets.
package org.jaaksi.pickerview.widget;

public class DefaultCenterDecoration {

    public static float sDefaultLineWidth;
    public static int sDefaultLineColor;
}
