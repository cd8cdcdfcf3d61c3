/*
 * Wraps the query-record base activity. Before the base onCreate it creates presenter from
 * UserInfoPrefs and registers this activity with its own view notifier. It then sets
 * activity_query_record, which leads to onViewChanged binding the record list and tip text,
 * routing list taps to selectItem and calling afterViews. The menuItem option opens help, and the
 * nested IntentBuilder starts the screen from a context.
 */
package velnotra.app.user.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.health.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import velnotra.model.UserInfoPrefs;

/**
 * 查询记录页面。
 */
public final class QueryRecordActivity_
        extends BaseQueryRecordActivity
        implements HasViews,OnViewChangedListener {

    /**
     * This activity is registered with it in onCreate; each setContentView overload fires it to
     * run the binding.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static QueryRecordActivity_.IntentBuilder intentBuilder(Context context) {
        return new QueryRecordActivity_.IntentBuilder(context);
    }

    /**
     * presenter is built with this activity as its context before the base onCreate runs, so the
     * base setup and afterViews can already use it.
     */
    private void initialize(Bundle savedInstanceState) {
        presenter = new UserInfoPrefs(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The list gets its tap listener only when it exists in the layout, and selectItem receives
     * the tapped row's position.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        lvContent = (ListView) finder.findViewById(R.id.lvContent);
        tvTip = (TextView) finder.findViewById(R.id.tvTip);
        if (lvContent != null) {
            lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectItem(position);
                }
            });
        }
        afterViews();
    }

    /**
     * Because the layout is set after the base onCreate, onViewChanged and afterViews run with
     * presenter and the base setup already in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_query_record);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 旧版本系统（SDK < 5）下将返回键交给 onBackPressed() 处理
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The base class handles the item first; menuItem then opens help, and any other item returns
     * false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.menuItem) {
            showHelp();
            return true;
        }
        return false;
    }

    /**
     * Notifies after the base call, so replacing the content rebinds the list and tip and calls
     * afterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<QueryRecordActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, QueryRecordActivity_.class);
        }

        /**
         * Fragments take priority, then an Activity context. With any other context the screen
         * starts without a result and requestCode is ignored.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
