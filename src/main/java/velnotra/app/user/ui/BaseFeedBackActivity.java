/*
 * Collects a feedback message, an optional phone number and up to four photos, and sends them as
 * one conversation through the feedback SDK's FeedbackAgent. Photos come from the camera or from
 * the gallery. The camera writes into the file at tempPhotoUrl, which is then renamed to a unique
 * name. Both paths end in addPhoto, which appends to photos and refreshes photoAdapter. The grid
 * shows one cell per photo plus a trailing add cell while fewer than four are chosen. The send
 * menu item validates input into content and contact, submit sends them, and the send callback
 * shows a summary dialog that closes the screen.
 */
package velnotra.app.user.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;
import com.velnotra.health.BaseActivity;
import com.velnotra.health.R;
import com.velnotra.util.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velnotra.model.entity.DiseaseImg;

/**
 * 意见反馈：反馈内容（限字数）、联系手机、最多 4 张图片（拍照到 tempPhotoUrl 或从相册选），
 * 经友盟反馈发送，发送完成后列出发出的内容
 */
public class BaseFeedBackActivity extends BaseActivity {

    /**
     * Also installed as an InputFilter on etContent, so the counter text and the hard input limit
     * always agree.
     */
    private static final int MAX_LENGTH = 200;
    /**
     * Once photos reaches this size getCount drops the add cell, so no further photo can be picked
     * from the grid.
     */
    private static final int MAX_PHOTOS = 4;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    /**
     * Path the camera writes into. takePhoto fills in a default under getFilesDir when it arrives
     * empty, and each successful shot renames the file away from this path.
     */
    String tempPhotoUrl;
    GridView gridView;
    TextView tvCount;
    EditText etContent;
    EditText etMobile;

