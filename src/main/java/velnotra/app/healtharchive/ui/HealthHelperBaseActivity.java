/*
 * Home screen of the family health helper, driven by showState, which picks one of three layouts
 * from the login flag and the user's own entry. In the full layout, members holds the self entry
 * at index 0 followed by the stored family. The cover flow shows them plus a final add cell.
 * selected indexes into members for the arrows, the menu and the month pages. showMember rebuilds
 * the month pager from getMonthDiseases each time, and every return from a started screen runs
 * showState again, so edits, additions and deletions appear.
 */
package velnotra.app.healtharchive.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;
import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

import com.velnotra.data.entity.ArchiveDisease;
import com.velnotra.data.entity.Disease;
import com.velnotra.data.entity.MonthDisease;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.DiseaseMainActivity_;
import com.velnotra.health.LoginActivity_;
import com.velnotra.health.R;
import com.velnotra.util.DensityUtils;
import com.velnotra.util.StringUtils;
import com.velnotra.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import velnotra.app.healtharchive.controller.HealthDataController;
import velnotra.model.UserInfoPrefs;

/**
 * 家庭健康助手。未登录时提示登录；本人未填性别或年龄时提示完善；否则上方是本人和家人（点当前的人编辑档案，
 * 最后一格添加家人，左右箭头切换），下方按月份分页列出此人病历中的疾病，点疾病看详情。菜单打开此人的病历
 */
public class HealthHelperBaseActivity extends BaseActivity {

    private static final int REQUEST_LOGIN = 1;
    private static final int REQUEST_MEMBER = 2;
    private static final int REQUEST_RECORDS = 3;

    UserInfoPrefs model;
    HealthDataController controller;
    /**
     * Login flag, refreshed from isLoggedIn only after a successful login result.
     */
    boolean loggedIn;
    TextView loggedInNoAgeOrSexNote1;
    TextView loggedInNote;
    TextView loginNoAgeOrSexNote2;
    ViewPager diseaseViewPager;
    RelativeLayout loginNoAgeOrSexLayout;
    RelativeLayout loggedInContentLayout;
    RelativeLayout unloginContentLayout;
    RelativeLayout loggedInDownLayout;
    RelativeLayout contentLayout;
    FancyCoverFlow coverFlow;
    ImageView loggedInDownImage1;
    ImageView loggedInDownImage2;
    ImageView leftButton;
    ImageView rightButton;
    ImageView unloginEmptyHeadImage;
    LinearLayout noNetworkLayout;

    private final List<ArchiveDisease> members = new ArrayList<ArchiveDisease>();
    /**
     * Index into members of the person shown; kept across refreshes and clamped to the list in
     * showState.
     */
    private int selected;

