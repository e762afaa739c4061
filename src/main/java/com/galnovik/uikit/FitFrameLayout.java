/*
 * A FrameLayout that sizes and pads itself as fractions of the screen, read as floats from the
 * shared view styleable. The two-argument constructor, used when inflating from XML, turns each
 * fraction into pixels with the display metrics from BtAPP and applies the padding at once.
 * onMeasure later replaces the parent's specs with the stored width and height. Width and
 * left/right padding scale with screen width; height, top/bottom padding and the uniform padding
 * scale with screen height.
 */
package com.galnovik.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.galnovik.activity.BtAPP;
import com.galnovik.activity.R;

public class FitFrameLayout extends FrameLayout{

    int width;
    int height;

    int padding;
    int paddingTop;
    int paddingBottom;
    int paddingLeft;
    int paddingRight;

    /**
     * Built from code, width and height stay 0, so measuring falls through to the parent's specs
     * and no padding is set here.
     */
    public FitFrameLayout(Context context) {
        super(context);
    }
    public FitFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray style = context.obtainStyledAttributes(attrs,R.styleable.view);

        // Each attribute defaults to 0 when absent, and a 0 fraction later means no override for
        // that size or side.
        float getWidth = style.getFloat(R.styleable.view_width,0);
        float getHeight = style.getFloat(R.styleable.view_height,0);
        float getPaddingTop = style.getFloat(R.styleable.view_paddingtop,0);
        float getPaddingBottom = style.getFloat(R.styleable.view_paddingbottom,0);
        float getPaddingLeft = style.getFloat(R.styleable.view_paddingleft, 0);
        float getPaddingRight = style.getFloat(R.styleable.view_paddingright,0);
        float getPaddingByHeight = style.getFloat(R.styleable.view_paddingbyHeight,0);

        style.recycle();

        DisplayMetrics display =BtAPP.getInstance().getDisplayMetrics();

        // The cast truncates: a width of 0.5 on a 1080-pixel-wide screen gives 540, and 0.333
        // gives 359 from 359.64.
        width = (int) (display.widthPixels*getWidth);
        height = (int) (display.heightPixels*getHeight);

        // The uniform value uses screen height for all four sides, so it stays square-ish: 0.02 on
        // a 1920-pixel-tall screen gives 38 on every side.
        padding = (int) (display.heightPixels*getPaddingByHeight);

        // a uniform padding, if set, takes the place of the per-side values
        if (padding != 0) {
            setPadding(padding, padding, padding, padding);
        } else {

            paddingTop = (int) (display.heightPixels * getPaddingTop);
            paddingBottom = (int) (display.heightPixels * getPaddingBottom);
            paddingLeft = (int) (display.widthPixels * getPaddingLeft);
            paddingRight = (int) (display.widthPixels * getPaddingRight);

            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }
    public FitFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a screen-relative size, when given, forces an exact measure
        widthMeasureSpec=(width==0)?widthMeasureSpec:MeasureSpec.EXACTLY|width;
        // OR-ing EXACTLY with the pixel count builds the same spec as MeasureSpec.makeMeasureSpec;
        // with height 960 the layout is measured exactly 960 tall whatever the parent allowed.
        heightMeasureSpec=(height==0)?heightMeasureSpec:MeasureSpec.EXACTLY|height;

        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
}
