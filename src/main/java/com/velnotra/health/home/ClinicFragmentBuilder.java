package com.velnotra.health.home;

/**
 * The argument keys written here, "type" and "clinicArray", are the ones
 * ClinicFragment.loadArguments reads.
 */
public class ClinicFragmentBuilder extends a.a.a.a.c<ClinicFragmentBuilder, HospitalListFragment>
{
    public HospitalListFragment a() {
        final ClinicFragment clinicFragment = new ClinicFragment();
        clinicFragment.setArguments(this.a);
        return clinicFragment;
    }

    public ClinicFragmentBuilder setClinicArray(final String[] array) {
        this.a.putStringArray("clinicArray", array);
        return this;
    }

    public ClinicFragmentBuilder setType(final int n) {
        this.a.putInt("type", n);
        return this;
    }
}
