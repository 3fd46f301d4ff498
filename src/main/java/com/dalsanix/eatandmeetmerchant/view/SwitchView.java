package com.dalsanix.eatandmeetmerchant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalsanix.eatandmeetmerchant.R;

/**
 * 开关控件：轨道加圆形滑块，打开时滑块在右侧
 * 点击时不自己切换，而是通知OnStateChangedListener，由使用者调用toggleSwitch确定新状态；
 * setOpened直接显示保存的状态
 */
public class SwitchView extends View {

    /** The state codes SwitchViewCallbacks applies: 1 when opened, 4 when closed. */
    static final int STATE_OPENED = 1;
    static final int STATE_CLOSED = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final SwitchViewListener stateApplier = new SwitchViewCallbacks(this);
    /**
     * Starts closed until setOpened or a toggleSwitch task sets it.
     */
    private int state = STATE_CLOSED;
    private OnStateChangedListener onStateChangedListener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    /**
     * Shows the given state at once (a state read back from the server).
     */
    public void setOpened(boolean opened) {
        if (opened) {
            // Applied at once, unlike toggleSwitch, which posts.
            stateApplier.onSwitchOpened();
        } else {
            stateApplier.onSwitchClosed();
        }
    }

    /**
     * Moves the switch to the given state once the current tap has been handled, as a state listener
     * calls it from inside the tap.
     */
    public void toggleSwitch(boolean opened) {
        // Until the posted task runs on the UI thread, state keeps its old value, so onTouchEvent
        // finishes with the state it started from.
        post(new SwitchRunnable(this, opened ? STATE_OPENED : STATE_CLOSED));
    }

    /**
     * Applies a state code (STATE_OPENED or STATE_CLOSED) and redraws.
     */
    static void applyState(SwitchView view, int state) {
        // onDraw treats any value other than STATE_OPENED as closed.
        view.state = state;
        view.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled switch consumes nothing, so its touches go to the parent.
            return false;
        }
        // Only a finger lifted inside the bounds counts as a tap. Without a listener a tap changes
        // nothing, since the view never switches itself.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= 0 && event.getX() <= getWidth()
                && event.getY() >= 0 && event.getY() <= getHeight()
                && onStateChangedListener != null) {
            if (state == STATE_OPENED) {
                onStateChangedListener.toggleToOff(this);
            } else {
                onStateChangedListener.toggleToOn(this);
            }
        }
        // Returning true for ACTION_DOWN is what makes the later ACTION_UP reach this method.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 52 x 32 dp is the wanted size; resolveSize lets an exact or at-most spec from the parent
        // override it.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the inner height as the corner radius gives the track round ends and sets the knob
        // size.
        float radius = height / 2;
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        boolean opened = state == STATE_OPENED;
        // Disabled draws at 110/255, about 43% opacity.
        int alpha = isEnabled() ? 255 : 110;

        paint.setColor(getResources().getColor(opened ? R.color.c12 : R.color.c5));
        // setColor also sets the alpha from the colour, so alpha is set again after every
        // setColor.
        paint.setAlpha(alpha);
        canvas.drawRoundRect(track, radius, radius, paint);

        // The knob centre sits one radius in from the end it rests at.
        float knobX = opened ? track.right - radius : track.left + radius;
        paint.setColor(getResources().getColor(R.color.white));
        paint.setAlpha(alpha);
        // The knob is 3 dp smaller in radius than the track ends, leaving a ring of track around
        // it.
        canvas.drawCircle(knobX, track.centerY(), radius - 3 * getResources().getDisplayMetrics().density, paint);
    }

    /**
     * A tap asks to turn the switch on or off; the listener decides with toggleSwitch.
     */
    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

    /**
     * Told when the switch opens or closes. The two events have two names each
     * (onSwitchOpened/onSwitchClosed and onSwitchOn/onSwitchOff): an implementation overrides one
     * pair and the other pair hands on to it.
     */
    public interface SwitchViewListener {
        /**
         * If an implementation overrides neither name of an event, these defaults call each other
         * until the stack overflows.
         */
        default void onSwitchOpened() {
            onSwitchOn();
        }

        default void onSwitchClosed() {
            onSwitchOff();
        }

        default void onSwitchOn() {
            onSwitchOpened();
        }

        default void onSwitchOff() {
            onSwitchClosed();
        }
    }
}
