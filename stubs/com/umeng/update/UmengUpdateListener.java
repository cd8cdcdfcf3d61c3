// Stand-in for Umeng update's UmengUpdateListener: the answer of an update check.
package com.umeng.update;

public interface UmengUpdateListener {

    /**
     * updateStatus is one of UpdateStatus; updateInfo is null unless there is an update.
     */
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