    void afterViews() {
        setTitle(R.string.archive_health_helper);
        noNetworkLayout.setVisibility(View.GONE);
        loginNoAgeOrSexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The incomplete-profile layout opens the editor for the user's own entry.
                startActivityForResult(new Intent(HealthHelperBaseActivity.this, ArchiveDealActivity_.class)
                        .putExtra("isMySelf", true), REQUEST_MEMBER);
            }
        });
        coverFlow.setAdapter(new FancyCoverFlowAdapter() {
            @Override
            public int getCount() {
                // One extra cell after the members serves for adding.
                return members.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // null marks the add cell for getCoverFlowItem.
                return position < members.size() ? members.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getCoverFlowItem(int position, View reusableView, ViewGroup parent) {
                LinearLayout cell = new LinearLayout(HealthHelperBaseActivity.this);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                // A new cell on each call. Its width is 1.5 times the 64dp photo size, i.e. 96dp,
                // so the name has room under the photo.
                int size = DensityUtils.dp2px(HealthHelperBaseActivity.this, 64);
                cell.setLayoutParams(new FancyCoverFlow.LayoutParams(size * 3 / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
                CircleImageView photo = new CircleImageView(HealthHelperBaseActivity.this);
                TextView name = new TextView(HealthHelperBaseActivity.this);
                name.setGravity(Gravity.CENTER);
                ArchiveDisease member = (ArchiveDisease) getItem(position);
                if (member == null) {
                    photo.setImageResource(R.drawable.ic_add_detail);
                    name.setText(R.string.archive_add);
                } else {
                    photo.setImageResource(R.drawable.avatarl);
                    if (StringUtils.isNotEmpty(member.getPhoto())) {
                        photo.setImageURI(Uri.parse(member.getPhoto()));
                    }
                    // The self entry, matched by id equal to userId, shows the helper_myself label
                    // instead of the nickname.
                    name.setText(member.getId().equals(member.getUserId()) ? getString(R.string.helper_myself)
                            : member.getNickName());
                }
                cell.addView(photo, new LinearLayout.LayoutParams(size, size));
                cell.addView(name);
                return cell;
            }
        });
        showState();
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_Unlogin_Empty_Head) {
            LoginActivity_.intentBuilder(this).startForResult(REQUEST_LOGIN);
        } else if (id == R.id.iv_Leftbtn) {
            // The arrows move one step and stop at both ends. Right stops at members.size() − 1,
            // so it never lands on the add cell.
            showMember(Math.max(0, selected - 1));
        } else if (id == R.id.iv_Rightbtn) {
            showMember(Math.min(members.size() - 1, selected + 1));
        } else if (id == R.id.btnSetting) {
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    /**
     * 点其他人切换到他；点当前的人编辑其档案；最后一格添加家人
     */
    void onCoverFlowItemClicked(int position) {
        // The add cell opens a blank editor; its result comes back as REQUEST_MEMBER and refreshes
        // the list.
        if (position >= members.size()) {
            startActivityForResult(new Intent(this, ArchiveDealActivity_.class).putExtra("isAdd", true), REQUEST_MEMBER);
        } else if (position != selected) {
            showMember(position);
        } else {
            ArchiveDisease member = members.get(position);
            // Index 0 is always the self entry, since showState adds it first, so it opens as
            // isMySelf and its save goes to the server.
            startActivityForResult(new Intent(this, ArchiveDealActivity_.class).putExtra("archiveDisease", member)
                    .putExtra("isMySelf", position == 0), REQUEST_MEMBER);
        }
    }

    void onMenuItemClicked() {
        // Acts only in the full layout and when a person, not the add cell, is selected.
        if (selected < members.size() && loggedInContentLayout.getVisibility() == View.VISIBLE) {
            ArchiveDisease member = members.get(selected);
            SicknessRecordActivity_.intentFor(this).withFamilyMemberId(member.getIdLong()).withSex(member.getSex())
                    .withAgeMonth(member.getAgeMonthInt()).startForResult(REQUEST_RECORDS);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.health_helper, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The records menu is shown only in the full layout.
        menu.findItem(R.id.menuItem).setVisible(loggedInContentLayout.getVisibility() == View.VISIBLE);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login flag changes only on a successful login, but every result, including cancels,
        // reruns showState.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            loggedIn = isLoggedIn();
        }
        showState();
    }

    /**
     * 三种状态之一：未登录、本人缺性别或年龄、本人和家人的健康助手
     */
    private void showState() {
        ArchiveDisease self = loggedIn ? controller.getMyself() : null;
        // Complete needs sex and age above 0. getMyself turns unset values into -1, and an age of
        // 0 also counts as missing.
        boolean complete = self != null && self.getSex() > 0 && self.getAgeInt() > 0;
        unloginContentLayout.setVisibility(self == null ? View.VISIBLE : View.GONE);
        loginNoAgeOrSexLayout.setVisibility(self != null && !complete ? View.VISIBLE : View.GONE);
        loggedInContentLayout.setVisibility(complete ? View.VISIBLE : View.GONE);
        if (self != null && !complete) {
            // If sex is set, the missing part must be the age; otherwise sex is reported first.
            loggedInNoAgeOrSexNote1.setText(self.getSex() > 0 ? R.string.helper_no_age : R.string.helper_no_sex);
        }
        if (complete) {
            // Rebuilt in full, with self first and then the stored family.
            members.clear();
            members.add(self);
            members.addAll(controller.getFamilyMembers());
            ((FancyCoverFlowAdapter) coverFlow.getAdapter()).notifyDataSetChanged();
            // Keeps the previous person where possible. After a deletion shortens the list, e.g.
            // selected 3 with 3 members left, it moves to index 2.
            showMember(Math.min(selected, members.size() - 1));
        }
        invalidateOptionsMenu();
    }

    private void showMember(int position) {
        selected = position;
        coverFlow.setSelection(position);
        ArchiveDisease member = members.get(position);
        // The arrows are enabled only when there is a person on that side.
        leftButton.setEnabled(position > 0);
        rightButton.setEnabled(position < members.size() - 1);
        loggedInNote.setText(member.getInfo());
        // The pager shows only when some record has a usable month and name; otherwise
        // loggedInDownLayout is shown instead.
        final List<MonthDisease> months = controller.getMonthDiseases(member.getIdLong());
        diseaseViewPager.setVisibility(months.isEmpty() ? View.GONE : View.VISIBLE);
        loggedInDownLayout.setVisibility(months.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter on each call, capturing this person's months.
        diseaseViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return months.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LinearLayout page = new LinearLayout(HealthHelperBaseActivity.this);
                page.setOrientation(LinearLayout.VERTICAL);
                TextView month = new TextView(HealthHelperBaseActivity.this);
                // The page heading is the month number, 1 to 12.
                month.setText(getString(R.string.helper_month, months.get(position).getMonth()));
                page.addView(month);
                for (final Disease disease : months.get(position).getContentDiseases()) {
                    TextView name = new TextView(HealthHelperBaseActivity.this);
                    name.setText(disease.getName());
                    name.setTextColor(getResources().getColor(R.color.helper_disease));
                    int padding = DensityUtils.dp2px(HealthHelperBaseActivity.this, 8);
                    name.setPadding(padding, padding, padding, padding);
                    name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the disease screen with the id taken from the record type and
                            // the disease name.
                            com.velnotra.client.model.Disease detail = new com.velnotra.client.model.Disease();
                            detail.setDiseaseId(disease.getId());
                            detail.setDiseaseName(disease.getName());
                            DiseaseMainActivity_.intent(HealthHelperBaseActivity.this).setDisease(detail).start();
                        }
                    });
                    page.addView(name);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page that instantiateItem added and returned.
                container.removeView((View) object);
            }
        });
    }
}
