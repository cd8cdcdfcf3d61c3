/*
 * Row for one searched location, showing a 1-based index, a shortened name and address, the
 * distance from the reference point and a call button. Taps on the route or call button land in
 * onButtonClick, which uses the route and point saved by the last bind, so bind must run before
 * any click.
 */
package com.velnotra.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.velnotra.data.entity.SearchLocation;
import com.velnotra.health.R;
import com.velnotra.health.RouteActivity_;
import com.velnotra.util.StringUtils;

class RouteItemView extends LinearLayout{
	
	TextView indexView;
	
	TextView nameView;
	
	TextView addressView;
	
	TextView distanceView;
	
	TextView priceView;
	
	LinearLayout routeButton;
	
	LinearLayout callButton;
	
	ImageView callIcon;
	
	void onButtonClick(View view){
		switch (view.getId()) {
		case R.id.routeButton:
			// Opens the route screen with the reference point as the start and this location as
			// the end.
			RouteActivity_.intentBuilder(context)
				.withLatitude(location.latitude)
				.withLongitude(location.longitude)
				.withEnLatitude(route.getLatLng().latitude)
				.withEnLongitude(route.getLatLng().longitude)
				.start();
			break;
		case R.id.callButton:
			String phone = route.getTel();
	        // ACTION_CALL places the call directly instead of opening the dialer.
	        Intent intent = new Intent(
	                "android.intent.action.CALL",
	                Uri.parse("tel:" + phone));
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}

	Context context;
	SearchLocation route;
	LatLng location;
	
	public RouteItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(SearchLocation route,int position,LatLng location){
		this.route = route;
		this.location = location;
		indexView.setText((position+1)+".");
		
		String name = route.getLocationName();
		// Names over 11 characters keep the first 11 plus "...", so a 15-character name shows 14
		// characters; addresses below are cut at 12.
		if(StringUtils.isNotEmpty(name) && name.length()>11){
			name = name.substring(0, 11)+"...";
		}
		nameView.setText(name);

		String address = route.getAddress();
		if(StringUtils.isNotEmpty(address) && address.length()>12){
			address = address.substring(0,12)+"...";
		}
		addressView.setText(address);
		
		// An empty phone greys the price text and call icon and disables the button. Both states
		// are set every time because rows are reused.
		if(StringUtils.isEmpty(route.getTel())){
			priceView.setTextColor(getResources().getColor(R.color.text_gray));
			callButton.setEnabled(false);
			callIcon.setImageResource(R.drawable.h_call_disable);
		}else{
			priceView.setTextColor(getResources().getColor(R.color.color_red));
			callButton.setEnabled(true);
			callIcon.setImageResource(R.drawable.h_call_normal);
		}
		
		// Rounded to a whole number before formatting, so 1234.6 becomes 1235; the string resource
		// may carry HTML, hence Html.fromHtml.
		double distance = Math.round(DistanceUtil.getDistance(this.location, route.getLatLng()));
		distanceView.setText(Html.fromHtml(context.getString(R.string.distance, (int)distance)));
	}
}
