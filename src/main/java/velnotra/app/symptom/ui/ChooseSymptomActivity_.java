/*
 * Extends ChooseSymptomActivity with its lifecycle wiring. Before the parent onCreate runs, it
 * registers for view-change callbacks, gets the SymptomDataHelper instance as symptomSource, and
 * copies the queryRecord, examineIndexs, multiSymptoms and member extras into inherited fields.
 * Inflating the layout then triggers onViewChanged, which binds twenty view fields, attaches click
 * handlers that forward to the parent's navigation, sharing, settings and toggle methods, and
 * finally calls afterViews. The nested IntentBuilder_ writes the same four extras under the keys
 * loadExtras reads, so builder and reader must change together.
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
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import velnotra.app.symptom.data.SymptomDataHelper;
import velnotra.model.entity.QueryRecord;

public  final class ChooseSymptomActivity_
    extends ChooseSymptomActivity
    implements HasViews, OnViewChangedListener
{

/**
 * Entry point for launching from a Context; chain the with* setters for the extras, then start or
 * startForResult.
 */
public static ChooseSymptomActivity_.IntentBuilder_ builder(Context context) {
		return new ChooseSymptomActivity_.IntentBuilder_(context);
	}

    /**
     * Receives the registration from init_ only because onCreate swaps it in as the current
     * notifier first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier routes the init_ registration here; restoring the
        // previous one after super.onCreate leaves other registrations unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation comes after the restore; the overridden setContentView then runs
        // onViewChanged, so no view field is bound before this line.
        setContentView(R.layout.activity_choose_symptom);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The data source and the extras are both set before super.onCreate, so the parent's
        // onCreate can already use them.
        symptomSource = SymptomDataHelper.getInstance(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call repeats every lookup and listener assignment and calls afterViews again.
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
            // Only a back key with no repeat count triggers onBackPressed; super still receives
            // the event.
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
        // Re-reads the extras from a replacement Intent; keys missing from it leave the previous
        // field values in place.
        loadExtras();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("queryRecord")) {
                // Casts follow the types the builder stores; a value of another type under the
                // same key throws ClassCastException.
                queryRecord = ((QueryRecord) extras_.getSerializable("queryRecord"));
            }
            if (extras_.containsKey("examineIndexs")) {
                examineIndexs = ((List<ExamineItem> ) extras_.getSerializable("examineIndexs"));
            }
            if (extras_.containsKey("multiSymptoms")) {
                // Read as a String array, which matches the builder's extra; Bundle returns null
                // for this key if a different type was stored.
                multiSymptoms = extras_.getStringArray("multiSymptoms");
            }
            if (extras_.containsKey("member")) {
                member = ((QueryObject) extras_.getSerializable("member"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All twenty lookups finish before any listener is attached, so the handlers below can
        // rely on the fields being assigned, though any may be null if the layout lacks its id.
        examineLayout = (LinearLayout) hasViews.findViewById(R.id.llExamine);
        countView = (TextView) hasViews.findViewById(R.id.tvCount);
        tipFrame = (FrameLayout) hasViews.findViewById(R.id.flTip);
        nextView = (TextView) hasViews.findViewById(R.id.tvNext);
        chooseCheck = (CheckedTextView) hasViews.findViewById(R.id.ctvChoose);
        tipView = (TextView) hasViews.findViewById(R.id.tvTip);
        diseaseList = (ListView) hasViews.findViewById(R.id.lvDisease);
        shareImage = (ImageView) hasViews.findViewById(R.id.ivShare);
        sexAndAgeView = (TextView) hasViews.findViewById(R.id.tvSexAndAge);
        commonCheck = (CheckedTextView) hasViews.findViewById(R.id.ctvCommon);
        noNetworkLayout = (LinearLayout) hasViews.findViewById(R.id.llNoNetwork);
        nextLayout = (LinearLayout) hasViews.findViewById(R.id.llNext);
        contentLayout = (RelativeLayout) hasViews.findViewById(R.id.rlContent);
        backView = (TextView) hasViews.findViewById(R.id.tvBack);
        contentView = hasViews.findViewById(R.id.vContent);
        floatLayout = (LinearLayout) hasViews.findViewById(R.id.llFloat);
        contentFrame = (FrameLayout) hasViews.findViewById(R.id.flContent);
        nextButton = (TextView) hasViews.findViewById(R.id.btnNext);
        viewStub = (ViewStub) hasViews.findViewById(R.id.viewstub);
        bottomLayout = (RelativeLayout) hasViews.findViewById(R.id.rlBottom);
        // Each listener is attached only when its view was found, which avoids a
        // NullPointerException for layouts without that view.
        if (nextButton!= null) {
            nextButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChooseSymptomActivity_.this.goNext();
                }
            });
        }
        {
            // The settings button is not kept in a field; it is looked up only to attach its
            // handler.
            View view = hasViews.findViewById(R.id.btnSetting);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChooseSymptomActivity_.this.openSettings();
                    }
                }
                );
            }
        }
        if (shareImage!= null) {
            shareImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChooseSymptomActivity_.this.share();
                }
            });
        }
        if (examineLayout!= null) {
            examineLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChooseSymptomActivity_.this.openExamine();
                }
            });
        }
        if (contentView!= null) {
            contentView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChooseSymptomActivity_.this.toggleContent();
                }
            });
        }
        if (sexAndAgeView!= null) {
            sexAndAgeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChooseSymptomActivity_.this.editSexAndAge();
                }
            });
        }
        if (backView!= null) {
            backView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChooseSymptomActivity_.this.goBack();
                }
            });
        }
        if (diseaseList!= null) {
            // Only the clicked row's adapter position reaches selectDisease; the row id is
            // ignored.
            diseaseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                    ChooseSymptomActivity_.this.selectDisease(postion);
                }
            });
        }
        // Runs after every field and listener is set, and again on each later setContentView.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChooseSymptomActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        /**
         * Assigned only by the support-Fragment constructor, which makes startForResult return the
         * result to that fragment.
         */
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, ChooseSymptomActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // Needs an attached fragment, because getActivity() supplies the Context.
            super(fragment.getActivity(), ChooseSymptomActivity_.class);
            supportFragment_ = fragment;
        }

        public ChooseSymptomActivity_.IntentBuilder_ withMember(QueryObject member) {
            return super.extra("member", member);
        }

        public ChooseSymptomActivity_.IntentBuilder_ withExamineIndexs(List<ExamineItem> examineIndexs) {
            // The cast picks the Serializable overload; a non-serializable List implementation
            // fails here with ClassCastException.
            return super.extra("examineIndexs", (Serializable) examineIndexs);
        }

        public ChooseSymptomActivity_.IntentBuilder_ withQueryRecord(QueryRecord queryRecord) {
            // Stored as a Serializable extra, read back by loadExtras under the same "queryRecord"
            // key.
            return super.extra("queryRecord", queryRecord);
        }

        public ChooseSymptomActivity_.IntentBuilder_ withMultiSymptoms(String[] multiSymptoms) {
            // Stored as a String array extra, matching the getStringArray call in loadExtras.
            return super.extra("multiSymptoms", multiSymptoms);
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of preference: support fragment, platform fragment, then an Activity context.
            // With a non-Activity Context the activity is started without a result and requestCode
            // is unused.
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
     * Fragment-based entry point; the result of startForResult is delivered to the given support
     * fragment.
     */
    public static ChooseSymptomActivity_.IntentBuilder_ builder(android.support.v4.app.Fragment fragment) {
        return new ChooseSymptomActivity_.IntentBuilder_(fragment);
    }

}
