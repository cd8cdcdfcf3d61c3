package com.velnotra.health;

import android.app.Fragment;
import android.content.Context;

public class UserAboutIntentBuilder extends a.a.a.a.a_2<UserAboutIntentBuilder> {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public UserAboutIntentBuilder(Context context) {
        super(context, UserAboutActivity_.class);
    }
    /**
     * A support fragment, if set, starts the activity itself so it gets the result; otherwise the
     * superclass handles it.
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

}
