/*
 * Lets the user pick male or female, highlights the matching option, and on save sends the user
 * info to the server through SetAgeBaseActivity.updateUser. The reply arrives on handler, which
 * passes it to SetAgeBaseActivity.onUserUpdated together with the stored sex and the chosen one.
 * setupViews has to run before the select and submit methods, because it loads userInfo when none
 * was set.
 */
package velnotra.app.user.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;

import com.velnotra.client.model.Result;
import com.velnotra.data.entity.UserInfo;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;

import velnotra.app.base.BaseApp_;

/**
 * 设置性别：选中的一项高亮，保存时提交服务器
 */
public class SetSexBaseActivity extends BaseActivity {

    /**
     * The select methods, markSex, submit and the handler all share this object; setupViews loads
     * it when it is still null.
     */
    UserInfo userInfo;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            SetAgeBaseActivity.onUserUpdated(SetSexBaseActivity.this, (Result) msg.obj, userInfo,
                    BaseApp_.getInstance().getUserInfoPrefs().sex(), userInfo.getSex());
        }
    };

    void setupViews() {
        setTitle(R.string.sex);
        if (userInfo == null) {
            userInfo = UserInfo.getUserInfo();
        }
        markSex();
    }

    void selectMale() {
        userInfo.setSex(UserInfo.GENDER_MAN);
        markSex();
    }

    void selectFemale() {
        userInfo.setSex(UserInfo.GENDER_WOMEN);
        markSex();
    }

    void submit() {
        // Any value other than the two constants, such as a sex that was never set, shows a toast
        // and sends nothing.
        if (userInfo.getSex() != UserInfo.GENDER_MAN && userInfo.getSex() != UserInfo.GENDER_WOMEN) {
            showToast("请选择性别！");
            return;
        }
        SetAgeBaseActivity.updateUser(this, userInfo, handler);
    }

    private void markSex() {
        // Both options are set every time, so choosing one clears the highlight on the other.
        findViewById(R.id.tvMan).setSelected(userInfo.getSex() == UserInfo.GENDER_MAN);
        findViewById(R.id.tvWoman).setSelected(userInfo.getSex() == UserInfo.GENDER_WOMEN);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_save, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
