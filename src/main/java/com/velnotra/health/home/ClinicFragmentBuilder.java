/*
 * Builder that stores "type" and "clinicArray" in its argument bundle and gives that bundle to a
 * new ClinicFragment, whose loadArguments reads the same keys during onCreate.
 */
package com.velnotra.health.home;

public class ClinicFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<ClinicFragmentBuilder, HospitalFragment>
{
    public HospitalFragment build() {
        final ClinicFragment clinicFragment = new ClinicFragment();
        clinicFragment.setArguments(this.args);
        return clinicFragment;
    }

    public ClinicFragmentBuilder setClinicArray(final String[] array) {
        this.args.putStringArray("clinicArray", array);
        return this;
    }

    public ClinicFragmentBuilder setType(final int n) {
        this.args.putInt("type", n);
        return this;
    }
}
