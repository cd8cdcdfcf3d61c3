/*
 * Shows every app feature in four grids: the home features, then system tools, health features and
 * third-party tools. The groups are parsed from a bundled asset, and the home grid can instead
 * come from a caller-supplied homeFeatures list. FeaturesEditActivity_ edits the home list; its
 * result replaces the home grid and is passed back to this screen's caller. A tapped feature opens
 * its web address in BannerWebView_ when it has one, and otherwise opens the screen chosen by its
 * count value.
 */
package velnotra.app.main.ui;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velnotra.data.entity.City;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.StringUtils;
import com.velnotra.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import velnotra.app.base.BaseApp_;
import velnotra.app.examine.ui.ExamineMainActivity_;
import velnotra.app.healtharchive.ui.HealthHelperActivity_;
import velnotra.app.search.ui.SearchActivity_;
import velnotra.app.search.ui.SearchDiseaseWikiActivity_;
import velnotra.app.user.ui.QueryRecordActivity_;
import velnotra.app.weather.ui.WeatherDetailsActivity_;
import velnotra.model.entity.CommItem;
import velnotra.model.entity.FeatureList;

/**
 * 全部功能：首页功能在 gvContent，其余按分组（系统工具、健康、第三方工具）；点功能打开它，
 * 有网址的在 BannerWebView_ 中打开，否则打开 id 对应的界面。编辑首页功能后把新的列表作为结果返回
 */
public class BaseFeaturesActivity extends BaseActivity {

    /**
     * Request code for the home-feature editor.
     */
    static final int REQUEST_EDIT = 1;
    /** 功能分组随应用附带 */
    static final String FEATURES_ASSET = "features.json";
    /** 分组的 rank */
    static final String RANK_CONTENT = "1";
    static final String RANK_SYSTEM_TOOL = "2";
    static final String RANK_HEALTH = "3";
    static final String RANK_THIRD_TOOL = "4";

    /**
     * queryObject is forwarded only to the search screen opened for feature id 1.
     */
    QueryObject queryObject;
    ArrayList<CommItem> homeFeatures;
    NoScrollGridView gvThirdTool;
    NoScrollGridView gvHealth;
    NoScrollGridView gvContent;
    NoScrollGridView gvSystemTool;
    NoScrollGridView gvDrag;
    SimpleDraweeView ivTop;
    SimpleDraweeView ivAnalyse;
    SimpleDraweeView ivArrow;
    TextView tvSetting;

    private ArrayList<FeatureList> allFeatureList;

    void initViews() {
        // When the asset is missing or cannot be parsed, the list is empty and every grid stays
        // empty.
        allFeatureList = loadAllFeatures(this);
        if (homeFeatures == null) {
            // A copy of the rank "1" group is used, so editing homeFeatures leaves the group's own
            // list unchanged.
            homeFeatures = new ArrayList<CommItem>(group(allFeatureList, RANK_CONTENT));
        }
        gvContent.setAdapter(new FeatureAdapter(this, homeFeatures));
        gvSystemTool.setAdapter(new FeatureAdapter(this, group(allFeatureList, RANK_SYSTEM_TOOL)));
        gvHealth.setAdapter(new FeatureAdapter(this, group(allFeatureList, RANK_HEALTH)));
        gvThirdTool.setAdapter(new FeatureAdapter(this, group(allFeatureList, RANK_THIRD_TOOL)));
    }

    void onSettingClick() {
        FeaturesEditActivity_.intent(this).setHomeFeatures(homeFeatures).setAllFeatureList(allFeatureList)
                .startForResult(REQUEST_EDIT);
    }

    void onSystemToolItemClick(int position) {
        // Each click looks up its group again with group() on the same allFeatureList the adapter
        // used, so the position maps to the tapped cell.
        open(group(allFeatureList, RANK_SYSTEM_TOOL).get(position));
    }

    void onHealthItemClick(int position) {
        open(group(allFeatureList, RANK_HEALTH).get(position));
    }

    void onContentItemClick(int position) {
        open(homeFeatures.get(position));
    }

    void onThirdToolItemClick(int position) {
        open(group(allFeatureList, RANK_THIRD_TOOL).get(position));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK && data != null) {
            homeFeatures = (ArrayList<CommItem>) data.getSerializableExtra("homeFeatures");
            gvContent.setAdapter(new FeatureAdapter(this, homeFeatures));
            // The edited list is only set as this screen's result; the caller receives it when
            // this screen closes, and gets no result if nothing was edited.
            setResult(RESULT_OK, new Intent().putExtra("homeFeatures", homeFeatures));
        }
    }

    /**
     * 功能的 count 为其 id，content 为其网址
     */
    private void open(CommItem feature) {
        // A non-empty web address takes precedence over the count id.
        if (StringUtils.isNotEmpty(feature.getContent())) {
            BannerWebView_.intent(this).setUrl(feature.getContent()).setTitle(feature.getName()).setCanShared(true)
                    .setCommItem(feature).start();
            return;
        }
        switch (feature.getCount()) {
            case 1:
                SearchActivity_.newIntentBuilder(this).withMember(queryObject).start();
                break;
            case 2:
                ExamineMainActivity_.intentBuilder(this).setForCheck(true).start();
                break;
            case 3:
                SearchDiseaseWikiActivity_.newIntentBuilder(this).start();
                break;
            case 4:
                CommonSymptomsActivity_.intent(this).start();
                break;
            case 5:
                QueryRecordActivity_.intentBuilder(this).start();
                break;
            case 6:
                // The city is stored as JSON in preferences; if none is stored or it does not
                // parse, a null city code is passed.
                City city = JsonUtil.fromJson(BaseApp_.getInstance().getPrefs().city().get(), City.class);
                WeatherDetailsActivity_.intentFor(this).withCityCode(city == null ? null : city.getAreaId()).start();
                break;
            case 7:
                HealthHelperActivity_.intentFor(this).withLogin(isLoggedIn()).start();
                break;
            // Any id outside 1 to 7 shows a toast and opens nothing.
            default:
                showToast(getString(R.string.feature_unavailable));
        }
    }

    static ArrayList<FeatureList> loadAllFeatures(Context context) {
        ArrayList<FeatureList> all = null;
        try {
            // The "\\A" delimiter makes the Scanner read the whole asset as one token; an empty
            // asset throws inside the try and results in an empty list.
            all = FeatureList.parseAllFeatures(new Scanner(context.getAssets().open(FEATURES_ASSET), "UTF-8")
                    .useDelimiter("\\A").next());
        } catch (Exception e) {
            // 没有附带功能列表时为空
        }
        return all == null ? new ArrayList<FeatureList>() : all;
    }

    /**
     * Returns the first group whose rank matches; with no match it returns a new empty list, so
     * that grid shows nothing.
     */
    static List<CommItem> group(List<FeatureList> all, String rank) {
        for (FeatureList list : all) {
            if (rank.equals(list.getRank())) {
                return list.getFeatures();
            }
        }
        return new ArrayList<CommItem>();
    }

    /**
     * 功能格子：显示功能名称
     */
    static class FeatureAdapter extends ArrayAdapter<CommItem> {

        FeatureAdapter(Context context, List<CommItem> features) {
            super(context, android.R.layout.simple_list_item_1, android.R.id.text1, features);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The base adapter fills text1 from the item's toString; the text is then replaced
            // with the feature name and centred.
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(getItem(position).getName());
            view.setGravity(Gravity.CENTER);
            return view;
        }
    }
}
