// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), not served by Maven Central: only the members this app calls.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Sets up no bridge, unlike JsBridge.
 */
public class BridgeWebView extends WebView {

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
