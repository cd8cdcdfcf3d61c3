/*
 * Binds the main disease screen to its launch intent, pager layout and click handlers. onCreate
 * reads up to ten extras before the base class's onCreate runs: keyWord, objectId, ageMonth, sex,
 * four boolean flags, a serialized Disease and a Symptom list. Setting the layout then fires
 * onViewChanged, which binds the pager, text and plain views, routes seven views to onViewClicked
 * and the settings button to settingClicked, then calls afterViews. The nested builder can start
 * from a Context or a support fragment and writes eight of those extras.
 */
package velnotra.app.disease.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotra.data.entity.Disease;
import com.velnotra.health.R;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import velnotra.model.entity.Symptom;

public final class DiseaseMainActivity_
    extends DiseaseMainBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier is made current only during onCreate, so initInjection registers this activity
     * on it, and every setContentView override then fires it.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Each key is optional, and absent keys leave their field unchanged. On setIntent, values
        // from the earlier intent therefore survive; for example, a new intent carrying only
        // keyWord keeps the old objectId.
        if (extras_!= null) {
            if (extras_.containsKey("keyWord")) {
                this.keyWord = extras_.getString("keyWord");
            }
            if (extras_.containsKey("objectId")) {
                // The value is read with getLong, so it must be put as a long. setObjectId(long)
                // does that, whereas an int put under this key makes Bundle return the default 0.
                this.objectId = extras_.getLong("objectId");
            }
            if (extras_.containsKey("fromWeatherTip")) {
                this.fromWeatherTip = extras_.getBoolean("fromWeatherTip");
            }
            if (extras_.containsKey("ageMonth")) {
                this.ageMonth = extras_.getInt("ageMonth");
            }
            if (extras_.containsKey("sex")) {
                this.sex = extras_.getInt("sex");
            }
            if (extras_.containsKey("fromSearch")) {
                this.fromSearch = extras_.getBoolean("fromSearch");
            }
            if (extras_.containsKey("showDrugList")) {
                this.showDrugList = extras_.getBoolean("showDrugList");
            }
            if (extras_.containsKey("fromSickRecord")) {
                this.fromSickRecord = extras_.getBoolean("fromSickRecord");
            }
            if (extras_.containsKey("selectedSymptoms")) {
                // This cast is unchecked: the stored list's elements are not verified here, so a
                // wrong element type fails only later, when an element is used as a Symptom.
                this.selectedSymptoms = ((List<Symptom> ) extras_.getSerializable("selectedSymptoms"));
            }
            if (extras_.containsKey("disease")) {
                this.disease = ((Disease) extras_.getSerializable("disease"));
            }
        }
    }

    public static DiseaseMainActivity_.IntentBuilder intentBuilder(Context context) {
        return new DiseaseMainActivity_.IntentBuilder(context);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Building from a fragment makes startForResult deliver the result to that fragment. The
     * fragment must be attached, because its activity is used as the context.
     */
    public static DiseaseMainActivity_.IntentBuilder intentBuilderForFragment(android.support.v4.app.Fragment supportFragment) {
        return new DiseaseMainActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The v-prefixed views are bound as plain Views with no cast. Among them, only the ones
        // ending in Temp receive click listeners below.
        this.vInfo = finder.findViewById(R.id.vInfo);
        this.llNoNetwork = ((LinearLayout) finder.findViewById(R.id.llNoNetwork));
        this.vMedicine = finder.findViewById(R.id.vMedicine);
        this.rlContent = ((RelativeLayout) finder.findViewById(R.id.rlContent));
        this.rgMainBG = ((RelativeLayout) finder.findViewById(R.id.rgMainBG));
        this.menuDIYForShow = ((ImageView) finder.findViewById(R.id.menuDIYForShow));
        this.vCare = finder.findViewById(R.id.vCare);
        this.imDoctor = ((TextView) finder.findViewById(R.id.imDoctor));
        this.vExamine = finder.findViewById(R.id.vExamine);
        this.vCareTemp = finder.findViewById(R.id.vCareTemp);
        this.title = ((TextView) finder.findViewById(R.id.title));
        this.imInfo = ((TextView) finder.findViewById(R.id.imInfo));
        this.vDoctor = finder.findViewById(R.id.vDoctor);
        this.imExamine = ((TextView) finder.findViewById(R.id.imExamine));
        this.vExamineTemp = finder.findViewById(R.id.vExamineTemp);
        this.imMedicine = ((TextView) finder.findViewById(R.id.imMedicine));
        this.imCare = ((TextView) finder.findViewById(R.id.imCare));
        this.vDoctorTemp = finder.findViewById(R.id.vDoctorTemp);
        this.vInfoTemp = finder.findViewById(R.id.vInfoTemp);
        this.vMedicineTemp = finder.findViewById(R.id.vMedicineTemp);
        this.backtv = ((TextView) finder.findViewById(R.id.backtv));
        this.viewPager = ((ViewPager) finder.findViewById(R.id.viewPager));
        // btnSetting is used only to attach settingClicked and is not stored. When the layout
        // lacks it, nothing is attached.
        View view_ = ((View) finder.findViewById(R.id.btnSetting));
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    settingClicked();
                }

            })
            ;
        }
        // backtv, menuDIYForShow and the five Temp views all call onViewClicked with the clicked
        // view, so that method has to branch on the view it receives.
        if (backtv!= null) {
            backtv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            })
            ;
        }
        if (menuDIYForShow!= null) {
            menuDIYForShow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            })
            ;
        }
        if (vInfoTemp!= null) {
            vInfoTemp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            })
            ;
        }
        if (vCareTemp!= null) {
            vCareTemp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            })
            ;
        }
        if (vExamineTemp!= null) {
            vExamineTemp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            })
            ;
        }
        if (vDoctorTemp!= null) {
            vDoctorTemp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            })
            ;
        }
        if (vMedicineTemp!= null) {
            vMedicineTemp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onViewClicked(view);
                }

            })
            ;
        }
        // This call comes last, after all bindings and listeners, so afterViews sees every view
        // found in activity_disease_main already set.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap and the extras loading come before super.onCreate, so all loaded extras are
        // available to the parent's onCreate. The previous notifier is restored before the layout
        // is set.
        OnViewChangedNotifier previousInjectionHelper_ = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectionHelper_);
        setContentView(R.layout.activity_disease_main);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform levels below 5, a first back press also triggers onBackPressed, and the
        // event is still passed to the parent.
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
        // All extras are reread, so later code sees the new intent's values, subject to the
        // missing-key rule in loadExtras.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<DiseaseMainActivity_.IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, DiseaseMainActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            // getActivity() supplies the Context that the base builder needs, and keeping the
            // fragment is what routes startForResult through it.
            super(supportFragment.getActivity(), DiseaseMainActivity_.class);
            this.supportFragment = supportFragment;
        }

        public DiseaseMainActivity_.IntentBuilder setKeyWord(String keyWord) {
            return super.extra("keyWord", keyWord);
        }

        public DiseaseMainActivity_.IntentBuilder setObjectId(long objectId) {
            // The value is stored as a long, so loadExtras' getLong reads it back; for example,
            // setObjectId(7L) yields objectId 7.
            return super.extra("objectId", objectId);
        }

        public DiseaseMainActivity_.IntentBuilder setFromSickRecord(boolean fromSickRecord) {
            return super.extra("fromSickRecord", fromSickRecord);
        }

        public DiseaseMainActivity_.IntentBuilder setSelectedSymptoms(List<Symptom> selectedSymptoms) {
            // The list is cast to Serializable, so passing a List implementation that is not
            // Serializable throws ClassCastException here; an ArrayList works.
            return super.extra("selectedSymptoms", ((Serializable) selectedSymptoms));
        }

        public DiseaseMainActivity_.IntentBuilder setShowDrugList(boolean showDrugList) {
            return super.extra("showDrugList", showDrugList);
        }

        public DiseaseMainActivity_.IntentBuilder setSex(int sex) {
            return super.extra("sex", sex);
        }

        public DiseaseMainActivity_.IntentBuilder setAgeMonth(int ageMonth) {
            return super.extra("ageMonth", ageMonth);
        }

        public DiseaseMainActivity_.IntentBuilder setDisease(Disease disease) {
            return super.extra("disease", disease);
        }

        @Override
        public void startForResult(int requestCode) {
            // The result target order is support fragment (set by the fragment constructor), then
            // platform fragment, then Activity context. Any other Context starts the activity with
            // no result and ignores requestCode.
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
