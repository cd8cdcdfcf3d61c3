/*
 * Concrete UserFragment that supplies its services and views. onCreate makes its own notifier
 * current while initServices creates UserPrefs, registers this fragment and gets the ApiClient,
 * then restores the previous notifier. After onViewCreated, onViewChanged binds each widget from
 * fragment_user through rootView, attaches one listener per clickable item, each of which calls
 * handleClick, and ends with setup. userData and loginService are therefore set before any view is
 * bound.
 */
package com.velnotra.health.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.velnotra.client.ApiClient;
import com.velnotra.client.UserPrefs;
import com.velnotra.health.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 用于界面初始化，依赖注入的内容都在此绑定
 */
public final class UserFragmentView extends UserFragment implements HasViews, OnViewChangedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById returns null outside that
     * window.
     */
    private View rootView; // fragment根视图
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier(); // View 生命周期助手

    /**
     * 初始化Fragment
     */
    private void initServices(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so UserFragment code can read it as soon as the views
        // exist.
        userData = new UserPrefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loginService = ApiClient.getInstance(getActivity());
    }

    /**
     * 视图创建后绑定控件并设置监听器
     */
    @Override
    public void onViewChanged(HasViews injectTarget) {
        // id_user_panel is the same id that handleClick routes to the profile screen.
        rootLayout = (LinearLayout) injectTarget.findViewById(R.id.id_user_panel);
        infoRow = (TableRow) injectTarget.findViewById(R.id.tr_user_baseinfo);
        avatarView = (RoundedImageView) injectTarget.findViewById(R.id.userAvatarView);
        gestureRow = (TableRow) injectTarget.findViewById(R.id.tr_user_gesture);
        collectRow = (TableRow) injectTarget.findViewById(R.id.tr_user_collect);
        nicknameView = (TextView) injectTarget.findViewById(R.id.userNickname);
        settingView = (TextView) injectTarget.findViewById(R.id.homeSetting);
        authBadgeView = (ImageView) injectTarget.findViewById(R.id.iv_user_isauthed);
        statusIconView = (ImageView) injectTarget.findViewById(R.id.iv_user_status);

        // 设置监听器
        if(rootLayout!=null){
            rootLayout.setOnClickListener(new UserPanelClickListener(this));
        }
        if(gestureRow!=null){
            gestureRow.setOnClickListener(new UserGestureClickListener(this));
        }
        if(collectRow!=null){
            collectRow.setOnClickListener(new UserCollectClickListener(this));
        }
        if(infoRow!=null){
            infoRow.setOnClickListener(new UserHistoryClickListener(this));
        }
        // The feedback row is not kept in a field, since it only needs a listener.
        View feedBackView = injectTarget.findViewById(R.id.tr_feedback);
        if(feedBackView!=null){
            feedBackView.setOnClickListener(new UserFeedbackClickListener(this));
        }
        if(settingView!=null){
            settingView.setOnClickListener(new UserSettingClickListener(this));
        }

        // Runs last, after every view and listener is bound.
        setup();
    }

    @Override
    public View findViewById(int i) {
        return rootView == null ? null : rootView.findViewById(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate so later fragments register with
        // their own.
        OnViewChangedNotifier local = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(local);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is used if one is returned; otherwise fragment_user is
        // inflated without attaching it to container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that findViewById returns null once the view is gone.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that rootView is set.
        lifecycleHelper.notifyViewChanged(this);
    }

}
