// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): a ListView whose rows carry the
// menu its SwipeMenuCreator builds, at the right end of the row. A leftward swipe opens one row's
// menu (a rightward one closes it); setMenuStatus(1) opens every row's menu, setMenuStatus(2)
// closes them. A tap on a menu button reports row position, menu and button index.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import java.util.List;

public class SwipeMenuListView extends ListView {

    private static final int MENU_STATUS_OPEN = 1;

    public interface OnMenuItemClickListener {

        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private boolean allMenusOpen;
    private int openPosition = INVALID_POSITION;
    private float downX;
    private float downY;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        invalidateViews();
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * 1 opens the menu of every row, any other status closes them all.
     */
    public void setMenuStatus(int status) {
        allMenusOpen = status == MENU_STATUS_OPEN;
        openPosition = INVALID_POSITION;
        invalidateViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && menuCreator != null) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            int position = pointToPosition((int) downX, (int) downY);
            if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy) && position != INVALID_POSITION) {
                openPosition = dx < 0 ? position : INVALID_POSITION;
                invalidateViews();
                // A swipe is no tap: the list drops the press instead of clicking the row.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A row: the adapter's own view, then the menu buttons.
     */
    private class MenuRow extends LinearLayout {

        View content;
        SwipeMenu menu;
        SwipeMenuCreator builtBy;
        LinearLayout menuView;
        int position;

        MenuRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        void setContent(View view) {
            if (view == content) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int height = params != null ? params.height : LayoutParams.WRAP_CONTENT;
            addView(view, 0, new LayoutParams(0, height, 1f));
            content = view;
        }

        void bind(int rowPosition) {
            position = rowPosition;
            if (menuCreator != builtBy) {
                builtBy = menuCreator;
                if (menuView != null) {
                    removeView(menuView);
                    menuView = null;
                }
                if (menuCreator != null) {
                    menu = new SwipeMenu(getContext());
                    menuCreator.create(menu);
                    menuView = buildMenuView();
                    addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.MATCH_PARENT));
                }
            }
            if (menuView != null) {
                boolean open = allMenusOpen || openPosition == position;
                // An open menu is only made visible beside the content, which gives up width to it
                // (width 0, weight 1 in setContent), unlike the library, whose row slides its
                // content left to reveal the menu behind it.
                menuView.setVisibility(open ? VISIBLE : GONE);
            }
        }

        private LinearLayout buildMenuView() {
            LinearLayout view = new LinearLayout(getContext());
            view.setOrientation(HORIZONTAL);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = items.get(i);
                ImageView button = new ImageView(getContext());
                button.setScaleType(ImageView.ScaleType.CENTER);
                button.setBackground(item.getBackground());
                if (item.getIconResId() != 0) {
                    button.setImageResource(item.getIconResId());
                }
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!allMenusOpen) {
                            openPosition = INVALID_POSITION;
                            invalidateViews();
                        }
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                view.addView(button, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            return view;
        }
    }

    /**
     * Wraps the app's adapter so that every row it makes gets its menu.
     */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView
                    : new MenuRow(getContext());
            row.setContent(adapter.getView(position, row.content, parent));
            row.bind(position);
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
