/*
 * Lists saved query objects, each with a sex and an age in months, and returns the chosen one to
 * the caller. The list is read as JSON from the user manager, and a selection is restored only if
 * it was saved today. Picking a row, clearing the filter or adding an object through
 * QueryObjectActivity_ all end in onBackPressed, which saves the selection with its time and
 * returns it as the "queryObject" extra. Edit mode, toggled from the options menu, enables swipe
 * deletion through DeleteMenuCreator and DeleteItemListener, which share the list, adapter and
 * selection fields.
 */
package com.velnotra.health;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.util.JsonUtil;

import java.util.Date;
import java.util.List;

@EActivity(R.layout.activity_user_relatives_list)
public class QueryObjectSelectActivity extends BaseActivity {

    /**
     * Shared with DeleteItemListener, which removes entries and saves the remaining list.
     */
    List<QueryObject> objects;

    RelativesAdapter adapter;

    @ViewById(R.id.lvContent)
    SwipeMenuListView objectList;

    @ViewById(R.id.vBlank)
    View placeholderView;

    /**
     * The object to return; while it is null the screen closes without a result.
     */
    QueryObject selected;

    /**
     * Its title doubles as the mode flag: the edit text means normal mode and the complete text
     * means edit mode.
     */
    MenuItem editItem;

    /**
     * Reads editItem, so it works only after onCreateOptionsMenu has run; an empty list hides the
     * item and resets its title to the edit text.
     */
    final void updateEditItem() {
        if (objects != null && objects.size() > 0) {
            editItem.setVisible(true);
        } else {
            editItem.setVisible(false);
            editItem.setTitle(R.string.common_edit);
        }
    }

    @ItemClick(R.id.lvContent)
    void selectItem(int position) {
        // In edit mode, taps are ignored so a row can be swiped without being chosen.
        if(editItem.getTitle().equals(getText(R.string.complete))){
            return;
        }
        selected = objects.get(position);
        adapter.notifyDataSetChanged();
        onBackPressed();
    }

    @OptionsItem(R.id.menuItem)
    void toggleEditMode() {
        if (editItem.getTitle().equals(getText(R.string.common_edit))) {
            editItem.setTitle(R.string.complete);
            objectList.setMenuStatus(1);
            objectList.setEnabled(false);
        } else {
            editItem.setTitle(R.string.common_edit);
            objectList.setEnabled(true);
            objectList.setMenuStatus(2);
        }
        // The adapter exists only after setupList, which runs only once some objects are stored.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @AfterViews
    void loadObjects(){
        setTitle("选择查询对象");
        // ObjectListTypeToken supplies the element type so the stored list parses into QueryObject
        // entries.
        objects = (List) JsonUtil.fromJson(getUserManager().queryObjects().get(), new ObjectListTypeToken(this).getType());
        Date date = new Date(getUserManager().lastSelectedQueryObjectDate().get());
        Date now = new Date();
        // Compares year, month and day in the local time zone, so a selection saved late yesterday
        // is not restored this morning.
        boolean isToday = date.getYear() == now.getYear() && date.getMonth() == now.getMonth() && date.getDate() == now.getDate();
        if (isToday) {
            selected = JsonUtil.fromJson(getUserManager().selectedQueryObject().get(), QueryObject.class);
        }
        // With no stored objects, neither adapter nor swipe menu is installed; onActivityResult
        // installs them later.
        if(objects!=null&&objects.size()>0){
            setupList();
        }
    }

    /**
     * Installs the adapter and the delete swipe menu; it runs only when the list first has
     * content.
     */
    public void setupList() {
        adapter = new RelativesAdapter(this);
        objectList.setAdapter(adapter);

        DeleteMenuCreator creator = new DeleteMenuCreator(this);
        objectList.setMenuCreator(creator);
        objectList.setOnMenuItemClickListener(new DeleteItemListener(this));
    }

    @Click(R.id.btnSearch)
    void clearSelection() {
        // Creates an empty object if needed and sets sex and age to -1, which ObjectInfoView shows
        // as no sex and no age; the object is then returned.
        if (selected == null) {
            selected = new QueryObject();
        }
        selected.setSex(-1);
        selected.setAgeMonth(-1);
        onBackPressed();
    }

    @Click(R.id.btnAdd)
    void openQueryEditor() {
        // Stays disabled until onActivityResult enables it again, so a quick second tap cannot
        // open another editor.
        findViewById(R.id.btnAdd).setEnabled(false);
        QueryObjectActivity_.intentBuilder(this).startForResult(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        findViewById(R.id.btnAdd).setEnabled(true);
        if (resultCode == Activity.RESULT_OK) {
            // After an OK result, the list is re-read from storage rather than taken from the
            // returned intent.
            objects = (List) JsonUtil.fromJson(getUserManager().queryObjects().get(), new RelativesListCallback(this).getType());
            updateEditItem();
            if(objects!=null && objects.size()>0){
                if(adapter==null){
                    setupList();
                }else{
                    adapter.notifyDataSetChanged();
                }
            }
            // The new object becomes the selection and is returned at once by onBackPressed.
            selected = (QueryObject) data.getSerializableExtra("queryObject");
            getUserManager().selectedQueryObject().put(JsonUtil.toJson(selected));
            onBackPressed();
        }
    }

    @Override public void onBackPressed() {
        // With nothing selected, the screen closes without setting a result.
        if (selected == null) {
            finish();
        } else {
            getUserManager().selectedQueryObject().put(JsonUtil.toJson(selected));
            // The timestamp lets loadObjects restore this selection only on the same day.
            getUserManager().lastSelectedQueryObjectDate().put(System.currentTimeMillis());
            // The launching intent is reused to carry the selection back.
            Intent intent = getIntent();
            intent.putExtra("queryObject", selected);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item uses the id handled by toggleEditMode, so taps on it switch the mode.
        editItem = menu.add(0, R.id.menuItem, 0, "edit")
                .setTitle(R.string.common_edit);
        editItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Called here because editItem is null until this point.
        updateEditItem();
        return super.onCreateOptionsMenu(menu);
    }

}
