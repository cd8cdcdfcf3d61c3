/*
 * Builds the intent that opens RouteActivity_, with chainable setters that store the start and end
 * coordinates as double extras. startForResult chooses a launcher in this order: support fragment,
 * platform fragment, then an Activity context. A context that is not an activity starts the screen
 * without a result.
 */
package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

public class RouteIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<RouteIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public RouteIntentBuilder(Context context) {
        super(context, RouteActivity_.class);
    }
    
    /**
     * Each with- setter stores one double under its own key and returns the builder. The keys must
     * match what the receiving screen reads.
     */
    public  RouteIntentBuilder withLatitude(double latitude) {
		return super.extra("Latitude", latitude);
	}

	@Override
	public void startForResult(int requestCode) {
        if (supportFragment!= null) {
        	supportFragment.startActivityForResult(intent, requestCode);
        } else if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
	
	public  RouteIntentBuilder withEnLatitude(double enLatitude) {
		return super.extra("enLatitude", enLatitude);
	}
	
	public  RouteIntentBuilder withLongitude(double longitude) {
		return super.extra("Longitude", longitude);
	}
	
	public  RouteIntentBuilder withEnLongitude(double enLongitude) {
		return super.extra("enLongitude", enLongitude);
	}
  
}
