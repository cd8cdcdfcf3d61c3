/*
 * Lists hospitals near the device, filtered by clinic and by hospital level or distance order.
 * initView wires the list and starts location, and the location fix triggers loadHospitals. Its
 * reply reaches the handler field and is appended page by page. Two popups drop down under the
 * headers: one holds clinic chips, the other a tab pair and an option list. The helper listener
 * classes change this fragment's package-private fields (page, clinicName, levelName, sortType,
 * openedFilter) and call back into loadHospitals.
 */
package com.velnotra.health.home;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnotra.client.ServiceApi;
import com.velnotra.client.UserPrefs;
import com.velnotra.client.model.Hospital;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.health.adapter.HospitalAdapter;
import com.velnotra.health.adapter.HospitalSortAdapter;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.DataCache;
import com.velnotra.util.DensityUtils;
import com.velnotra.util.LocationHelper;
import com.velnotra.view.FlowLayout;
import com.velnotra.view.FlowLayoutParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HospitalFragment extends BaseFragment {

    TextView tabDistance;
    TextView tabLevel;

    LinearLayout containerLayout;
    PullToRefreshListView refreshListView;
    ImageView locatingIcon;
    LinearLayout contentLayout;
    PopupWindow levelPopup;
    PopupWindow sortPopup;
    LinearLayout levelFilterLayout;
    LinearLayout sortFilterLayout;
    TextView levelTitle;
    TextView sortTitle;
    TextView levelValue;
    TextView sortValue;
    View dimOverlay;

    /**
     * Clinic names supplied before initView. When at least one exists, the first becomes the
     * selection and the clinic popup is built without waiting for the server's list.
     */
    String[] clinics;

    ServiceApi hospitalApi;
    HospitalAdapter adapter;
    HospitalSortAdapter sortAdapter;
    UserPrefs userPrefs;

    BaseActivity activity;

    FlowLayout clinicFlow;
    CheckedTextView clinicToggle;

    int type;
    String clinicName;
    String city;
    double longitude;
    double latitude;
    /**
     * 1-based page sent to the server. Pull-up advances it, each new filter resets it to 1, and
     * loadHospitals answers page 0 with a no-data toast.
     */
    int page = 1;

    /**
     * Label taken from filterOptions row 0 and sent as the level filter; it is null when distance
     * order is active.
     */
    String levelName;
    /**
     * Sort code sent to the server: "2" after a distance-order choice, null after a level choice.
     */
    String sortType;
    /**
     * Together with firstLoad, ensures the server's department list builds the clinic popup only
     * once, and never when preset clinics exist.
     */
    boolean clinicsLoaded = false;
    LocationHelper locationClient;
    boolean firstLoad = true;
    /**
     * onFilterClick ignores clicks until this is set, either by preset clinics or by the first
     * server reply.
     */
    boolean hasClinicFilter = false;
    /**
     * tabIndex picks the filterOptions row shown in the sort list; TabClickListener sets it
     * together with sortMode, 0 for level and 1 for distance.
     */
    int tabIndex;
    int sortMode = 0;
    List<Hospital> hospitals;
    /**
     * Records which header onFilterClick last toggled (0 for the clinic header, 1 for the sort
     * header), so PopupDismissListener restores the right one.
     */
    int openedFilter = 0;

    /**
     * Row 0 holds the three hospital-level labels; row 1 holds the single distance-order label.
     */
    String[][] filterOptions = new String[][]{{"三级医院", "二级医院", "一级医院"}, {"由近到远"}};
    List<Map<String, String>> sortItems;
    private ListView sortList;
    private boolean started = false;
    /**
     * Set after the first location fix; until then, tapping the locating icon starts location
     * instead of loading.
     */
    boolean located = false;

    private View.OnClickListener tabClickListener = new TabClickListener(this);

    private BDLocationListener locationListener = new LocationListener(this);

    /**
     * ResponseHandler is built without a Looper argument, so replies are handled on the thread
     * that constructs this fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new ResponseHandler(this);

    /**
     * Each popup gets a background drawable and a PopupDismissListener, which restores the header
     * of whichever filter was open.
     */
    private void initPopup(View popupView, PopupWindow popupWindow) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    private void showPopup(PopupWindow popup) {
        if (popup != null && !popup.isShowing()) {
            // Both popups drop down from the sort header, shifted 5 pixels right; a null or
            // already showing popup is left alone.
            popup.showAsDropDown(sortFilterLayout, 5, 0);
        }
    }


    /**
     * Adds one chip per name and stores the names in DataCache.cacheKeys. With remote data, a
     * leading all-departments chip is selected, so [A, B] gives "all, A, B". With local data, the
     * first entry is itself the selected chip, so [A, B] gives "A, B".
     */
    void initClinics(List<String> clinics, boolean remote) {
        CommonUtil.logInfo("Test", "initClinics called start");
        DataCache.cacheKeys = clinics;
        if (!CommonUtil.isListEmpty(clinics)) {
            String text = remote ? getString(R.string.all_depart) : clinics.get(0);
            addClinicItem(text, 0, true);
            int first = remote ? 0 : 1;
            for (int i = first; i < clinics.size(); i++) {
                addClinicItem(clinics.get(i), remote ? i + 1 : i, false);
            }
        }

    }

    /**
     * A chip is styled as selected only when it is added at position 0 with first set. Its name
     * doubles as the tag that ClinicSelectListener reads back.
     */
    final void addClinicItem(String name, int position, boolean first) {

        View view = LayoutInflater.from(activity).inflate(R.layout.item_clinic_choose, null);
        CheckedTextView textView = (CheckedTextView) view.findViewById(R.id.tv_clinic_name);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        textView.setText(name);
        textView.setTag(name);
        if (position == 0 && first) {
            textView.setTextColor(getResources().getColor(R.color.light_red));
            textView.setBackgroundResource(R.drawable.label_line_selected);
        } else {
            textView.setBackgroundResource(R.drawable.label_line_normal);
            textView.setTextColor(getResources().getColor(R.color.middle_grey));

        }
        textView.setOnClickListener(new ClinicSelectListener(this, textView, view));
        // Five dp sets the vertical padding, twice that the horizontal padding, and half of it
        // (integer division) each margin; at 15 px this gives 15, 30 and 7 px.
        int padding = DensityUtils.dpToPx(activity, 5);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        FlowLayoutParams params = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);

        clinicFlow.addView(view, position, params);
    }


    final void hidePopup(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    void startLocation() {
        // The helper is created once and reused; each start yields one fix, because
        // LocationListener stops it when the fix arrives.
        if (locationClient == null) {
            locationClient = new LocationHelper(activity.getApplicationContext(), locationListener);
        }
        locationClient.start();
    }

    void toggleExpand() {
        // A flow shorter than its true height is collapsed, so it expands to all lines. Otherwise
        // it shrinks to one line and the collapse is logged as an analytics event.
        if (clinicFlow.getHeight() < clinicFlow.getTrueHeight()) {
            clinicFlow.setLines(clinicFlow.getNumLines());
            clinicToggle.setChecked(true);
        } else {
            clinicFlow.setLines(1);
            clinicToggle.setChecked(false);
            com.umeng.analytics.MobclickAgent.onEvent(activity, "keshidianj");
        }
    }

    /**
     * Builds both popups; the sort list starts with the level options from row 0. It runs once,
     * either from initView when clinics are preset or from the first server reply, because
     * initView clears firstLoad in the preset case.
     */
    final void initPopupViews() {
        View clinicView = LayoutInflater.from(activity).inflate(R.layout.view_popuwindow_clinics, null);
        View sortView = LayoutInflater.from(activity).inflate(R.layout.view_popuwindow_sort, null);
        clinicFlow = (FlowLayout) clinicView.findViewById(R.id.clinic_layout);
        clinicToggle = (CheckedTextView) clinicView.findViewById(R.id.toggle);
        tabLevel = (TextView) sortView.findViewById(R.id.tv_filter_level);
        tabDistance = (TextView) sortView.findViewById(R.id.tv_filter_distance);
        sortList = (ListView) sortView.findViewById(R.id.lvContentSort);
        clinicToggle.setOnClickListener(new FilterToggleListener(this));

        sortItems = new ArrayList<>();
        for (int i = 0; i < filterOptions[0].length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("text", filterOptions[0][i]);
            sortItems.add(item);
        }
        sortAdapter.addItems(sortItems);
        sortList.setAdapter(sortAdapter);
        tabLevel.setOnClickListener(tabClickListener);
        tabDistance.setOnClickListener(tabClickListener);
        sortList.setOnItemClickListener(new SortItemClickListener(this));

        levelPopup = new PopupWindow(clinicView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sortPopup = new PopupWindow(sortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initPopup(clinicView, levelPopup);
        initPopup(sortView, sortPopup);
        if (clinics != null && clinics.length >= 1) {
            initClinics(Arrays.asList(clinics), false);
        }

    }

    private void initRefresh() {

        refreshListView.setOnRefreshListener(new HospitalRefreshListener(this));
        refreshListView.setAdapter(adapter);


    }

    /**
     * Each header's Boolean tag says whether the next click expands it. Expanding dims the page,
     * turns the title red and shows the popup; collapsing hides it. The tag is then flipped and
     * openedFilter is updated. initView must already have set both tags.
     */
    void onFilterClick(View view) {
        Drawable drawable;
        Drawable arrow;
        if (!hasClinicFilter) {
            return;
        }

        switch (view.getId()) {
            case R.id.llFind:
                boolean toExpand = (boolean) levelFilterLayout.getTag();
                if (toExpand) {
                    dimOverlay.setVisibility(View.VISIBLE);
                    dimOverlay.setBackgroundColor(activity.getResources().getColor(R.color.black_transparent_bg));
                    levelTitle.setTextColor(activity.getResources().getColor(R.color.red));
                    levelFilterLayout.setBackgroundResource(R.drawable.focus_container);
                    showPopup(levelPopup);
                    arrow = getResources().getDrawable(R.drawable.expand_selected);

                } else {
                    hidePopup(levelPopup);
                    levelFilterLayout.setBackgroundResource(R.drawable.focus_container_selected);
                    arrow = getResources().getDrawable(R.drawable.up);

                }
                arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                levelValue.setCompoundDrawables(arrow, null, null, null);
                levelFilterLayout.setTag(!toExpand);
                openedFilter = 0;
                break;
            case R.id.llSort:
                toExpand = (boolean) sortFilterLayout.getTag();
                if (toExpand) {
                    dimOverlay.setVisibility(View.VISIBLE);
                    dimOverlay.setBackgroundColor(activity.getResources().getColor(R.color.black_transparent_bg));
                    sortTitle.setTextColor(activity.getResources().getColor(R.color.red));
                    sortFilterLayout.setBackgroundResource(R.drawable.focus_container);
                    showPopup(sortPopup);
                    drawable = getResources().getDrawable(R.drawable.expand_selected);

                } else {
                    hidePopup(sortPopup);
                    sortFilterLayout.setBackgroundResource(R.drawable.focus_container_selected);
                    drawable = getResources().getDrawable(R.drawable.up);

                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                sortValue.setCompoundDrawables(drawable, null, null, null);
                sortFilterLayout.setTag(!toExpand);
                openedFilter = 1;
                break;
        }
    }

    @Override
    public void onStop() {
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onStop();
    }

    /**
     * Requires the header views to be bound. With preset clinics, it selects clinics[0], clears
     * firstLoad and builds the popups now. Location starts last, so the first load follows the
     * fix.
     */
    void initView() {
        activity = (BaseActivity) getActivity();
        if (clinics != null && clinics.length >= 1) {
            firstLoad = false;
            hasClinicFilter = true;
            clinicName = clinics[0];
            levelTitle.setText(clinicName);
            initPopupViews();
        }
        initRefresh();
        levelFilterLayout.setTag(true);
        sortFilterLayout.setTag(true);
        locatingIcon.setOnClickListener(new SearchClickListener(this));
        CommonUtil.logInfo("Test", "initView called ,HospitalFragment:" + this + " type:" + type + " selectedClinic:" + clinicName);

        startLocation();

    }


    /**
     * Sleeps one second on the calling thread before loading.
     */
    void reload() {
        SystemClock.sleep(1000);
        loadHospitals();
    }

    /**
     * Sends one page request; the all-departments label is sent as an empty clinic, and the reply
     * goes to handler. It stops early on page 0 or when the row count is not a multiple of ten: 23
     * rows stop here, while 20 or 0 rows go on to request.
     */
    void loadHospitals() {
        if (page == 0) {
            refreshListView.onRefreshComplete();
            activity.showNoDataToast();
            return;
        }
        // a partly filled page of 10 means there is nothing more to load
        if (adapter.getCount() > 0 && adapter.getCount() % 10 != 0) {
            activity.showToast("暂时没有内容了");
            refreshListView.onRefreshComplete();
            return;
        }
        activity.showLoadingDialog(null);

        hospitalApi.loadHospitalList(sortType, levelName, getString(R.string.all_depart).equals(clinicName) ? "" : clinicName, longitude, latitude, city, page, handler);
    }


}
