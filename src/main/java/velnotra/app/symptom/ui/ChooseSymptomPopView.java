/*
 * A floating pop-up that, once setAnchorView places it next to another view, spins an expand icon
 * in place while a delete icon and a detail icon slide out from it along two dashed white lines
 * and fade in. The anchor's horizontal position picks one of three layouts, each with its own
 * margins, end points and update listener. On every frame that listener rewrites the three
 * matrices and the line end points and invalidates, and onDraw paints from that shared state. A
 * tap then plays the same listener backwards, tags the view 1, 2 or 3, calls the out listener and
 * hides the view.
 */
package velnotra.app.symptom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import com.velnotra.util.ScreenUtils;
import com.velnotra.health.R;

public class ChooseSymptomPopView extends View {

    /**
     * Read once at construction; its 0.2 and 0.6 fractions decide which layout setAnchorView uses.
     */
    private int screenWidth;

    private Bitmap expandBitmap;
    private Bitmap deleteBitmap;
    private Bitmap detailBitmap;

    /**
     * Rebuilt on every animation frame by the current update listener; onDraw only reads them.
     */
    private Matrix expandMatrix;
    private Matrix deleteMatrix;
    private Matrix detailMatrix;

    /**
     * Moving end of the first dashed line; the fixed end is the expand icon's center. All four
     * line values are reset to 0 on each new anchor.
     */
    private float line1StartX;
    private float line1StartY;

    private float line2StartX;
    private float line2StartY;

    /**
     * Half the delete bitmap's width; hit tests and line ends use it for the detail icon too.
     */
    private float iconRadius;
    /**
     * Top-left of the expand bitmap in this view's coordinates, chosen per layout so its center
     * lands at a fixed spot.
     */
    private float startX;
    private float startY;
    private float sideLength;
    /**
     * Top-left of the delete and detail icons when fully open (progress 1); the touch hit boxes
     * are built around these.
     */
    private float deleteEndX;
    private float deleteEndY;
    private float detailEndX;
    private float detailEndY;

    /**
     * Where the last ACTION_DOWN landed, compared on ACTION_UP to tell a tap from a drag.
     */
    private float downX;
    private float downY;

    private Paint linePaint;

    private Paint bitmapPaint;
    private Paint iconPaint;

    /**
     * Time of the last ACTION_UP that was handled; ups within 500 ms after it are ignored.
     */
    private long lastClickTime;

    private View.OnClickListener clickListener;

    /**
     * Set by setAnchorView for the chosen layout and reused by animateOut, so closing retraces the
     * same geometry from 360 back to 0.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener;

    public ChooseSymptomPopView(Context context) {
        super(context);
        initView(context);
    }

    public ChooseSymptomPopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Code 1 marks delete. With no out listener set, nothing happens and the pop-up stays open.
     */
    private void onDeleteClick(){
        if(clickListener!=null){
            animateOut(1);
        }
    }

