/*
 * Fills the area beneath a sine wave that scrolls sideways continuously. The constructor reads
 * colour, amplitude, frequency and speed from XML attributes, and onMeasure records the view size.
 * Each onDraw rebuilds the path from the current phase, paints it, advances the phase and requests
 * the next frame.
 */
package velnotra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.velnotra.health.R;

public class WaveView extends View {
    /**
     * 波纹的颜色
     */
    private int color;
    /**
     * 波纹的振幅
     */
    private int amplitude;
    /**
     * 波纹的频率
     */
    private float frequency;
    /**
     * 波纹的角速度
     */
    private int speed;
    /**
     * 相位
     */
    private int phase;
    /**
     * 画笔
     */
    private Paint paint;
    /**
     * 波纹路径
     */
    private Path path;
    /**
     * Set by updateSize from onMeasure; while width is 0, the wave loop adds no points.
     */
    private int viewWidth, viewHeight;
    //相关变量设置默认值
    private final int defaultColor = 0x10000000;
    private final int defaultAmplitude = 13;
    private final float defaultFrequency = 0.5f;
    private final int defaultSpeed = 2;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //设置默认属性
        phase = 0;
        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        // The indexes 0 to 3 must match the order of the attributes in R.styleable.WaveView.
        color = typedArray.getColor(0, defaultColor);
        amplitude = typedArray.getInt(1, defaultAmplitude);
        frequency = typedArray.getFloat(2, defaultFrequency);
        speed = typedArray.getInt(3, defaultSpeed);
        typedArray.recycle();
        //初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        //初始化路径
        path = new Path();
    }

    /**
     * 更新View尺寸
     */
    private void updateSize() {
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
    }

    /**
     * 设置波纹路径
     */
    private void setCosPath(Path path) {
        path.reset();
        //起点
        path.moveTo(0, (int) (amplitude * Math.cos(phase * Math.PI / 180) + amplitude));
        //波形
        for (int i = 1; i < viewWidth; i++) {
            int h = (int) (amplitude * Math.cos((i * frequency + phase) * Math.PI / 180) + amplitude);
            path.quadTo(i, h, i + 1, h);
        }
        //封闭区域
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(0, viewHeight);
        path.close();
    }

    private void setSinPath(Path path) {
        path.reset();
        //起点
        path.moveTo(0, (int) (amplitude * Math.sin(phase * Math.PI / 180) + amplitude));
        //波形
        for (int i = 1; i < viewWidth; i++) {
            // Height from the top is amplitude times sin plus amplitude, so it stays between 0 and
            // twice the amplitude. Angles are in degrees, so with frequency 0.5 one full wave
            // spans 720 pixels.
            int h = (int) (amplitude * Math.sin((i * frequency + phase) * Math.PI / 180) + amplitude);
            path.quadTo(i, h, i + 1, h);
        }
        //封闭区域
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(0, viewHeight);
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setSinPath(path);
        canvas.drawPath(path, paint);
        //波纹移动
        phase += speed;
        phase = phase > 360 ? 0 : phase;

        // Requesting another draw from inside onDraw keeps the animation running for as long as
        // the view is drawn.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateSize();
    }
}
