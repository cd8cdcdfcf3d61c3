/*
 * Draws a horizontal wave across the view and animates it by redrawing about every 30 ms while
 * running. Each frame rebuilds the path from scratch, taking the amplitude from the current volume
 * and the shift from phase, which is advanced after drawing.
 */
package velnotra.view.waveline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.velnotra.health.R;

/**
 * 语音输入时的波浪线：startAnim() 后波浪横向移动，振幅随 setVolume(0..100) 变化；stopAnim() 后为一条直线
 */
public class WaveLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean running;
    /**
     * Kept between 0 and 100 by setVolume; this starting value applies until the first call.
     */
    private int volume = 30;
    private float phase;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(getResources().getColor(R.color.app_main));
    }

    public void startAnim() {
        running = true;
        invalidate();
    }

    public void stopAnim() {
        running = false;
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    public void setVolume(int volume) {
        // Clamped, so 150 becomes 100 and -5 becomes 0. While running, the next frame picks up the
        // new value without an extra invalidate.
        this.volume = Math.max(0, Math.min(100, volume));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float middle = getHeight() / 2f;
        // Example: a height of 100 and a volume of 30 give middle 50 and a peak offset of 15 px;
        // when stopped the amplitude is 0, which draws a flat line.
        float amplitude = running ? middle * volume / 100f : 0;
        path.reset();
        path.moveTo(0, middle);
        // Steps 2 px at a time, which halves the points per frame. With a width of 0 the loop does
        // not run, and no division happens.
        for (int x = 1; x <= width; x += 2) {
            // 两端收窄，中间振幅最大
            float scale = (float) Math.sin(Math.PI * x / width);
            // Dividing x by 30 gives a wave period of about 188 px (2π·30).
            path.lineTo(x, middle + amplitude * scale * (float) Math.sin(x / 30f + phase));
        }
        canvas.drawPath(path, paint);
        if (running) {
            phase += 0.3f;
            // Each frame schedules the next one, so the loop ends by itself on the first draw
            // after stopAnim().
            postInvalidateDelayed(30);
        }
    }
}
