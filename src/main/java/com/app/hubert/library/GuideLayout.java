/*
 * Draws a dimmed overlay and cuts see-through shapes out of it. onDraw fills the whole view with
 * the stored color, then paints each highlight's shape with a paint in CLEAR mode, which erases
 * those pixels so the views beneath show through. setHighLights and setBackgroundColor only store
 * values that the next draw reads.
 */
package com.app.hubert.library;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.List;

public class GuideLayout extends RelativeLayout {


    /**
     * Color drawn over the whole view before any holes are cut; setBackgroundColor replaces it.
     */
    private int mBackgroundColor = 0xb2000000;

    private Paint mPaint;

    public GuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GuideLayout(Context context) {
        this(context, null);
    }

    public GuideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * CLEAR mode plus an inner blur makes each shape erase the overlay with a softened edge. The
     * software layer gives the view its own bitmap for the erase and the blur mask to work on.
     * Making the view clickable keeps touches from reaching views below, and setWillNotDraw(false)
     * is needed because a layout skips onDraw otherwise.
     */
    private void init(){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        PorterDuffXfermode porterDuffXfermode=new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        mPaint.setXfermode(porterDuffXfermode);
        BlurMaskFilter blurMaskFilter=new BlurMaskFilter(10f,BlurMaskFilter.Blur.INNER);
        mPaint.setMaskFilter(blurMaskFilter);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mBackgroundColor);
        // With no list set, only the dim color is drawn.
        if (highLights == null)
            return;
        for(HighLight highLight:highLights){
            RectF  rectF = highLight.getRectF();
            // Each shape is fitted from the highlight's rect: circles use its center with their
            // own radius, and unknown types fall through to a plain rectangle.
            switch (highLight.getType()){
                case CIRCLE:
                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), highLight.getRadius(), mPaint);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rectF,highLight.getRound(),highLight.getRound(),mPaint);
                    break;
                case OVAL:
                    canvas.drawOval(rectF, mPaint);
                    break;
                case RECTANGLE:
                default:
                    canvas.drawRect(rectF,mPaint);
                    break;
            }
        }
    }

    private List<HighLight> highLights;

    public void setHighLights(List<HighLight> holeList) {
        this.highLights= holeList;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.mBackgroundColor = backgroundColor;
    }

}
