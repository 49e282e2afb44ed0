/*
 * Runs the push notification settings screen: a three-way alert choice, a quiet-hours checkbox
 * with from and to spinners, and a second panel of category checkboxes. onCreate binds the views,
 * shows the saved or the default EventsItems feed through displayFeed, then attaches listeners
 * that call markUnsaved on any change. The close button checks the input and runs saveSettings,
 * which writes the widget state back into the feed and stores it. applyPreferences then turns the
 * feed into UAirship tags and quiet-time settings. panelState records which panel is visible, so
 * back leaves the category panel first.
 */
package com.ixvevel.bombaytimes.notification;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.library.parsers.JSONParserAdapter;
import com.ixvevel.bombaytimes.R;
import com.ixvevel.bombaytimes.activity.BaseActivity;
import com.ixvevel.bombaytimes.analytics.AnalyticsManager;
import com.ixvevel.bombaytimes.analytics.CokeSettingsTracker;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.app.AppUtils;
import com.ixvevel.bombaytimes.settings.SettingsManager;
import com.ixvevel.bombaytimes.ui.CommonUtils;
import com.urbanairship.UAirship;
import com.urbanairship.l_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

/**
 * Screen for choosing push notification categories and quiet hours.
 */
public class PushNotificationActivity extends BaseActivity {

	private ListView alertsList;
	private ProgressBar progressBar;
	/**
	 * Feed last shown by displayFeed; saveSettings changes this same object in place before
	 * storing it.
	 */
	private EventsItems eventsFeed;
	private Context context;
	private RadioButton  noneRadio,twoRadio;
	private RadioButton  threeRadio;
	/**
	 * The same list object as the feed's item list, so item i and list row i refer to the same
	 * entry.
	 */
	private ArrayList<EventsItems.EventsItem> alertItems = null;
	private TextView closeButton;
	private CheckBox checkBox;
	private TextView radioTextTwo,radioTextThree,infoText;
	private RelativeLayout firstLayout,secondLayout;
	private LinearLayout moreOptionsLayout,spinnerLayout;
	/**
	 * 0 while the first panel shows, 1 after More Options opens the category panel.
	 */
	private int panelState = 0;
	/**
	 * Replaced on each setFeed and flushed in onStop.
	 */
	private CokeSettingsTracker feedTracker;
	private Spinner toDateSpinner,fromDateSpinner;
	private LinearLayout scrollParent1, scrollParent2;
	/**
	 * True only when the screen was opened from the splash screen; back then also calls
	 * navigateToHome.
	 */
	private Boolean returnToHome = false;

	/**
	 * Must run after setContentView and before displayFeed, which uses every field bound here; the
	 * category panel starts invisible.
	 */
	private void initToolbar() {
		scrollParent1 		= findViewById(R.id.llParentScrollView1);
		firstLayout 		= findViewById(R.id.rlFirstLayout);
		secondLayout        = findViewById(R.id.rlSecondLayout);
		secondLayout.setVisibility(View.INVISIBLE);
		moreOptionsLayout   = findViewById(R.id.llMoreOptionlayout);
		progressBar			= findViewById(R.id.pushProgressBar);
		noneRadio 			= findViewById(R.id.radioNone);
		twoRadio 			= findViewById(R.id.radioTwo);
		threeRadio 			= findViewById(R.id.radioThree);
		alertsList 			= findViewById(R.id.ListViewAlerts);
		fromDateSpinner 	= findViewById(R.id.fromDateSpinner);
		toDateSpinner 		= findViewById(R.id.toDateSpinner);
		radioTextTwo 		= findViewById(R.id.radioTextTwo);
		radioTextThree 		= findViewById(R.id.radioTextThree);
		closeButton 		= findViewById(R.id.buttonClose);
		infoText            = findViewById(R.id.infoPushAlert);
		checkBox 			= findViewById(R.id.checkBox1);
        spinnerLayout       = findViewById(R.id.llSpinnerLayout);
		scrollParent2 		= findViewById(R.id.llParentScrollView2);
	     
	}

