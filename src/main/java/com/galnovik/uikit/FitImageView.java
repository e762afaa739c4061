/*
 * An ImageView whose box and padding are set as fractions of the screen through float attributes
 * of the shared view styleable. The two-argument constructor, used for XML inflation, converts the
 * fractions into pixels with the display metrics from BtAPP and sets the padding. onMeasure then
 * overrides the parent's width or height spec with an exact size wherever the stored value is
 * non-zero; drawing is left to ImageView.
 */
package com.galnovik.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.galnovik.activity.BtAPP;
import com.galnovik.activity.R;

public class FitImageView extends ImageView{

    int width;
    int height;

    int paddingTop;
    int paddingBottom;
    int paddingLeft;
    int paddingRight;

    int squreH;

    Context context;

    /**
     * No attributes are read here, so width and height stay 0 and measuring uses the parent's
     * specs.
     */
    public FitImageView(Context context) {
        super(context);
        this.context = context;
    }
    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray style = context.obtainStyledAttributes(attrs,R.styleable.view);

        // An absent attribute reads as 0, meaning that dimension is not overridden and that side
        // gets no padding.
        float getWidth = style.getFloat(R.styleable.view_width,0);
        float getHeight = style.getFloat(R.styleable.view_height,0);
        float getPaddingTop = style.getFloat(R.styleable.view_paddingtop,0);
        float getPaddingBottom = style.getFloat(R.styleable.view_paddingbottom,0);
        float getPaddingLeft = style.getFloat(R.styleable.view_paddingleft, 0);
        float getPaddingRight = style.getFloat(R.styleable.view_paddingright, 0);

        style.recycle();

        DisplayMetrics display =BtAPP.getInstance().getDisplayMetrics();

        // Truncating cast: 0.25 of a 1080-pixel-wide screen is 270, and 0.3 of a 1920-pixel-tall
        // screen is 576.
        width = (int) (display.widthPixels*getWidth);
        height = (int) (display.heightPixels*getHeight);

        paddingTop = (int) (display.heightPixels*getPaddingTop);
        paddingBottom = (int) (display.heightPixels*getPaddingBottom);
        // Left and right padding scale with screen width, top and bottom with screen height.
        paddingLeft = (int) (display.widthPixels*getPaddingLeft);
        paddingRight = (int) (display.widthPixels*getPaddingRight);

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
    public FitImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a screen-relative size, when given, forces an exact measure
        widthMeasureSpec=(width==0)?widthMeasureSpec:MeasureSpec.EXACTLY|width;
        // With height 576 the spec becomes EXACTLY 576, so the image box is that tall however the
        // parent measured it.
        heightMeasureSpec=(height==0)?heightMeasureSpec:MeasureSpec.EXACTLY|height;

        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
