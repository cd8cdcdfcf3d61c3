package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

import java.util.ArrayList;

public class UserMedicalAddIntentBuilder extends a.a.a.a.a_2<UserMedicalAddIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public UserMedicalAddIntentBuilder(Context context) {
        super(context, UserMedicalAddActivity_.class);
    }

    public UserMedicalAddIntentBuilder withHistoryDiseaseIds(ArrayList<Integer> historyDiseaseIds) {
        // MedicalAddHandler drops search hits whose id is in historyDiseaseIds.
        return super.a("historyDiseaseIds", historyDiseaseIds);
    }

    @Override
    public void a(int requestCode) {
        // Prefers the support fragment, then the framework fragment, so the result reaches that
        // fragment's onActivityResult.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(b, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(b, requestCode);
        } else {
            super.a(requestCode);
        }
    }

}
