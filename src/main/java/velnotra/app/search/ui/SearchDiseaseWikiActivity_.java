/*
 * Binds the views and clicks of the screen laid out by activity_diseasewiki_search to handlers
 * inherited from SearchWikiBaseActivity, and provides a Context-based builder to start it.
 * onCreate makes this activity's notifier current while init_ registers with it and the superclass
 * onCreate runs, then restores the previous notifier and sets the layout. Every setContentView
 * variant fires that notifier, which calls onViewChanged. onViewChanged fills the inherited
 * fields, attaches listeners to the views it finds, and calls initData last.
 */
package velnotra.app.search.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnotra.health.R;
import com.velnotra.view.ClearEditText;
import com.velnotra.view.FlowLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchDiseaseWikiActivity_
        extends SearchWikiBaseActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Receives registrations made while it is current during onCreate; each notifyViewChanged on
     * it calls onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must precede init_ so that its registration goes to this activity's notifier
        // rather than the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored after super.onCreate, so registrations made inside the superclass onCreate also
        // reach this notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so the view fields and listeners exist only
        // after this line.
        setContentView(R.layout.activity_diseasewiki_search);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the superclass installs the views, since onViewChanged looks them up
        // by id.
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
        // Registers with the notifier made current in onCreate, which makes each setContentView
        // call reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // A lookup returns null when the layout lacks the id, and a cast throws ClassCastException
        // if the view is another type.
        this.listView = ((ListView) provider.findViewById(R.id.lvContent));
        this.thinkBlankLayout = ((LinearLayout) provider.findViewById(R.id.llThinkBlank));
        this.blankTextView = ((TextView) provider.findViewById(R.id.llBlank));
        this.historyFlowLayout = ((FlowLayout) provider.findViewById(R.id.flHistory));
        this.noNetworkLayout = ((LinearLayout) provider.findViewById(R.id.llNoNetwork));
        this.historyLayout = ((RelativeLayout) provider.findViewById(R.id.rlHistory));
        this.flagText = ((TextView) provider.findViewById(R.id.tvFlag));
        this.clearText = ((TextView) provider.findViewById(R.id.tvClear));
        this.noteNameText = ((TextView) provider.findViewById(R.id.tvNoteName));
        this.searchEditText = ((ClearEditText) provider.findViewById(R.id.etSearch));
        {
            // btnSearch and btnSetting are looked up only to attach listeners; they are not stored
            // in fields.
            View view = provider.findViewById(R.id.btnSearch);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchDiseaseWikiActivity_.this.search();
                    }

                }
                );
            }
        }
        {
            // flagText and clearText are stored and made clickable, but get their listeners only
            // when the lookups above found them.
            if (flagText!= null) {
                flagText.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchDiseaseWikiActivity_.this.onFlagClick();
                    }

                }
                );
            }
        }
        {
            if (clearText!= null) {
                clearText.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchDiseaseWikiActivity_.this.onClearClick();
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
                        SearchDiseaseWikiActivity_.this.openSettings();
                    }

                }
                );
            }
        }
        {
            if (listView!= null) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the position is passed on; parent, view and id are dropped.
                        SearchDiseaseWikiActivity_.this.onItemClick(position);
                    }

                }
                );
            }
        }
        // Runs after every field is bound and every listener attached, and again on any later
        // setContentView call.
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Dispatch back presses manually on SDK versions below 5
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    // A repeat count of 0 lets only the first key-down of a held Back key call
                    // onBackPressed; the event still reaches super.onKeyDown.
                    this.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns a builder whose startForResult depends only on whether the given context is an
     * Activity.
     */
    public static SearchDiseaseWikiActivity_.SearchDiseaseWikiIntentBuilder newIntentBuilder(Context context) {
        return new SearchDiseaseWikiActivity_.SearchDiseaseWikiIntentBuilder(context);
    }

    public static class SearchDiseaseWikiIntentBuilder
            extends ActivityIntentBuilder<SearchDiseaseWikiActivity_.SearchDiseaseWikiIntentBuilder>
    {

        private Fragment supportFragment;
        private android.app.Fragment fragment;

        /**
         * This is the only constructor, and it records no fragment. startForResult therefore
         * always falls through to the builder's context.
         */
        public SearchDiseaseWikiIntentBuilder(Context context) {
            super(context, SearchDiseaseWikiActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Example: with an Activity context, startForResult(7) calls that activity's
            // startActivityForResult, so its onActivityResult receives code 7.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    // With a Service or application context, the screen starts through
                    // startActivity and code 7 is lost.
                    context.startActivity(intent);
                }
            }
        }

    }

}
