package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

public class DirectRouteIntentBuilder extends a.a.a.a.a_2<DirectRouteIntentBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public DirectRouteIntentBuilder(Context context) {
        super(context, DirectRouteActivity_.class);
    }

    /**
     * Stores the longitude under the extra key endLon and returns the builder for chaining.
     */
    public DirectRouteIntentBuilder endLongitude(double endLongitude) {
        return super.a("endLon", endLongitude);
    }

    @Override
    public void a(int requestCode) {
        // A support fragment goes first, then a plain fragment; otherwise the base class starts
        // it.
        if (supportFragment != null) {
            supportFragment.startActivityForResult(b, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(b, requestCode);
        } else {
            super.a(requestCode);
        }
    }

    /**
     * Stores the latitude under the extra key endLat and returns the builder for chaining.
     */
    public DirectRouteIntentBuilder endLatitude(double endLatitude) {
        return super.a("endLat", endLatitude);
    }
}
