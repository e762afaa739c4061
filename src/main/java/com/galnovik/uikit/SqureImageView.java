/*
 * An ImageView sized from one screen-height fraction, read from the squre attribute of the shared
 * view styleable, with equal padding on all sides from paddingbyHeight. The two-argument
 * constructor turns both fractions into pixels using BtAPP's display metrics. onMeasure uses the
 * resulting size either for both sides, giving a square, or for the height alone, depending on
 * isSqure.
 */
package com.galnovik.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.galnovik.activity.BtAPP;
import com.galnovik.activity.R;

public class SqureImageView extends ImageView{

    int size;
    int padding;
    int margin;
    boolean isSqure;

    /**
     * Here size stays 0 and isSqure false, so onMeasure asks for an exact height of 0.
     */
    public SqureImageView(Context context) {
        super(context);
    }
    public SqureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray style = context.obtainStyledAttributes(attrs,R.styleable.view);

        float getSquire = style.getFloat(R.styleable.view_squre,0);
        float getPadding = style.getFloat(R.styleable.view_paddingbyHeight,0);

        // Defaults to false, giving the height-only mode when the attribute is absent.
        isSqure = style.getBoolean(R.styleable.view_isSqure, false);

        style.recycle();

        DisplayMetrics display =BtAPP.getInstance().getDisplayMetrics();

        // Based on height for both sides: 0.1 of a 1920-pixel-tall screen gives a 192-pixel
        // square.
        size = (int) (display.heightPixels*getSquire);
        padding = (int) (display.heightPixels*getPadding);

        setPadding(padding, padding, padding, padding);
    }
    public SqureImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // square mode fixes both sides; otherwise only the height is fixed
        if(isSqure){
            super.onMeasure(size|MeasureSpec.EXACTLY, size|MeasureSpec.EXACTLY);
        }else{
            // The width keeps the parent's spec, while the height is always exactly size, which is
            // 0 when squre is missing.
            super.onMeasure(widthMeasureSpec,size|MeasureSpec.EXACTLY);
        }
    }
}
