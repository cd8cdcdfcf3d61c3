package com.velnotra.health.home;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Builds a NearbySearchFragment. The keyword set here becomes the search category read by
 * readKeyword.
 */
public class NearbySearchFragmentBuilder extends FragmentBuilder
        <NearbySearchFragmentBuilder, NearbyMapFragment> {

    /**
     * Build the instance of the Fragment with the arguments supplied to this
     * builder.
     */
    public NearbyMapFragment build() {
        NearbySearchFragment fragment_ = new NearbySearchFragment();
        fragment_.setArguments(args);
        return fragment_;
    }

    public NearbySearchFragmentBuilder setKeyword(String keyword) {
        // Stored under "keyword", the key that readKeyword checks.
        args.putString("keyword", keyword);
        return this;
    }
}
