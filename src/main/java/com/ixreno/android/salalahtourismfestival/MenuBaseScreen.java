/*
 * Builds a sliding side menu for screens to share, using the same side rule and list navigation as
 * MapScreen. onCreate creates and configures the menu but does not attach it. The menu appears
 * only after attachMenu attaches it to an activity. Picking a row starts the chosen screen in a
 * cleared task and finishes this one.
 */
package com.ixreno.android.salalahtourismfestival;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class MenuBaseScreen extends Activity {
	SlidingMenu menu;
	ListView menuList;
	View selectedView;

	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	    	menu = new SlidingMenu(this);
    		if(Utils.isEnglish)
    		menu.setMode(SlidingMenu.LEFT);
    		else
    	    menu.setMode(SlidingMenu.RIGHT);
    	    menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    	    menu.setShadowWidthRes(R.dimen.shadow_width);
    	    menu.setShadowDrawable(R.drawable.shadow);
    	    menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
    	    menu.setFadeDegree(0.35f);
    		menu.setMenu(R.layout.slider_layout);
    	    // The list lives inside the menu's layout, so it is looked up through the menu view
    	    // rather than through the activity, which has set no content here.
    	    menuList =(ListView)menu .findViewById(R.id.slider_layout_menu_list);
	        
    	    MenuListAdapter listAdapter = new MenuListAdapter(this,Utils.menuImages,Utils.menuNames) ;
	        menuList.setAdapter(listAdapter);
	        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Lights the tapped row and restores the previously selected one, so only a
					// single row stays highlighted.
					view.setBackgroundColor(getResources().getColor(R.color.transparent_white));
					if(selectedView!=null)
					selectedView.setBackgroundColor(getResources().getColor(R.color.transparent_black_darker));
					
					selectedView=view;
					Intent intent=null;
					// Uses the same position-to-screen order as MapScreen's menu; positions
					// outside 0 to 10 leave intent null.
					switch(position)
					{
					case 0:
						intent = new Intent(MenuBaseScreen.this,PlaceScreen.class);
						break;
					case 1:
						intent = new Intent(MenuBaseScreen.this,RestaurantDetailScreen.class);
						break;
					case 2:
						intent = new Intent(MenuBaseScreen.this,HotelDetailScreen.class);
						break;
					case 3:
						intent = new Intent(MenuBaseScreen.this,ShoppingDetailScreen.class);
						break;
					case 4:
						intent = new Intent(MenuBaseScreen.this,MapScreen.class);
						break;
					case 5:
						intent = new Intent(MenuBaseScreen.this,EventsScreen.class);
						break;
					case 6:
						intent = new Intent(MenuBaseScreen.this,TelephoneDirectoryScreen.class);
						break;
					case 7:
						intent = new Intent(MenuBaseScreen.this,WeatherScreen.class);
						break;
					case 8:
						intent = new Intent(MenuBaseScreen.this,CurrencyScreen.class);
						break;
					case 9:
						intent = new Intent(MenuBaseScreen.this,ContactUsScreen.class);
						break;
					case 10:
						intent = new Intent(MenuBaseScreen.this,AboutScreen.class);
						break;
					}
					if(intent!=null)
					{
						// start the chosen screen as a fresh task
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);  
						// Because the task is cleared, pressing back from the new screen does not
						// return to screens opened earlier.
						MenuBaseScreen.this.startActivity(intent);
						MenuBaseScreen.this.finish();
					}
				}
			});
	        
    }
	 
	/**
	 * Depends on onCreate having created menu; calling it before then finds menu null.
	 */
	public void attachMenu(Activity activity)
	{
		menu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
	}
	
}
