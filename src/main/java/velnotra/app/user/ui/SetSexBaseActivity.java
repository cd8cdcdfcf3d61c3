package velnotra.app.user.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Result;
import com.velnotra.data.entity.UserInfo;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;

import velnotra.app.base.BaseApp_;

/**
 * 设置性别：选中的一项高亮，保存时提交服务器
 */
public class SetSexBaseActivity extends BaseActivity {

    UserInfo userInfo;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissLoadingDialog();
            Result result = (Result) msg.obj;
            if (result.getStatus() == 200) {
                showToast("修改成功");
                BaseApp_.getInstance().getPresenter().sex().commit(userInfo.getSex());
                setResult(RESULT_OK, new Intent().putExtra("userInfo", userInfo));
                finish();
            } else {
                handleError(result);
            }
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
        if (userInfo.getSex() != UserInfo.GENDER_MAN && userInfo.getSex() != UserInfo.GENDER_WOMEN) {
            showToast("请选择性别！");
            return;
        }
        showLoadingDialog("正在修改信息...");
        ApiClient.getInstance(this).updateUser("", "", userInfo.getNickName(), userInfo.getSex(), userInfo.getAge(),
                handler);
    }

    private void markSex() {
        findViewById(R.id.tvMan).setSelected(userInfo.getSex() == UserInfo.GENDER_MAN);
        findViewById(R.id.tvWoman).setSelected(userInfo.getSex() == UserInfo.GENDER_WOMEN);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_save, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
