/*
 * Html tag callback that puts a fixed marker before each list item and a newline plus space after
 * each closed unordered list.
 */
package com.valrilio.goa.Utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class UlTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {

        if (tag.equals("ul") && !opening)
            output.append("\n ");
        if (tag.equals("li") && opening)
            output.append("@@@@@");
    }
}
