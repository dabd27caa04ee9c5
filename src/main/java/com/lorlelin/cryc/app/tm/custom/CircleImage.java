/*
 * Draws a round crop of a drawable resource chosen by XML attributes. initAttrs decodes the source
 * once and draws a circle of diameter size, in dp, centred at xPercent and yPercent of the bitmap.
 * The SRC_IN result is kept in mPortrait. onMeasure sizes the view from the same size, and onDraw
 * paints mPortrait shifted left by half the view width.
 */
package com.lorlelin.cryc.app.tm.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.lorlelin.cryc.app.tm.R;
import com.lorlelin.cryc.app.tm.util.WindowUtil;

public class CircleImage extends View {
    private Paint mPaint;
    private Bitmap mSrc,mPortrait;
    private Canvas mCanvas;
    private int resId;
    private float xPercent,yPercent;
    /**
     * Diameter in dp. It stays 100 only with the code-only constructor, since the XML path always
     * overwrites it, falling back to 20 dp.
     */
    private float size = 100;
    public CircleImage(Context context) {
        super(context);
        init();
    }

    public CircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initAttrs(attrs);

    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(0f);
    }

    private void initAttrs( AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,R.styleable.CircleImage);
        // x and y default to 50, the middle.
        resId = ta.getResourceId(R.styleable.CircleImage_imgSrc,0);
        // The dimension comes in pixels; size is kept in dp, as dp2Px below expects.
        size = ta.getDimension(R.styleable.CircleImage_imgSrcSize, WindowUtil.dp2Px(getContext(), 20)) / getResources().getDisplayMetrics().density;
        xPercent = ta.getFloat(R.styleable.CircleImage_imgPercentX,50);
        yPercent = ta.getFloat(R.styleable.CircleImage_imgPercentY,50);

        // Draw a circle, then paint the source bitmap with SRC_IN so only the circular part remains
         mSrc = BitmapFactory.decodeResource(getResources(), resId);
         mPortrait = Bitmap.createBitmap(mSrc.getWidth(), mSrc.getHeight(), Bitmap.Config.ARGB_8888);
         mCanvas = new Canvas(mPortrait);
        // The radius is half the diameter in pixels: size 20 at density 3 gives 60 px, so a 30 px
        // radius. On a 200 px square source with both percents at 50, it is centred at (100, 100).
        mCanvas.drawCircle(mSrc.getWidth() * xPercent / 100, mSrc.getHeight() * yPercent / 100, WindowUtil.dp2Px(getContext(), size) / 2f, mPaint);
        // The mode stays set on mPaint afterwards; onDraw does not use this paint.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mCanvas.drawBitmap(mSrc, 0f, 0f, mPaint);


        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize( widthMeasureSpec);
        int height = measureSize( heightMeasureSpec);


        setMeasuredDimension(width,height);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);

    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the size-derived default, and UNSPECIFIED
     * keeps the default. A default of 60 px with AT_MOST 40 gives 40.
     */
    private  int measureSize( int measureSpec){
        int defaultSize = WindowUtil.dp2Px(getContext(),size);

        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        if(specMode == MeasureSpec.EXACTLY){
            defaultSize = specSize;
        }else if(specMode == MeasureSpec.AT_MOST){
            defaultSize = Math.min(defaultSize,specSize);
        }
        return defaultSize;
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save and restore keep the shift from carrying into later drawing on this canvas.
        canvas.save();
        canvas.translate(-getWidth()/2f,0);
        // A view made without attributes has no portrait to draw.
        if (mPortrait != null) {
            canvas.drawBitmap(mPortrait, 0f, 0f, null);
        }
        canvas.restore();
    }
}
