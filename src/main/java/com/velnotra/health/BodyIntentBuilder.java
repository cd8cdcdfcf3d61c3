/*
 * Creates the start intent for BodyActivity_ through the AndroidAnnotations builder base and
 * launches it.
 */
package com.velnotra.health;

import android.app.Activity;
import android.content.Context;

/**
 * Builds the start intent for BodyActivity_, which takes no extras.
 */
public class BodyIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<BodyIntentBuilder> {

    public BodyIntentBuilder(Context context) {
        super(context, BodyActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // Only an Activity can deliver a result, so any other context starts the screen plainly
        // and requestCode is dropped.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
