// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), not served by Maven Central: only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps a scrollable view T. Dragging down while T shows its start, or (mode BOTH) up while it shows its end,
 * pulls the content along; released past a threshold it starts a refresh: the listener is called and the view
 * stays refreshing until onRefreshComplete. The indicator is a small label (header) that the subclass places;
 * it shows only while pulling or refreshing.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /**
     * The library's Mode also has DISABLED, PULL_FROM_END and MANUAL_REFRESH_ONLY, but here a pull
     * from the end is possible only in BOTH.
     */
    public enum Mode {
        PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /**
     * These labels are fixed, but the library takes them from its string resources and lets
     * callers change the pull, release and refreshing labels through ILoadingLayout.
     */
    private static final String PULL_LABEL = "下拉刷新";
    private static final String RELEASE_LABEL = "松开刷新";
    private static final String REFRESHING_LABEL = "正在刷新…";

    final TextView header;
    private final T refreshableView;
    private final int touchSlop;
    private final int refreshDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private String state = PULL_LABEL;
    private CharSequence lastUpdatedLabel;
    private float downY;
    private boolean pulling;
    private boolean pullingDown;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextSize(12);
        header.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
        showState(PULL_LABEL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (48 * density);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether T shows its very start, so that a drag down pulls. */
    protected abstract boolean isReadyForPullStart();

    /** Whether T shows its very end, so that a drag up pulls. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return label -> {
            lastUpdatedLabel = label;
            showState(state);
        };
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        showState(PULL_LABEL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling) {
            pulling = startsPull(event.getY() - downY);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        float distance = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child takes the touch (e.g. the empty view is showing).
                downY = event.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    pulling = startsPull(distance);
                }
                if (pulling) {
                    int offset = (int) (pullingDown ? Math.max(distance, 0) : Math.min(distance, 0)) / 2;
                    scrollTo(0, -offset);
                    showState(Math.abs(offset) >= refreshDistance ? RELEASE_LABEL : PULL_LABEL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    boolean released = event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(getScrollY()) >= refreshDistance;
                    // The content jumps back at once, but the library scrolls the header back with
                    // an animation and keeps it in view while refreshing.
                    scrollTo(0, 0);
                    if (released) {
                        // A refresh starts even when no listener is set, so the view then stays
                        // refreshing until onRefreshComplete; the library resets in that case
                        // instead.
                        startRefresh();
                    } else {
                        showState(PULL_LABEL);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startsPull(float distance) {
        if (distance > touchSlop && isReadyForPullStart()) {
            pullingDown = true;
            return true;
        }
        if (distance < -touchSlop && mode == Mode.BOTH && isReadyForPullEnd()) {
            pullingDown = false;
            return true;
        }
        return false;
    }

    private void startRefresh() {
        refreshing = true;
        showState(REFRESHING_LABEL);
        if (onRefreshListener2 != null) {
            if (pullingDown) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        } else if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void showState(String state) {
        this.state = state;
        header.setText(lastUpdatedLabel == null ? state : state + "\n" + lastUpdatedLabel);
        header.setVisibility(pulling || refreshing ? VISIBLE : GONE);
    }
}
