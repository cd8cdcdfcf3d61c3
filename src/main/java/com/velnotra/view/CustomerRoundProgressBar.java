/*
 * Circular progress indicator sized from the screen width rather than its own layout size. onDraw
 * draws an outer ring, a filled inner disc with the progress value, an optional label of up to two
 * lines, a grey track and a green-to-red gradient arc whose sweep is progress over max. The
 * constructor works out every radius and stroke once, and onDraw reuses a single Paint, resetting
 * its shader, style and width for each step. setProgress and setText request redraws with
 * postInvalidate, which may be called from a non-UI thread.
 */
package com.velnotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.velnotra.util.CommonUtil;
import com.velnotra.util.DensityUtils;
import com.velnotra.util.StringUtils;

public class CustomerRoundProgressBar extends View {
    /**
     * outer circle radius
     */
    private int radius;
    
    /**
     * inner circle radius
     */
    private int innerRadius;
    /**
     * Width of the track and progress arcs: a quarter of the gap between the two radii.
     */
    private int strokeWidth;
    /**
     * Half the radius gap; it places the arcs midway between the inner disc's edge and the outer
     * ring.
     */
    private float arcOffset;
    
    private float smallTextSize;
    private float largeTextSize;
    
    private int borderColor = Color.parseColor("#e7e7e7");
    private int backgroundColor = Color.parseColor("#F6F6F6");
    private int progressColor = Color.parseColor("#B7FCC9");
    private int textColor = Color.parseColor("#555555");
    /**
     * Screen width in pixels, not the view's measured width.
     */
    int width;
    
    private Paint paint;
    /**
     * Built on the first draw and then reused.
     */
    LinearGradient gradient;
    /** 最大进度 **/
    private int max = 100;
    private Context context;
    
    /** 当前进度 **/
    private float progress;
    private float lastAngle;
    
    String text;
    
    public CustomerRoundProgressBar(Context context) {
        this(context, null);
    }
    
    public CustomerRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public CustomerRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        this.context = context;

        width = DensityUtils.getScreenWidth(context);
        smallTextSize = DensityUtils.toPixels(context, 16.0f);
        largeTextSize = DensityUtils.toPixels(context, 22.0f);
        // Example: a 1080 px screen gives radius 270, innerRadius 158, strokeWidth 28 and
        // arcOffset 56.
        radius = width / 4;
        innerRadius = (int) (radius / 1.7);
        strokeWidth = (int) ((radius - innerRadius) * 0.25f);
        arcOffset = (radius - innerRadius) / 2f;
        
        paint = new Paint();
        paint.setAntiAlias(true);
        
    }
    
    public synchronized int getMax() {
        return max;
    }
    
    public synchronized float getProgress() {
        return progress;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is centered at half the screen width, so it sits in the middle only when the
        // view spans the screen width.
        int centerX = width / 2;
        // The center is worked out in the view's own coordinates, since the canvas is local.
        int centerY = radius;
        
        // The gradient set at the end of the previous draw stays on the shared paint, so it is
        // cleared here before the plain circles and text are drawn.
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(progressColor);
        canvas.drawCircle(centerX, centerY, radius, paint);
        
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawCircle(centerX, centerY, innerRadius, paint);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(largeTextSize);
        // Progress is a float, so 25 displays as "25.0%"; zero displays as "0" with no percent
        // sign.
        if (progress != 0) {
            float textWidth = paint.measureText(progress + "%");
            
            // The baseline sits above the center, leaving room for the label lines below it.
            canvas.drawText(progress + "%", centerX - textWidth / 2 + 3, centerY - largeTextSize / 2,
                            paint);
            
        } else {
            float textWidth = paint.measureText("0");
            
            canvas.drawText("0", centerX - textWidth / 2 + 3, centerY - largeTextSize / 2, paint);
            
        }
        if (StringUtils.hasText(text)) {
            int len = text.length();
            paint.setTextSize(smallTextSize);
            // Labels of up to 5 characters use one line. "ABCDEFG" splits into "ABCDE" and "FG",
            // and "ABCDEFGHIJ" into "ABCDE" and "FGH...".
            if (len <= 5) {
                float textWidth = paint.measureText(text + "");
                
                canvas.drawText(text + "", centerX - textWidth / 2 + 3, centerY + smallTextSize / 1.5f,
                                paint);
                
            } else {
                String firstLine = text.substring(0, 5);
                String secondLine = "";
                if (text.length() > 8) {
                    secondLine = text.substring(5, 8) + "...";
                } else {
                    secondLine = text.substring(5, len);
                }
                
                float textWidth = paint.measureText(firstLine + "");
                canvas.drawText(firstLine + "", centerX - textWidth / 2 + 3, centerY + smallTextSize / 1.5f,
                                paint);
                textWidth = paint.measureText(secondLine + "");
                canvas.drawText(secondLine + "", centerX - textWidth / 2 + 3, centerY + smallTextSize * 2,
                                paint);
                
            }
        }
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // With the example sizes the arc radius is 158 + 56 = 214, and the 28 px stroke covers 200
        // to 228 from the center.
        RectF oval =
                new RectF(centerX - innerRadius - arcOffset, centerY - innerRadius - arcOffset,
                          centerX + innerRadius + arcOffset, centerY + innerRadius + arcOffset);
        // A full grey track starting at the top, under the progress arc.
        canvas.drawArc(oval, -90, 360, false, paint);
        
        // The center and radii are fixed at construction, so the gradient created once stays in
        // the right place on later draws.
        if (gradient == null) {
            
            gradient =
                    new LinearGradient(centerX, centerY - ((arcOffset - strokeWidth) / 2),
                                       centerX - innerRadius - ((arcOffset - strokeWidth) / 2), centerY,
                                       new int[] { Color.GREEN, Color.RED }, null, Shader.TileMode.CLAMP);
            
        }
        paint.setShader(gradient);
        CommonUtil.logInfo("Test", "sahdeRadius:" + strokeWidth + " ,progress:" + progress);
        if (progress != 0) {
            
            // Example: progress 25 with max 100 sweeps 90 degrees clockwise from the top.
            canvas.drawArc(oval, -90, 360 * progress / max, false, paint);
            
        }
        
    }
    
    public void setLastAngle(float lastAngle) {
        this.lastAngle = lastAngle;
    }
    
    public synchronized void setMax(int max) {
        // Zero is accepted; only negative values are rejected.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }
    
    public synchronized void setProgress(float progress) {
        Log.i("Test", "progress  2:" + progress);
        
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped, so setProgress(150) with max 100 stores 100.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
        
    }
    
    /**
     * Unlike the progress setters it is not synchronized, and it relies on postInvalidate to
     * schedule the redraw.
     */
    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }
    
}
