/*
 * Shows the installed app's version name, prefixed with V, on the about screen; initViews uses
 * versionText, so that view must be bound before it runs.
 */
package com.velnotra.health;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

public class AppAboutActivity extends BaseActivity {

    TextView versionText;

    private String getVersionName() {
        PackageManager manager = this.getPackageManager();
        // This literal stays as the result when the package lookup throws.
        String name = "1.2.2";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return name;
    }

    void initViews() {
        setTitle(getString(R.string.about_aiyou));
        versionText.setText("V" + getVersionName());
    }

}
