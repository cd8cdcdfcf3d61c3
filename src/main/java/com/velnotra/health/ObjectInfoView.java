/*
 * Row view that shows a query object's sex and age as one line of text, with an optional arrow.
 * Its text, container and arrow fields are assigned by ObjectInfoViewInflated after inflation, so
 * bind must not run before that. A sex of 1 or 2 adds a prefix and any other value adds none; an
 * age in months of -1 adds nothing.
 */
package com.velnotra.health;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnotra.data.entity.QueryObject;
import com.velnotra.util.DensityUtils;

/**
 * ObjectInfoView用于查询对象性别年龄展示的控件封装
 *
 */
class ObjectInfoView extends LinearLayout {

    TextView infoText;
    LinearLayout container;
    ImageView arrowIcon;

    public ObjectInfoView(Context context) {
        super(context);
    }

    public void bind(QueryObject userInfo, boolean isChild,boolean arrowVisible) {

        String age="";
        if(userInfo.getSex()==1){
            age += "男 ";
        }else if(userInfo.getSex()==2){
            age += "女 ";
        }
        if(userInfo.getAgeMonth()==-1){
            age+="";
        }else if(userInfo.getAgeMonth()<3*12){
            int year = userInfo.getAgeMonth()/12;
            int month = userInfo.getAgeMonth()%12;
            if(year==0){
                age+=month+"个月";
            }else{
                age+=year+"岁"+(month>0?month+"个月":"");
            }
        }else{
            age +=(userInfo.getAgeMonth()/12)+"岁";
        }
        infoText.setText(age);
        // Child rows never show the arrow and are indented by 80 dp instead.
        if(isChild||!arrowVisible){
            arrowIcon.setVisibility(View.GONE);
        }else{
            arrowIcon.setVisibility(View.VISIBLE);
        }
        if(isChild){
            infoText.setPadding(DensityUtils.dip2px(getContext(),80),0,0,0);
        }else{
            infoText.setPadding(0,0,0,0);
        }
    }
}
