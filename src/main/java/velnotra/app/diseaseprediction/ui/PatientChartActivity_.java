/*
 * Opens a patient chart screen, carrying an isAdd flag and an ArchiveDisease record through the
 * Intent into inherited fields before the base onCreate runs. onCreate makes this activity a
 * listener of its own notifier. The setContentView that follows triggers onViewChanged, which
 * looks up thirty view fields, wires click handlers and then calls afterViews. Clicks on the date
 * of birth and on rlBottom2 go to dedicated handlers. Nine other views share onViewClick, which
 * receives the tapped view so it can tell them apart. Menu selection and the old-platform back key
 * are forwarded to inherited methods.
 */
package velnotra.app.diseaseprediction.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velnotra.data.entity.ArchiveDisease;
import com.velnotra.health.R;
import com.velnotra.view.CircleImageView;
import com.velnotra.view.FlowLayout;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PatientChartActivity_
    extends BasePatientChartActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate; every setContentView overload notifies
     * it, so fields and click handlers are bound again after any layout change.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    private void loadExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // Keys absent from the extras leave isAdd and archiveDisease as they were; this matters
        // when setIntent calls this again with a new intent.
        if (extras_!= null) {
            if (extras_.containsKey("isAdd")) {
                isAdd = extras_.getBoolean("isAdd");
            }
            if (extras_.containsKey("archiveDisease")) {
                // The cast throws ClassCastException if the extra holds another Serializable type;
                // a stored null passes through as null.
                archiveDisease = ((ArchiveDisease) extras_.getSerializable("archiveDisease"));
            }
        }
    }

    /**
     * The returned builder offers setArchiveDisease; isAdd is read from the extras but has no
     * setter on this builder.
     */
    public static PatientChartActivity_ .IntentBuilder intentBuilder(Context context) {
        return new PatientChartActivity_ .IntentBuilder(context);
    }

    private void initialize(Bundle savedInstanceState) {
        // Registers with the notifier made current in onCreate, which is annotationHelper at that
        // moment.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // An id missing from the current layout leaves its field null; the listener blocks below
        // check for null before wiring.
        tvDisease = ((TextView)finder.findViewById(R.id.tvDisease));
        tvDateOfBirth = ((TextView)finder.findViewById(R.id.tvDateOfBirth));
        etBirthday = ((EditText)finder.findViewById(R.id.etBirthday));
        llHomeHealthHelper = ((LinearLayout) finder.findViewById(R.id.llHomeHealthHelper));
        rlPickNickName = ((RelativeLayout) finder.findViewById(R.id.rlPickNickName));
        rgSort = ((RadioGroup)finder.findViewById(R.id.rgSort));
        tvCare = ((TextView)finder.findViewById(R.id.tvCare));
        ivContent = ((SimpleDraweeView) finder.findViewById(R.id.ivContent));
        ivBlank = ((CircleImageView) finder.findViewById(R.id.ivBlank));
        tvInfo = ((TextView)finder.findViewById(R.id.tvInfo));
        llHeader = ((LinearLayout) finder.findViewById(R.id.llHeader));
        tvRegist = ((TextView)finder.findViewById(R.id.tvRegist));
        llHabit = ((LinearLayout) finder.findViewById(R.id.llHabit));
        tvTitle = ((TextView)finder.findViewById(R.id.tvTitle));
        rlHeadPhoto = ((RelativeLayout) finder.findViewById(R.id.rlHeadPhoto));
        rbAutoSort = ((RadioButton)finder.findViewById(R.id.rbAutoSort));
        llAttention = ((LinearLayout) finder.findViewById(R.id.llAttention));
        llMedicine = ((LinearLayout) finder.findViewById(R.id.llMedicine));
        etNickname = ((EditText)finder.findViewById(R.id.etNickname));
        flNickName = ((FlowLayout) finder.findViewById(R.id.flNickName));
        tvAddress = ((TextView)finder.findViewById(R.id.tvAddress));
        tvAge = ((TextView)finder.findViewById(R.id.tvAge));
        llDisease = ((LinearLayout) finder.findViewById(R.id.llDisease));
        tvWarning = ((TextView)finder.findViewById(R.id.tvWarning));
        rbAround = ((RadioButton)finder.findViewById(R.id.rbAround));
        llOperate = ((LinearLayout) finder.findViewById(R.id.llOperate));
        tvName = ((TextView)finder.findViewById(R.id.tvName));
        cbDisplay = ((CheckBox) finder.findViewById(R.id.cbDisplay));
        // btnSure is looked up as a TextView, so any TextView subclass in the layout satisfies the
        // cast.
        btnSure = ((TextView)finder.findViewById(R.id.btnSure));
        tvBody = ((TextView)finder.findViewById(R.id.tvBody));
        // Each block wires only when the view exists, so a layout without a given id skips its
        // handler instead of throwing.
        if (tvDateOfBirth!= null) {
            tvDateOfBirth.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onDateOfBirthClick();
                }

            });
        }
        // rlBottom2 is not stored in a field; only its click handler keeps a reference, and
        // onBottomClick gets no view argument.
        View view = finder.findViewById(R.id.rlBottom2);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBottomClick();
                }

            });
        }
        // From here down, nine views share onViewClick and pass themselves in, so the handler
        // tells them apart by the view it receives, for example by its id.
        if (rlHeadPhoto!= null) {
            rlHeadPhoto.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (llHeader!= null) {
            llHeader.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (llOperate!= null) {
            llOperate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (llHomeHealthHelper!= null) {
            llHomeHealthHelper.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (llMedicine!= null) {
            llMedicine.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (llAttention!= null) {
            llAttention.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (llHabit!= null) {
            llHabit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (llDisease!= null) {
            llDisease.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        if (btnSure!= null) {
            btnSure.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewClick(view);
                }

            });
        }
        // Runs after every lookup and listener above, so afterViews sees bound fields and can
        // trigger clicks that already have handlers.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so initialize registers into annotationHelper; the
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        // Extras are read before super.onCreate, so the base class's onCreate already sees isAdd
        // and archiveDisease.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout fires annotationHelper, which runs onViewChanged to bind views and
        // listeners.
        setContentView(R.layout.activity_patient_chart);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is not routed to onBackPressed by the framework
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue_;
        // The base class is asked first; menuItem runs only when it declines and the id is
        // R.id.menuItem.
        if (super.onOptionsItemSelected(item)) {
            returnValue_ = true;
        } else {
            switch (item.getItemId()) {
                case R.id.menuItem:
                    menuItem();
                    returnValue_ = true;
                    break;
                default:
                    returnValue_ = false;
                    break;
            }
        }
        return returnValue_;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A new call re-runs onViewChanged, which creates new listener objects for the views of
        // the new layout.
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replaces the fields from the new intent's extras; keys it lacks keep their earlier
        // values.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<PatientChartActivity_ .IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, PatientChartActivity_ .class);
        }

        /**
         * Stored under the same key that loadExtras reads, so the record reaches the
         * archiveDisease field in the new activity.
         */
        public PatientChartActivity_ .IntentBuilder setArchiveDisease(ArchiveDisease archiveDisease) {
            return super.extra("archiveDisease", archiveDisease);
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, then an Activity context.
            // With any other context it falls back to startActivity, dropping requestCode, so no
            // result is delivered.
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
