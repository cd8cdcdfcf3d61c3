/*
 * Draws a square progress ring of 40 thin grey wedges starting at twelve o'clock and paints the
 * first progress of them green. A white disc over the centre then leaves only the outer band
 * showing. Measuring and size changes recompute the centre and radius, and setProgress stores the
 * wedge count and redraws.
 */
package com.velnotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressCircle extends View {
	protected float radius, centerX, centerY;
	protected int progress;
	private int progressColor;
	private float strokeRatio = 0.15f;// 圆描边占半径的15%
	private RectF arcBounds;
	private int trackColor;
	private Paint paint = new Paint();

	public ProgressCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public ProgressCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ProgressCircle(Context context) {
		super(context);
		init();
	}

	/**
	 * 重新计算圆心、半径这些参数
	 */
	private void updateGeometry(int width, int height) {
		centerX = width / 2f;
		centerY = height / 2f;
		// Example: a 200 px square gives max 100 and trims 1.5 × 100 × 0.15 / 2 = 11.25, so the
		// radius is 88.75.
		float max = Math.min(width, height) / 2;// 半径是取宽度和高度中小值的一半
		radius = max - (float) (1.5 * max * strokeRatio) / 2;
	}

	private void init() {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);// 实心
		progressColor = Color.parseColor("#1dc549");// 已完成的进度
		trackColor = Color.parseColor("#ffcccccc");// 未完成的进度
		paint.setColor(progressColor);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float x = centerX - radius;
		float y = centerY - radius;
		float width = centerX + radius;
		float height = centerY + radius;
		// 每段扇形加间隔所占的角度
		float perDu = 9;
		// 每段背景扇形的角度
		float bgper = 5;
		// 每段前景扇形的角度
		float tpper = 5;
		// Wedges step 9 degrees clockwise from the top, each 5 degrees wide, so 40 steps cover
		// exactly 360 degrees with a 4 degree gap between wedges.
		float startAngel = -90;
		int currentDegree = 40;
		float swipeAngel = perDu;

		if (arcBounds == null) {
			arcBounds = new RectF(x, y, width, height);
		}

		paint.setColor(trackColor);
		// 先绘制灰色扇形背景 底层的
		for (int i = 0, sa = (int) startAngel; i < currentDegree; i++, sa += swipeAngel) {
			canvas.drawArc(arcBounds, sa, bgper, true, paint);
		}

		paint.setColor(progressColor);
		// 绘制绿色前景扇形
		if (progress > 0) {
			// progress is a wedge count out of 40; for example 10 fills the first 90 degrees.
			for (int i = 0, sa = (int) startAngel; i < progress; i++, sa += swipeAngel) {
				canvas.drawArc(arcBounds, sa, tpper, true, paint);
			}
		}
		paint.setColor(Color.WHITE);
		// The disc has two thirds of the radius and hides the inner part of the wedges; with
		// radius 88.75 it is 59 px.
		canvas.drawCircle(centerX, centerY, (int) (radius / 1.5), paint);// 白色
		super.onDraw(canvas);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		// 保证View是正方形
		if (MeasureSpec.getSize(widthMeasureSpec) > MeasureSpec
				.getSize(heightMeasureSpec)) {
			super.onMeasure(heightMeasureSpec, heightMeasureSpec);
		} else {
			super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		}
		// getWidth and getHeight give the size from the last layout, and onSizeChanged recomputes
		// with the new size once it is known.
		updateGeometry(getWidth(), getHeight());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateGeometry(w, h);

	}

	 // 备用的回调接口
	private OnCircleChangeListener onCircleChangeListener;

	public void setOnCircleChangeListener(
			OnCircleChangeListener onCircleChangeListener) {
		this.onCircleChangeListener = onCircleChangeListener;
	}

	public static interface OnCircleChangeListener {

	}
}
