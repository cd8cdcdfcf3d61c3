package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

import com.velnotra.client.model.MedicineInfo;

public class MedicineDetailActivityBuilder
        extends a.a.a.a.a_2<MedicineDetailActivityBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MedicineDetailActivityBuilder(Context context)            {
                super(context, MedicineDetailActivity_.class);
        }

        public MedicineDetailActivityBuilder putMedicine(MedicineInfo medicine)            {
                return super.a("medicine", medicine);
        }

    @Override
    public void a(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(b, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(b, requestCode);
        } else {
            super.a(requestCode);
        }
    }
}
