/*
 * Builds the intent that opens the disease main screen, so callers can chain age, sex and a
 * Disease before starting it. Each setter stores its value under a fixed key through the library's
 * extra method and returns the builder for chaining.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.velnotra.client.model.Disease;

public class DiseaseMainIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<DiseaseMainIntentBuilder> {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment nativeFragment;

    public DiseaseMainIntentBuilder(Context context) {
        super(context, DiseaseMainActivity_.class);
    }

    public DiseaseMainIntentBuilder setAge(float fval) {
        return super.extra("age", fval);
    }

    public DiseaseMainIntentBuilder setDisease(Disease obj) {
        return super.extra("disease", obj);
    }

    /**
     * The request code only has an effect when a fragment or an Activity starts the intent. A
     * plain Context starts it without a result, so the code is dropped.
     */
    @Override
    public void startForResult(int code) {
        // When a fragment is set it starts the activity, so the result goes back to that fragment.
        // Otherwise the builder's context starts it.
        if (supportFragment != null)
            supportFragment.startActivityForResult(intent, code);
        else if (nativeFragment != null)
            nativeFragment.startActivityForResult(intent, code);
        else if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, code);
        else
            context.startActivity(intent);
    }

    public DiseaseMainIntentBuilder setSex(int ival) {
        return super.extra("sex", ival);
    }
}
