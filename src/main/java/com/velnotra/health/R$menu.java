/*
 * Holds the single menu id constant, main, for this package.
 */
package com.velnotra.health;

public final class R$menu {
    //资源自动生成器，请勿修改

    public static final int main = 2131492864;
}
