/*
 * Runs the search screen for examination indexes on top of BaseSearchExamineIndexActivity. init
 * creates the prefs object, fetches the ExamineIndexHelper and loads extras: a member, sex, age in
 * months, already selected items and a check flag. onCreate makes this instance's notifier current
 * for that registration. The setContentView call with activity_examine_index_search then runs
 * onViewChanged, which binds twelve views, wires six click listeners and a list item listener, and
 * calls afterViews. The builder here is made from a support fragment, so results return to that
 * fragment.
 */
package velnotra.app.examine.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velnotra.data.entity.ExamineItem;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.R;
import com.velnotra.view.ClearEditText;

import java.io.Serializable;
import java.util.List;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import velnotra.app.examine.logic.ExamineIndexHelper;
import velnotra.model.UserInfoPrefs;

public final class SearchExamineIndexActivity_
    extends BaseSearchExamineIndexActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Fired by each setContentView overload, so binding re-runs on every content change.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Every field is set only when its key exists, so getInt's default of 0 never overwrites
     * ageMonth or sex. The List cast is unchecked: elements are not verified here, and an element
     * of another type surfaces as ClassCastException only where it is read as an ExamineItem. A
     * member of a non-QueryObject type fails at its own cast right away.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("ageMonth")) {
                ageMonth = extras_.getInt("ageMonth");
            }
            if (extras_.containsKey("member")) {
                member = ((QueryObject) extras_.getSerializable("member"));
            }
            if (extras_.containsKey("selectedExamineItems")) {
                selectedExamineItems = ((List<ExamineItem> ) extras_.getSerializable("selectedExamineItems"));
            }
            if (extras_.containsKey("sex")) {
                sex = extras_.getInt("sex");
            }
            if (extras_.containsKey("isForCheck")) {
                isForCheck = extras_.getBoolean("isForCheck");
            }
        }
    }

    /**
     * The helper is obtained before extras load, and all of this runs before super.onCreate, so
     * the base class's onCreate and afterViews find presenter, examineIndexHelper and the extras
     * set.
     */
    private void init(Bundle savedInstanceState) {
        presenter = new UserInfoPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        examineIndexHelper = ExamineIndexHelper.getInstance(this);
        loadExtras();
    }

    /**
     * The fragment must be attached, because its host activity becomes the intent's context;
     * results go back to the fragment.
     */
    public static SearchExamineIndexActivity_ .SearchExamineIndexIntentBuilder fragmentBuilder(android.support.v4.app.Fragment fragment) {
        return new SearchExamineIndexActivity_ .SearchExamineIndexIntentBuilder(fragment);
    }

    /**
     * Binds twelve fields; an id missing from the layout leaves its field null, and the matching
     * listener block is skipped.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        llNoNetwork = ((LinearLayout) finder.findViewById(R.id.llNoNetwork));
        btnSearch = ((TextView) finder.findViewById(R.id.btnSearch));
        btnEnsure = ((TextView) finder.findViewById(R.id.btnEnsure));
        llBottom = ((LinearLayout) finder.findViewById(R.id.llBottom));
        tvFlag = ((TextView) finder.findViewById(R.id.tvFlag));
        tvBody = ((TextView) finder.findViewById(R.id.tvBody));
        llChoose = ((LinearLayout) finder.findViewById(R.id.llChoose));
        llThinkBlank = ((LinearLayout) finder.findViewById(R.id.llThinkBlank));
        lvContent = ((ListView) finder.findViewById(R.id.lvContent));
        tvCount = ((TextView) finder.findViewById(R.id.tvCount));
        llBlank = ((LinearLayout) finder.findViewById(R.id.llBlank));
        etSearch = ((ClearEditText) finder.findViewById(R.id.etSearch));
        {
            // tvBack and btnSetting are looked up only for their listeners; the other clickable
            // views reuse fields bound above.
            View view = finder.findViewById(R.id.tvBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchExamineIndexActivity_ .this.onBackClick();
                    }

                }
                );
            }
        }
        {
            TextView view = btnEnsure;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchExamineIndexActivity_ .this.onEnsureClick();
                    }

                }
                );
            }
        }
        {
            TextView view = tvFlag;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchExamineIndexActivity_ .this.onFlagClick();
                    }

                }
                );
            }
        }
        {
            TextView view = btnSearch;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchExamineIndexActivity_ .this.onSearchClick();
                    }

                }
                );
            }
        }
        {
            View view = finder.findViewById(R.id.btnSetting);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchExamineIndexActivity_ .this.onSettingClick();
                    }

                }
                );
            }
        }
        {
            LinearLayout view = llChoose;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchExamineIndexActivity_ .this.onChooseClick();
                    }

                }
                );
            }
        }
        {
            // Only the adapter position is passed on; the parent, view and row id are dropped.
            ListView view = lvContent;
            if (view!= null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        SearchExamineIndexActivity_ .this.onContentItemClick(position);
                    }

                }
                );
            }
        }
        // Runs after every field and listener is in place, so afterViews can rely on them.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during init are bound to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Registration must happen while this instance's notifier is current; the previous one is
        // restored after super.onCreate.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The binding triggered here goes through the field-held notifier, not the restored static
        // one.
        setContentView(R.layout.activity_examine_index_search);
    }

    /**
     * Calling any overload again rebinds the fields, re-attaches all seven listeners and runs
     * afterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged((this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged((this));
    }

    @Override
    public void setIntent(Intent intent) {
        // Re-reads the extras; keys absent from the new intent keep the earlier member, items,
        // ages and flag.
        super.setIntent(intent);
        loadExtras();
    }

    /**
     * A repeat count of 0 makes a held back key fire onBackPressed once; super's result is still
     * returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key does not call onBackPressed() by itself
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Setters store the extras under the keys loadExtras reads and return the builder for
     * chaining.
     */
    public static class SearchExamineIndexIntentBuilder
        extends ActivityIntentBuilder<SearchExamineIndexActivity_ .SearchExamineIndexIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Reads the fragment's host activity once, here, and keeps the fragment for
         * startForResult.
         */
        public SearchExamineIndexIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SearchExamineIndexActivity_.class);
            supportFragment = fragment;
        }

        public SearchExamineIndexActivity_ .SearchExamineIndexIntentBuilder setMember(QueryObject member) {
            return super.extra("member", member);
        }

        public SearchExamineIndexActivity_ .SearchExamineIndexIntentBuilder setSelectedExamineItems(List<ExamineItem> selectedExamineItems) {
            // The cast to Serializable throws ClassCastException when the list's class does not
            // implement Serializable; an ArrayList passes.
            return super.extra("selectedExamineItems", ((Serializable) selectedExamineItems));
        }

        public SearchExamineIndexActivity_ .SearchExamineIndexIntentBuilder setForCheck(boolean forCheck) {
            return super.extra("isForCheck", forCheck);
        }

        /**
         * Results go to the support fragment when one is set; otherwise this falls back to the
         * platform fragment, then an Activity context, then a plain start without requestCode.
         */
        @Override
        public void startForResult(int requestCode) {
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

        /**
         * Stored as an int extra and read back with getInt under "ageMonth".
         */
        public SearchExamineIndexActivity_ .SearchExamineIndexIntentBuilder setAgeMonth(int ageMonth) {
            return super.extra("ageMonth", ageMonth);
        }

        /**
         * Stored as an int extra under "sex"; loadExtras assigns it only when the key is present.
         */
        public SearchExamineIndexActivity_ .SearchExamineIndexIntentBuilder setSex(int sex) {
            return super.extra("sex", sex);
        }

    }

}