    /**
     * The anticipate interpolator first pushes the value a little past 360, so the icons bulge
     * outward before collapsing into the expand icon.
     */
    private void animateOut(final int type){
        ValueAnimator valueAnimator = ValueAnimator.ofInt(360,0);
        valueAnimator.setDuration(600);
        valueAnimator.setInterpolator(new AnticipateInterpolator());
        valueAnimator.addUpdateListener(updateListener);
        valueAnimator.addListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The tag is set before onClick so the listener can read which code closed the
                // pop-up; hiding happens only after the listener has run.
                ChooseSymptomPopView.this.setTag(type);
                clickListener.onClick(ChooseSymptomPopView.this);
                ChooseSymptomPopView.this.setVisibility(GONE);
            }
        });
        valueAnimator.start();
    }

    /**
     * Decodes the three bitmaps once; their widths drive every size and offset computed in
     * setAnchorView and onDraw.
     */
    private void initView(Context context) {
        screenWidth = ScreenUtils.getScreenWidth(context);
        expandBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_expand);
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_symptom);
        detailBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_add_detail);
        bitmapPaint = new Paint();
        iconPaint = new Paint();
        expandMatrix = new Matrix();
        deleteMatrix = new Matrix();
        detailMatrix = new Matrix();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(4);
        linePaint.setTextSize(5);
        // Dashes of 8 px with 4 px gaps, the pattern shifted by 2 px.
        PathEffect effects = new DashPathEffect(new float[]{8, 4},2);
        linePaint.setPathEffect(effects);
    }

    /**
     * Code 2 marks the detail icon.
     */
    private void onDetailClick(){
        if(clickListener!=null){
            animateOut(2);
        }
    }

    /**
     * Code 3 covers taps outside both icons and any drag.
     */
    private void onBlankClick(){
        if(clickListener!=null){
            animateOut(3);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path starts at the expand icon's center: its top-left plus half its width.
        Path path = new Path();
        int bitmapRadius = expandBitmap.getWidth();
        path.moveTo(startX+bitmapRadius/2f, startY+bitmapRadius/2f);
        path.lineTo(line1StartX,line1StartY);
        canvas.drawPath(path, linePaint);

        // The same path is extended, so this second draw strokes the first line again along with
        // the second one.
        path.moveTo(startX+bitmapRadius /2f, startY+bitmapRadius /2f);
        path.lineTo(line2StartX,line2StartY);
        canvas.drawPath(path, linePaint);

        // Icons are drawn after the lines so they cover the line ends, with the expand icon last
        // and on top; only the two outer icons use iconPaint, so only they fade.
        canvas.drawBitmap(deleteBitmap,deleteMatrix,iconPaint);
        canvas.drawBitmap(detailBitmap,detailMatrix,iconPaint);
        canvas.drawBitmap(expandBitmap, expandMatrix, bitmapPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, since the method returns true, so the view keeps receiving the
        // matching ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }else if(event.getAction() == MotionEvent.ACTION_UP){
            long currentTime = System.currentTimeMillis();
            // Debounce: an up within 500 ms of the last handled one is dropped entirely, without
            // even a blank-click close.
            if(currentTime - lastClickTime > 500) {
                lastClickTime = currentTime;
                float currentX = event.getX();
                float currentY = event.getY();
                // 开始判断点击区域
                if(Math.abs(currentX - downX) < 2 && Math.abs(currentY - downY) < 2){

                    // Hit boxes are the icons' fully open squares, 2 × iconRadius wide, padded by
                    // 20 px on each side. For example, with deleteEndX 0 and iconRadius 20, x from
                    // -20 to 60 is accepted. Delete is tested first, so it wins where the boxes
                    // overlap.
                    if(currentX >= deleteEndX - 20 && currentX <= deleteEndX + iconRadius*2 + 20 && currentY >= deleteEndY - 20 && currentY <= deleteEndY + iconRadius * 2 + 20){
                        onDeleteClick();
                    }else if(currentX >= detailEndX - 20 && currentX <= detailEndX + iconRadius*2 + 20 && currentY >= detailEndY - 20 && currentY <= detailEndY + iconRadius * 2 + 20){
                        onDetailClick();
                    }else {
                        onBlankClick();
                    }

                }else {
                    // A move of 2 px or more on either axis between down and up is treated as a
                    // tap outside, closing with code 3.
                    onBlankClick();
                }
            }
        }
        return true;
    }

    public void setAnchorView(View view){
        this.setVisibility(VISIBLE);

        expandMatrix.reset();
        deleteMatrix.reset();
        detailMatrix.reset();

        line1StartX = 0;
        line2StartX = 0;
        line1StartY = 0;
        line2StartY = 0;

        int[] location = new int[2];
        view.getLocationInWindow(location);

        // With a 40 px delete bitmap and a 40 px expand bitmap, iconRadius is 20 and sideLength is
        // 20 + 60 = 80.
        iconRadius = (float)deleteBitmap.getWidth() / 2;
        sideLength = iconRadius + (float)expandBitmap.getWidth() * 1.5f;

        // The cast requires the parent to lay this view out with RelativeLayout parameters.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        // Margins, the right alignment and line ends are cleared first so values from a previous
        // anchor do not carry over.
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.rightMargin = 0;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);

        // The angle doubles as progress: 0..360 maps to 0..1, and the same value spins the expand
        // icon one full turn.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 360);

        // Anchor in the left fifth of the screen: the icons open downward and to the right.
        if(location[0] < screenWidth * 0.2f){    // anchorview 顶置左侧
            layoutParams.leftMargin = location[0] + view.getWidth() - (int)iconRadius*2 + expandBitmap.getWidth() / 2;
            layoutParams.topMargin = location[1] - expandBitmap.getWidth() / 2;

            // Puts the expand bitmap's center at (iconRadius, iconRadius) in view coordinates.
            startX = iconRadius - expandBitmap.getWidth() / 2f;
            startY = startX;
            deleteEndX = 0;
            deleteEndY = startY + expandBitmap.getWidth() * 2;
            // Detail ends sideLength from the expand center at 30 degrees below horizontal: (√3/2,
            // 1/2) × sideLength, about (69.3, 40) for sideLength 80. Delete drops straight down by
            // twice the expand width plus startY.
            detailEndX = (float)(Math.sqrt(3) * sideLength / 2);
            detailEndY = sideLength / 2;

            valueAnimator.addUpdateListener(updateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int angle = (int)animation.getAnimatedValue();
                    float progress = (float)angle / 360f;
                    // =======  move the center of expand icon ====
                    expandMatrix.setTranslate(startX, startY);
                    expandMatrix.preRotate(angle, expandBitmap.getWidth()/2f, expandBitmap.getWidth()/2f);
                    // ======= move the center of del icon ====
                    deleteMatrix.setTranslate(deleteEndX,  deleteEndY * progress);
                    // ======= move the center of detail icon ====
                    detailMatrix.setTranslate(detailEndX * progress, detailEndY * progress);

                    // 绘制两条线段,主要是控制两条线段的终点坐标
                    line1StartX = iconRadius;
                    // The first line's end moves down from the expand center by sideLength ×
                    // progress.
                    line1StartY = iconRadius + sideLength * progress;

                    line2StartX = iconRadius + detailEndX * progress;
                    line2StartY = iconRadius + detailEndY * progress;

                    // Icons fade in over the first quarter of progress and then jump to full:
                    // progress 0.2 gives alpha 51, and anything from 0.25 up gives 255.
                    int alpha = progress < 0.25f ? (int)(255 * progress) : 255;
                    iconPaint.setAlpha(alpha);
                    ChooseSymptomPopView.this.invalidate();
                }
            });

        }else if(location[0] > screenWidth * 0.6f){   // anchorView 顶置右侧

            // Anchor in the right 40 percent: the view is pinned to the parent's right side and
            // the icons open downward and to the left. The margin is the gap from the anchor's
            // right edge to the screen edge, less a quarter of the expand width.
            layoutParams.rightMargin = screenWidth - location[0]-view.getWidth() -expandBitmap.getWidth() / 4;
            layoutParams.topMargin = location[1] - expandBitmap.getWidth() / 2;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);

            // This local value equals the anchor's right edge x plus a quarter of the expand
            // width; every x in this layout is measured leftward from it.
            int rightMargin = screenWidth - layoutParams.rightMargin;
            startX = rightMargin - iconRadius - expandBitmap.getWidth() / 2f;
            startY = iconRadius - expandBitmap.getWidth() / 2f;

            deleteEndX = rightMargin - iconRadius * 2f;
            deleteEndY = startY + expandBitmap.getWidth() * 2;
            // Detail starts in the delete column and slides left by √3/2 × sideLength as progress
            // reaches 1.
            detailEndX = (float)rightMargin - (float)(Math.sqrt(3) / 2 * sideLength) - iconRadius * 2f;
            detailEndY = sideLength / 2;

            valueAnimator.addUpdateListener(updateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int angle = (int)animation.getAnimatedValue();
                    float progress = (float)angle / 360f;
                    // =======  move the center of expand icon ====
                    expandMatrix.setTranslate(startX, startY);
                    expandMatrix.preRotate(angle, expandBitmap.getWidth()/2f, expandBitmap.getWidth()/2f);
                    // ======= move the center of del icon ====
                    deleteMatrix.setTranslate(deleteEndX,  deleteEndY * progress);
                    // ======= move the center of detail icon ====
                    detailMatrix.setTranslate(detailEndX + (float) (Math.sqrt(3) / 2 * sideLength)*(1-progress), detailEndY * progress);

                    // 绘制两条线段,主要是控制两条线段的终点坐标
                    line1StartX = deleteEndX + iconRadius;
                    line1StartY = deleteEndY * progress + iconRadius;

                    // Each line end sits iconRadius right of and below its icon's top-left, which
                    // is the icon's center.
                    line2StartX =  detailEndX + (float)(Math.sqrt(3) / 2 * sideLength) * (1-progress) + iconRadius;
                    line2StartY = detailEndY *progress + iconRadius;

                    int alpha = progress < 0.25f ? (int)(255 * progress) : 255;
                    iconPaint.setAlpha(alpha);
                    ChooseSymptomPopView.this.invalidate();
                }
            });

        }else {    // anchorView 居中
            // Mid-screen anchor: the three icon centers end on an equilateral triangle with side
            // sideLength, expand on top and delete and detail below-left and below-right. centerX
            // is the triangle's left x, half a side left of the anchor's center.
            int centerX = (int) (location[0] + view.getWidth() / 2f - sideLength / 2f);
            layoutParams.topMargin = location[1] - expandBitmap.getWidth() / 2;

            // Only topMargin is set here, so x is measured from the parent's left, and the expand
            // center lands at centerX + iconRadius + sideLength / 2.
            startX = centerX + iconRadius + sideLength /2f - expandBitmap.getWidth() / 2f;
            startY = iconRadius - expandBitmap.getWidth() / 2f;

            deleteEndX = centerX + 0f;
            // Delete and detail both start under the expand icon and spread sideLength / 2 to
            // either side as progress reaches 1.
            deleteEndY = (float)(Math.sqrt(3) * sideLength / 2);
            detailEndX = centerX + sideLength;
            detailEndY = deleteEndY;

            valueAnimator.addUpdateListener(updateListener = new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int angle = (int) animation.getAnimatedValue();
                    float progress = (float)angle / 360f;
                    // =======  move the center of expand icon ====
                    expandMatrix.setTranslate(startX, startY);
                    expandMatrix.preRotate(angle, expandBitmap.getWidth()/2f, expandBitmap.getWidth()/2f);
                    // ======= move the center of del icon ====
                    deleteMatrix.setTranslate(centerX + sideLength  /2 * (1 - progress), deleteEndY * progress);
                    // ======= move the center of detail icon ====
                    detailMatrix.setTranslate(detailEndX  - sideLength /2 * (1-progress), detailEndY * progress);

                    // 绘制两条线段
                    line1StartX = centerX + sideLength/2 * (1-progress) + iconRadius ;
                    line1StartY = deleteEndY * progress + iconRadius;
                    line2StartX = detailEndX  - sideLength/2 * (1-progress) + iconRadius ;
                    line2StartY = detailEndY * progress + iconRadius ;

                    int alpha = progress < 0.25f ? (int)(255 * progress) : 255;
                    iconPaint.setAlpha(alpha);
                    ChooseSymptomPopView.this.invalidate();
                }

            });
        }
        // The overshoot interpolator lets the angle run briefly past 360, so the icons overshoot
        // their end points and then settle back.
        this.setLayoutParams(layoutParams);
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(new OvershootInterpolator());
        valueAnimator.start();
    }

    /**
     * Required for any close, because the click helpers do nothing while this is null.
     */
    public void setOutListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }
}
