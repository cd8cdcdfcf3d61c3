/*
 * Wires a body screen to its launch intent and layout through AndroidAnnotations notifiers.
 * onCreate loads the hideMemberPop flag and a serialized QueryObject before the base activity's
 * onCreate runs. Setting the layout then fires onViewChanged, which finds the image, checkable
 * text, touch and nickname views, attaches click handlers and finally calls afterViews. setIntent
 * reloads the extras, and the nested builder sets only the target class and where a result is
 * delivered.
 */
package velnotra.app.body.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import velnotra.view.TouchImageView;

public final class BodyActivity_
    extends BodyBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier is made current only while onCreate registers this activity, and every
     * setContentView variant then fires it.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Keys absent from the bundle leave earlier values in place. queryObject must have been
        // stored as a Serializable QueryObject; otherwise the cast throws ClassCastException.
        if (extras_!= null) {
            if (extras_.containsKey("hideMemberPop")) {
                this.hideMemberPop = extras_.getBoolean("hideMemberPop");
            }
            if (extras_.containsKey("queryObject")) {
                this.queryObject = ((QueryObject) extras_.getSerializable("queryObject"));
            }
        }
    }

    public static BodyActivity_.IntentBuilder intentBuilder(Context context) {
        return new BodyActivity_.IntentBuilder(context);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup may yield null if its id is absent from the current layout, which is why
        // every listener below is attached behind a null check.
        this.ivCheck = ((ImageView) finder.findViewById(R.id.ivCheck));
        this.ctvSex = ((CheckedTextView)((CheckedTextView) finder.findViewById(R.id.ctvSex)));
        this.ctvCommon = ((CheckedTextView)((CheckedTextView) finder.findViewById(R.id.ctvCommon)));
        this.ctvChoose = ((CheckedTextView)((CheckedTextView) finder.findViewById(R.id.ctvChoose)));
        this.touchView = ((TouchImageView) finder.findViewById(R.id.touchView));
        this.tvNickName = ((TextView) finder.findViewById(R.id.tvNickName));
        // The back view is not kept in a field; it is needed only to attach the click handler that
        // calls backClicked.
        View view_ = ((View) finder.findViewById(R.id.tvBack));
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    backClicked();
                }

            })
            ;
        }
        if (ctvSex!= null) {
            ctvSex.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    sexClicked();
                }

            })
            ;
        }
        if (ctvCommon!= null) {
            ctvCommon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    commonClicked();
                }

            })
            ;
        }
        if (tvNickName!= null) {
            tvNickName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    nickNameClicked();
                }

            })
            ;
        }
        if (ctvChoose!= null) {
            ctvChoose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    chooseClicked();
                }

            })
            ;
        }
        // afterViews runs only after all fields and listeners are in place, so it can rely on them
        // being bound when the layout contains those ids.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration and extras loading happen before super.onCreate, so hideMemberPop and
        // queryObject are already set while the parent's onCreate runs. The old notifier is put
        // back right after.
        OnViewChangedNotifier previousInjectionHelper_ = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper_);
        setContentView(R.layout.activity_body);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5, a first back key press also calls onBackPressed, and the key
        // event still continues to the parent.
        if (((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Rereading the extras keeps the fields in step with the replacement intent for later
        // reads.
        super.setIntent(newIntent);
        loadExtras();
    }


    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<BodyActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, BodyActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Delivery order is support fragment, then platform fragment, then an Activity
            // context. With any other Context the activity starts without a result, and
            // requestCode is ignored.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
