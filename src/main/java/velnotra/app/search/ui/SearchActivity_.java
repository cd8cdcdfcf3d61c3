/*
 * Binds the search screen's views, clicks and one long click to handlers inherited from
 * BaseSearchActivity. It reads three launch extras into inherited fields and supplies a builder
 * that sets those extras and starts the screen. onCreate makes this activity's notifier current
 * while init_ and the superclass onCreate run, so init_ registers with it and loads the extras
 * before the superclass runs. The previous notifier is restored afterwards. Each setContentView
 * variant fires the notifier, calling onViewChanged, which binds fields, attaches listeners to the
 * views it finds and ends with initData. The builder's with-methods and loadExtras share the keys
 * "hideMemberPop", "searchWord" and "member".
 */
package velnotra.app.search.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.R;
import com.velnotra.view.FlowLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import velnotra.view.waveline.WaveLineView;

public final class SearchActivity_
        extends BaseSearchActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is current during onCreate; notifyViewChanged on
     * it triggers onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Builder from a plain Context; startForResult can only get a result back when that context is
     * an Activity.
     */
    public static SearchActivity_.SearchIntentBuilder newIntentBuilder(Context context) {
        return new SearchActivity_.SearchIntentBuilder(context);
    }

    /**
     * The fragment becomes the launcher, and its getActivity() supplies the context, so the
     * fragment should be attached when this is called.
     */
    public static SearchActivity_.SearchIntentBuilder newFragmentIntentBuilder(Fragment fragment) {
        return new SearchActivity_.SearchIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before init_, since registration goes to whichever notifier is current;
        // without the swap, onViewChanged would not be tied to this activity's setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored only after super.onCreate, so registrations made in the superclass onCreate
        // also land on this notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call binds every view field and ends in initData, so the fields are not bound
        // before it.
        setContentView(R.layout.activity_search);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notification follows the superclass call because onViewChanged needs the new views to
        // exist.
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so the superclass onCreate already sees
        // hideMemberPop, searchWord and member.
        loadExtras();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    private void loadExtras() {
        // getExtras() is null when the intent carries no extras, and then every field keeps its
        // current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("hideMemberPop")) {
                // The containsKey guard matters for the boolean: getBoolean returns false for a
                // missing key and would clear a value set earlier.
                this.hideMemberPop = extras_.getBoolean("hideMemberPop");
            }
            if (extras_.containsKey("searchWord")) {
                this.searchWord = extras_.getString("searchWord");
            }
            if (extras_.containsKey("member")) {
                // The cast throws ClassCastException if "member" holds another Serializable type;
                // a null stored under the key sets member to null.
                this.member = ((QueryObject) extras_.getSerializable("member"));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // Each lookup yields null for an id missing from activity_search, and a view of the wrong
        // type makes the cast fail.
        this.bottomLayout = ((RelativeLayout) provider.findViewById(R.id.rlBottom2));
        this.viewAnimator = ((ViewAnimator) provider.findViewById(R.id.viewAnimator));
        this.waveLineView = ((WaveLineView) provider.findViewById(R.id.waveLine));
        this.tipText = ((TextView) provider.findViewById(R.id.tvTip));
        this.bottomContainer = ((LinearLayout) provider.findViewById(R.id.llBottom));
        this.contentFrame = ((FrameLayout) provider.findViewById(R.id.flContent));
        this.hotRelativeLayout = ((RelativeLayout) provider.findViewById(R.id.rlHot));
        this.searchEditText = ((EditText) provider.findViewById(R.id.etSearch));
        this.historyFlowLayout = ((FlowLayout) provider.findViewById(R.id.flHistory));
        this.bottomImage = ((ImageView) provider.findViewById(R.id.ivBottom));
        this.historyRelativeLayout = ((RelativeLayout) provider.findViewById(R.id.rlHistory));
        this.thinkBlankLayout = ((LinearLayout) provider.findViewById(R.id.llThinkBlank));
        this.blankEditText = ((EditText) provider.findViewById(R.id.etBlank));
        this.flagText = ((TextView) provider.findViewById(R.id.tvFlag));
        this.momentText = ((TextView) provider.findViewById(R.id.tvMoment));
        this.sexAndAgeText = ((TextView) provider.findViewById(R.id.tvSexAndAge));
        this.noNetworkLayout = ((LinearLayout) provider.findViewById(R.id.llNoNetwork));
        this.hotFlowLayout = ((FlowLayout) provider.findViewById(R.id.flHot));
        this.blankLayout = ((LinearLayout) provider.findViewById(R.id.llBlank));
        {
            // tvBack, btnSearch, llBody, tvClear and btnSetting are looked up only to attach
            // listeners; they are not stored in fields.
            View view = provider.findViewById(R.id.tvBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchActivity_.this.onBackClick();
                    }

                }
                );
            }
        }
        {
            View view = provider.findViewById(R.id.btnSearch);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchActivity_.this.search();
                    }

                }
                );
            }
        }

        {
            View view = provider.findViewById(R.id.llBody);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchActivity_.this.onBodyClick();
                    }

                }
                );
            }
        }

        {
            // Fields bound above are reused instead of being looked up again; a null field simply
            // gets no listener.
            if (sexAndAgeText!= null) {
                sexAndAgeText.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchActivity_.this.onSexAndAgeClick();
                    }

                }
                );
            }
        }
        {
            View view = provider.findViewById(R.id.tvClear);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchActivity_.this.onClearClick();
                    }

                }
                );
            }
        }
        {
            if (thinkBlankLayout!= null) {
                thinkBlankLayout.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchActivity_.this.onThinkBlankClick();
                    }

                }
                );
            }
        }
        {
            View view = provider.findViewById(R.id.btnSetting);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchActivity_.this.openSettings();
                    }

                }
                );
            }
        }
        {
            if (bottomContainer!= null) {
                bottomContainer.setOnLongClickListener(new View.OnLongClickListener() {


                    @Override
                    public boolean onLongClick(View view) {
                        // Returning true marks the long press as consumed, so Android does not
                        // also handle it as a normal click.
                        SearchActivity_.this.onBottomLongClick();
                        return true;
                    }

                }
                );
            }
        }
        // Runs last, after all fields and listeners are in place, and again on each later
        // setContentView call.
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Dispatch back presses manually on SDK versions below 5
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the first key-down of a held Back key calls onBackPressed; super.onKeyDown
                // still receives every event.
                if (event.getRepeatCount() == 0) {
                    this.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the intent for this screen, carries the three extras, and routes startForResult to
     * the right launcher.
     */
    public static class SearchIntentBuilder
            extends ActivityIntentBuilder<SearchActivity_.SearchIntentBuilder>
    {

        private Fragment supportFragment;
        private android.app.Fragment fragment;

        public SearchIntentBuilder(Context context) {
            super(context, SearchActivity_.class);
        }

        public SearchIntentBuilder(Fragment fragment) {
            super(fragment.getActivity() , SearchActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Example: newIntentBuilder(anActivity).startForResult(1) reaches the Activity branch,
            // and that activity's onActivityResult gets code 1; a builder made from a support
            // fragment sends the result to the fragment instead.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // Reached with a non-Activity context such as the application; the screen
                    // starts, but requestCode is dropped.
                    context.startActivity(intent);
                }
            }
        }

        public SearchActivity_.SearchIntentBuilder withMember(QueryObject member) {
            // The key must match the one loadExtras reads with getSerializable, so member travels
            // as a Serializable.
            return super.extra("member", member);
        }

        public SearchActivity_.SearchIntentBuilder withSearchWord(String searchWord) {
            // Same key as loadExtras; changing it on one side only would leave searchWord unset.
            return super.extra("searchWord", searchWord);
        }

        public SearchActivity_.SearchIntentBuilder withHideMemberPop(boolean hideMemberPop) {
            // Example: withSearchWord("cold").withHideMemberPop(true) gives extras that loadExtras
            // turns into searchWord "cold" and hideMemberPop true, leaving member as it was.
            return super.extra("hideMemberPop", hideMemberPop);
        }

    }

}
