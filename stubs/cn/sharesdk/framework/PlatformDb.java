// Stand-in for ShareSDK's PlatformDb: the account a platform's authorization stored.
package cn.sharesdk.framework;

/**
 * Holds one account in fields only; isValid needs a token and a non-empty user id, and
 * removeAccount sets every account field to null.
 */
public class PlatformDb {

    private final String platformName;
    private String userId;
    private String userName;
    private String userGender;
    private String userIcon;
    private String token;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    void putAccount(String userId, String userName, String userGender, String userIcon, String token) {
        this.userId = userId;
        this.userName = userName;
        this.userGender = userGender;
        this.userIcon = userIcon;
        this.token = token;
    }

    public void removeAccount() {
        putAccount(null, null, null, null, null);
    }

    public boolean isValid() {
        return token != null && userId != null && userId.length() > 0;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * "m" or "f".
     */
    public String getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getPlatformNname() {
        return platformName;
    }
}
