/*
 * Lets the user edit the ordered list of home features. homeFeatures backs the drag grid through
 * homeAdapter, and each of the four group grids shows one rank's slice of allFeatureList. Moves,
 * removals and additions all change homeFeatures in place and then notify homeAdapter, so the list
 * and the grid stay in step. initViews must run before any click handler, because it creates
 * homeAdapter and fills in missing lists. The edited list is returned only by onSettingClick; the
 * back button finishes without setting a result.
 */
package velnotra.app.main.ui;

import android.content.Intent;
import android.widget.TextView;

import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import velnotra.model.entity.CommItem;
import velnotra.model.entity.FeatureList;
import velnotra.view.DragGridView;

/**
 * 编辑首页功能：gvDrag 中长按拖动调整顺序，点一项移出首页；点下面各组的功能加入首页；
 * 完成时把首页功能作为结果（"homeFeatures"）返回
 */
public class BaseFeaturesEditActivity extends BaseActivity {

    /**
     * May already be filled when initViews runs; initViews creates an empty list only when this is
     * still null.
     */
    ArrayList<CommItem> homeFeatures;
    ArrayList<FeatureList> allFeatureList;
    TextView tvSetting;
    NoScrollGridView gvHealth;
    NoScrollGridView gvSystemTool;
    NoScrollGridView gvContent;
    NoScrollGridView gvThirdTool;
    DragGridView gvDrag;

    private BaseFeaturesActivity.FeatureAdapter homeAdapter;

    void initViews() {
        if (homeFeatures == null) {
            homeFeatures = new ArrayList<CommItem>();
        }
        if (allFeatureList == null) {
            allFeatureList = BaseFeaturesActivity.loadAllFeatures(this);
        }
        homeAdapter = new BaseFeaturesActivity.FeatureAdapter(this, homeFeatures);
        gvDrag.setAdapter(homeAdapter);
        gvDrag.setOnChangeListener(new DragGridView.OnChangeListener() {
            @Override
            public void onItemMoved(int oldPosition, int newPosition) {
                // remove returns the moved item, and re-inserting it at newPosition shifts every
                // item between the two positions by one. For example, moving index 0 to 2 in
                // [A,B,C] gives [B,C,A].
                homeFeatures.add(newPosition, homeFeatures.remove(oldPosition));
                homeAdapter.notifyDataSetChanged();
            }
        });
        gvContent.setAdapter(new BaseFeaturesActivity.FeatureAdapter(this, group(BaseFeaturesActivity.RANK_CONTENT)));
        gvSystemTool.setAdapter(new BaseFeaturesActivity.FeatureAdapter(this, group(BaseFeaturesActivity.RANK_SYSTEM_TOOL)));
        gvHealth.setAdapter(new BaseFeaturesActivity.FeatureAdapter(this, group(BaseFeaturesActivity.RANK_HEALTH)));
        gvThirdTool.setAdapter(new BaseFeaturesActivity.FeatureAdapter(this, group(BaseFeaturesActivity.RANK_THIRD_TOOL)));
    }

    void onSettingClick() {
        // Returns the current order under the key homeFeatures; the caller reads the result only
        // when it is RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("homeFeatures", homeFeatures));
        finish();
    }

    void onBackClick() {
        finish();
    }

    void onContentItemClick(int position) {
        // The position indexes a freshly computed group list, so group() must return items in the
        // same order as the list the grid adapter was built from.
        add(group(BaseFeaturesActivity.RANK_CONTENT).get(position));
    }

    /**
     * 移出首页
     */
    void onDragItemClick(int position) {
        homeFeatures.remove(position);
        homeAdapter.notifyDataSetChanged();
    }

    void onThirdToolItemClick(int position) {
        add(group(BaseFeaturesActivity.RANK_THIRD_TOOL).get(position));
    }

    void onHealthItemClick(int position) {
        add(group(BaseFeaturesActivity.RANK_HEALTH).get(position));
    }

    void onSystemToolItemClick(int position) {
        add(group(BaseFeaturesActivity.RANK_SYSTEM_TOOL).get(position));
    }

    /**
     * Recomputed on every call, not cached, so each click filters allFeatureList again.
     */
    private List<CommItem> group(String rank) {
        return BaseFeaturesActivity.group(allFeatureList, rank);
    }

    /**
     * 同一功能（id 相同）只在首页出现一次
     */
    private void add(CommItem feature) {
        // A feature counts as already present when any home item has the same getCount() value. In
        // that case a toast names the feature and the list is left unchanged.
        for (CommItem item : homeFeatures) {
            if (item.getCount() == feature.getCount()) {
                showToast(getString(R.string.feature_already_home, feature.getName()));
                return;
            }
        }
        homeFeatures.add(feature);
        homeAdapter.notifyDataSetChanged();
    }
}
