/*
 * A checkable toggle view. The constructor inflates a layout with two rounded background views and
 * a message label, styles them from XML attributes with theme and dimension fallbacks, and listens
 * for clicks on the inner frame. A click goes through toggle to setChecked, which updates
 * mChecked, crossfades between the backgrounds and then notifies the public listener and a
 * package-level one. While unchecked it shows the "on" background with textOn; while checked it
 * shows the "off" background with textOff. mBroadcasting stops listeners from re-entering the
 * notification step.
 */
package com.obtalia.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cengalabs.flatui.Attributes;

public class FlatSwitch extends RelativeLayout implements View.OnClickListener, Checkable {

    /**
     * Colour values from getColor; they are painted into the shape drawables once, in the
     * constructor.
     */
    int bgDrawableOn;
    int bgDrawableOff;
    int toggleWidth;
    int toggleHeight;
    int toggleRadius;
    View background_oval_on;
    View background_oval_off;
    View toggleCircle;
    TextView toggleMessage;
    TextView textView;
    FrameLayout layout;
    Context context;
    AttributeSet attrs;
    int dimen_2;
    private boolean mChecked;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private OnCheckedChangeListener mOnCheckedChangeWidgetListener;
    private boolean mBroadcasting;
    private SharedPreferences _sp;
    private String _prefName;

    private int DEFAULT_BACKGROUND_ON = 0;
    private int DEFAULT_BACKGROUND_OFF = 0;

    String textOn, textOff;
    private ObjectAnimator _oaLeft, _oaRight;
    private Boolean _crossfadeRunning = false;

    public FlatSwitch(Context context) {
        this(context, null);
    }

    public FlatSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.attrs = attrs;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the inflated views to this view makes them its children, which lets the
        // findViewById calls below find them.
        inflater.inflate(R.layout.toggle_layout, this, true);

