/*
 * Wraps the medicine-order base activity. onCreate registers it with its own view notifier and
 * then sets activity_medicine_order, which fires onViewChanged. That method binds three order
 * rows, sends taps on the first and second rows to openOrderOne and openOrderTwo, and calls
 * afterViews. The nested IntentBuilder starts the screen from a context.
 */
package velnotra.app.user.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velnotra.health.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * 药品订单页面。
 */
public final class MedicineOrderActivity_
        extends BaseMedicineOrderActivity
        implements HasViews,OnViewChangedListener {

    /**
     * Fired by each setContentView overload; this activity joins it as a listener in onCreate.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static MedicineOrderActivity_.IntentBuilder intentBuilder(Context context) {
        return new MedicineOrderActivity_.IntentBuilder(context);
    }

    /**
     * Has to run between the notifier swap and its restore in onCreate so that it registers with
     * viewNotifier.
     */
    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);

    }

    /**
     * llOrder3 is only bound to its field here and gets no click listener. Rows absent from the
     * layout stay null, and afterViews runs after all the bindings.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        llOrder1 = (LinearLayout) finder.findViewById(R.id.llOrder1);
        llOrder3 = (LinearLayout) finder.findViewById(R.id.llOrder3);
        llOrder2 = (LinearLayout) finder.findViewById(R.id.llOrder2);

        if (llOrder2 != null) {
            llOrder2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openOrderTwo();
                }
            });
        }
        if (llOrder1 != null) {
            llOrder1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openOrderOne();
                }
            });
        }
        afterViews();
    }

    /**
     * Because setContentView comes after the base onCreate and the notifier restore, the rows are
     * bound only after the base setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_medicine_order);
    }

    /**
     * The base result is still returned, so the back key also gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 旧版本系统（SDK < 5）下将返回键交给 onBackPressed() 处理
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Notifies after the base call; setting content again rebinds the rows and repeats afterViews.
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
            extends ActivityIntentBuilder<MedicineOrderActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MedicineOrderActivity_.class);
        }

        /**
         * Fragments take priority over the context. A context that is not an Activity gets a plain
         * start that ignores requestCode.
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
