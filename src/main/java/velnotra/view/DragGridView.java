/*
 * A GridView whose items can be dragged after a long press. On touch down it snapshots the touched
 * child and queues longClickRunnable; if the finger stays inside that child for dragResponseMs,
 * the child is hidden and a translucent copy is added through WindowManager. While dragging,
 * onTouchEvent moves the copy with the finger and hides whichever child lies under it, reporting
 * each change through OnChangeListener. scrollRunnable auto-scrolls while the finger is in the top
 * or bottom quarter. This class changes only child visibility, never the adapter's data, and its
 * constructor casts the context to Activity.
 */
package velnotra.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * @description 支持拖动的GridView.
 */
public class DragGridView extends GridView {
	/**
	 * How long a press must be held before the drag starts; setDragResponseMS changes it.
	 */
	private long dragResponseMs = 1000; // 触发拖动时长
	private boolean isDragging = false;

	private int dragPosition; // 拖动项的索引
	private View dragItemView; // 拖动项View
	private ImageView dragImageView; // 拖动项被转换成的ImageView
	private Bitmap dragBitmap; // 拖动项被转换成的Bitmap

	private Handler handler = new Handler();
	private Vibrator vibrator; // 震动器
	private WindowManager windowManager; // windows窗口控制类
	private WindowManager.LayoutParams windowLayoutParams; // 用于控制拖动项的显示的参数

	/**
	 * The pointOffset pair is the finger's position inside the item, and the offset pair is the
	 * gap between raw screen and view-local coordinates. Together they place the copy over the
	 * item: with the finger at x 130, the item left at 100 and a raw gap of 20, the copy's x is
	 * 130 − 30 + 20 = 120.
	 */
	private int pointOffsetX; // 相对于点击坐标的X偏移量
	private int pointOffsetY; // 相对于点击坐标的Y偏移量
	private int offsetX; // 相对于屏幕的X偏移量
	private int offsetY; // 相对于屏幕的Y偏移量
	private int statusBarHeight; // 状态栏高度
	private int downX; // 按下时的X坐标值
	private int downY; // 按下时的Y坐标值
	private int moveX; // 移动时的X坐标值
	private int moveY; // 移动时的Y坐标值
	private int upScrollBound; // GridView向上滚动的边界值
	private int downScrollBound; // GridView向下滚动的边界值

	private OnChangeListener onChangeListener;

	public DragGridView(Context context) {
		this(context, null);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		statusBarHeight = getStatusBarHeight(context);
	}

