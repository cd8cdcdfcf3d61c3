/*
 * Builds the launch intent for the self-check activity with the disease name, disease id and
 * examine items as extras, then starts it from the first host able to receive a result.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.velnotra.client.model.ExamineItem;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import java.io.Serializable;
import java.util.List;

public class IndexSelfCheckIntentBuilder extends
        ActivityIntentBuilder<IndexSelfCheckIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IndexSelfCheckIntentBuilder(Context context) {
        super(context, IndexSelfCheckActivity_.class);
    }

    public IndexSelfCheckIntentBuilder setDiseaseName(String diseaseName) {
        return super.extra("diseaseName", diseaseName);
    }

    /**
     * The list is cast to Serializable, so it must be a serializable list type such as ArrayList,
     * or the cast throws.
     */
    public IndexSelfCheckIntentBuilder setExamineItems(List<ExamineItem> examineItems) {
        return super.extra("examineItems", (Serializable) examineItems);
    }

    @Override
    public void startForResult(int requestCode) {
        // Fragments take priority over the Context; a non-Activity Context only starts the page,
        // with no result.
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

    /**
     * Stored under the key "diseaseId"; like the other setters it returns the builder for
     * chaining.
     */
    public IndexSelfCheckIntentBuilder setDiseaseId(String diseaseId) {
        return super.extra("diseaseId", diseaseId);
    }

}
