/*
 * Draws up to two series of integer-like strings as line charts, with a ringed dot and a degree
 * label at each point, both scaled against one shared vertical range. setData stores the two lists
 * and joins them into allValues. onMeasure derives the plot geometry from the measured size.
 * onDraw places each value at x = originX + index * pointSpacing, with y from valueToY. Nothing is
 * drawn until setData has set primaryValues, and refresh requests a redraw from any thread.
 */
package velnotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.velnotra.util.ListRangeUtil;
import com.velnotra.util.ScreenUtils;
import com.velnotra.health.R;

import java.util.ArrayList;
import java.util.List;

public class MyLineChartView extends View {

    public List primaryValues;
    public List<String> secondaryValues;
    /**
     * Built in setData by joining primaryValues and secondaryValues; valueToY reads its minimum
     * and maximum, so both series share one vertical scale.
     */
    public List<String> allValues;//同时显示的两组数据
    /**
     * Left x of point 0, one eighth of the measured width; this and the other geometry fields are
     * set in onMeasure and stay 0 before the first measure.
     */
    public int originX;
    //图表的宽度
    public int chartWidth;
    /**
     * Screen y for the smallest value; the largest value maps to chartBottom minus chartHeight.
     */
    public int chartBottom;
    public int halfHeight;
    /**
     * Horizontal gap between neighbouring points, a third of chartWidth, so indexes 0 to 3 run
     * from originX to originX plus chartWidth.
     */
    public int pointSpacing;
    public int chartHeight;
    /**
     * Supplied through setData and used in onDraw to read the screen size.
     */
    public Context context;
    public boolean skipFirstPoint;//第一个点取消连线

    public MyLineChartView(Context context) {
        super(context);
    }

    public MyLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 根据数值计算点在图表Y坐标系的位置
     */
    private int valueToY(Object obj) {
        // -999 marks a value that could not be placed, and onDraw tests for it before drawing a
        // segment. If parsing throws, -999 is returned; an exception later in the block leaves y
        // holding the parsed number.
        int y = -999;
        try {
            y = Integer.parseInt(obj.toString());
            int bottom = chartBottom;
            // Example: allValues spanning 10 to 30 gives range 20. With chartHeight 200 and
            // chartBottom 300, value 20 lies (20-10)*200/20 = 100 above the bottom, so y = 200,
            // and 30 gives y = 100. Integer division truncates.
            int range = ListRangeUtil.getMax(allValues) - ListRangeUtil.getMin(allValues);
            // Equal values all sit at half height.
            y = range == 0 ? chartHeight / 2 : (y - ListRangeUtil.getMin(allValues)) * chartHeight / range;
            // Screen y grows downward, so the offset is subtracted from the bottom line.
            y = bottom - y;

        } catch (Exception e) {
        }
        return y;
    }

    private void invalidateSafely() {
        // invalidate must run on the UI thread; postInvalidate queues the same request from any
        // other thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public void refresh() {
        invalidateSafely();
    }

