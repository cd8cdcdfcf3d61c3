/*
 * Stores the running application in a static field during onCreate. Until then getInstance()
 * returns null, so nothing may call it before the application is created.
 */
package com.velnotra.health;

/**
 * Subclass of HealthApplication that keeps the running application, so code without a Context
 * (static fields, fragments) can reach it through getInstance().
 */
public class AppBase_
    extends HealthApplication
{

    private static HealthApplication INSTANCE_;

    public static HealthApplication getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        // Set before HealthApplication.onCreate, so getInstance() already works while it runs.
        INSTANCE_ = this;
        super.onCreate();
    }

}