    /** 已选图片（uri 文本），末尾的添加格不在其中 */
    private final List<DiseaseImg> photos = new ArrayList<DiseaseImg>();
    /**
     * Grid adapter over photos; positions past the list stand for the add cell, which is never
     * stored in photos.
     */
    private final BaseAdapter photoAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Example: with 2 photos the grid has 3 cells, the last being the add cell; with 4
            // photos it has exactly 4 cells and no add cell.
            return photos.size() < MAX_PHOTOS ? photos.size() + 1 : photos.size();
        }

        @Override
        public DiseaseImg getItem(int position) {
            // Any position past the photo list yields a fresh add-icon item, built on every call.
            return position < photos.size() ? photos.get(position) : new DiseaseImg(true);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell only when it is an ImageView. The height is 72
            // density-independent units turned into pixels, so 216 pixels at density 3.
            ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            cell.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,
                    (int) (72 * getResources().getDisplayMetrics().density)));
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            DiseaseImg img = getItem(position);
            if (img.isAddIcon()) {
                cell.setImageResource(R.drawable.ic_add_detail);
            } else {
                // The bitmap may be null when addPhoto could not decode the image, which leaves
                // the cell blank.
                cell.setImageBitmap(img.getBitmap());
            }
            return cell;
        }
    };
    /**
     * content and contact are captured when send is tapped and read again in the sync callback, so
     * the summary shows the values that were actually sent.
     */
    private String content;
    private String contact;

    void afterViews() {
        setTitle(R.string.setting_advice);
        // The length filter cuts typed or pasted text at MAX_LENGTH characters.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over the limit, for example 37/200.
                tvCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        // Sets the counter once up front, because the watcher fires only on later edits.
        tvCount.setText(etContent.length() + "/" + MAX_LENGTH);
        gridView.setAdapter(photoAdapter);
    }

    void selectItem(final int position) {
        // Positions at or past the photo count can only be the trailing add cell, since getCount
        // adds at most one extra cell.
        if (position >= photos.size()) {
            new AlertDialog.Builder(this).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Item 0 is the camera entry; any other choice opens the system picker for any
                    // image type.
                    if (which == 0) {
                        takePhoto();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQUEST_GALLERY);
                    }
                }
            }).show();
        } else {
            new AlertDialog.Builder(this).setMessage("删除这张图片？").setNegativeButton("取消", null)
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removing a photo from a full list brings the add cell back once
                            // notifyDataSetChanged recomputes getCount.
                            photos.remove(position);
                            photoAdapter.notifyDataSetChanged();
                        }
                    }).show();
        }
    }

    private void takePhoto() {
        if (StringUtils.isEmpty(tempPhotoUrl)) {
            tempPhotoUrl = new File(getFilesDir(), "feedback_photo.jpg").getPath();
        }
        try {
            File file = new File(tempPhotoUrl);
            // Makes sure the target's directory exists before its URI is handed to the camera app.
            file.getParentFile().mkdirs();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes through a FileProvider content URI whose authority is the package
            // name plus .fileprovider. getUriForFile throws for a file outside the provider's
            // configured paths, which ends in the catch below.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
            // Grants the camera app write access to that URI for this request.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            showToast("拍照失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and shots add nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // 每张照片另存一份，下一次拍照才不会覆盖它
            File temp = new File(tempPhotoUrl);
            // The new file sits in the same directory and is named by the current time in
            // milliseconds plus the original name, such as <millis>_feedback_photo.jpg.
            File photo = new File(temp.getParentFile(), System.currentTimeMillis() + "_" + temp.getName());
            // If the rename fails, the shot is dropped without a message and the temp file stays
            // where it is.
            if (temp.renameTo(photo)) {
                addPhoto(Uri.fromFile(photo));
            }
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            addPhoto(data.getData());
        }
    }

    /**
     * 加入一张图片，格子里显示它的缩略图（读不出时留空）
     */
    private void addPhoto(Uri uri) {
        // The item keeps the URI text, which submit later sends as the image reference; the bitmap
        // is only for the grid.
        DiseaseImg img = new DiseaseImg(uri.toString());
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of the width and height, one sixteenth of the pixels, to keep
            // the grid thumbnails small.
            options.inSampleSize = 4;
            img.setBitmap(BitmapFactory.decodeStream(in, null, options));
            in.close();
        } catch (Exception e) {
        }
        // The photo is added even when decoding failed, so it still counts toward the limit and is
        // still sent.
        photos.add(img);
        photoAdapter.notifyDataSetChanged();
    }

    void showHelp() {
        HelpFeedbackActivity_.intentBuilder(this).start();
    }

    /**
     * 列出发出的各项（items[i]：values[i]），确定后离开
     */
    void showItems(String[] items, String[] values) {
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            // Entries are joined with newlines and each reads item：value, for example 图片：2张.
            // values must have at least as many entries as items.
            message.append(i == 0 ? "" : "\n").append(items[i]).append("：").append(values[i]);
        }
        // The dialog cannot be cancelled, so the only way out is the confirm button, which
        // finishes the activity.
        new AlertDialog.Builder(this).setTitle("反馈已提交，谢谢！").setMessage(message)
                .setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setCancelable(false).show();
    }

    /**
     * 发送 content、contact 和图片，完成后由 showItems 显示
     */
    void submit() {
        FeedbackAgent agent = new FeedbackAgent(this);
        // The phone goes into the user info contact map under the key phone. Other contact entries
        // already there are kept, and the user info is uploaded before the messages are queued.
        if (StringUtils.isNotEmpty(contact)) {
            UserInfo info = agent.getUserInfo() == null ? new UserInfo() : agent.getUserInfo();
            Map<String, String> contacts = info.getContact() == null ? new HashMap<String, String>() : info.getContact();
            contacts.put("phone", contact);
            info.setContact(contacts);
            agent.setUserInfo(info);
            agent.updateUserInfo();
        }
        Conversation conversation = agent.getDefaultConversation();
        // The text goes first as its own reply, followed by one image reply per photo.
        conversation.addUserReply(content);
        // Copies the list so the photo count in the summary matches what was queued, even if
        // photos changes before the callback.
        final List<DiseaseImg> sentPhotos = new ArrayList<DiseaseImg>(photos);
        for (DiseaseImg photo : sentPhotos) {
            // Each image reply carries empty text and the photo's URI text.
            conversation.addUserReply("", photo.getImgUrl(), Reply.CONTENT_TYPE_IMAGE_REPLY, -1);
        }
        // The summary appears from the send callback of sync, not right after queuing; developer
        // replies delivered during the sync are ignored.
        conversation.sync(new SyncListener() {
            @Override
            public void onReceiveDevReply(List<Reply> replies) {
            }

            @Override
            public void onSendUserReply(List<Reply> replies) {
                showItems(new String[]{"反馈内容", "联系方式", "图片"},
                        new String[]{content, StringUtils.isEmpty(contact) ? "未填写" : contact, sentPhotos.size() + "张"});
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_feedback, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items the base class handles are not treated as send.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() != R.id.menuSend) {
            return false;
        }
        // Content is trimmed, so whitespace-only text counts as empty; spaces are stripped from
        // the phone before it is checked.
        content = etContent.getText().toString().trim();
        contact = StringUtils.removeSpaces(etMobile.getText().toString());
        if (StringUtils.isEmpty(content)) {
            showToast("请填写反馈内容！");
        } else if (StringUtils.isNotEmpty(contact) && !StringUtils.isValidPhone(contact)) {
            showToast("请输入11位的手机号码！");
        } else {
            submit();
        }
        // Returns true for the send item even when validation fails, since the tap was handled.
        return true;
    }
}
