/*
 * Intent builder for MedicineDetailActivity_ that carries the medicine to show and chooses which
 * component launches the activity for a result.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.velnotra.client.model.MedicineInfo;

public class MedicineDetailActivityBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<MedicineDetailActivityBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MedicineDetailActivityBuilder(Context context)            {
                super(context, MedicineDetailActivity_.class);
        }

        /**
         * Stores the medicine under the key "medicine", which the receiving activity must read
         * back; returns the builder for chaining.
         */
        public MedicineDetailActivityBuilder putMedicine(MedicineInfo medicine)            {
                return super.extra("medicine", medicine);
        }

    @Override
    public void startForResult(int requestCode) {
        // Same launcher order as the other builders: support fragment, then platform fragment,
        // then an Activity context. Otherwise a plain startActivity runs and requestCode is
        // ignored.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
