package com.velnotra.health;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

public class UserAboutIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UserAboutIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public UserAboutIntentBuilder(Context context) {
        super(context, UserAboutActivity_.class);
    }
    /**
     * A support fragment, if set, starts the activity itself so it gets the result; otherwise the
     * builder's context starts it.
     */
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

}
