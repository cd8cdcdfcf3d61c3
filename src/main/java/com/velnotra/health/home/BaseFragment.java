/*
 * Base fragment with an initialized flag and an empty onVisible hook for subclasses.
 */
package com.velnotra.health.home;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment{

    protected boolean initialized = false;

    public void onVisible(){}
}
