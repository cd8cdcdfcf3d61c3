/*
 * Empty-state panel that inflates blank_content and shows an icon, a message and an action button,
 * with three preset contents chosen by view type. Every constructor calls initLayout, which wires
 * the icon and button clicks to one shared listener and then applies the current view type.
 * setAdapterView registers the panel as a list's empty view, so it shows only while that list has
 * no items.
 */
package com.velnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnotra.health.R;
import com.velnotra.util.StringUtils;

/**
 * 空页面内容
 */
public class BlankView extends LinearLayout {

    /**
     * The view this panel stands in for; set by the two-argument view constructor or by
     * setAdapterView, otherwise null.
     */
    View adapterView;
    BootstrapButton actionButton;
    
    OnBlankViewClickListener listener;
    
    TextView messageView;
    ImageView iconView;
    
    /**
     * Preset in use: 0 no data, 1 network error, 2 not logged in. It changes only through
     * configure, so setViewType with an unknown value leaves it as it was.
     */
    int viewType;
    
    public BlankView(Context context) {
        super(context);
        initLayout();
    }
    
    public BlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }
    
    /**
     * Sets viewType before initLayout so that setViewType inside it applies this type rather than
     * the default 0.
     */
    public BlankView(View adapterView, int viewType) {
        super(adapterView.getContext());
        this.adapterView = adapterView;
        this.viewType = viewType;
        initLayout();
    }
    
    private void initLayout() {
        // Inflated with no parent and then added with match-parent params so that the content
        // fills the panel.
        View v = inflate(getContext(), R.layout.blank_content, null);
        addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        iconView = (ImageView) v.findViewById(R.id.imgIcon);
        // clickListener is a field initializer, which Java runs after super() returns and before
        // the constructor body, so it is non-null here even though it is declared further down.
        iconView.setOnClickListener(clickListener);
        messageView = (TextView) v.findViewById(R.id.txtMessage);
        actionButton = (BootstrapButton) v.findViewById(R.id.btnAction);
        actionButton.setOnClickListener(clickListener);
        // For the constructors without a type, viewType is still 0, so the no-data preset is
        // shown.
        setViewType(viewType);
    }
    
    public void hideButton() {
        actionButton.setVisibility(View.GONE);
    }
    
    /**
     * An empty message leaves the earlier text in place, because setMessage ignores it.
     */
    public void configure(int viewType, int iconResource, String message, String buttonText) {
        this.viewType = viewType;
        setImageResource(iconResource);
        setMessage(message);
        setButtonText(buttonText);
    }
    
    public View getAdapterView() {
        return adapterView;
    }
    
    public BootstrapButton getButton() {
        return actionButton;
    }
    
    public ImageView getImageView() {
        return iconView;
    }
    
    public TextView getTextView() {
        return messageView;
    }
    
    private View.OnClickListener clickListener = new BlankViewClickListener(this);
    
    /**
     * Installs this panel only when the adapter view has no empty view yet, so an existing one is
     * kept.
     */
    public void setAdapterView(AdapterView adapterView) {
        this.adapterView = adapterView;
        if (adapterView.getEmptyView() == null) {
            adapterView.setEmptyView(this);
        }
    }
    
    /**
     * For the pull-to-refresh list the check reads the inner refreshable list, while the empty
     * view is set on the wrapper.
     */
    public void setAdapterView(PullToRefreshListView adapterView) {
        this.adapterView = adapterView;
        if (adapterView.getRefreshableView().getEmptyView() == null) {
            adapterView.setEmptyView(this);
        }
    }
    
    public void setBlankViewListener(OnBlankViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * change the button's title
     */
    public void setButtonText(int text) {
        actionButton.setText(text);
    }
    
    /**
     * change the button's title
     */
    public void setButtonText(String text) {
        actionButton.setText(text);
    }
    
    /**
     * set the image displayed on the top area
     */
    public void setImageResource(int resId) {
        iconView.setImageResource(resId);
    }
    
    /**
     * change the displayed message content
     */
    public void setMessage(String text) {
        // Null or empty text is skipped, so the previous message stays visible.
        if (StringUtils.isNotEmpty(text)) {
            messageView.setText(text);
        }
    }
    
    /**
     * configure the blank content by the view type
     * 
     * @param viewType 0: no data, 1: network error, 2: not logged in
     */
    public void setViewType(int viewType) {
        // Example: setViewType(1) calls configure(1, the fail icon, the network message, the
        // refresh label); a value such as 3 matches no branch and changes nothing.
        if (viewType == 0) {
            configure(0, R.drawable.iconfont_moren, "没要到数据！",
                      "再试一次");
        } else if (viewType == 1) {
            configure(1, R.drawable.iconfont_fail, "网络不给力，请检查网络！",
                      "刷新试试");
        } else if (viewType == 2) {
            configure(2, R.drawable.iconfont_unlogin,
                      "当前未登录，请登录后操作！", "去登录");
        }
    }
    
}
