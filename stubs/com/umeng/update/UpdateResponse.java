// Stand-in for Umeng update's UpdateResponse: the newer version an update check found.
package com.umeng.update;

public class UpdateResponse {

    public boolean hasUpdate;
    public String version;
    public int versionCode;
    public String updateLog;
    public String path;
}
