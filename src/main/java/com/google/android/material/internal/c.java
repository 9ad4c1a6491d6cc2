/*
 * A layout that paints an optional foreground Drawable over its content, placed by a gravity. The
 * constructor reads the gravity, the drawable and an inside-padding flag from styled attributes.
 * setForeground attaches the drawable's callback and state. onLayout and onSizeChanged raise flag
 * v, and draw uses it to recompute the bounds lazily before painting the drawable after
 * super.draw. The hotspot, state and jump overrides pass view events on so the drawable follows
 * the view.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.g0;

import com.syvanor.videomaker.R;

public class c extends g0 {
    private Drawable foreground;
    /**
     * Both rects are reused on every recompute, so draw allocates none: selfBounds is the area to
     * place in, and overlayBounds receives the result of Gravity.apply.
     */
    private final Rect selfBounds = new Rect();
    private final Rect overlayBounds = new Rect();
    /**
     * By default the drawable stretches across the whole box.
     */
    private int foregroundGravity = Gravity.FILL;
    /**
     * When true the foreground spans the whole view; when false it stays inside the padding.
     */
    protected boolean u = true;
    /**
     * Set when the bounds need recomputing; draw clears it once it has done so.
     */
    boolean v = false;

    public c(Context context) {
        this(context, null);
    }

    public c(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public c(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Each read falls back to the current default, so a missing attribute keeps FILL gravity
        // and inside-padding true. The array is recycled once read.
        TypedArray array = e.c(context, attributeSet, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
        this.foregroundGravity = array.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, this.foregroundGravity);
        Drawable drawable = array.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (drawable != null) {
            setForeground(drawable);
        }
        this.u = array.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);
        array.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Drawable drawable = this.foreground;
        if (drawable != null) {
            // Recompute the foreground bounds only after a layout or size change.
            if (this.v) {
                this.v = false;
                Rect rect = this.selfBounds;
                Rect gravityRect = this.overlayBounds;
                int width = getRight() - getLeft();
                int height = getBottom() - getTop();
                if (this.u) {
                    rect.set(0, 0, width, height);
                } else {
                    // For a 200x100 view with padding 10 on every side, this gives (10, 10, 190,
                    // 90).
                    rect.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
                }
                // Places the drawable's intrinsic size within rect. For example, CENTER with a
                // 40x40 drawable in (0, 0, 200, 100) yields (80, 30, 120, 70), while FILL
                // stretches it over the whole rect.
                Gravity.apply(this.foregroundGravity, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), rect, gravityRect);
                drawable.setBounds(gravityRect);
            }
            drawable.draw(canvas);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        Drawable drawable = this.foreground;
        if (drawable != null) {
            drawable.setHotspot(x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable drawable = this.foreground;
        if (drawable == null || !drawable.isStateful()) {
            return;
        }
        this.foreground.setState(getDrawableState());
    }

    @Override
    public Drawable getForeground() {
        return this.foreground;
    }

    @Override
    public int getForegroundGravity() {
        return this.foregroundGravity;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.foreground;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The OR keeps a pending flag set, so a later layout with changed false does not clear it
        // before draw runs.
        this.v = changed | this.v;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.v = true;
    }

    @Override
    public void setForeground(Drawable drawable) {
        Drawable previous = this.foreground;
        // Setting the same drawable again does nothing.
        if (previous != drawable) {
            if (previous != null) {
                // Detaching the old drawable stops it from invalidating or scheduling work on this
                // view.
                previous.setCallback(null);
                unscheduleDrawable(this.foreground);
            }
            this.foreground = drawable;
            if (drawable != null) {
                // Clears the skip-draw flag so that draw runs and the foreground can paint.
                setWillNotDraw(false);
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    drawable.setState(getDrawableState());
                }
                if (this.foregroundGravity == Gravity.FILL) {
                    drawable.getPadding(new Rect());
                }
            } else {
                setWillNotDraw(true);
            }
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void setForegroundGravity(int gravity) {
        if (this.foregroundGravity != gravity) {
            // Default to start horizontally and top vertically when unset.
            if ((Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK & gravity) == 0) {
                gravity |= Gravity.START;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }
            // The stored value is normalized: CENTER_VERTICAL is stored as CENTER_VERTICAL|START,
            // and 0 as START|TOP. The change check above compares the raw argument.
            this.foregroundGravity = gravity;
            if (gravity == Gravity.FILL && this.foreground != null) {
                Rect rect = new Rect();
                this.foreground.getPadding(rect);
            }
            requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable drawable) {
        // Accepting the foreground here lets its invalidate and scheduling calls, made through
        // this view as callback, take effect.
        return super.verifyDrawable(drawable) || drawable == this.foreground;
    }
}
