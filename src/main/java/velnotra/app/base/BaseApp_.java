/*
 * Holds a static reference to the running application and creates the user preferences model
 * before the parent class's own startup code runs.
 */
package velnotra.app.base;

import velnotra.model.UserInfoPrefs;

public final class BaseApp_
    extends AppStateManager
{
    private static AppStateManager instance;

    public static AppStateManager getInstance() {
        return instance;
    }

    private void initModel() {
        userInfoPrefs = new UserInfoPrefs(this);
    }

    @Override
    public void onCreate() {
        instance = this;
        initModel();
        super.onCreate();
    }

}
