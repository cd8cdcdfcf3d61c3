package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

public class RouteIntentBuilder extends a.a.a.a.a_2<RouteIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public RouteIntentBuilder(Context context) {
        super(context, RouteActivity_.class);
    }
    
    /**
     * These name strings are passed unchanged, so any reader must use the exact spelling and case,
     * e.g. "Latitude" versus "enLatitude".
     */
    public  RouteIntentBuilder withLatitude(double latitude) {
		return super.a("Latitude", latitude);
	}

	/**
	 * A support fragment, if set, starts the activity itself so that fragment receives the result;
	 * otherwise the superclass path is used.
	 */
	@Override
	public void a(int requestCode) {
        if (supportFragment!= null) {
        	supportFragment.startActivityForResult(b, requestCode);
        } else if (fragment!= null) {
            fragment.startActivityForResult(b, requestCode);
        } else {
            super.a(requestCode);
        }
    }
	
	public  RouteIntentBuilder withEnLatitude(double enLatitude) {
		return super.a("enLatitude", enLatitude);
	}
	
	public  RouteIntentBuilder withLongitude(double longitude) {
		return super.a("Longitude", longitude);
	}
	
	public  RouteIntentBuilder withEnLongitude(double enLongitude) {
		return super.a("enLongitude", enLongitude);
	}
  
}
