/*
 * Extends ChooseIndexSymptomActivity with its lifecycle wiring. Before the parent onCreate runs,
 * it registers for view-change callbacks and copies the examineIndexs and member extras from the
 * launching Intent into inherited fields; then it inflates the layout. Each setContentView
 * overload notifies the private notifier, and the resulting onViewChanged looks up the page and
 * blank views, attaches the sex/age and back click handlers, and ends with afterViews. The nested
 * IntentBuilder_ writes the same two extras under the same string keys that loadExtras reads, so
 * those keys must change together.
 */
package velnotra.app.symptom.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velnotra.data.entity.ExamineItem;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.R;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import velnotra.view.pageflow.PageFlowView;

public  final class ChooseIndexSymptomActivity_
    extends ChooseIndexSymptomActivity
    implements HasViews, OnViewChangedListener
{

/**
 * Entry point for launching from any Context: chain withMember and withExamineIndexs, then start
 * or startForResult.
 */
public static ChooseIndexSymptomActivity_.IntentBuilder_ builder(Context context) {
		return new ChooseIndexSymptomActivity_.IntentBuilder_(context);
	}

    /**
     * Owned by this instance; it only receives the static registration in init_ while it is
     * swapped in as the current notifier during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so init_ registers on it; the previous one is
        // restored right after super.onCreate so registrations elsewhere are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only from this point: the overridden setContentView fires onViewChanged,
        // which fills the view fields and calls afterViews.
        setContentView(R.layout.activity_choose_index_symptom);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so the parent's onCreate already sees examineIndexs and
        // member.
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change repeats the lookups, re-attaches the listeners and calls afterViews
        // again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms before API 5 do not route the back key to onBackPressed() themselves.
        if (SdkVersionHelper.getSdkInt() <Build.VERSION_CODES.ECLAIR) {
            // Only the first key-down of a held back key triggers onBackPressed; the event is
            // still passed on to super either way.
            if (keyCode == KeyEvent.KEYCODE_BACK
                 && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the fields in step with a replacement Intent; keys absent from the new Intent
        // leave the earlier values untouched.
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("examineIndexs")) {
                // Unchecked cast: a stored value that is not a List throws ClassCastException
                // here, while wrong element types surface only when items are read.
                examineIndexs = ((List<ExamineItem> ) extras_.getSerializable("examineIndexs"));
            }
            if (extras_.containsKey("member")) {
                member = ((QueryObject) extras_.getSerializable("member"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pageView = (PageFlowView) hasViews.findViewById(R.id.pageview);
        blankLayout = (LinearLayout) hasViews.findViewById(R.id.llBlank);
        {
            // The click handler is attached only if the layout contains this id.
            View view = hasViews.findViewById(R.id.tvSexAndAge);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseIndexSymptomActivity_.this.editSexAndAge();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tvBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseIndexSymptomActivity_.this.goBack();
                    }
                }
                );
            }
        }
        // Called last, once every view field and listener is in place.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChooseIndexSymptomActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        /**
         * Set only by the support-Fragment constructor; when present, startForResult delivers the
         * result to that fragment.
         */
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, ChooseIndexSymptomActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment must be attached, since its getActivity() supplies the Context for the
            // Intent.
            super(fragment.getActivity(), ChooseIndexSymptomActivity_.class);
            supportFragment_ = fragment;
        }

        public ChooseIndexSymptomActivity_.IntentBuilder_ withMember(QueryObject member) {
            return super.extra("member", member);
        }

        public ChooseIndexSymptomActivity_.IntentBuilder_ withExamineIndexs(List<ExamineItem> examineIndexs) {
            // The cast selects the Serializable extra overload; a List implementation that is not
            // Serializable throws ClassCastException here.
            return super.extra("examineIndexs", (Serializable) examineIndexs);
        }

        @Override
        public void startForResult(int requestCode) {
            // Picks the result receiver: support fragment first, then platform fragment, then an
            // Activity context. A plain Context cannot receive results, so it just starts the
            // activity and requestCode is dropped.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

    /**
     * Entry point for launching from a support Fragment, so the result comes back to that
     * fragment.
     */
    public static ChooseIndexSymptomActivity_.IntentBuilder_ builder(android.support.v4.app.Fragment fragment) {
        return new ChooseIndexSymptomActivity_.IntentBuilder_(fragment);
    }

}
