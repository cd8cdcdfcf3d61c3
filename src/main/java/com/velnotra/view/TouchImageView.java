package com.velnotra.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView driven by its own Matrix for zoom and pan; a linked view receives the same scale and
 * translations.
 */
public class TouchImageView extends ImageView {
	Matrix matrix;

	int touchMode = 0;
	public float[] matrixValues;

	PointF lastTouch = new PointF();
	PointF startTouch = new PointF();
	float minZoom = 1.f;
	float maxZoom = 2.0f;
	float currentZoom = 1.f;
	boolean zoomEnabled = true;


	int viewWidth, viewHeight;
	int prevViewWidth, prevViewHeight;

	// Size of the content fitted into the view at zoom 1
	protected float contentWidth;
	protected float contentHeight;

	ScaleGestureDetector scaleDetector;
	GestureDetector gestureDetector;
	Context context;
	TouchImageView syncedView;
	SyncListener syncListener;

	public TouchImageView(Context context) {
		super(context);
		initialize(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	private void initialize(Context context) {
		TouchImageView.super.setClickable(true);
		this.context = context;
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleListener(this));
		gestureDetector = new GestureDetector(getContext(), new SingleTapListener(this));
		matrix = new Matrix();
		matrixValues = new float[9];
		setImageMatrix(matrix);

		// MATRIX scale type makes the view draw with the image matrix as set, instead of fitting
		// the image itself.
		setScaleType(ScaleType.MATRIX);

		setOnTouchListener(new ImageTouchListener(this));

	}

	/**
	 * Clamps the translation so content larger than the view leaves no gap at an edge and smaller
	 * content stays inside; the same delta goes to the linked view, so both stay aligned only if
	 * they start aligned.
	 */
	void fixTrans() {
		matrix.getValues(matrixValues);

		if (syncedView != null) {
			syncedView.getImageMatrix().getValues(syncedView.matrixValues);
		}

		float transX = matrixValues[Matrix.MTRANS_X];
		float transY = matrixValues[Matrix.MTRANS_Y];

		float fixTransX = calculateFixedTranslation(transX, viewWidth, contentWidth * currentZoom);
		float fixTransY = calculateFixedTranslation(transY, viewHeight, contentHeight * currentZoom);

		if (fixTransX != 0 || fixTransY != 0) {
			matrix.postTranslate(fixTransX, fixTransY);
			if (syncedView != null) {
				syncedView.getImageMatrix().postTranslate(fixTransX, fixTransY);
			}
		}
	}

	/**
	 * Resolves a translation value - when image can fit in dimension it should
	 * be centered
	 * 
	 * @param current
	 *            Current translation value
	 * @param viewDimension
	 *            Dimension width or height in pixels
	 * @param contentDimension
	 *            Width or height of content
	 * @return new translation
	 */
	float calculateFixedTranslation(float current, float viewDimension, float contentDimension) {
		// Returns a delta, 0 when already in range. View 100, content 150 gives range -50..0, and
		// current -70 returns 20. Content 60 gives 0..40, and current 45 returns -5.
		float minTrans, maxTrans;

		if (contentDimension <= viewDimension) {
			minTrans = 0;
			maxTrans = viewDimension - contentDimension;
		} else {
			minTrans = viewDimension - contentDimension;
			maxTrans = 0;
		}

		float trans = 0;
		if (current < minTrans)
			trans = -current + minTrans;
		else if (current > maxTrans)
			trans = -current + maxTrans;

		return trans;
	}

	/**
	 * Syncs this image with another - they scroll/zoom together
	 * 
	 * @param listener
	 * @param view
	 */
	
	public void linkWith(SyncListener listener,TouchImageView view) {
		this.syncListener = listener;
		this.syncedView = view;
	}

	/**
	 * Translation value to apply when the image can fit in an axis
	 * 
	 * @param dimension
	 *            to apply it to
	 * @param viewDimension
	 *            size of the VIEW
	 * @param contentDimension
	 *            size of CONTENTS
	 * @return resolved translation value
	 */
	float resolveTranslation(float dimension, float viewDimension, float contentDimension) {
		if (contentDimension <= viewDimension) {
			dimension = 0.f;
		}
		return dimension;
	}



	/**
	 * Returns the field itself, so calls made on the linked view in fixTrans and onMeasure change
	 * that view's own matrix directly.
	 */
	public Matrix getImageMatrix(){
		return matrix;
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		if (!(prevViewHeight == viewWidth && prevViewHeight == viewHeight) && viewWidth != 0
				&& viewHeight != 0) {

			prevViewHeight = viewHeight;
			prevViewWidth = viewWidth;

			// Fit content within view
			if (currentZoom == 1) {
				// Fitting waits until a drawable with nonzero size is set; otherwise it returns
				// without clamping.
				Drawable drawable = getDrawable();
				if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0)
					return;

				int drawableWidth = drawable.getIntrinsicWidth();
				int drawableHeight = drawable.getIntrinsicHeight();

				// View 400x300 with drawable 800x400 gives ratios 0.5 and 0.75, so ratio 0.5 and
				// an image 400x200, centered with 50 px above and below; contentWidth 400,
				// contentHeight 200.
				float widthRatio = (float)viewWidth/drawableWidth;
				float heightRatio = (float)viewHeight/drawableHeight;
				float ratio = Math.min(widthRatio, heightRatio);

				// Scale image to fit view
				matrix.setScale(ratio, ratio);
				if(syncedView != null ){
					syncedView.getImageMatrix().setScale(ratio, ratio);
				}

				// Center the image
				float redundantYSpace = (float) viewHeight - (ratio * drawableHeight);
				float redundantXSpace = (float) viewWidth - (ratio * drawableWidth);
				float heightSpace = redundantYSpace / (float)2;
				float widthSpace = redundantXSpace / (float)2;

				matrix.postTranslate(widthSpace, heightSpace);
				if(syncedView != null ){
					syncedView.getImageMatrix().postTranslate(widthSpace, heightSpace);
				}
				contentWidth = viewWidth - (2 * widthSpace);
				contentHeight = viewHeight - (2 * heightSpace);
				setImageMatrix(matrix);
				if(syncedView != null ){
					syncedView.setImageMatrix(syncedView.getImageMatrix());
				}
			}

			// Runs at any zoom, so a resized view also re-clamps a zoomed image.
			fixTrans();
		}
	}

	public void setMaxZoom(float max) {
		maxZoom = max;
	}

	public void setZoomEnabled(boolean b){
		zoomEnabled = b;
	}
}
