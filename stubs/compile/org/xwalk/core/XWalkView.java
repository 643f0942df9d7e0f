/*
 * Compile-time stand-in for Crosswalk's org.xwalk.core.XWalkView (the Crosswalk web view, which no
 * package registry serves). It is not Crosswalk: it holds only the member
 * com.fenmezo.xwalk.XWalkInterface calls, so that file compiles. No Crosswalk engine exists in this
 * build; nothing creates an XWalkView, and a call reaching one fails loudly.
 */
package org.xwalk.core;

public class XWalkView {

    public void loadUrl(String url) {
        throw new UnsupportedOperationException("Crosswalk is not part of this build; cannot load " + url);
    }
}
