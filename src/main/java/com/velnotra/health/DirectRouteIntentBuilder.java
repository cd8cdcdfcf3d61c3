/*
 * Builds the intent that opens DirectRouteActivity_, carrying the destination as the double extras
 * endLat and endLon. It then starts that screen, for a result where the caller can receive one.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

public class DirectRouteIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<DirectRouteIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public DirectRouteIntentBuilder(Context context) {
        super(context, DirectRouteActivity_.class);
    }

    /**
     * Each setter returns the builder, so calls chain, for example
     * endLatitude(lat).endLongitude(lon).startForResult(code).
     */
    public DirectRouteIntentBuilder endLongitude(double endLongitude) {
        return super.extra("endLon", endLongitude);
    }

    @Override
    public void startForResult(int requestCode) {
        // A support fragment goes first, then a plain fragment; otherwise the builder's context
        // starts it.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // A context that is not an Activity cannot take a result, so the request code is
            // dropped and the screen is only started.
            context.startActivity(intent);
        }
    }

    public DirectRouteIntentBuilder endLatitude(double endLatitude) {
        return super.extra("endLat", endLatitude);
    }
}
