/*
 * Wires the archive editing screen to its base activity. onCreate registers the activity with a
 * view-change notifier and copies the title, isMySelf, isAdd and archiveDisease extras into
 * inherited fields. The setContentView that follows makes the notifier run onViewChanged. That
 * method looks up the form views and sends clicks from eight views to one shared onViewClick(view)
 * handler, sends rlBottom clicks to onBottomClick and finally calls afterViews.
 */
package velnotra.app.healtharchive.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotra.data.entity.ArchiveDisease;
import com.velnotra.health.R;
import com.velnotra.view.CircleImageView;
import com.velnotra.view.FlowLayout;

/**
 * Supplies findViewById to the notifier and receives its onViewChanged callback. No intent builder
 * is declared here.
 */
public final class ArchiveDealActivity_
    extends BaseArchiveDealActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Holds the listener registered during initialize. Each setContentView overload asks it to
     * notify.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injectionHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void initialize(Bundle savedInstanceState) {
        // The cast selects the static listener registration, not the instance callback.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // This happens before super.onCreate, so title, the flags and archiveDisease are set
        // before the base class creates anything.
        readIntentExtras();
    }

    /**
     * Each field changes only when its key is present. For example, extras holding isAdd true and
     * no isMySelf key set isAdd and leave isMySelf as it was. A null bundle changes nothing.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
            if (extras_.containsKey("isMySelf")) {
                isMySelf = extras_.getBoolean("isMySelf");
            }
            if (extras_.containsKey("isAdd")) {
                isAdd = extras_.getBoolean("isAdd");
            }
            if (extras_.containsKey("archiveDisease")) {
                // The cast requires an ArchiveDisease under this key; any other stored type throws
                // ClassCastException.
                archiveDisease = ((ArchiveDisease) extras_.getSerializable("archiveDisease"));
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder_) {
        // The lookups repeat on every content change. A view missing from the layout leaves its
        // field null and gets no listener.
        tvAddress = ((TextView) finder_.findViewById(R.id.tvAddress));
        ivDateOfBirth = ((ImageView) finder_.findViewById(R.id.ivDateOfBirth));
        flNickName = ((FlowLayout) finder_.findViewById(R.id.flNickName));
        rlPickNickName = ((RelativeLayout) finder_.findViewById(R.id.rlPickNickName));
        ivCheckFemale = ((ImageView) finder_.findViewById(R.id.ivCheckFemale));
        etNickname = ((EditText) finder_.findViewById(R.id.etNickname));
        ivCheckMale = ((ImageView) finder_.findViewById(R.id.ivCheckMale));
        ivPickNickName = ((ImageView) finder_.findViewById(R.id.ivPickNickName));
        ivSave = ((ImageView) finder_.findViewById(R.id.ivSave));
        rlBottom = ((RelativeLayout) finder_.findViewById(R.id.rlBottom));
        tvDateOfBirth = ((TextView) finder_.findViewById(R.id.tvDateOfBirth));
        civPersonHeadPhoto = ((CircleImageView) finder_.findViewById(R.id.civPersonHeadPhoto));
        rlContent = ((RelativeLayout) finder_.findViewById(R.id.rlContent));
        llNoNetwork = ((LinearLayout) finder_.findViewById(R.id.llNoNetwork));
        if (ivPickNickName!= null) {
            ivPickNickName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The clicked view itself is passed on, because eight sources share
                    // onViewClick and the argument is the only thing that tells them apart.
                    ArchiveDealActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (ivCheckMale!= null) {
            ivCheckMale.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ArchiveDealActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (ivCheckFemale!= null) {
            ivCheckFemale.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ArchiveDealActivity_.this.onViewClick(view);
                }

            }
            );
        }
        // The birth-date row and the birth-date icon both reach onViewClick, each passing its own
        // view.
        View _viewRlDateOfBirth = finder_.findViewById(R.id.rlDateOfBirth);
        if (_viewRlDateOfBirth!= null) {
            _viewRlDateOfBirth.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ArchiveDealActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (ivDateOfBirth!= null) {
            ivDateOfBirth.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ArchiveDealActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (civPersonHeadPhoto!= null) {
            civPersonHeadPhoto.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ArchiveDealActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (ivSave!= null) {
            ivSave.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ArchiveDealActivity_.this.onViewClick(view);
                }

            }
            );
        }
        // btnSetting is not stored in a field and takes part only through the shared click
        // handler.
        View _viewBtnSetting = finder_.findViewById(R.id.btnSetting);
        if (_viewBtnSetting!= null) {
            _viewBtnSetting.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ArchiveDealActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (rlBottom!= null) {
            rlBottom.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Unlike the other clicks, rlBottom calls onBottomClick without passing the
                    // view.
                    ArchiveDealActivity_.this.onBottomClick();
                }

            }
            );
        }
        // Runs after every lookup and listener above, so afterViews can use the bound views.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while the base class initializes.
        org.androidannotations.api.view.OnViewChangedNotifier previousHelper_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // The registration inside initialize must happen while injectionHelper is the current
        // notifier.
        initialize(savedInstanceState);
        super .onCreate(savedInstanceState);
        // Puts the earlier notifier back so that later registrations do not attach to this
        // activity.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper_);
        // The overridden setContentView notifies, which binds the views and runs afterViews.
        setContentView(R.layout.activity_archive_deal);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below ECLAIR does a non-repeated Back press call onBackPressed here. Either way,
        // super handles the event and its result is returned.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super .onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The content is set before notifying, so the lookups run against the new views.
        super.setContentView(layoutResID);
        injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The new intent's extras overwrite only the keys they contain, and earlier values remain
        // for the rest.
        readIntentExtras();
    }

}
