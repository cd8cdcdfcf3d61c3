package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

import com.velnotra.client.model.Disease;

/**
 * Builds the start intent for DiseaseMainActivity_ with the age, sex and disease extras.
 */
public class DiseaseMainIntentBuilder extends a.a.a.a.a_2<DiseaseMainIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment nativeFragment;

    public DiseaseMainIntentBuilder(Context context) {
        super(context, DiseaseMainActivity_.class);
    }

    public DiseaseMainIntentBuilder setAge(float fval) {
        return super.a("age", fval);
    }

    public DiseaseMainIntentBuilder setDisease(Disease obj) {
        return super.a("disease", obj);
    }

    @Override
    public void a(int code) {
        // When a fragment is set it starts the activity, so the result goes back to that fragment.
        // Otherwise the base class starts it.
        if (supportFragment != null)
            supportFragment.startActivityForResult(b, code);
        else if (nativeFragment != null)
            nativeFragment.startActivityForResult(b, code);
        else
            super.a(code);
    }

    public DiseaseMainIntentBuilder setSex(int ival) {
        return super.a("sex", ival);
    }
}
