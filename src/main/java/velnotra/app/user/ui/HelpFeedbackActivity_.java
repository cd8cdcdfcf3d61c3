/*
 * Wraps the help and feedback base activity. onCreate registers this activity with its own view
 * notifier and then inflates activity_help_feedback, and that setContentView call triggers
 * onViewChanged. onViewChanged binds the settings button, content list, no-network panel, comment
 * text and blank panel, and routes their taps to submit, reload, showHelp and selectItem before
 * calling afterViews. The nested IntentBuilder can start the screen from a context or from a
 * support fragment; in the fragment case the result is delivered back to that fragment.
 */
package velnotra.app.user.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.health.R;
import com.velnotra.view.NoScrollListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * 帮助反馈页面。
 */
public final class HelpFeedbackActivity_
        extends BaseHelpFeedbackActivity
        implements HasViews,OnViewChangedListener {

    /**
     * This activity is registered with it in onCreate, and each setContentView overload fires it,
     * which leads to onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static HelpFeedbackActivity_.IntentBuilder intentBuilder(Context context) {
        return new HelpFeedbackActivity_.IntentBuilder(context);
    }

    /**
     * Must run while viewNotifier is the current notifier, which onCreate arranges; otherwise this
     * listener would register with whatever notifier was current instead.
     */
    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Lets a support fragment launch the screen, so that startForResult routes the result to the
     * fragment.
     */
    public static HelpFeedbackActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new HelpFeedbackActivity_.IntentBuilder(supportFragment);
    }

    /**
     * Each listener is attached only when its view exists in the layout, and afterViews is called
     * after all bindings are done.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        btnSetting = (TextView) finder.findViewById(R.id.btnSetting);
        lvContent = (NoScrollListView) finder.findViewById(R.id.lvContent);
        llNoNetwork = (LinearLayout) finder.findViewById(R.id.llNoNetwork);
        tvComment = (TextView) finder.findViewById(R.id.tvComment);
        llBlank = (LinearLayout) finder.findViewById(R.id.llBlank);

        if (btnSetting != null) {
            btnSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submit();
                }
            });
        }
        // Tapping the blank panel calls reload to try loading the content again.
        if (llBlank != null) {
            llBlank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reload();
                }
            });
        }
        if (tvComment != null) {
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showHelp();
                }
            });
        }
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
     * The notifier swap surrounds only initialize and the base onCreate. The layout is set
     * afterwards, so binding and afterViews follow the base setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_help_feedback);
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
     * Every overload notifies after the base call, so setting new content rebinds the fields and
     * calls afterViews again.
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

    /**
     * startForResult launches through the support fragment first, then a framework fragment, then
     * an Activity context. With any other context it falls back to a plain start that drops
     * requestCode.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<HelpFeedbackActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, HelpFeedbackActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context, so the fragment must be attached at
         * this point; supportFragment then takes priority in startForResult.
         */
        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HelpFeedbackActivity_.class);
            supportFragment = fragment;
        }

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
