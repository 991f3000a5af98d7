/*
 * Shows the details of one event passed in through the launching Intent's extras. The name and
 * description fill two text views, a comma-separated image string feeds a cover-flow gallery, and
 * a date string enables the add-to-calendar icon. Tapping that icon parses the date and sends a
 * calendar edit Intent with the event's name and description. The remaining icons open fixed web
 * pages or the side menu.
 */
package com.ixreno.android.salalahtourismfestival;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.technikum.mti.fancycoverflow.FancyCoverFlow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EventExpandScreen extends MenuBaseScreen implements View.OnClickListener {
	String image,name,desc,date;
	ImageView backImage,logoImage,facebookImage,twitterImage,instragramImage,youtubeImage,municipalityImage,videoImage,calenderAddImage,eventImage;
	TextView headerText,descriptionText;
	FancyCoverFlow coverFlow;
	NetworkFlowCoverAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_expand_screen);
		attachMenu(this);

		// Any of these extras may be missing and come back null. Image and date are checked below,
		// while name and desc are set on the text views as they are.
		name=getIntent().getStringExtra(Utils.key_name);
		desc=getIntent().getStringExtra(Utils.key_desc);
		image=getIntent().getStringExtra(Utils.key_image);
		date=getIntent().getStringExtra(Utils.key_date);

		backImage=(ImageView)findViewById(R.id.event_expand_screen_image_back);
		logoImage=(ImageView)findViewById(R.id.event_expand_screen_image_logo);
		facebookImage=(ImageView)findViewById(R.id.event_expand_screen_image_facebook);
		twitterImage = (ImageView) findViewById(R.id.event_expand_screen_image_twitter);
		instragramImage = (ImageView) findViewById(R.id.event_expand_screen_image_instragram);
		youtubeImage = (ImageView) findViewById(R.id.event_expand_screen_image_youtube);
		calenderAddImage = (ImageView) findViewById(R.id.event_expand_screen_image_calender_add);


		headerText=(TextView)findViewById(R.id.event_expand_screen_text_heading);

		descriptionText=(TextView)findViewById(R.id.event_expand_screen_text_desc);

		coverFlow=(FancyCoverFlow)findViewById(R.id.event_expand_screen_fancyCoverFlow);

		municipalityImage=(ImageView)findViewById(R.id.event_expand_screen_image_muncipality);
		videoImage=(ImageView)findViewById(R.id.event_expand_screen_image_videos);


		facebookImage.setOnClickListener(this);
		twitterImage.setOnClickListener(this);
		instragramImage.setOnClickListener(this);
		youtubeImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		logoImage.setOnClickListener(this);
		municipalityImage.setOnClickListener(this);
		videoImage.setOnClickListener(this);

		headerText.setText(name);
		descriptionText.setText(desc);

		// Without images the cover flow gets no adapter and stays empty.
		if (image!=null && image.length()!=0) {
			adapter=new NetworkFlowCoverAdapter(this, convertToList(image));
			coverFlow.setAdapter(adapter);
		}

		// The calendar icon gets a click listener only when a date exists, so the calendar case in
		// onClick is reached only with a non-empty date.
		if (date==null|| date.length()==0) {
			calenderAddImage.setVisibility(View.GONE);
		}else{
			calenderAddImage.setOnClickListener(this);
		}

	}
	@Override
	public void onClick(View v) {

		String url=null;
		switch (v.getId()) {
		case R.id.event_expand_screen_image_muncipality:
			url=Utils.MunicipalityURL;
			break;
		case R.id.event_expand_screen_image_logo:
			url=Utils.HomeURL;
			break;
		case R.id.event_expand_screen_image_back:

			menu.showMenu();

			break;
		case R.id.event_expand_screen_image_facebook:
			url=Utils.facebookURL;
			break;
		case R.id.event_expand_screen_image_twitter:
			url=Utils.twitterURL;
			break;
		case R.id.event_expand_screen_image_instragram:
			url=Utils.instragramURL;
			break;
		case R.id.event_expand_screen_image_youtube:
			url=Utils.youtubeURL;
			break;
		case R.id.event_expand_screen_image_videos:
			url=Utils.VideosURL;
			break;
		case R.id.event_expand_screen_image_calender_add:
			addCalendarEvent(getDate(date));
			break;
		default:
			break;
		}

		if (url!=null) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(browserIntent);	
		}	
	}

	/**
	 * Parses a leading yyyy-MM-dd as local midnight of that day. A string that does not start with
	 * that pattern prints the error and gives null.
	 */
	public Date getDate(String dateString){
		try {
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
			return format.parse(dateString);
		} catch (Exception e) {
			System.out.println("Exception "+e);
			return null;
		}
	}

	/**
	 * Splits on commas with no trimming, so "a.jpg, b.jpg" gives "a.jpg" and " b.jpg".
	 * String.split also drops trailing empty strings.
	 */
	public String[] convertToList(String image){

		return image.split(",");

	}

	@SuppressLint("NewApi")
	public void addCalendarEvent(Date date){
		// The calendar starts at midnight of the parsed day, as getDate yields it, so the hour
		// offsets below count from there.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		Intent intent = new Intent(Intent.ACTION_EDIT);
		intent.setType("vnd.android.cursor.item/event");
		// The event runs from 08:00 to 10:00 local time on the parsed day, and it is also flagged
		// all-day.
		intent.putExtra("beginTime", cal.getTimeInMillis()+(DateUtils.HOUR_IN_MILLIS*8));
		intent.putExtra("allDay", true);
		intent.putExtra("endTime", cal.getTimeInMillis()+(DateUtils.HOUR_IN_MILLIS*10));
		intent.putExtra("title", name);
		intent.putExtra("description", desc);
		startActivity(intent);
	}

}
