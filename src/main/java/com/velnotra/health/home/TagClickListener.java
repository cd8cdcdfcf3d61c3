package com.velnotra.health.home;

import android.view.View;

import com.velnotra.data.entity.QueryObject;
import com.velnotra.health.DiseaseSearchResultActivity_;
import com.velnotra.health.QueryObjectActivity_;
import com.velnotra.health.UserRelativesListActivity_;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.StringUtils;

import java.util.Date;

class TagClickListener implements View.OnClickListener {
	final SymptomTagFragment fragment;

	TagClickListener(SymptomTagFragment threadSafeClass) {
		fragment = threadSafeClass;
	}


	/**
	 * No stored member opens the picker. A member stored on an earlier day opens the relatives
	 * list. A same-day member searches at once.
	 */
	@Override
	public void onClick(View v) {
        String symptom = (String) v.getTag();
        // The pickers start from the home fragment, the one that handles their result, and the
        // symptom goes to the adapter it reads.
        BaseHomeFragment home = (BaseHomeFragment) fragment.getParentFragment();
		String queryObjectJson = fragment.activity.getUserManager().selectedQueryObject().get();
        // The stored time is in epoch milliseconds. A value of 0 falls in 1970, so it never
        // matches today.
        Date queryObjectDate = new Date((fragment.activity.getUserManager().lastSelectedQueryObjectDate().get()));
        Date now = new Date();
        boolean sameDay = false;
        // Compares local calendar dates field by field. getYear is the year minus 1900 on both
        // sides.
        if(queryObjectDate.getYear() == now.getYear() && queryObjectDate.getMonth() == now.getMonth() && queryObjectDate.getDate() == now.getDate()) {
            sameDay = true;
        }
        //查询成员信息Json串为空，或者上次查询成员时间不在同一天，提示查询成员
		if(StringUtils.isEmpty(queryObjectJson)) {
			// The symptom is put in the adapter's title because the picker is started for a result
			// without it.
			home.resultAdapter.setTitle(symptom);
			QueryObjectActivity_.fragmentIntentBuilder(home).startForResult(0);
			//重置查询成员时间
			fragment.activity.getUserManager().lastSelectedQueryObjectDate().put(System.currentTimeMillis());
		} else if(!sameDay) {
            home.resultAdapter.setTitle(symptom);
            UserRelativesListActivity_.newIntentBuilder(home)
                    .startForResult(0);
        } else {
			// The stored member JSON must parse as a QueryObject.
			DiseaseSearchResultActivity_.intentFor(fragment).symptom(symptom)
					.queryObject(JsonUtil.fromJson(queryObjectJson, QueryObject.class)).start();
		}
	}

}
