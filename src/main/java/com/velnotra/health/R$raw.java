/*
 * Holds one raw-resource id constant, smssdk_pydb, as a compile-time int.
 */
package com.velnotra.health;

public final class R$raw {

    public static final int smssdk_pydb = 2131034112;

}
