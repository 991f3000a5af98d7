/*
 * Acts as the app's main screen: tiles open the section screens, and a sliding side menu lists
 * those sections plus further screens by list position. onCreate builds the menu, attaching it to
 * the left for English and to the right otherwise, then binds the tiles, the header icons and the
 * menu list. Tapping a menu row highlights it and starts the matching screen. onResume closes the
 * menu and resets that highlight when the user returns.
 */
package com.ixreno.android.salalahtourismfestival;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class HomeScreen extends Activity implements View.OnClickListener{

	LinearLayout placeToVisitLayout;
	LinearLayout tourismLayout;
	LinearLayout hotelsLayout;
	LinearLayout shoppingLayout;
	LinearLayout dhofarLayout;
	LinearLayout FestivalLayout;
	LinearLayout leftMenuLayout;
	LinearLayout mainLayout;
	ImageView menuImage;
	ImageView logoImage;
	ImageView municipalityImage;
	ListView menuList;
	SlidingMenu menu;
	View selectedView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);
		menu = new SlidingMenu(this);
		if(Utils.isEnglish){
			menu.setMode(SlidingMenu.LEFT);
		} else{
			menu.setMode(SlidingMenu.RIGHT);
		}
		
		// Full-screen touch mode lets a swipe anywhere on the content open the menu.
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(R.layout.slider_layout);
		placeToVisitLayout=(LinearLayout)findViewById(R.id.home_screen_layout_place_to_visit);
		tourismLayout=(LinearLayout)findViewById(R.id.home_screen_layout_tourism_restaurant);
		hotelsLayout=(LinearLayout)findViewById(R.id.home_screen_layout_hotel_details);
		shoppingLayout=(LinearLayout)findViewById(R.id.home_screen_layout_shopping_details);
		dhofarLayout=(LinearLayout)findViewById(R.id.home_screen_layout_dhofar_map);
		FestivalLayout=(LinearLayout)findViewById(R.id.home_screen_layout_festival_events);		
		menuImage=(ImageView)findViewById(R.id.home_screen_image_menu);	
		// The list lives in slider_layout, so this lookup depends on setMenu having run above.
		menuList=(ListView)menu.findViewById(R.id.slider_layout_menu_list);
		logoImage=(ImageView)findViewById(R.id.home_screen_image_logo);
		municipalityImage=(ImageView)findViewById(R.id.home_screen_image_muncipality);
		
		placeToVisitLayout.setOnClickListener(this);
		tourismLayout.setOnClickListener(this);
		hotelsLayout.setOnClickListener(this);
		shoppingLayout.setOnClickListener(this);
		dhofarLayout.setOnClickListener(this);
		FestivalLayout.setOnClickListener(this);
		menuImage.setOnClickListener(this);
		logoImage.setOnClickListener(this);
		municipalityImage.setOnClickListener(this);
		
		// Menu rows come from Utils.menuImages and Utils.menuNames, and their order has to match
		// the position cases in the listener below.
		MenuListAdapter listAdapter=new MenuListAdapter(this,Utils.menuImages,Utils.menuNames);
		menuList.setAdapter(listAdapter);
		
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The tapped row turns transparent white and the previously tapped row goes back
				// to the darker shade, so at most one row looks selected.
				view.setBackgroundColor(getResources().getColor(R.color.transparent_white));
				if(selectedView!=null){
					selectedView.setBackgroundColor(getResources().getColor(R.color.transparent_black_darker));
				}
				selectedView=view;
				
				Intent intent=null;
				// Positions 0 to 5 open the same screens as the tiles. A position with no case
				// leaves intent null, and nothing starts.
				switch (position) {
				case 0:
					intent=new Intent(HomeScreen.this,PlaceScreen.class);
					break;
				case 1:
					intent=new Intent(HomeScreen.this,RestaurantDetailScreen.class);
					break;
					
				case 2:
					intent=new Intent(HomeScreen.this,HotelDetailScreen.class);
					break;
					
				case 3:
					intent=new Intent(HomeScreen.this,ShoppingDetailScreen.class);
					break;	
					
				case 4:
					intent=new Intent(HomeScreen.this,MapScreen.class);
					break;
				case 5:
					intent=new Intent(HomeScreen.this,EventsScreen.class);
					break;
				case 6:
					intent=new Intent(HomeScreen.this,TelephoneDirectoryScreen.class);
					break;
				case 7:
					intent=new Intent(HomeScreen.this,WeatherScreen.class);
					break;
				case 8:
					intent=new Intent(HomeScreen.this,CurrencyScreen.class);
					break;
				case 9:
					intent=new Intent(HomeScreen.this,ContactUsScreen.class);
					break;
				case 10:
					intent=new Intent(HomeScreen.this,AboutScreen.class);
					break;
				}
				
				if(intent!=null){
					startActivity(intent);
				}
			}
		});
		
	}

	@Override
	protected void onResume() {		
		super.onResume();	
		if(menu!=null){
		   // showContent slides the menu shut when the user comes back from a screen started from
		   // it. selectedView is recoloured but kept, so the next row tap recolours it once more.
		   menu.showContent();
		}
		if(selectedView!=null){
			selectedView.setBackgroundColor(getResources().getColor(R.color.transparent_black_darker));
		}
		
	}

	@Override
	public void onClick(View v) {
		Intent intent=null;
		String url=null;
		// Tiles set intent, the municipality icon sets url, and the logo opens its page directly,
		// so at most one of the launches below runs per click.
		switch (v.getId()) {
		case R.id.home_screen_layout_place_to_visit:
			intent=new Intent(this,PlaceScreen.class);
			break;
		case R.id.home_screen_layout_tourism_restaurant:
			intent=new Intent(this,RestaurantDetailScreen.class);
			break;
			
		case R.id.home_screen_layout_hotel_details:
			intent=new Intent(this,HotelDetailScreen.class);
			break;
			
		case R.id.home_screen_layout_shopping_details:
			intent=new Intent(this,ShoppingDetailScreen.class);
			break;	
			
		case R.id.home_screen_layout_dhofar_map:
			intent=new Intent(this,MapScreen.class);
			break;
		case R.id.home_screen_layout_festival_events:
			intent=new Intent(this,EventsScreen.class);
			break;
		case R.id.home_screen_image_menu:
			menu.showMenu();
			break;
		case R.id.home_screen_image_muncipality:
			url=Utils.MunicipalityURL;
			break;
		case R.id.home_screen_image_logo:
			 Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(Utils.HomeURL));
				startActivity(browserIntent);
				break;
		}
		if(url!=null){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			startActivity(browserIntent);
		}
		if(intent!=null){
			startActivity(intent);
		}
		
	}

	

}
