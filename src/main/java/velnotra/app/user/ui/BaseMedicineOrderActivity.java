/*
 * Lists drug order pages, one per purchase platform; each entry opens the shopping web screen on
 * that platform's order URL. The platform name and the URL both come from string resources.
 */
package velnotra.app.user.ui;

import android.widget.LinearLayout;

import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;

import velnotra.app.disease.ui.JDDJBuyWebActivity_;

/**
 * 药品订单：每个购药平台一项，点开在购药页面里看该平台的订单
 */
public class BaseMedicineOrderActivity extends BaseActivity {

    LinearLayout llOrder1;
    LinearLayout llOrder2;
    LinearLayout llOrder3;

    void afterViews() {
        setTitle(R.string.medicine_order);
    }

    void openOrderOne() {
        openOrder(R.string.medicine_platform_one, R.string.medicine_order_url_one);
    }

    void openOrderTwo() {
        openOrder(R.string.medicine_platform_two, R.string.medicine_order_url_two);
    }

    private void openOrder(int platform, int orderUrl) {
        String name = getString(platform);
        // The title is the platform name followed by the order label, so a platform named X is
        // titled X plus the medicine order string.
        JDDJBuyWebActivity_.newIntent(this).platformName(name).url(getString(orderUrl))
                .title(name + getString(R.string.medicine_order)).start();
    }
}