        // Both colours fall back to the same entry of this theme array.
        final int[] DEFAULT_THEME = context.getResources().getIntArray(
                Attributes.DEFAULT_THEME);

        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.FlatSwitch);

        mChecked = a.getBoolean(R.styleable.FlatSwitch_checked, false);

        bgDrawableOff = a
                .getColor(R.styleable.FlatSwitch_oval_background_off,
                        DEFAULT_THEME[2]);

        bgDrawableOn = a
                .getColor(R.styleable.FlatSwitch_oval_background_on,
                        DEFAULT_THEME[2]);

        _prefName = a.getString(R.styleable.FlatSwitch_prefName);

        textOn = a.getString(R.styleable.FlatSwitch_textOn);

        textOff = a.getString(R.styleable.FlatSwitch_textOff);

        toggleWidth = a.getDimensionPixelSize(
                R.styleable.FlatSwitch_toggleWidth, (int) context
                        .getResources().getDimension(R.dimen.flatToggle_width));

        toggleHeight = a.getDimensionPixelSize(
                R.styleable.FlatSwitch_toggleHeight, (int) context
                        .getResources()
                        .getDimension(R.dimen.flatToggle_height));

        toggleRadius = a.getDimensionPixelSize(
                R.styleable.FlatSwitch_toggleRadius, (int) context
                        .getResources().getDimension(
                                R.dimen.flatToggle_circle_radius));

        // Runs only after the last attribute read, because a recycled TypedArray can't be used
        // again.
        a.recycle();

        // RoundRectShape takes eight radii, an x and y pair for each corner, so all four corners
        // round equally.
        float[] radius = {toggleRadius, toggleRadius, toggleRadius,
                toggleRadius, toggleRadius, toggleRadius, toggleRadius,
                toggleRadius};

        background_oval_off = findViewById(R.id.background_oval_off);
        background_oval_on = findViewById(R.id.background_oval_on);
        toggleMessage = (TextView) findViewById(R.id.toggleMessage);
        layout = (FrameLayout) findViewById(R.id.layout);

        toggleMessage.setText(textOff);

        ShapeDrawable csOff = new ShapeDrawable(new RoundRectShape(radius, null,
                null));
        csOff.getPaint().setColor(bgDrawableOff);
        ShapeDrawable csOn = new ShapeDrawable(new RoundRectShape(radius, null,
                null));
        csOn.getPaint().setColor(bgDrawableOn);

        // Both backgrounds get the same LayoutParams object, so they share the toggle's width and
        // height.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) background_oval_on
                .getLayoutParams();
        layoutParams.width = toggleWidth;
        layoutParams.height = toggleHeight;
        background_oval_on.setLayoutParams(layoutParams);
        background_oval_off.setLayoutParams(layoutParams);

        // setBackground exists only from API 16, Jelly Bean; older devices use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            background_oval_on.setBackgroundDrawable(csOn);
            background_oval_off.setBackgroundDrawable(csOff);
        } else {
            background_oval_on.setBackground(csOn);
            background_oval_off.setBackground(csOff);
        }

        _sp = context.getSharedPreferences(
                context.getString(R.string.preferences_key),
                Context.MODE_PRIVATE);

        // Only taps on the inner frame toggle the switch.
        layout.setOnClickListener(this);

        // mChecked already holds this value, so setChecked does nothing here; setState then
        // applies the initial look.
        setChecked(mChecked);
        setState();
    }

    public void setState() {
        // Skipped when the view is rendered in the layout editor.
        if (isInEditMode())
            return;

        // The 1 ms duration makes this switch of background and label effectively instant.
        if (!mChecked) {
            toggleMessage.setText(textOn);

            _crossfadeViews(background_oval_off, background_oval_on, 1);
        } else {
            toggleMessage.setText(textOff);

            _crossfadeViews(background_oval_on, background_oval_off, 1);
        }
    }

    private void _crossfadeViews(final View begin, final View end, int duration) {
        _crossfadeRunning = true;

        // end starts transparent but visible so it can fade in. Clearing its listener keeps a
        // callback left over from a fade-out, when it was begin, from hiding it again.
        end.setAlpha(0);
        end.setVisibility(View.VISIBLE);
        end.animate().alpha(1f).setDuration(duration).setListener(null);
        // begin is set GONE only after its fade-out ends.
        begin.animate().alpha(0f).setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        begin.setVisibility(View.GONE);
                        _crossfadeRunning = false;
                    }
                });
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    /**
     * Only stores the colour; the backgrounds were already painted in the constructor.
     */
    public void setBackgroundOn(int drawableon) {
        bgDrawableOn = drawableon;
    }

    public void setBackgroundOff(int drawableoff) {
        bgDrawableOff = drawableoff;
    }

    /**
     * setState refreshes the label at once, picking the text that matches the current state.
     */
    public void setTextOn(String text) {
        textOn = text;
        setState();
    }

    public void setTextOff(String text) {
        textOff = text;
        setState();
    }

    public String getTextOn() {
        return textOn;
    }

    public String getTextOff() {
        return textOff;
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    /**
     * <p>
     * Changes the checked state of this button.
     * </p>
     *
     * @param checked true to check the button, false to uncheck it
     */
    public void setChecked(boolean checked) {
        // A call with the current state does nothing, so no listener fires.
        if (mChecked != checked) {
            mChecked = checked;
            // setState applies the new state at once with a 1 ms fade; the block below restarts
            // the same crossfade over 400 ms, replacing those animations.
            setState();

            refreshDrawableState();

            // Avoid infinite recursions if setChecked() is called from a
            // listener
            if (mBroadcasting) {
                return;
            }

            if (mChecked) {
                toggleMessage.setText(textOff);

                _crossfadeViews(background_oval_on, background_oval_off, 400);
            } else {
                toggleMessage.setText(textOn);

                _crossfadeViews(background_oval_off, background_oval_on, 400);
            }

            // A setChecked made from a listener still updates mChecked and calls setState, but it
            // returns above before the slow animation or any further notification.
            mBroadcasting = true;

            // The public listener is notified before the widget listener.
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
            }
            if (mOnCheckedChangeWidgetListener != null) {
                mOnCheckedChangeWidgetListener.onCheckedChanged(this, mChecked);
            }

            mBroadcasting = false;
        }
    }

    /**
     * <p>
     * Inverts the checked state of this button.
     * </p>
     *
     * @see #setChecked(boolean)
     */
    public void toggle() {
        // Goes through setChecked, so listeners fire on every toggle.
        setChecked(!mChecked);
    }

    /**
     * Register a callback to be invoked when the checked state of this button
     * changes.
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Replaces any earlier listener; null stops notifications.
        mOnCheckedChangeListener = listener;
    }

    /**
     * A second, package-private slot, set independently of the public one and notified after it.
     */
    void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeWidgetListener = listener;
    }

    /**
     * Interface definition for a callback to be invoked when the checked state
     * of a compound button changed.
     */
    public interface OnCheckedChangeListener {
        /**
         * Called when the checked state of a compound button has changed.
         *
         * @param fswitch   The compound button view whose state has changed.
         * @param isChecked The new checked state of buttonView.
         */
        void onCheckedChanged(FlatSwitch fswitch, boolean isChecked);
    }
}
