// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), not served by Maven Central: only the members this app calls.
package com.handmark.pulltorefresh.library;

/**
 * The refresh indicator's text that a caller may set.
 */
public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);
}
