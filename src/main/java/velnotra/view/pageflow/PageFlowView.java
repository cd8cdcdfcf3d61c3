/*
 * A ViewPager whose pages are built in code from parallel title and tag lists. setPages copies the
 * lists and installs a new adapter. The adapter builds each page through createPage when the pager
 * asks for it and removes it when it is destroyed, so pages are rebuilt as the user swipes. Each
 * tag's click reports its page index and text to whatever listener is set at the moment of the
 * click, so the listener can be set before or after setPages.
 */
package velnotra.view.pageflow;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.health.R;
import com.velnotra.util.DensityUtils;
import com.velnotra.view.FlowLayout;
import com.velnotra.view.FlowLayoutParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页的标签：每页一个标题和一组标签（如一类常见症状），左右滑动翻页，点标签回调 OnTagClickListener
 */
public class PageFlowView extends ViewPager {

    public interface OnTagClickListener {
        void onTagClick(int page, String tag);
    }

    /**
     * Index i of titles belongs to page i of pages; createPage reads both with the same index.
     */
    private final List<String> titles = new ArrayList<String>();
    private final List<List<String>> pages = new ArrayList<List<String>>();
    private OnTagClickListener tagClickListener;

    public PageFlowView(Context context) {
        super(context);
    }

    public PageFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    /**
     * titles 与 pages 一一对应；再次调用替换全部页面
     */
    public void setPages(List<String> titles, List<List<String>> pages) {
        this.titles.clear();
        // The lists are copied, so later changes to the caller's lists do not reach the pager
        // without another setPages.
        this.titles.addAll(titles);
        this.pages.clear();
        this.pages.addAll(pages);
        // A new adapter makes the pager drop its old pages and rebuild them from the copied lists.
        setAdapter(new PageAdapter());
    }

    public int getPageCount() {
        return pages.size();
    }

    private View createPage(final int page) {
        Context context = getContext();
        // 12 dp converted to pixels for the current screen density, used as the page padding.
        int padding = DensityUtils.dip2px(context, 12);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        // Example: a title "Head" on the second of five pages reads "Head  2/5".
        title.setText(titles.get(page) + "  " + (page + 1) + "/" + pages.size());
        title.setTextColor(getResources().getColor(R.color.gray_dark));
        layout.addView(title);
        FlowLayout flow = new FlowLayout(context);
        // page and tag are final, so each listener keeps its own page index and text.
        for (final String tag : pages.get(page)) {
            addTag(flow, tag, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at click time, so clicks before one is set do
                    // nothing.
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(page, tag);
                    }
                }
            });
        }
        layout.addView(flow);
        return layout;
    }

    /**
     * 在 flow 末尾加一个标签
     */
    public static TextView addTag(FlowLayout flow, String text, OnClickListener listener) {
        // Uses the flow's own context, so tags can be added this way to any FlowLayout.
        Context context = flow.getContext();
        int padding = DensityUtils.dip2px(context, 12);
        TextView tagView = new TextView(context);
        tagView.setText(text);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tagView.setTextColor(context.getResources().getColor(R.color.gray_black));
        tagView.setBackgroundResource(R.drawable.bg_tag_symptom);
        // Horizontal padding is 12 dp and vertical padding is half of that; the margins below
        // leave 6 dp gaps above and to the right of each tag.
        tagView.setPadding(padding, padding / 2, padding, padding / 2);
        tagView.setOnClickListener(listener);
        FlowLayoutParams params = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, padding / 2, padding / 2, 0);
        flow.addView(tagView, params);
        return tagView;
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = createPage(position);
            // The page has to be added to the container before it is returned.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets pages away from the current one be released; createPage
            // builds them again if they come back into view.
            container.removeView((View) object);
        }
    }
}