	/**
	 * Category rows are matched by index with alertItems; other rows are skipped because their
	 * checkbox is hidden.
	 */
	private boolean isAnyAlertChecked()
	{
		boolean isAnyChecked = false;

		for (int i = 0; i < alertsList.getChildCount(); i++) {
			if (alertItems.get(i).getType().equals("1")) {
				CheckBox checkBox = (CheckBox) (alertsList.getChildAt(i).findViewById(R.id.chk1));

				if (checkBox.isChecked()) {
					isAnyChecked = true;
				}
			}
		}

		return isAnyChecked;
	}

	/**
	 * Shown when both quiet-hour spinners hold the same value; the spinner listener then moves the
	 * changed spinner back.
	 */
	private void showHourDifferenceAlert()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setMessage("Please select atleast one hour of difference between time")
				.setTitle("Spinner alert")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = builder.create();
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	/**
	 * Shown by the close button instead of saving when the third radio is chosen and no category
	 * is checked.
	 */
	private void showCategoryAlert()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setMessage("Please select at least one category under More Options if choosing \"All\" notifications")
				.setTitle("Save alert")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = builder.create();
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	/**
	 * Recurses into nested groups, so every descendant is disabled, not only the direct children.
	 */
	private void disableViews(ViewGroup viewGroup)
	{
		viewGroup.setEnabled(false);
		for(int i = 0; i < viewGroup.getChildCount(); i++) {
			View child = viewGroup.getChildAt(i);
			if(child instanceof ViewGroup) {
				disableViews((ViewGroup) child);
			}
			else {
				child.setEnabled(false);
			}
		}
	}

	/**
	 * Enables every descendant without regard to the quiet-hours checkbox, so the none-radio
	 * listener reapplies that rule to the spinners afterward.
	 */
	private void enableViews(ViewGroup viewGroup)
	{
		viewGroup.setEnabled(true);
		for(int i = 0; i < viewGroup.getChildCount(); i++) {
			View child = viewGroup.getChildAt(i);
			if(child instanceof ViewGroup) {
				enableViews((ViewGroup) child);
			}
			else {
				child.setEnabled(true);
			}
		}
	}

    // Returns the last position holding the value, or 0 if none or the value is not valid
    private int findSpinnerPosition(Spinner spinner, String value, String position)
    {
        int i = 0;

        if (CommonUtils.isValidString(value)) {
            int match = 0;

            for (i = 0; i < spinner.getCount(); i++) {

                // Compares with equals on the spinner's item objects, so value must match an
                // entry's exact text; if the value sits at positions 3 and 15, the result is 15.
                if (spinner.getItemAtPosition(i).equals(value))
                    match = i;
            }
            i = match;
        }

        return i;
    }

	/**
	 * Prefers the feed that saveSettings stored under PUSH_SAVED_FEED; otherwise the default
	 * config string from AppConfig is parsed into EventsItems.
	 */
	private void loadSavedFeed() {

		EventsItems savedFeed = (EventsItems)SettingsManager.getInstance().getObject("PUSH_SAVED_FEED");
		if(savedFeed != null) {
			displayFeed(savedFeed);
		} else {
			displayFeed((EventsItems) JSONParserAdapter.getBusinessObject(AppConfig.pushDefault, EventsItems.class));
		}
	}

