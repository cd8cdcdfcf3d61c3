/*
 * Shows the details of one ExamineItem on top of BaseExamineItemDetailActivity. The item arrives
 * as a Serializable extra under "item" and is read in init and again on setIntent. onCreate makes
 * this instance's notifier current while init registers the activity. The setContentView call with
 * activity_examine_item_detail then fires onViewChanged, which binds the text and layout fields,
 * routes three clickable views to one handler and calls afterViews. The nested builder can be made
 * from a Context or from a support Fragment; in the second case the result returns to that
 * fragment.
 */
package velnotra.app.examine.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.data.entity.ExamineItem;
import com.velnotra.health.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExamineItemDetailActivity_
    extends BaseExamineItemDetailActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Per-instance notifier; every setContentView overload fires it, so each content change
     * re-runs binding.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Builder tied to a plain context; a result comes back only when that context is an Activity.
     */
    public static ExamineItemDetailActivity_ .ExamineItemDetailIntentBuilder intentBuilder(Context context) {
        return new ExamineItemDetailActivity_ .ExamineItemDetailIntentBuilder(context);
    }

    /**
     * Besides registering, this only loads extras, so item is set before super.onCreate and before
     * afterViews reads it.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * For launches from a support fragment: the fragment's host activity becomes the intent's
     * context, so the fragment must be attached, and startForResult sends the result to the
     * fragment itself.
     */
    public static ExamineItemDetailActivity_ .ExamineItemDetailIntentBuilder fragmentBuilder(android.support.v4.app.Fragment fragment) {
        return new ExamineItemDetailActivity_ .ExamineItemDetailIntentBuilder(fragment);
    }

    /**
     * item is assigned only when the key exists; otherwise it keeps its previous value. If another
     * Serializable type is stored under "item", the cast throws ClassCastException.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if ((extras_ != null)&&extras_.containsKey("item")) {
            item = ((ExamineItem) extras_.getSerializable("item"));
        }
    }

    /**
     * Binds thirteen fields; an id missing from the layout leaves its field null, and a view of an
     * unexpected class fails its cast.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        tvNormalTag = ((TextView) finder.findViewById(R.id.tvNormalTag));
        llIndicator = ((LinearLayout) finder.findViewById(R.id.llIndicator));
        tvIndicator = ((TextView) finder.findViewById(R.id.tvIndicator));
        llAttention = ((LinearLayout) finder.findViewById(R.id.llAttention));
        tvAttentionTag = ((TextView) finder.findViewById(R.id.tvAttentionTag));
        tvInfo = ((TextView) finder.findViewById(R.id.tvInfo));
        tvNormal = ((TextView) finder.findViewById(R.id.tvNormal));
        tvIndicatorTag = ((TextView) finder.findViewById(R.id.tvIndicatorTag));
        llInfo = ((LinearLayout) finder.findViewById(R.id.llInfo));
        llNormal = ((LinearLayout) finder.findViewById(R.id.llNormal));
        tvInfoTag = ((TextView) finder.findViewById(R.id.tvInfoTag));
        title = ((TextView) finder.findViewById(R.id.title));
        tvAttention = ((TextView) finder.findViewById(R.id.tvAttention));
        {
            // backtv, btnSetting and menuDIYForShow all call onViewClick with the clicked view, so
            // that handler must tell them apart by the view it receives; none of the three is kept
            // in a field.
            View view = finder.findViewById(R.id.backtv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ExamineItemDetailActivity_ .this.onViewClick(view);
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
                        ExamineItemDetailActivity_ .this.onViewClick(view);
                    }

                }
                );
            }
        }
        {
            View view = finder.findViewById(R.id.menuDIYForShow);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ExamineItemDetailActivity_ .this.onViewClick(view);
                    }

                }
                );
            }
        }
        // Called after every field and listener is set up, so afterViews may use any bound view.
        afterViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during init are bound to this activity's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Registration must happen while this instance's notifier is current; after super.onCreate
        // the previous one is put back.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Reaches onViewChanged through the field-held notifier, not the static current one.
        setContentView(R.layout.activity_examine_item_detail);
    }

    /**
     * Each overload notifies after super, so lookups see the new content; a repeated call rebinds
     * the fields and runs afterViews again.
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
        // A new intent re-reads "item"; if the key is absent, the old item stays.
        super.setIntent(intent);
        loadExtras();
    }

    /**
     * super's result is still returned, so the key is handled normally after the early
     * onBackPressed call.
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
     * setItem stores the ExamineItem as a Serializable extra under the "item" key that loadExtras
     * reads back.
     */
    public static class ExamineItemDetailIntentBuilder
        extends ActivityIntentBuilder<ExamineItemDetailActivity_ .ExamineItemDetailIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ExamineItemDetailIntentBuilder(Context context) {
            super(context, ExamineItemDetailActivity_.class);
        }

        public ExamineItemDetailIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ExamineItemDetailActivity_.class);
            // Keeping the fragment makes startForResult route through it; the host activity was
            // read once, at construction.
            supportFragment = fragment;
        }

        public ExamineItemDetailActivity_ .ExamineItemDetailIntentBuilder setItem(ExamineItem item) {
            return super.extra("item", item);
        }

        /**
         * Order of preference is the support fragment, then the platform fragment, then an
         * Activity context; a non-Activity context only starts the activity and ignores
         * requestCode.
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

    }

}
