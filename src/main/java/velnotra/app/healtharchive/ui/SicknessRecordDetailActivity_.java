/*
 * Hosts the sickness-record detail screen on top of SicknessRecordDetailBaseActivity. onCreate
 * reads the selected symptoms, sex, age in months, member id, an existing record and a disease
 * from the launching Intent, and then inflates activity_sickness_record_detail. That inflation
 * makes the injector call onViewChanged, which binds the views, routes clicks to the base handlers
 * and runs afterViews. Two base methods change thread: onSymptomsSelected is posted to the main
 * looper, and saveRecordInBackground runs on BackgroundExecutor. The nested builder writes the
 * extra keys that readIntentExtras reads.
 */
package velnotra.app.healtharchive.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.data.entity.Disease;
import com.velnotra.health.R;
import com.velnotra.view.FlowLayout;

import java.io.Serializable;
import java.util.List;

import velnotra.model.entity.CommItem;
import velnotra.model.entity.Symptom;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SicknessRecordDetailActivity_ extends SicknessRecordDetailBaseActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so work posted through it runs on the UI thread whichever thread
     * posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static SicknessRecordDetailIntentBuilder intentFor(Context context) {
        return new SicknessRecordDetailIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so every field backed by an extra is set before the base class's
     * onCreate.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Builder tied to a support fragment; startForResult then returns the result to that fragment.
     */
    public static SicknessRecordDetailIntentBuilder intentForFragment(android.support.v4.app.Fragment supportFragment) {
        return new SicknessRecordDetailIntentBuilder(supportFragment);
    }

    /**
     * The symptom list, record and disease arrive as Serializable values and are cast to the field
     * types. An extra under one of those keys holding another type fails the cast with
     * ClassCastException. Absent keys leave fields untouched; for example, opening without
     * "record" keeps record at its prior value.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("selectedSymptoms")) {
                selectedSymptoms = (List<Symptom>) extras_.getSerializable("selectedSymptoms");
            }
            if (extras_.containsKey("sex")) {
                sex = extras_.getInt("sex");
            }
            if (extras_.containsKey("ageMonth")) {
                ageMonth = extras_.getInt("ageMonth");
            }
            if (extras_.containsKey("memberId")) {
                memberId = extras_.getLong("memberId");
            }
            if (extras_.containsKey("record")) {
                record = (CommItem) extras_.getSerializable("record");
            }
            if (extras_.containsKey("disease")) {
                disease = (Disease) extras_.getSerializable("disease");
            }
        }
    }

    /**
     * Invoked after setContentView. Twelve views are looked up, and the six with handlers each get
     * a listener only if found. afterViews runs last, with everything wired.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        timeText = (TextView) finder.findViewById(R.id.tvTime);
        addButton = (ImageView) finder.findViewById(R.id.btnAdd);
        contentLayout = (LinearLayout) finder.findViewById(R.id.llContent);
        diseaseText = (TextView) finder.findViewById(R.id.tvDisease);
        detailText = (TextView) finder.findViewById(R.id.tvDetail);
        tipText = (TextView) finder.findViewById(R.id.tvTip);
        ensureButton = (Button) finder.findViewById(R.id.btnEnsure);
        contentEdit = (EditText) finder.findViewById(R.id.etContent);
        contentGrid = (GridView) finder.findViewById(R.id.gvContent);
        contentFlow = (FlowLayout) finder.findViewById(R.id.flContent);
        countText = (TextView) finder.findViewById(R.id.tvCount);
        blankText = (TextView) finder.findViewById(R.id.tvBlank);
        if (ensureButton != null) {
            ensureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SicknessRecordDetailActivity_.this.onEnsureClicked();
                }
            });
        }
        if (detailText != null) {
            detailText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SicknessRecordDetailActivity_.this.onDetailClicked();
                }
            });
        }
        if (addButton != null) {
            addButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SicknessRecordDetailActivity_.this.onAddClicked();
                }
            });
        }
        if (diseaseText != null) {
            diseaseText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SicknessRecordDetailActivity_.this.onDiseaseClicked();
                }
            });
        }
        if (timeText != null) {
            timeText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SicknessRecordDetailActivity_.this.onTimeClicked();
                }
            });
        }
        // The grid forwards only the tapped position to onGridItemClicked.
        if (contentGrid != null) {
            contentGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    SicknessRecordDetailActivity_.this.onGridItemClicked(position);
                }
            });
        }
        afterViews();
    }

    /**
     * Swapping in this.injector around initialize and super.onCreate ties this activity's listener
     * registration to its own notifier. The previous notifier is put back before setContentView
     * triggers view binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_sickness_record_detail);
    }

    /**
     * Below platform level 5, a non-repeated press of key code 4 calls onBackPressed; the
     * superclass handles the event in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Posts the base implementation to the main looper, so this call returns at once and the base
     * code runs later on the UI thread. Only the array references are captured, so changes the
     * caller makes to their contents before the Runnable runs are seen by the base method.
     */
    @Override
    public void onSymptomsSelected(final String[] firstItems, final String[] secondItems) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                SicknessRecordDetailActivity_.super.onSymptomsSelected(firstItems, secondItems);
            }
        });
    }

    /**
     * Returns immediately and runs the base save on a BackgroundExecutor thread, so the base code
     * runs off the UI thread. Any Throwable it throws is handed to the default uncaught exception
     * handler along with the worker thread.
     */
    @Override
    public void saveRecordInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SicknessRecordDetailActivity_.super.saveRecordInBackground();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    /**
     * All three overloads notify the injector after inflating, so a new layout re-binds the twelve
     * view fields and runs afterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.injector.notifyViewChanged(this);
    }

    /**
     * Refreshes the fields from a replacement Intent; keys it lacks keep their old values.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    /**
     * Builder whose with-methods store extras under the same keys that readIntentExtras reads.
     */
    public static class SicknessRecordDetailIntentBuilder extends ActivityIntentBuilder<SicknessRecordDetailIntentBuilder> {

        private Fragment fragment;

        private android.support.v4.app.Fragment supportFragment;

        public SicknessRecordDetailIntentBuilder(Context context) {
            super(context, SicknessRecordDetailActivity_.class);
        }

        public SicknessRecordDetailIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SicknessRecordDetailActivity_.class);
            supportFragment = fragment;
        }

        public SicknessRecordDetailIntentBuilder withAgeMonth(int ageMonth) {
            return ((SicknessRecordDetailIntentBuilder) super.extra("ageMonth", ageMonth));
        }

        /**
         * Stored under "disease" and read back on the other side with getSerializable and a cast
         * to Disease.
         */
        public SicknessRecordDetailIntentBuilder withDisease(Disease disease) {
            return ((SicknessRecordDetailIntentBuilder) super.extra("disease", disease));
        }

        public SicknessRecordDetailIntentBuilder withMemberId(long memberId) {
            return ((SicknessRecordDetailIntentBuilder) super.extra("memberId", memberId));
        }

        public SicknessRecordDetailIntentBuilder withRecord(CommItem record) {
            return ((SicknessRecordDetailIntentBuilder) super.extra("record", record));
        }

        /**
         * The list is cast to Serializable, which succeeds only if its concrete class implements
         * that interface, as ArrayList does. Otherwise the cast throws ClassCastException here,
         * before any Intent is sent.
         */
        public SicknessRecordDetailIntentBuilder withSelectedSymptoms(List<Symptom> selectedSymptoms) {
            return ((SicknessRecordDetailIntentBuilder) super.extra("selectedSymptoms", (Serializable) selectedSymptoms));
        }

        public SicknessRecordDetailIntentBuilder withSex(int sex) {
            return ((SicknessRecordDetailIntentBuilder) super.extra("sex", sex));
        }

        /**
         * Tries the support fragment, then the framework fragment, then an Activity context. A
         * plain Context starts the activity without a result and ignores requestCode.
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