	/**
	 * 获取状态栏高度
	 */
	private static int getStatusBarHeight(Context context) {
		Rect frame = new Rect();
		((Activity) context).getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;

		if (statusBarHeight == 0) {
			try {
				Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
				Object dimenInstance = dimenClass.newInstance();
				int heightResId = Integer.parseInt(dimenClass
						.getField("status_bar_height").get(dimenInstance).toString());
				statusBarHeight = context.getResources()
						.getDimensionPixelSize(heightResId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	/**
	 * 创建拖动的镜像
	 *
	 * @param bitmap
	 * @param downX
	 *            按下的点相对父控件的X坐标
	 * @param downY
	 *            按下的点相对父控件的Y坐标
	 */
	private void createDragImage(Bitmap bitmap, int downX, int downY) {
		windowLayoutParams = new WindowManager.LayoutParams();
		windowLayoutParams.format = PixelFormat.TRANSLUCENT; // 图片之外的其他地方透明
		windowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		windowLayoutParams.x = downX - pointOffsetX + offsetX;
		// Raw coordinates include the status bar, so its height is subtracted for the copy to sit
		// over the item.
		windowLayoutParams.y = downY - pointOffsetY + offsetY - statusBarHeight;
		windowLayoutParams.alpha = 0.55f; // 透明度
		windowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// NOT_TOUCHABLE lets touches pass through the copy, so the grid keeps getting the move
		// events.
		windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

		dragImageView = new ImageView(getContext());
		dragImageView.setImageBitmap(bitmap);
		windowManager.addView(dragImageView, windowLayoutParams);
	}

	/**
	 * 判断一个点是否在View的区域内
	 */
	private boolean isInsideView(View v, int downX, int downY) {
		int sx = v.getLeft();
		int sy = v.getTop();
		int left = sx;
		int right = sx + v.getWidth();
		int top = sy;
		int bottom = top + v.getHeight();
		return !(downX < left || downX > right || downY < top || downY > bottom);
	}

	/**
	 * 移除拖动的镜像
	 */
	private void removeDragImage() {
		if (dragImageView != null) {
			windowManager.removeView(dragImageView);
			dragImageView = null;
		}
	}

	/**
	 * 停止拖动
	 */
	private void finishDrag() {
		// Shows the item at the final position again, then removes the floating copy.
		getChildAt(dragPosition - getFirstVisiblePosition()).setVisibility(
				View.VISIBLE);
		removeDragImage();
	}

	/**
	 * 根据X和Y坐标来更新拖动项需要的GridView位置
	 */
	private void updateDragPosition(int downX, int downY) {
		// Over a gap, pointToPosition returns INVALID_POSITION and nothing changes. On a new
		// position, the new slot is hidden, the old one is shown and the listener is told, e.g.
		// dragging from 2 over 5 reports (2, 5) and 5 becomes the hidden slot.
		int tempPosition = pointToPosition(downX, downY);
		if (tempPosition != dragPosition && tempPosition != INVALID_POSITION) {
			getChildAt(tempPosition - getFirstVisiblePosition()).setVisibility(
					View.INVISIBLE);
			getChildAt(dragPosition - getFirstVisiblePosition()).setVisibility(
					View.VISIBLE);
			if (onChangeListener != null) {
				onChangeListener.onItemMoved(dragPosition, tempPosition);
			}
			dragPosition = tempPosition;
		}
	}

	/**
	 * 移动或拖动镜像
	 */
	private void updateDragImagePosition(int downX, int downY) {
		windowLayoutParams.x = downX - pointOffsetX + offsetX;
		windowLayoutParams.y = downY - pointOffsetY + offsetY - statusBarHeight;
		windowManager.updateViewLayout(dragImageView, windowLayoutParams);
		updateDragPosition(downX, downY);
		// Posted on every move; while the finger stays in an edge zone, scrollRunnable keeps
		// re-posting itself every 25 ms.
		handler.post(scrollRunnable); // 检查是否要滚动
	}

	/**
	 * 拖动项某个点按下
	 */
	private Runnable longClickRunnable = new Runnable() {
		@Override
		public void run() {
			// onTouchEvent takes over only once this flag is set and the copy exists.
			isDragging = true;
			vibrator.vibrate(50); // 震动
			dragItemView.setVisibility(View.INVISIBLE); // 隐藏本身
			createDragImage(dragBitmap, downX, downY); // 创建镜像
		}
	};

	/**
	 * GridView滚动
	 */
	private Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			int speed = 0;
			// With a height of 800, the bounds are 600 and 200. Below 600, the dragged item's top
			// is moved 80 px up, which reveals lower rows; above 200, it is moved 80 px down.
			if (moveY > downScrollBound) {
				speed = -80;
				handler.postDelayed(scrollRunnable, 25);
			} else if (moveY < upScrollBound) {
				speed = 80;
				handler.postDelayed(scrollRunnable, 25);
			} else {
				speed = 0;
				handler.removeCallbacks(scrollRunnable);
			}
			// Re-checks the slot under the finger because items slide beneath it during a scroll,
			// even when no move event arrives.
			updateDragPosition(moveX, moveY);
			View view = getChildAt(dragPosition - getFirstVisiblePosition());
			smoothScrollToPositionFromTop(dragPosition, view.getTop() + speed);
		}
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		// 按下
		case MotionEvent.ACTION_DOWN:
			// Queued before the hit test and removed again if the press misses every item.
			handler.postDelayed(longClickRunnable, dragResponseMs);
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			dragPosition = pointToPosition(downX, downY);
			if (dragPosition == AdapterView.INVALID_POSITION) {
				handler.removeCallbacks(longClickRunnable);
				return super.dispatchTouchEvent(ev);
			}
			dragItemView = getChildAt(dragPosition
					- getFirstVisiblePosition());
			pointOffsetY = downY - dragItemView.getTop();
			pointOffsetX = downX - dragItemView.getLeft();
			offsetY = (int) (ev.getRawY() - downY);
			offsetX = (int) (ev.getRawX() - downX);

			// The scroll zones are recomputed from the current height on every press.
			upScrollBound = getHeight() / 4;
			downScrollBound = getHeight() * 3 / 4;

			dragItemView.setDrawingCacheEnabled(true);
			// Copies the cache so the bitmap survives destroyDrawingCache on the next line.
			dragBitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());
			dragItemView.destroyDrawingCache();
			break;

		case MotionEvent.ACTION_MOVE:
			int moveX = (int) ev.getX();
			int moveY = (int) ev.getY();
			// These locals shadow the fields; leaving the item before the delay ends cancels the
			// pending drag.
			if (dragItemView != null && !isInsideView(dragItemView, moveX, moveY)) {
				handler.removeCallbacks(longClickRunnable);
			}
			break;

		case MotionEvent.ACTION_UP:
			// Lifting the finger cancels both a pending long press and the scroll loop.
			handler.removeCallbacks(longClickRunnable);
			handler.removeCallbacks(scrollRunnable);
			break;
		}
		// Every event still goes to super, so normal dispatch and onTouchEvent run as usual.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isDragging && dragImageView != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				moveX = (int) ev.getX();
				moveY = (int) ev.getY();
				updateDragImagePosition(moveX, moveY);
				break;

			case MotionEvent.ACTION_UP:
				finishDrag();
				isDragging = false;
				break;
			}
			// While dragging, events are consumed so the grid neither scrolls nor clicks under the
			// finger.
			return true;
		}
		return super.onTouchEvent(ev);
	}

	public void setDragResponseMS(long dragResponseMs) {
		this.dragResponseMs = dragResponseMs;
	}

	public void setOnChangeListener(OnChangeListener onChangeListener) {
		this.onChangeListener = onChangeListener;
	}

	public interface OnChangeListener {
		void onItemMoved(int oldPosition, int newPosition);
	}
}
