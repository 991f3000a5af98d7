/*
 * Backs a list of events, with upcoming ones first, and can switch to a view of them filtered by
 * name. The constructor reorders the given events with sortList. getCount and getView then read
 * either the sorted list or searchEvents, depending on isSearch, which search sets. Each row shows
 * the name and description in the language chosen by Utils.isEnglish, the date reformatted to
 * day-month-year, and the first image link loaded through ImageLoader at a size derived from the
 * screen width.
 */
package com.ixreno.android.salalahtourismfestival;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EventsListAdapter extends BaseAdapter{

	ViewHolder holder;
	LayoutInflater inflator;
	Context context;
	List<Event> events;
	boolean isSearch=false;
	public  ImageLoader imageLoader; 
	List<Event> searchEvents;
	int width,height;
	
	public EventsListAdapter(Context context,List<Event> events) {

		this.inflator=LayoutInflater.from(context);
		this.context=context;
		this.events=sortList(events);
		searchEvents=new ArrayList<Event>();
		imageLoader=new ImageLoader(context);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Thumbnail size is 28.5% of the display width at a 4:3 ratio. For example, a
		// 1080-pixel-wide screen gives 307 by 230.
		width=(int) (display.getWidth()*0.285);
		height=(int)(width*0.75);
		
	}

	public List<Event> sortList(List<Event> sortList){
		
		// Builds a new list, so the caller's list is left untouched. Upcoming events come first and
		// past ones after them, each in the given order.
		List<Event> result=new ArrayList<Event>();
		int upcoming=0;
		
		for (int i = 0; i < sortList.size(); i++) {
			
			Event event=sortList.get(i);
			
			// An event whose date fails to parse gives 0, so it falls into the past group.
			if (getMillisecondsDifference(event.getDate())>0) {
				
				// upcoming marks the end of the upcoming block. Inserting there, rather than at
				// index 0, keeps the upcoming events in input order.
				result.add(upcoming++, event);
				
			} else{
				
				result.add(result.size(), event);
				
			}
			
		}
		
		return result;
		
	}
	
	/**
	 * Parses the leading yyyy-MM-dd of the string as local midnight and subtracts the current
	 * time. An event dated today therefore gives a negative value, because that midnight has
	 * passed, and it sorts as past.
	 */
	public long getMillisecondsDifference(String dateString){
		try {

			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");

			Date date=format.parse(dateString);


			Calendar persentCalender=Calendar.getInstance();
			persentCalender.setTime(new Date());
			long currentMilliseconds=persentCalender.getTimeInMillis();

			Calendar dateCalender=Calendar.getInstance();
			dateCalender.setTime(date);
			long dateMilliseconds=dateCalender.getTimeInMillis();

			return dateMilliseconds-currentMilliseconds;

		} catch (Exception e) {

			System.out.println("Exception "+e);

			return 0;

		}
	}
	
	public int getCount() {
		return isSearch?searchEvents.size():events.size();
	}

	public Object getItem(int position) {
		return position;
	}
	/**
	 * Matches names in the current language by substring against their lowercased form. The
	 * keyword is not lowercased here, so capital letters in it prevent a match. An empty keyword
	 * turns searching off and shows the full list again.
	 */
	public void search(String keyword){
		searchEvents.clear();
		setListandTextViews(true);
		if (keyword.length()!=0) {

			for (int i = 0; i < events.size(); i++) {
				String name;
				if (Utils.isEnglish) {
					name=events.get(i).getNameEnglish();
				} else{
					name=events.get(i).getNameArabic();
				}
				if (name.toLowerCase().contains(keyword)) {
					searchEvents.add(events.get(i));
				}				
			}

			if (searchEvents.size()==0) {
				setListandTextViews(false);
			}

			isSearch=true;
		}else{
			isSearch=false;
		}

		notifyDataSetChanged();

	}
	
	public void setListandTextViews(boolean isResult){
		
	}
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null)
		{
			convertView=inflator.inflate(R.layout.event_list_row,parent,false);
			holder=new ViewHolder();
			holder.nameText=(TextView)convertView.findViewById(R.id.event_list_row_text_name);
			holder.dateText=(TextView)convertView.findViewById(R.id.event_list_row_text_date);
			holder.descriptionText=(TextView)convertView.findViewById(R.id.event_list_row_text_desc);
			holder.image=(ImageView) convertView.findViewById(R.id.event_list_row_image);
			convertView.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)convertView.getTag();
		}	
		Event event;
		if (isSearch) {
			
			// The same isSearch flag chooses the list here as in getCount, which keeps position
			// within the list that was counted.
			event=searchEvents.get(position);
			
		} else{
			
			event=events.get(position);
			
		}
		
		if (Utils.isEnglish) {
			
			holder.nameText.setText(event.getNameEnglish());
			
			holder.descriptionText.setText(event.getDescriptionEnglish());
			
		} else{
			
			holder.nameText.setText(event.getNameArabic());
			
			holder.descriptionText.setText(event.getDescriptionArabic());
			
		}
		
		
		// Keeps the part before the first "T" and reformats it. The date string must contain a
		// "T", because indexOf returning -1 makes subSequence throw.
		holder.dateText.setText(getFormattedDate(event.getDate().subSequence(0, event.getDate().indexOf("T")).toString()));
		
		if (holder.image!=null) {
			String imageLink=convertToList(event.getImages());
			if (imageLink!=null &&imageLink.length()!=0) {
				imageLoader.DisplayImage(imageLink, holder.image,width,height);
			} else {
				// A recycled row drops the previous event's image and its pending link.
				holder.image.setTag(null);
				holder.image.setImageDrawable(null);
			}
		}
		return convertView;
		
	}
	static class ViewHolder
	{
		TextView nameText;
		TextView dateText;
		TextView descriptionText;
		ImageView image;
	}
	
	/**
	 * Turns yyyy-MM-dd into dd-MM-yyyy. Text that does not parse is returned unchanged.
	 */
	public String getFormattedDate(String dateString){
		try {
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
			Date date=format.parse(dateString);
			SimpleDateFormat formatOut=new SimpleDateFormat("dd-MM-yyyy");
			return formatOut.format(date);
		} catch (Exception e) {
			System.out.println("Exception "+e);
			return dateString;
		}
	}
	
	/**
	 * Returns the first comma-separated link, so "a.jpg,b.jpg" gives "a.jpg". An empty string
	 * gives "", which getView treats as no image.
	 */
	public String convertToList(String image){
		
		String arr[]=image.split(",");
		
		if (arr==null ||arr.length==0) {
			
			return null;
			
		} else{
			
			return arr[0];
			
		}
		

	}

}
