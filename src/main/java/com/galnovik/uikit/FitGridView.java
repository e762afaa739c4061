/*
 * A GridView whose size, padding and vertical row spacing are fractions of the screen, read as
 * floats from the shared view styleable. Only the two-argument constructor, run when inflating
 * from XML, reads the attributes; it converts each fraction to pixels through the display metrics
 * from BtAPP and applies padding and spacing immediately. onMeasure then forces the stored width
 * and height in place of the parent's specs when they are non-zero.
 */
package com.galnovik.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.GridView;

import com.galnovik.activity.BtAPP;
import com.galnovik.activity.R;

public class FitGridView extends GridView{

    int width;
    int height;

    int paddingTop;
    int paddingBottom;
    int paddingLeft;
    int paddingRight;

    int verticalSpacing;

    /**
     * Width and height stay 0 here, so onMeasure passes the parent's specs through unchanged.
     */
    public FitGridView(Context context) {
        super(context);
    }
    public FitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray style = context.obtainStyledAttributes(attrs,R.styleable.view);

        float getWidth = style.getFloat(R.styleable.view_width,0);
        float getHeight = style.getFloat(R.styleable.view_height,0);
        float getPaddingTop = style.getFloat(R.styleable.view_paddingtop,0);
        float getPaddingBottom = style.getFloat(R.styleable.view_paddingbottom,0);
        float getPaddingLeft = style.getFloat(R.styleable.view_paddingleft, 0);
        float getPaddingRight = style.getFloat(R.styleable.view_paddingright,0);
        // Missing attributes read as 0, which leaves that size, side or spacing at zero pixels.
        float getVerticalSpacing = style.getFloat(R.styleable.view_verticalSpacing_,0);

        style.recycle();

        DisplayMetrics display =BtAPP.getInstance().getDisplayMetrics();

        width = (int) (display.widthPixels*getWidth);
        height = (int) (display.heightPixels*getHeight);

        // Vertical values use screen height and horizontal ones screen width: paddingtop 0.01 on a
        // 1920-pixel-tall screen gives 19.
        paddingTop = (int) (display.heightPixels*getPaddingTop);
        paddingBottom = (int) (display.heightPixels*getPaddingBottom);
        paddingLeft = (int) (display.widthPixels*getPaddingLeft);
        paddingRight = (int) (display.widthPixels*getPaddingRight);

        // Spacing between rows in pixels: 0.015 of a 1280-pixel-tall screen truncates 19.2 to 19.
        verticalSpacing = (int) (display.heightPixels*getVerticalSpacing);

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        setVerticalSpacing(verticalSpacing);
    }
    public FitGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a screen-relative size, when given, forces an exact measure
        widthMeasureSpec=(width==0)?widthMeasureSpec:MeasureSpec.EXACTLY|width;
        // A non-zero height becomes an EXACTLY spec, so the grid takes that height even when its
        // rows would need more or less.
        heightMeasureSpec=(height==0)?heightMeasureSpec:MeasureSpec.EXACTLY|height;

        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
}
