/*
 * Lets the user pick an age from 1 to 110 on a wheel, shows it after confirming, and saves it to
 * the server from the save menu. The wheel writes pickedAge when it stops, ensure copies pickedAge
 * into userInfo, and submit sends userInfo. The reply goes through handler to onUserUpdated, which
 * stores the age locally and returns the updated userInfo to the caller. updateUser and
 * onUserUpdated take the activity as a parameter, so they work for any BaseActivity.
 */
package velnotra.app.user.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.client.ApiClient;
import com.velnotra.client.model.Result;
import com.velnotra.data.entity.UserInfo;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.view.OnWheelSelectListener;
import com.velnotra.view.WheelPicker;

import java.util.ArrayList;

import velnotra.app.base.BaseApp_;
import velnotra.model.UserInfoPrefs;

/**
 * 设置年龄：滚轮选年龄，确定后显示，保存时提交服务器
 */
public class SetAgeBaseActivity extends BaseActivity {

    /** 可选年龄 1~110 岁 */
    private static final int MAX_AGE = 110;

    /**
     * May be supplied by the caller; setupViews falls back to the stored user info when it is
     * null.
     */
    UserInfo userInfo;
    ImageView flagView;
    TextView ageView;
    LinearLayout contentLayout;

    /** 滚轮当前停在的年龄 */
    private int pickedAge;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The local age preference receives userInfo's age as it was sent.
            onUserUpdated(SetAgeBaseActivity.this, (Result) msg.obj, userInfo,
                    BaseApp_.getInstance().getUserInfoPrefs().age(), userInfo.getAge());
        }
    };

    void setupViews() {
        setTitle(R.string.age);
        if (userInfo == null) {
            userInfo = UserInfo.getUserInfo();
        }
        showAge();
        ArrayList<String> ages = new ArrayList<String>();
        for (int age = 1; age <= MAX_AGE; age++) {
            ages.add(age + "岁");
        }
        WheelPicker picker = new WheelPicker(this);
        picker.setData(ages);
        // Ages outside 1 to 110, including 0 for unset, start the wheel at 30.
        pickedAge = userInfo.getAge() > 0 && userInfo.getAge() <= MAX_AGE ? userInfo.getAge() : 30;
        // Wheel indexes start at zero: index 0 is 1岁, so age 30 is index 29, and onEndSelect adds
        // the 1 back.
        picker.setDefault(pickedAge - 1);
        picker.setOnSelectListener(new OnWheelSelectListener() {
            @Override
            public void onEndSelect(int index, String text) {
                pickedAge = index + 1;
            }

            @Override
            public void onSelecting(int index, String text) {
            }
        });
        // Clears the container first, so calling setupViews again does not stack wheels.
        contentLayout.removeAllViews();
        contentLayout.addView(picker, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    void ensure() {
        userInfo.setAge(pickedAge);
        showAge();
    }

    void submit() {
        // An age of 0 or below means none was set or confirmed, so nothing is sent.
        if (userInfo.getAge() <= 0) {
            showToast("请选择年龄！");
            return;
        }
        updateUser(this, userInfo, handler);
    }

    /**
     * 把 userInfo 的昵称、性别、年龄提交服务器，结果交给 handler
     */
    static void updateUser(BaseActivity activity, UserInfo userInfo, Handler handler) {
        activity.showLoadingDialog("正在修改信息...");
        // The first two arguments are sent empty; only the nickname, sex and age come from
        // userInfo.
        ApiClient.getInstance(activity).updateUser("", "", userInfo.getNickName(), userInfo.getSex(), userInfo.getAge(),
                handler);
    }

    /**
     * 提交的结果：成功时把改过的一项（value）存入本地，带回 userInfo 并关闭页面；失败时提示
     */
    static void onUserUpdated(BaseActivity activity, Result result, UserInfo userInfo,
                              UserInfoPrefs.Value<Integer> value, int changed) {
        activity.dismissLoadingDialog();
        // Only status 200 counts as success.
        if (result.getStatus() == 200) {
            activity.showToast("修改成功");
            // The local preference is written only after the server accepts the change.
            value.commit(changed);
            // The caller receives the whole userInfo under the extra key userInfo.
            activity.setResult(RESULT_OK, new Intent().putExtra("userInfo", userInfo));
            activity.finish();
        } else {
            activity.handleError(result);
        }
    }

    private void showAge() {
        // When no age is set the flag is hidden but keeps its space in the layout, so the row
        // keeps its size.
        boolean hasAge = userInfo.getAge() > 0;
        ageView.setText(hasAge ? userInfo.getAge() + "岁" : "");
        flagView.setVisibility(hasAge ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_save, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