	/**
	 * Only the progress bar is null-checked; the close button and scroll view are expected to be
	 * bound by initToolbar.
	 */
	private void hideProgress() {
		if(progressBar != null) {
			progressBar.setVisibility(View.GONE);
			closeButton.setVisibility(View.VISIBLE);
			scrollParent1.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each displayed feed gets a new tracker holding a snapshot of it, and onStop later calls
	 * flushSettings on that tracker.
	 */
	private void setFeed(EventsItems eventsFeed) {
		this.eventsFeed = eventsFeed;
		feedTracker = new CokeSettingsTracker();
		feedTracker.setSnapshot(eventsFeed);
	}

	private void displayFeed(EventsItems eventsFeed) {
		hideProgress();
		setFeed(eventsFeed);
		String to,from,mode,isEnabled;

		to = eventsFeed.getToTime();
		from = eventsFeed.getFromTime();
		mode = eventsFeed.getQuietTimeStatus();
		isEnabled = eventsFeed.getAlertStatus();
		alertItems = eventsFeed.getArrlistItem();

        // Saved times are restored only when both are valid; otherwise the spinners go to the
        // fixed positions 23 and 7.
        if (CommonUtils.isValidString(from) && CommonUtils.isValidString(to)) {
            fromDateSpinner.setSelection(findSpinnerPosition(fromDateSpinner, from, "from"));
            toDateSpinner.setSelection(findSpinnerPosition(toDateSpinner, to, "to"));
        } else {
            fromDateSpinner.setSelection(23);
            toDateSpinner.setSelection(7);
        }

        // Listeners are attached in onCreate after this runs, so these initial setChecked calls do
        // not trigger markUnsaved.
        if(mode!=null && mode.equalsIgnoreCase("1")){
			 checkBox.setChecked(true);
		 }else{
			 checkBox.setChecked(false);
			 fromDateSpinner.setEnabled(false);
			 toDateSpinner.setEnabled(false);
		 }

		// isEnabled must not be null; "0" means alerts are off, so the none radio is checked and
		// the spinner block is disabled.
		if(isEnabled.equals("0")){
			noneRadio.setChecked(true);
			disableViews(spinnerLayout);
		}else{
			noneRadio.setChecked(false);
		}

		// count is the number of the next text option to label, and j is the index last handled;
		// setting j to i ends the while loop after one pass per index. With types 1,0,1,0,0, index
		// 1 labels the second radio and index 3 the third, and index 4 is ignored because count
		// has reached 3.
		int count =1;
		int j = 0;
		if(alertItems!=null){
			NotificationAdapter myAdapter = new NotificationAdapter(this, alertItems);
			alertsList.setAdapter(myAdapter);
			// the first two text options (type "0") label the two radio buttons
			for(int i=0;i<alertItems.size();i++){
			if(alertItems.get(i).getType().equals("0")){
				while (count < 3 && (j != i)){
					j=i;
				if(count==1){
					radioTextTwo.setText(alertItems.get(i).getName());
					if(alertItems.get(i).getSelected().equalsIgnoreCase("true")){
					 twoRadio.setChecked(true);
					}
				}else if(count==2){
					radioTextThree.setText(alertItems.get(i).getName());
					if(alertItems.get(i).getSelected().equalsIgnoreCase("true")){
					  threeRadio.setChecked(true);
					}

				}
				count++;
			 }
			}
		  }
        }
         CommonUtils.setListViewHeight(alertsList);
	}

	/**
	 * Category items keep their row checkbox state only when the third radio is chosen; under none
	 * or the second radio, all of them are stored as unselected.
	 */
	private void saveSettings() {
	    for(int i = 0; i< eventsFeed.getArrlistItem().size();i++)
	    {
	    	 if(eventsFeed.getArrlistItem().get(i).getType().equals("1")){
	    		 if (twoRadio.isChecked() || noneRadio.isChecked()) {
	    			 eventsFeed.getArrlistItem().get(i).setSelected("false");
	    		 }else{ 
	    		  // Reads the checkbox from the row at the item's own index, so a row must exist
	    		  // for each category item.
	    		  CheckBox checkBox = (CheckBox)(alertsList.getChildAt(i).findViewById(R.id.chk1));
				  if(checkBox.isChecked()){
		    	    eventsFeed.getArrlistItem().get(i).setSelected("true");
		    	  }
		    	  else{
	    		    eventsFeed.getArrlistItem().get(i).setSelected("false");
		    	  }
	    	  }
	    	  
	      }
	      else // text options
	      {
			   boolean isChecked = false;
			   // Names are matched ignoring case; a text option with any other name is always
			   // stored as unselected.
			   if ((eventsFeed.getArrlistItem().get(i).getName().equalsIgnoreCase("All")) && (threeRadio.isChecked())) {
				   isChecked = true;
			   }

			   if((eventsFeed.getArrlistItem().get(i).getName().equalsIgnoreCase("Important")) && (twoRadio.isChecked())) {
					isChecked = true;
			   }

			   eventsFeed.getArrlistItem().get(i).setSelected(isChecked ? "true" : "false");
		  }
	  }
	  		
	    
	    // "0" records that none is chosen, and "1" records either of the other two choices.
	    if(noneRadio.isChecked()){
	    	eventsFeed.setAlertStatus("0");
	    }else{
	    	eventsFeed.setAlertStatus("1");
	    }
	    
	    if(checkBox.isChecked())
	    	eventsFeed.setQuietTimeStatus("1");
	    else
	    	eventsFeed.setQuietTimeStatus("0");

	    // Times are stored as the text of the spinner items; applyPreferences later parses that
	    // text with the pattern hh:mm:ss.
	    String to = toDateSpinner.getSelectedItem().toString();
	    eventsFeed.setToTime(to);
	
	    String from =  fromDateSpinner.getSelectedItem().toString();
	    eventsFeed.setFromTime(from);


	    // Stored before applyPreferences runs, and applyPreferences also sets the generic status
	    // on this same object.
	    SettingsManager.getInstance().putObject("PUSH_SAVED_FEED", eventsFeed);
	    applyPreferences(eventsFeed);
	}

	/**
	 * Builds a summary string of item names and letters, ending in a for an added entry and r for
	 * a removed one, and compares it with the stored UrbanSetting to choose which toast to show.
	 */
	private void applyPreferences(EventsItems eventsFeed){
	
	
			// Stays "true" only when every category item is selected and the alert status is not
			// "0"; the first category that breaks this sets "false" and stops the loop. With
			// categories true,false it becomes "false" at the second.
			eventsFeed.setGenericStatus("true");
		for(int i = 0; i< eventsFeed.getArrlistItem().size();i++){
			if(eventsFeed.getArrlistItem().get(i).getType().equals("1")){
			  if(eventsFeed.getArrlistItem().get(i).getSelected().equalsIgnoreCase("true") && eventsFeed.getAlertStatus().equalsIgnoreCase("0")){
				  eventsFeed.setGenericStatus("false");
				  break;
			  }else if(eventsFeed.getArrlistItem().get(i).getSelected().equalsIgnoreCase("false")){
				  eventsFeed.setGenericStatus("false");
				  break;
			  }
			}
		}

		// summary of the applied tag changes, compared with the last saved one
		String currentTags = "";
		l_2.e("My Application Channel ID: " + UAirship.shared().getPushManager().getChannelId());

		// Tags not changed below are passed back unchanged through setTags.
		Set<String> tags = UAirship.shared().getPushManager().getTags();
		// With generic off, selected category items are added as tags and every other item's name
		// is removed; with generic on, every item's name is removed.
		for(int i = 0; i< eventsFeed.getArrlistItem().size();i++){
			if(eventsFeed.getGenericStatus().equalsIgnoreCase("false")){
				if(eventsFeed.getArrlistItem().get(i).getSelected().equalsIgnoreCase("true")&& eventsFeed.getArrlistItem().get(i).getType().equalsIgnoreCase("1")){
				   tags.add(eventsFeed.getArrlistItem().get(i).getName());
                   currentTags +=eventsFeed.getArrlistItem().get(i).getName()+"a";
				}else{
					tags.remove(eventsFeed.getArrlistItem().get(i).getName());
					currentTags +=eventsFeed.getArrlistItem().get(i).getName()+"r";
				}
			}else{
				tags.remove(eventsFeed.getArrlistItem().get(i).getName());
				currentTags +=eventsFeed.getArrlistItem().get(i).getName()+"r";
			}
			
		}
		
		// The OptOut tag follows the alert status being "0".
		if(eventsFeed.getAlertStatus().equalsIgnoreCase("0")){
			tags.add("OptOut");
            currentTags +="Oa";
        } else{
			tags.remove("OptOut");
            currentTags +="Or";
		}

		// Important is removed for each earlier item that does not match, then added at the first
		// selected item named Important, and the loop stops there.
		for(int i = 0; i< eventsFeed.getArrlistItem().size();i++){

		if(eventsFeed.getArrlistItem().get(i).getName().equalsIgnoreCase("Important")&&eventsFeed.getArrlistItem().get(i).getSelected().equalsIgnoreCase("true"))
		{
			tags.add("Important");
            currentTags +="Ia";
			break;
		}else{
			tags.remove("Important");
        }
	}

		// Generic is removed when the generic status is "false" and added otherwise.
		if(eventsFeed.getGenericStatus().equalsIgnoreCase("false")){
			tags.remove("Generic");
            currentTags +="Ga";
		}
		else{
			tags.add("Generic");
            currentTags +="Gr";
		}

		UAirship.shared().getPushManager().setTags(tags);
        tags.toString();

        // Both times are parsed in the default locale; if either one fails, the interval and the
        // times in the summary are skipped, but quiet time is still enabled.
        if(eventsFeed.getQuietTimeStatus().equalsIgnoreCase("1")){
			String dateString1 = eventsFeed.getFromTime();
			String dateString2 = eventsFeed.getToTime();
			currentTags +="Na";
	   		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss", Locale.getDefault());
			Date startDate;
			try {
				startDate = sdf.parse(dateString1);
				Date endDate    = sdf.parse(dateString2);
				currentTags +=eventsFeed.getFromTime()+eventsFeed.getToTime();
				UAirship.shared().getPushManager().setQuietTimeInterval(startDate, endDate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			UAirship.shared().getPushManager().setQuietTimeEnabled(true);
		}else{
			UAirship.shared().getPushManager().setQuietTimeEnabled(false);
			currentTags +="Nr";
		}
		// The summary is stored only when it differs and the network is available; offline, the
		// tags are still set but the summary is not, so a later save with the same choices counts
		// as a change again.
		if(!currentTags.equalsIgnoreCase(SettingsManager.getInstance().getString("UrbanSetting"))){
			if (AppUtils.isNetworkAvailable(context)) {
			SettingsManager.getInstance().putString("UrbanSetting", currentTags);
			Toast.makeText(context, "Your preferences saved", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(context, "Please check your network", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(context, "No change", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Called by every widget listener and by the adapter rows; sets the close button background to
	 * bg_red_solid to flag pending changes.
	 */
	public void markUnsaved()
	  {
		  closeButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_red_solid));
	  }

	@Override
	public void onBackPressed(){
       // From the first panel, back leaves the screen, calling navigateToHome first when the
       // screen came from the splash screen; from the category panel, it returns to the first
       // panel.
       if(panelState == 0){
		   if(returnToHome) {
			   navigateToHome();
		   }
		   super.onBackPressed();
	   }else{
		   firstLayout.setVisibility(View.VISIBLE);
		   secondLayout.setVisibility(View.GONE);
		   infoText.setText(context.getResources().getString(R.string.info_push_alert));
		   panelState = 0;
	   }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_notification);
		context = this;
		// When the screen comes from the splash screen, the default feed is shown even if one was
		// saved, and isAlertspageToShow is cleared.
		Boolean bool= getIntent().getBooleanExtra("isFromSplashScreen", false);
		setToolbarTitle(getString(R.string.lbl_push_notifications));
		initToolbar();

		if (bool) {
			displayFeed((EventsItems) JSONParserAdapter.getBusinessObject(AppConfig.pushDefault, EventsItems.class));
			returnToHome = true;
			SettingsManager.getInstance().putBoolean("isAlertspageToShow", false);
		} else {
			loadSavedFeed();
		}

		fromDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// Captured once, when the listener is created after displayFeed has set the restored
			// selection; it is both the baseline for markUnsaved and the position restored after a
			// clash.
			final int initialPosition = fromDateSpinner.getSelectedItemPosition();
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int position, long arg3) {

				if (initialPosition != position) {
					markUnsaved();
				}
             
					// Equal from and to values are rejected: the alert is shown and this spinner
					// goes back to its initial position.
					if(toDateSpinner.getSelectedItem().equals(fromDateSpinner.getSelectedItem())){
					  showHourDifferenceAlert();
					  fromDateSpinner.setSelection(initialPosition);
					}
				}
				

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				markUnsaved();
			}
		});
		
		toDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			final int initialPosition = toDateSpinner.getSelectedItemPosition();
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   int position, long arg3) {
				
				if (initialPosition != position) {
					markUnsaved();
				}
				// Same rule as for the from spinner: an equal value sends this spinner back to its
				// initial position.
				if(toDateSpinner.getSelectedItem().equals(fromDateSpinner.getSelectedItem())){
					showHourDifferenceAlert();
					toDateSpinner.setSelection(initialPosition);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				markUnsaved();
			}
		});

		// Choosing none disables the spinner block and the category panel; leaving none enables
		// them again and then sets both spinners to follow the quiet-hours checkbox.
		noneRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override 
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
			 markUnsaved();
			 if(noneRadio.isChecked()){
				disableViews(spinnerLayout);
				disableViews(scrollParent2);
			 }else{
				enableViews(spinnerLayout);
				enableViews(scrollParent2);
			   if(checkBox.isChecked()){
				    fromDateSpinner.setEnabled(true);
					toDateSpinner.setEnabled(true);
				 }else{
					fromDateSpinner.setEnabled(false);
					toDateSpinner.setEnabled(false);	 
				 }
			}
			}
		});
		 
		threeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
			 markUnsaved();
			}
		});

			
		twoRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
			markUnsaved();
		   }
		});
		
		// The spinners can be edited only while quiet hours are checked.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
			  markUnsaved();
			  if(!checkBox.isChecked()){
					fromDateSpinner.setEnabled(false);
					toDateSpinner.setEnabled(false);
					
				}else{
					fromDateSpinner.setEnabled(true);
					toDateSpinner.setEnabled(true);
				}
			}
		});
		
		moreOptionsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
		public void onClick(View arg0) {
				
				      	firstLayout.setVisibility(View.GONE);
				      	secondLayout.setVisibility(View.VISIBLE);
					    infoText.setText(context.getResources().getString(R.string.info_push_alert_alternate));
				     	panelState = 1;
				     	// Category checkboxes can be edited only when the third radio is chosen,
				     	// because saveSettings reads them only then.
				     	if(noneRadio.isChecked()|| twoRadio.isChecked()){
				     		disableViews(secondLayout);
				     	}else{
				     		enableViews(secondLayout);
				     	}
				}
		});

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving with the third choice needs at least one checked category.
				if (threeRadio.isChecked() && !isAnyAlertChecked()) {
					showCategoryAlert();

				} else {
					saveSettings();
				}
			}
		});
	}
  	  
  	  @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	            // The toolbar home button behaves like back, including the return from the
	            // category panel.
	            case android.R.id.home:
					onBackPressed();
	                return true;
	        }
	        return super.onOptionsItemSelected(item);
	    }

		@Override
		protected void onResume() {
			super.onResume();
			// Reports a screen view on each resume, with a path built from two string resources.
			AnalyticsManager.getInstance().trackScreenView(1,"/"
					+getString(R.string.event_category_settings)+"/"+getString(R.string.event_category_notifications), null);

		}

		@Override
		protected void onStop() {
			super.onStop();
			// The tracker is null only if no feed was ever displayed.
			if (feedTracker != null) {
				feedTracker.flushSettings();
			}
		}
}