    /**
     * Both lists must be non-null, since addAll throws NullPointerException on null. allValues is
     * rebuilt here, so the shared scale follows the values present at this call. setData does not
     * redraw; call refresh afterward.
     */
    public void setData(Context context, List<String> primaryValues, List<String> secondaryValues, boolean skipFirstPoint) {
        this.context = context;
        this.primaryValues = primaryValues;
        this.secondaryValues = secondaryValues;
        allValues = new ArrayList<>();
        allValues.addAll(primaryValues);
        allValues.addAll(secondaryValues);

        this.skipFirstPoint = skipFirstPoint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (primaryValues != null) {

            // Sizes are designed for a 1080 by 1920 screen and scaled by the smaller ratio. A 720
            // by 1280 screen gives 2/3: stroke 4, text 24, outer radius 9 and inner radius 7
            // pixels.
            float scaleX = ScreenUtils.getScreenWidth(context) / 1080f;
            float scaleY = ScreenUtils.getScreenHeight(context) / 1920f;
            float scaleXY = Math.min(scaleX, scaleY);

            //各种大小
            int strokeWidth = Math.round(6 * scaleXY);
            int axisY_TextSize = Math.round(36 * scaleXY);
            int outerPointRadius = Math.round(14 * scaleXY);
            int innerPointRadius = Math.round(10 * scaleXY);


            // 画线画笔
            Paint p = new Paint();
            p.setStyle(Paint.Style.FILL);
            p.setAntiAlias(true);
            p.setStrokeWidth(strokeWidth);

            // Y轴文字
            Paint axisYTextPaint = new Paint();
            axisYTextPaint.setStyle(Paint.Style.FILL);
            axisYTextPaint.setAntiAlias(true);
            axisYTextPaint.setColor(Color.BLACK);
            axisYTextPaint.setTextSize(axisY_TextSize);

            // 外圈
            Paint outerCirclePaint = new Paint();
            // White disc drawn under each coloured inner dot, so every point shows as a ring.
            outerCirclePaint.setStyle(Paint.Style.FILL);
            outerCirclePaint.setAntiAlias(true);
            outerCirclePaint.setColor(Color.WHITE);
            outerCirclePaint.setTextSize(axisY_TextSize);

            // The same paint is recoloured before the secondary series, so primary lines and dots
            // take this colour.
            p.setColor(getResources().getColor(R.color.orange_line));
            if (primaryValues != null) {

                for (int i = 0; i < primaryValues.size(); i++) {

                    try {
                        // 画线
                        if (i > 0 && valueToY(primaryValues.get(i - 1)) != -999
                                && valueToY(primaryValues.get(i)) != -999) {

                            if(skipFirstPoint)
                            {
                                // With skipFirstPoint, i must exceed 1, so the segment leading
                                // from the hidden point 0 is not drawn.
                                if(i >1)
                                    canvas.drawLine(originX + pointSpacing
                                                    * (i - 1),
                                            valueToY(primaryValues.get(i - 1)), originX + pointSpacing * i,
                                            valueToY(primaryValues.get(i)), p);
                            }
                            else
                            {
                                canvas.drawLine(originX + pointSpacing
                                                * (i - 1),
                                        valueToY(primaryValues.get(i - 1)), originX + pointSpacing * i,
                                        valueToY(primaryValues.get(i)), p);
                            }
                        }
                        //画文字
                       if(skipFirstPoint)
                       {
                           // The label sits 15 scaled pixels left of the point and 25 above it;
                           // index 0 stays unlabeled when skipFirstPoint is set.
                           if(i>0)
                               canvas.drawText(primaryValues.get(i)+"°", originX
                                       + pointSpacing * i - Math.round(15 * scaleXY), valueToY(primaryValues
                                       .get(i)) - Math.round(25 * scaleXY), axisYTextPaint);
                       }
                        else
                       {
                           canvas.drawText(primaryValues.get(i)+"°", originX
                                   + pointSpacing * i - Math.round(15 * scaleXY), valueToY(primaryValues
                                   .get(i)) - Math.round(25 * scaleXY), axisYTextPaint);
                       }

                    } catch (Exception e) {
                        // 数据不合法时跳过该项的连线和文字

                    }

                }

                //画点这一步放到最后做是为了防止点被横线覆盖
                for (int i = 0; i < primaryValues.size(); i++) {
                    // Dots are drawn outside any try, white disc first and coloured disc on top; a
                    // value valueToY cannot place lands at y -999, above the view's top edge.
                    if(skipFirstPoint)
                    {
                        if(i>0)
                        {
                            canvas.drawCircle(originX + pointSpacing * i,
                                    valueToY(primaryValues.get(i)), outerPointRadius, outerCirclePaint);
                            canvas.drawCircle(originX + pointSpacing * i,
                                    valueToY(primaryValues.get(i)), innerPointRadius, p);
                        }
                    }
                    else
                    {
                        canvas.drawCircle(originX + pointSpacing * i,
                                valueToY(primaryValues.get(i)), outerPointRadius, outerCirclePaint);
                        canvas.drawCircle(originX+pointSpacing*i,
                                valueToY(primaryValues.get(i)), innerPointRadius, p);
                    }
                }
            }
            // low_line
            p.setColor(getResources().getColor(R.color.little_blue_line));
            // The secondary series repeats the primary steps in this colour; a null list skips it.
            if (secondaryValues != null)
            {
                for (int i = 0; i < secondaryValues.size(); i++) {

                    try {

                        if (i > 0 && valueToY(secondaryValues.get(i - 1)) != -999
                                && valueToY(secondaryValues.get(i)) != -999) {

                            if(skipFirstPoint )
                            {
                                if(i>1)
                                    canvas.drawLine(originX + pointSpacing
                                                    * (i - 1),
                                            valueToY(secondaryValues.get(i - 1)), originX + pointSpacing * i,
                                            valueToY(secondaryValues.get(i)), p);
                            }
                            else
                            {
                                canvas.drawLine(originX + pointSpacing
                                                * (i - 1),
                                        valueToY(secondaryValues.get(i - 1)), originX + pointSpacing * i,
                                        valueToY(secondaryValues.get(i)), p);
                            }

                        }
                        // 画文字
                        if(skipFirstPoint )
                        {
                            // Secondary labels go 50 scaled pixels below the point, while primary
                            // labels go above it.
                            if(i>0)
                                canvas.drawText(secondaryValues.get(i)+"°", originX
                                        + pointSpacing * i - Math.round(15 * scaleXY), valueToY(secondaryValues
                                        .get(i)) + Math.round(50 * scaleXY), axisYTextPaint);
                        }
                        else
                        {
                            canvas.drawText(secondaryValues.get(i)+"°", originX
                                    + pointSpacing * i - Math.round(15 * scaleXY), valueToY(secondaryValues
                                    .get(i)) + Math.round(50 * scaleXY), axisYTextPaint);
                        }

                    } catch (Exception e) {
                        // 数据不合法时跳过该项的连线和文字
                    }

                }

                // Secondary dots are drawn after every primary element, so they cover primary
                // lines where the two overlap.
                for (int i = 0; i < secondaryValues.size(); i++) {

                    if(skipFirstPoint)
                    {
                        if(i>0)
                        {

                            canvas.drawCircle(originX + pointSpacing * i,
                                    valueToY(secondaryValues.get(i)), outerPointRadius, outerCirclePaint);
                            canvas.drawCircle(originX + pointSpacing * i,
                                    valueToY(secondaryValues.get(i)), innerPointRadius, p);
                        }
                    }
                    else
                    {
                        canvas.drawCircle(originX + pointSpacing * i,
                                valueToY(secondaryValues.get(i)), outerPointRadius, outerCirclePaint);
                        canvas.drawCircle(originX+pointSpacing*i,
                                valueToY(secondaryValues.get(i)), innerPointRadius, p);
                    }

                }
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);



        // Example: an 800 by 400 view gives originX 100, chartWidth 600, pointSpacing 200 and
        // chartBottom 300. With chartHeight 200, values span y 300 up to 100, and points 0 to 3
        // sit at x 100, 300, 500 and 700.
        originX = getMeasuredWidth() / 8;
        chartWidth = (int) (getMeasuredWidth() * 0.75);
        chartBottom = (getMeasuredHeight() / 4) * 3;
        halfHeight = getMeasuredHeight() / 2;
        pointSpacing = chartWidth / 3;
        chartHeight=halfHeight;

    }

}
