/*
 * Draws one day cell of a monthly care-plan calendar as a custom View. bindData supplies the day
 * label and plan and asks for a redraw. onDraw then paints, in order: a gray ring for days not
 * after today, a filled disc for the selected day or today, the day number, a green progress arc
 * of finished over full, and a small yellow dot under any day with a plan. setClear erases the
 * cell instead, and the circle size is fixed at construction from the screen width, not from the
 * view's own size.
 */
package com.velnotra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velnotra.util.ListRangeUtil;
import com.velnotra.util.ScreenUtils;
import com.velnotra.util.StringUtils;
import com.velnotra.data.entity.MonthCarePlan;

public class CalendarItemView extends View {
	private int colorGreen = Color.parseColor("#1dc549");
	private int colorYellow = Color.parseColor("#FFC802");
	private int colorOrange = Color.parseColor("#FF6000");
	
	private int colorLightGray = Color.parseColor("#ffcccccc");
	private int colorText = Color.parseColor("#555555");
	private String dateNumber;
	private float radius;
	private boolean selected = false;
	private Paint paint;
	private MonthCarePlan carePlan;
	private long currentMillis;
	private boolean clear = false;
	/**
	 * max and progress are guarded by the object lock, and progress is clamped to max; onDraw does
	 * not read either value.
	 */
	private int max = 100;
	private int progress;

	public CalendarItemView(Context context) {
		this(context, null);
	}

	public CalendarItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CalendarItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		paint.setAntiAlias(true);
		int width = ScreenUtils.getScreenWidth(context);
		// The radius comes from the screen width minus 20dp on each side, split into seven
		// columns, then 30% of a column. For example, at 1080px and 3x density the padding is 120,
		// the column is (1080-120)/7 = 137, and the radius is 41.1.
		int padding = ListRangeUtil.dip2px(context, 20.0F) * 2;
		int dateWidth = (width - padding) / 7;
		radius = dateWidth * 3.f / 10;
		// Layout has not run yet during construction, so the width and height logged here are 0.
		ListRangeUtil.log("Test", "construtor width:" + getWidth()
				+ " height:" + getHeight());
	}

	public void bindData(String dateNumber, MonthCarePlan mcp) {
		this.dateNumber = dateNumber;
		this.carePlan = mcp;
		this.invalidate();
	}

	public long getCurrentMillius() {
		return currentMillis;
	}

	public String getDateNumber() {
		return dateNumber;
	}

	public synchronized int getMax() {
		return max;
	}

	public MonthCarePlan getMcp() {
		return carePlan;
	}

	public synchronized int getProgress() {
		return progress;
	}

	public float getRadius() {
		return radius;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		ListRangeUtil.log("Test", "onDraw width:" + getWidth()
				+ " height:" + getHeight());
		// In clear mode the whole cell is erased and nothing else is drawn; the paint's transfer
		// mode is then set to SRC for later draws.
		if (clear) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			canvas.drawPaint(paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
			return;
		}
		int centerX = getWidth() / 2;
		int centerY = getHeight() / 2;

		if (carePlan !=null && !carePlan.isLargerThanTodayMillius()) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			paint.setColor(colorLightGray);
			canvas.drawCircle(centerX, centerY, radius, paint);
		}
		// The selected state is checked first, so a selected day gets the green disc even when it
		// is also today.
		if (selected) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(colorGreen);
			canvas.drawCircle(centerX, centerY, radius * 5f / 6, paint);
		} else if (carePlan != null && carePlan.isEqualTodayMillius()) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(colorOrange);
			canvas.drawCircle(centerX, centerY, radius * 5f / 6, paint);
		}
		if (StringUtils.isNotEmpty(dateNumber)) {
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(colorText);
			paint.setTextSize(ScreenUtils.sp2px(getContext(), 12));
			float textWidth = paint.measureText(dateNumber);
			Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			ListRangeUtil.log("Test", "centerY:" + centerY + " ascent:"
					+ fontMetrics.ascent + " descent:" + fontMetrics.descent);
			// Text is centred horizontally by its measured width, but its baseline is a fixed 8px
			// below the centre rather than taken from the font metrics logged above.
			canvas.drawText(dateNumber, centerX - textWidth / 2, centerY + 8,
					paint);
		}
		if (carePlan != null && !carePlan.isLargerThanTodayMillius()) {
			paint.setColor(colorGreen);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			// The arc starts at -90 degrees (12 o'clock) and sweeps clockwise by finished/full of
			// a full turn; for example, 3 of 4 sweeps 270 degrees.
			canvas.drawArc(new RectF(centerX - radius, centerY - radius,
					centerX + radius, centerY + radius), -90, 360.0F
					* carePlan.getFinished() / carePlan.getFull(), false, paint);
		}
		if(carePlan != null){
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(3);
			paint.setColor(colorYellow);
			// The dot of radius/6 sits one third of the way from the ring's bottom to the view's
			// bottom edge; with height 120, radius 40 and centerY 60, y = (120-80)/3 + 100 ≈
			// 113.3.
			canvas.drawCircle(centerX, (getHeight() - radius * 2)/3 + (centerY + radius), radius / 6, paint);
		}

	}

	public void setClear(boolean clear) {
		this.clear = clear;
		invalidate();
	}

	public void setCurrentMillius(long currentMillius) {
		this.currentMillis = currentMillius;
	}

	public void setDateNumber(String dateNumber) {
		this.dateNumber = dateNumber;
		invalidate();
	}

	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * Negative values throw, and values above max are clamped, so 150 with max 100 stores 100;
	 * postInvalidate lets this be called off the UI thread.
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}
	}

	/**
	 * No redraw is requested, so a new radius shows only on the next invalidate.
	 */
	public void setRadius(float radius) {
		this.radius = radius;
	}

	public void setSelcted(boolean selected) {
		this.selected = selected;
		invalidate();
	}

}
