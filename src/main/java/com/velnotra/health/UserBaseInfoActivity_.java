/*
 * Extends the user profile screen so that, once activity_user_info is set, its twelve views are
 * bound, six get click listeners and initData runs. onCreate installs its own notifier, registers
 * the activity, fetches the API client and runs the superclass onCreate. It then restores the
 * earlier notifier and sets the layout. Each setContentView override notifies that notifier, which
 * calls onViewChanged.
 */
package com.velnotra.health;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.velnotra.client.ApiClient;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserBaseInfoActivity_ extends UserProfileActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  private void registerCallbacks(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Assigned before super.onCreate, so avatarUploader is already set while the superclass
    // onCreate runs.
    this.avatarUploader = ApiClient.getInstance(this);
  }

  @Override
  public void onViewChanged(HasViews target)
  {
    this.passwordRow = ((TableRow)target.findViewById(R.id.trModify));
    this.avatarImage = ((RoundedImageView)target.findViewById(R.id.ivAvatar));
    this.ageRow = ((TableRow)target.findViewById(R.id.trAge));
    this.phoneLabel = ((TextView)target.findViewById(R.id.tvTip));
    this.genderRow = ((TableRow)target.findViewById(R.id.trSex));
    this.ageText = ((TextView)target.findViewById(R.id.tvAge));
    this.certifiedText = ((TextView)target.findViewById(R.id.tvContent));
    this.mobileRow = ((TableRow)target.findViewById(R.id.trMobile));
    this.genderText = ((TextView)target.findViewById(R.id.tvSex));
    this.nameText = ((TextView)target.findViewById(R.id.tvNickname));
    this.mobileText = ((TextView)target.findViewById(R.id.tvMobile));
    this.nicknameRow = ((TableRow)target.findViewById(R.id.trNickName));
    // Views missing from the layout come back null and get no listener. The six text views are
    // bound but get no listener here.
    if (this.avatarImage != null)
      this.avatarImage.setOnClickListener(new UserBaseInfoAvatarClickListener(this));
    if (this.nicknameRow != null)
      this.nicknameRow.setOnClickListener(new UserBaseInfoNicknameClickListener(this));
    if (this.genderRow != null)
      this.genderRow.setOnClickListener(new UserBaseInfoGenderClickListener(this));
    if (this.ageRow != null)
      this.ageRow.setOnClickListener(new UserBaseInfoAgeClickListener(this));
    if (this.passwordRow != null)
      this.passwordRow.setOnClickListener(new UserBaseInfoPasswordClickListener(this));
    if (this.mobileRow != null)
      this.mobileRow.setOnClickListener(new UserBaseInfoMobileClickListener(this));
    // initData runs after all twelve fields are assigned, and again on each later setContentView
    // call.
    initData();
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    // Register with this activity's injector while the superclass is created, then restore the previous one
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    registerCallbacks(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Setting the layout after the earlier notifier is restored still reaches onViewChanged,
    // because setContentView notifies viewInjector directly.
    setContentView(R.layout.activity_user_info);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On API levels below 5, the first back press calls onBackPressed, but a held repeat does not.
    // The key then goes on to the superclass.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewInjector.notifyViewChanged(this);
  }
}
