/*
 * Shows every mood, the 79 built-in ones followed by any the user added, as a list where each row
 * has an icon, a label and an on/off switch image. Each switch state is kept in shared preferences
 * under "input_mood" plus the row position, and user moods under "string_input_mood_from_user"
 * plus a slot number from 1 upward. onResume applies the theme and then rebuilds the three
 * parallel lists and the adapter, and onPause empties them, so each resume starts from empty
 * lists. A tap toggles a row's switch, a long tap on a user mood opens an edit dialog, and
 * add_mood stores a new mood in the first free slot.
 */
package com.calririo.diary;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class input_mood extends Activity {

	/**
	 * Read by every method and listener here for the theme, the language, the dialog animations,
	 * switch states and user moods. Assigned in onCreate, before onResume first uses it.
	 */
	private SharedPreferences mSettings;
	LinearLayout root_layout;
	
	/**
	 * Theme number read in onResume. 1 to 10 pick a background and a button style, and 99 is
	 * replaced by a random value in set_Them.
	 */
	int Them;
	
	/**
	 * Row data for the SimpleAdapter. Entry i must match texts.get(i) and smile.get(i), because
	 * the click and edit handlers rebuild a row from those two lists by position.
	 */
	ArrayList <HashMap<String, Object>> myMoods;
	ArrayList <String> texts;
	ArrayList <Integer> smile;

	/**
	 * Shared scratch map: Create_List leaves it pointing at the last row it built, and add_mood
	 * reassigns it to the row it appends.
	 */
	HashMap<String, Object> hm;
	
	/**
	 * These three keys are matched, in this order, to the row's icon, label and switch views in
	 * the SimpleAdapter built by Create_List.
	 */
	String IVSMILE = "symptomImageViewSmile";	
	String TV = "symptomTextView";
	String IV = "symptomImageView";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// The locale has to be changed before setContentView so that the layout's strings are
		// loaded in the chosen language.
		set_language();		
		setContentView(R.layout.input_mood);

	    
	    mSettings = PreferenceManager.getDefaultSharedPreferences(this);	
		root_layout = (LinearLayout) findViewById(R.id.root_layout);
	
		// The lists are created once per activity instance. Create_List only appends to them, so
		// they rely on onPause emptying them.
		myMoods = new ArrayList<HashMap<String, Object>>();
		texts = new ArrayList<String>();
		smile = new ArrayList<Integer>();

	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// With no stored value the theme defaults to 1.
		Them = mSettings.getInt("them", 1);		
		set_Them();
		
		// Called on every resume, so preference changes made elsewhere, such as moods or switches,
		// show up when the user returns.
		Create_List();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Empties the lists so that the next onResume's Create_List does not append a second copy
		// of every row.
		myMoods.clear();
		hm.clear();
		texts.clear();
		smile.clear();
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);

	  }

	  @Override
	  public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);

	  }
	  
	  /**
	   * Maps the stored "selected_lang" index to a locale and applies it to the base context's
	   * resources. For example, 13 gives "fr" and 29 gives "ru".
	   */
	  public void set_language(){
		  
		  int selected_lang = PreferenceManager.getDefaultSharedPreferences(this).getInt("selected_lang", 0);			

			// Index 0 leaves the device locale untouched.
			if (selected_lang != 0){
				// Any index with no branch below, such as 40 or a negative number, keeps this "en"
				// value.
				String languageToLoad = "en";

				if (selected_lang == 1)
					languageToLoad = "ar";
				else if (selected_lang == 2)
					languageToLoad = "bg";
				else if (selected_lang == 3)
					languageToLoad = "ca";
				else if (selected_lang == 4)
					languageToLoad = "zh-rCN";
				else if (selected_lang == 5)
					languageToLoad = "zh-rTW";
				else if (selected_lang == 6)
					languageToLoad = "hr";
				else if (selected_lang == 7)
					languageToLoad = "cs";
				else if (selected_lang == 8)
					languageToLoad = "da";
				else if (selected_lang == 9)
					languageToLoad = "nl";
				else if (selected_lang == 10)
					languageToLoad = "en";
				else if (selected_lang == 11)
					languageToLoad = "et";
				else if (selected_lang == 12)
					languageToLoad = "fi";
				else if (selected_lang == 13)
					languageToLoad = "fr";
				else if (selected_lang == 14)
					languageToLoad = "de";
				else if (selected_lang == 15)
					languageToLoad = "el";
				else if (selected_lang == 16)
					languageToLoad = "iw";
				else if (selected_lang == 17)
					languageToLoad = "hi";
				else if (selected_lang == 18)
					languageToLoad = "hu";
				else if (selected_lang == 19)
					languageToLoad = "id";
				else if (selected_lang == 20)
					languageToLoad = "it";
				else if (selected_lang == 21)
					languageToLoad = "ja";
				else if (selected_lang == 22)
					languageToLoad = "ko";
				else if (selected_lang == 23)
					languageToLoad = "lv";
				else if (selected_lang == 24)
					languageToLoad = "lt";
				else if (selected_lang == 25)
					languageToLoad = "no";
				else if (selected_lang == 26)
					languageToLoad = "pl";
				else if (selected_lang == 27)
					languageToLoad = "pt";
				else if (selected_lang == 28)
					languageToLoad = "ro";
				else if (selected_lang == 29)
					languageToLoad = "ru";
				else if (selected_lang == 30)
					languageToLoad = "sr";
				else if (selected_lang == 31)
					languageToLoad = "sk";
				else if (selected_lang == 32)
					languageToLoad = "sl";
				else if (selected_lang == 33)
					languageToLoad = "es";
				else if (selected_lang == 34)
					languageToLoad = "sv";
				else if (selected_lang == 35)
					languageToLoad = "tl";
				else if (selected_lang == 36)
					languageToLoad = "th";
				else if (selected_lang == 37)
					languageToLoad = "tr";
				else if (selected_lang == 38)
					languageToLoad = "uk";
				else if (selected_lang == 39)
					languageToLoad = "vi";


				// Indices 4 and 5 use the JDK's Chinese locale constants instead of building a
				// locale from the "zh-rCN" or "zh-rTW" strings.
				Locale locale = null;
				if (selected_lang == 4)
					locale = Locale.SIMPLIFIED_CHINESE;
				else if (selected_lang == 5)
					locale = Locale.TRADITIONAL_CHINESE;
				else	
					locale = new Locale(languageToLoad);
				// Sets the JVM default locale and the resource configuration together, so
				// formatting through Locale.getDefault() matches the resources.
				Locale.setDefault(locale);
				Configuration config = new Configuration();
				config.locale = locale;
				// Updates the resources in place. Only strings looked up after this call come out
				// in the new language.
				getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

			}  
		  
	  }	
	
	/**
	 * Fills texts and smile with the 79 built-in moods, appends the stored user moods, builds one
	 * row map per mood and attaches the adapter and both listeners. Assumes all three lists are
	 * empty on entry.
	 */
	private void Create_List(){
		
		// Built-in moods occupy positions 0 to 78. The long-click handler and the slot arithmetic
		// depend on exactly 79 of them coming first.
		texts.add(getString(R.string.mood1));
		texts.add(getString(R.string.mood2));
		texts.add(getString(R.string.mood3));
		texts.add(getString(R.string.mood4));
		texts.add(getString(R.string.mood5));
		texts.add(getString(R.string.mood6));
		texts.add(getString(R.string.mood7));
		texts.add(getString(R.string.mood8));
		texts.add(getString(R.string.mood9));		
		texts.add(getString(R.string.mood10));
		texts.add(getString(R.string.mood11));
		texts.add(getString(R.string.mood12));
		texts.add(getString(R.string.mood13));
		texts.add(getString(R.string.mood14));
		texts.add(getString(R.string.mood15));
		texts.add(getString(R.string.mood16));
		texts.add(getString(R.string.mood17));
		texts.add(getString(R.string.mood18));
		texts.add(getString(R.string.mood19));
		texts.add(getString(R.string.mood20));
		texts.add(getString(R.string.mood21));
		texts.add(getString(R.string.mood22));
		texts.add(getString(R.string.mood23));
		texts.add(getString(R.string.mood24));
		texts.add(getString(R.string.mood25));
		texts.add(getString(R.string.mood26));
		texts.add(getString(R.string.mood27));
		texts.add(getString(R.string.mood28));
		texts.add(getString(R.string.mood29));
		texts.add(getString(R.string.mood30));
		texts.add(getString(R.string.mood31));
		texts.add(getString(R.string.mood32));
		texts.add(getString(R.string.mood33));
		texts.add(getString(R.string.mood34));
		texts.add(getString(R.string.mood35));
		texts.add(getString(R.string.mood36));
		texts.add(getString(R.string.mood37));
		texts.add(getString(R.string.mood38));
		texts.add(getString(R.string.mood39));
		texts.add(getString(R.string.mood40));
		texts.add(getString(R.string.mood41));
		texts.add(getString(R.string.mood42));
		texts.add(getString(R.string.mood43));
		texts.add(getString(R.string.mood44));
		texts.add(getString(R.string.mood45));
		texts.add(getString(R.string.mood46));
		texts.add(getString(R.string.mood47));
		texts.add(getString(R.string.mood48));
		texts.add(getString(R.string.mood49));
		texts.add(getString(R.string.mood50));
		texts.add(getString(R.string.mood51));
		texts.add(getString(R.string.mood52));
		texts.add(getString(R.string.mood53));
		texts.add(getString(R.string.mood54));
		texts.add(getString(R.string.mood55));
		texts.add(getString(R.string.mood56));
		texts.add(getString(R.string.mood57));
		texts.add(getString(R.string.mood58));
		texts.add(getString(R.string.mood59));
		texts.add(getString(R.string.mood60));
		texts.add(getString(R.string.mood61));
		texts.add(getString(R.string.mood62));
		texts.add(getString(R.string.mood63));
		texts.add(getString(R.string.mood64));
		texts.add(getString(R.string.mood65));
		texts.add(getString(R.string.mood66));
		texts.add(getString(R.string.mood67));
		texts.add(getString(R.string.mood68));
		texts.add(getString(R.string.mood69));
		texts.add(getString(R.string.mood70));
		texts.add(getString(R.string.mood71));
		texts.add(getString(R.string.mood72));
		texts.add(getString(R.string.mood73));
		texts.add(getString(R.string.mood74));
		texts.add(getString(R.string.mood75));
		texts.add(getString(R.string.mood76));
		texts.add(getString(R.string.mood77));
		texts.add(getString(R.string.mood78));
		texts.add(getString(R.string.mood79));		
		
		// Icons are added in the same order as the labels, so smile.get(i) is the icon for
		// texts.get(i).
		smile.add(R.drawable.mood1);
		smile.add(R.drawable.mood2);
		smile.add(R.drawable.mood3);
		smile.add(R.drawable.mood4);
		smile.add(R.drawable.mood5);
		smile.add(R.drawable.mood6);
		smile.add(R.drawable.mood7);
		smile.add(R.drawable.mood8);
		smile.add(R.drawable.mood9);		
		smile.add(R.drawable.mood10);
		smile.add(R.drawable.mood11);
		smile.add(R.drawable.mood12);
		smile.add(R.drawable.mood13);
		smile.add(R.drawable.mood14);
		smile.add(R.drawable.mood15);
		smile.add(R.drawable.mood16);
		smile.add(R.drawable.mood17);
		smile.add(R.drawable.mood18);
		smile.add(R.drawable.mood19);
		smile.add(R.drawable.mood20);
		smile.add(R.drawable.mood21);
		smile.add(R.drawable.mood22);
		smile.add(R.drawable.mood23);
		smile.add(R.drawable.mood24);
		smile.add(R.drawable.mood25);
		smile.add(R.drawable.mood26);
		smile.add(R.drawable.mood27);
		smile.add(R.drawable.mood28);
		smile.add(R.drawable.mood29);
		smile.add(R.drawable.mood30);
		smile.add(R.drawable.mood31);
		smile.add(R.drawable.mood32);
		smile.add(R.drawable.mood33);
		smile.add(R.drawable.mood34);
		smile.add(R.drawable.mood35);
		smile.add(R.drawable.mood36);
		smile.add(R.drawable.mood37);
		smile.add(R.drawable.mood38);
		smile.add(R.drawable.mood39);
		smile.add(R.drawable.mood40);
		smile.add(R.drawable.mood41);
		smile.add(R.drawable.mood42);
		smile.add(R.drawable.mood43);
		smile.add(R.drawable.mood44);
		smile.add(R.drawable.mood45);
		smile.add(R.drawable.mood46);
		smile.add(R.drawable.mood47);
		smile.add(R.drawable.mood48);
		smile.add(R.drawable.mood49);
		smile.add(R.drawable.mood50);
		smile.add(R.drawable.mood51);
		smile.add(R.drawable.mood52);
		smile.add(R.drawable.mood53);
		smile.add(R.drawable.mood54);
		smile.add(R.drawable.mood55);
		smile.add(R.drawable.mood56);
		smile.add(R.drawable.mood57);
		smile.add(R.drawable.mood58);
		smile.add(R.drawable.mood59);
		smile.add(R.drawable.mood60);
		smile.add(R.drawable.mood61);
		smile.add(R.drawable.mood62);
		smile.add(R.drawable.mood63);
		smile.add(R.drawable.mood64);
		smile.add(R.drawable.mood65);
		smile.add(R.drawable.mood66);
		smile.add(R.drawable.mood67);
		smile.add(R.drawable.mood68);
		smile.add(R.drawable.mood69);
		smile.add(R.drawable.mood70);
		smile.add(R.drawable.mood71);
		smile.add(R.drawable.mood72);
		smile.add(R.drawable.mood73);
		smile.add(R.drawable.mood74);
		smile.add(R.drawable.mood75);
		smile.add(R.drawable.mood76);
		smile.add(R.drawable.mood77);
		smile.add(R.drawable.mood78);
		smile.add(R.drawable.mood79);
		

		// Reads user slots 1 to 99 and stops at the first empty one. If slot 3 is empty, anything
		// stored in slot 4 or higher is not listed. Slot n ends up at position 78 + n.
		for (int i=1;i<100;i++){
			if (mSettings.getString("string_input_mood_from_user"+i, "").equals("")){
				break;
			}else{
				texts.add(mSettings.getString("string_input_mood_from_user"+i,""));
				// User moods have no icon, so 0 is stored as their image resource.
				smile.add(0);
			}
		}
		
		// Builds one row per mood. Position i reads its switch flag from "input_mood" plus i, so a
		// flag belongs to a position and not to a mood's text.
		for (int i=0;i<texts.size();i++){
			hm = new HashMap<String, Object>();
			hm.put(IVSMILE, smile.get(i));
			hm.put(TV, texts.get(i));
			
			// A position with no stored flag counts as on.
			if (mSettings.getBoolean("input_mood"+i, true)){
				hm.put(IV, R.drawable.swon);
			}else{
				hm.put(IV, R.drawable.swoff);
			}
			
			myMoods.add(hm);
		}

		ListView listView = (ListView)findViewById(R.id.list);

		// The adapter holds myMoods itself, so replacing or appending entries in that list
		// followed by notifyDataSetChanged refreshes the rows.
		SimpleAdapter ad = new SimpleAdapter(this, myMoods, 
				R.layout.single_item_layout_mood_input,
				new String[] {IVSMILE, TV, IV}, 
				new int[] {R.id.moodImageViewSmile, R.id.moodTextView, R.id.moodImageView});
		
		listView.setAdapter(ad);
		
		// Toggles the tapped row: it flips the stored flag, swaps the switch image and replaces
		// that row's map in myMoods.
		listView.setOnItemClickListener(new OnItemClickListener() {

		   public void onItemClick(AdapterView<?> parent, View view,
		     int position, long id) {
		   
         final int  pos = position;

		   // The current state comes from preferences, with the same default of true used when the
		   // rows were built.
		   if (mSettings.getBoolean("input_mood"+pos, true)==true){
			   
			    // Sets the image on the visible row directly, and also replaces the row's map
			    // below so that a rebuilt or recycled view shows the same state.
			    ImageView image = (ImageView) view.findViewById(R.id.moodImageView);
		        image.setImageResource(R.drawable.swoff);
		        
				HashMap<String, Object> hm = new HashMap<String, Object>();
				hm.put(IVSMILE, smile.get(pos));
				hm.put(TV, texts.get(pos));
				hm.put(IV, R.drawable.swoff);
				
				myMoods.set(pos, hm);

				  SharedPreferences.Editor ed = mSettings.edit();
				  ed.putBoolean("input_mood"+pos, false);
				  // commit writes synchronously, so the next tap reads the value just stored.
				  ed.commit();
		   }else{
			    ImageView image = (ImageView) view.findViewById(R.id.moodImageView);
		        image.setImageResource(R.drawable.swon);
				HashMap<String, Object> hm = new HashMap<String, Object>();
				
				hm.put(IVSMILE, smile.get(pos));
				hm.put(TV, texts.get(pos));
				hm.put(IV, R.drawable.swon);
				
				myMoods.set(pos, hm);

				  SharedPreferences.Editor ed = mSettings.edit();
				  ed.putBoolean("input_mood"+pos, true);
				  ed.commit();
		   }
		   }});
		
		// A long tap opens an edit dialog for user moods only. The handler returns true for every
		// position, so no tap is delivered after a long tap.
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				
			final int positionT= position;
			
			// only user-added moods (after the 79 built-in ones) can be edited
			if (position>78){
				
				final Dialog dialog = new Dialog(input_mood.this);
				dialog.setContentView(R.layout.input_mood_dialog);
				
				// Unless "swonoff" is false, the dialog gets one of six window animations at
				// random.
				boolean swonoff = mSettings.getBoolean("swonoff", true);
				if (swonoff == true){
			        int min = 0;
			        int max = 5;
				    Random r = new Random();
				    // nextInt(6) + 0 gives 0 to 5, so each of the six branches below can be
				    // picked.
				    int i1 = r.nextInt(max - min + 1) + min ;
				    if (i1==0){
		            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;	    
				    }else if (i1==1){
				    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation2;
				    }else if (i1==2){
				    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation3;
				    }else if (i1==3){
				    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation4;
				    }else if (i1==4){
				    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation5;
				    }else if (i1==5){
				    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation6;	
				    }					
				}

				// A transparent window background lets the dialog layout's own background show
				// without the default frame.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
						Color.TRANSPARENT));				
				
				Button dialogButton = (Button) dialog.findViewById(R.id.button1);
				Button dialogButton1 = (Button) dialog.findViewById(R.id.button2);
				// Button styles follow the current theme. Any value outside 1 to 10 leaves the
				// layout's own button background.
				if (Them==1){
					dialogButton.setBackgroundResource(R.drawable.start_butt_bg);		
					dialogButton1.setBackgroundResource(R.drawable.start_butt_bg);	
				}else if (Them==2){
					dialogButton.setBackgroundResource(R.drawable.start_butt_bg_blue);
					dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_blue);
				}else if (Them==3){
					dialogButton.setBackgroundResource(R.drawable.start_butt_bg_blue1);
					dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_blue1);
				}else if (Them==4){
					dialogButton.setBackgroundResource(R.drawable.start_butt_bg_gray);
					dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_gray);
				}else if (Them==5){
					dialogButton.setBackgroundResource(R.drawable.start_butt_bg_green);
					dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_green);
				}else if (Them==6){
					dialogButton.setBackgroundResource(R.drawable.start_butt_bg_green1);
					dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_green1);
				}else if (Them==7){
					dialogButton.setBackgroundResource(R.drawable.start_butt_bg_pink);
					dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_pink);
				}else if (Them==8){
					dialogButton.setBackgroundResource(R.drawable.start_butt_bg_purple);
					dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_purple);
				}else if (Them==9){
					dialogButton.setBackgroundResource(R.drawable.start_butt_bg_rad);
					dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_rad);
				}else if (Them==10){
					dialogButton.setBackgroundResource(R.drawable.start_butt_bg_yellow);
					dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_yellow);
				}
				
				
				EditText editText1 = (EditText) dialog.findViewById(R.id.editText1);
				// The field starts with the mood's current label, taken from texts at the
				// long-tapped position.
				editText1.setText(texts.get(positionT));

				
				dialogButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						EditText editText1 = (EditText) dialog.findViewById(R.id.editText1);
						String Name = "" + editText1.getText();

						// An empty name only shows a toast and leaves the dialog open.
						if (Name.equals("")){
							Toast.makeText(input_mood.this, input_mood.this.getString(R.string.enter_mood), Toast.LENGTH_LONG).show();
						}else{

						  SharedPreferences.Editor ed = mSettings.edit();
						  // Turns the list position back into its slot number: position 79 gives
						  // slot 79 - 79 + 1 = 1, and position 81 gives slot 3.
						  ed.putString("string_input_mood_from_user"+(positionT-79+1), Name);
						  ed.commit();
							                         
				          HashMap<String, Object> hm = new HashMap<String, Object>();
						  
				          hm.put(IVSMILE, smile.get(positionT));
				          hm.put(TV, Name);
						  
						  // The replacement row keeps the switch state already stored for this
						  // position.
						  if (mSettings.getBoolean("input_mood"+positionT, true)){
							  hm.put(IV, R.drawable.swon);
						  }else{
							  hm.put(IV, R.drawable.swoff);
						  }
						  myMoods.set(positionT, hm);
						  // texts is updated too, so a later long tap opens the dialog with the
						  // new name.
						  texts.set(positionT, Name);
						  // the list shows the new name only once told of the change
						  ((SimpleAdapter) ((ListView) findViewById(R.id.list)).getAdapter()).notifyDataSetChanged();
						  
						dialog.dismiss();}}
				});
							
				dialogButton1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				dialog.show();

			}
				// Returning true marks the long tap as handled for built-in rows as well, even
				// though no dialog opens for them.
				return  true ;
			}

		});
		
		
		
	}
	
	/**
	 * Applies the theme's background to root_layout. If a background photo is enabled and the file
	 * exists, the photo replaces the theme background.
	 */
	public void set_Them(){
		
		// 99 means a random theme: nextInt(10) + 1 gives a value from 1 to 10.
		if (Them==99){
		    int min = 1;
		    int max = 10;

		    Random r = new Random();
		    int i1 = r.nextInt(max - min + 1) + min;
		    // Them keeps the random pick, so dialogs opened before the next onResume use the same
		    // theme as the background.
		    Them = i1;
		}
		if (Them==1){
			root_layout.setBackgroundResource(R.drawable.background);			
		}else if (Them==2){
			root_layout.setBackgroundResource(R.drawable.background_blue);
		}else if (Them==3){
			root_layout.setBackgroundResource(R.drawable.background_blue1);
		}else if (Them==4){
			root_layout.setBackgroundResource(R.drawable.background_gray);
		}else if (Them==5){
			root_layout.setBackgroundResource(R.drawable.background_green);
		}else if (Them==6){
			root_layout.setBackgroundResource(R.drawable.background_green1);
		}else if (Them==7){
			root_layout.setBackgroundResource(R.drawable.background_pink);
		}else if (Them==8){
			root_layout.setBackgroundResource(R.drawable.background_purple);
		}else if (Them==9){
			root_layout.setBackgroundResource(R.drawable.background_rad);
		}else if (Them==10){
			root_layout.setBackgroundResource(R.drawable.background_yellow);
		}	
		
		// The photo option is applied after the theme and overrides it.
		boolean background_photo = mSettings.getBoolean("background_photo", false);
		if (background_photo==true){	
		    File imgFile = new  File("/sdcard/WomanDiaryPro/bg.jpg");
		    // If the file is missing, the theme background set above stays.
		    if(imgFile.exists()){	   
		    BitmapDrawable d = new BitmapDrawable("/sdcard/WomanDiaryPro/bg.jpg");
		    root_layout.setBackgroundDrawable(d);
		    }		
	}	
		
		
	}
	
	/**
	 * Click handler, likely bound from the layout since it takes a View and nothing here
	 * references it, that opens a dialog to add a user mood. The dialog uses the same random
	 * animation and themed buttons as the edit dialog. Anything thrown while building or showing
	 * the dialog is caught and logged, and no dialog appears.
	 */
	public void add_mood(View v){
		try{
		
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.input_mood_dialog);
			
			boolean swonoff = mSettings.getBoolean("swonoff", true);
			if (swonoff == true){
		        int min = 0;
		        int max = 5;
			    Random r = new Random();
			    int i1 = r.nextInt(max - min + 1) + min ;
			    if (i1==0){
	            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;	    
			    }else if (i1==1){
			    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation2;
			    }else if (i1==2){
			    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation3;
			    }else if (i1==3){
			    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation4;
			    }else if (i1==4){
			    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation5;
			    }else if (i1==5){
			    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation6;	
			    }					
			}

			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
					Color.TRANSPARENT));			
		
			Button dialogButton = (Button) dialog.findViewById(R.id.button1);
			Button dialogButton1 = (Button) dialog.findViewById(R.id.button2);
			if (Them==1){
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg);		
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg);	
			}else if (Them==2){
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_blue);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_blue);
			}else if (Them==3){
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_blue1);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_blue1);
			}else if (Them==4){
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_gray);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_gray);
			}else if (Them==5){
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_green);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_green);
			}else if (Them==6){
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_green1);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_green1);
			}else if (Them==7){
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_pink);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_pink);
			}else if (Them==8){
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_purple);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_purple);
			}else if (Them==9){
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_rad);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_rad);
			}else if (Them==10){
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_yellow);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_yellow);
			}
			
			dialogButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				
					EditText editText1 = (EditText) dialog.findViewById(R.id.editText1);	
					String Name = "" + editText1.getText();
					
					// Slot search starts at 1, the same first slot Create_List reads.
					int i=1;
					if (Name.equals("")){
						Toast.makeText(input_mood.this, getString(R.string.enter_mood), Toast.LENGTH_LONG).show();
					}else{

						// store the new mood in the first free user slot
						next:
							while (i<100){
								// A slot counts as free when its stored string is missing or
								// empty. Slots 1 to 99 are checked in order.
								if(mSettings.getString("string_input_mood_from_user"+i, "").equals("")){

									SharedPreferences.Editor ed = mSettings.edit();
									ed.putString("string_input_mood_from_user"+i, Name);
									ed.commit();
									hm = new HashMap<String, Object>();
									hm.put(IVSMILE, 0);
									hm.put(TV, Name);
									// The new row is shown as on, matching the default of true the
									// tap handler reads when no flag is stored for a position.
									hm.put(IV, R.drawable.swon);
									myMoods.add(hm);
									texts.add(Name);
									// All three lists grow together, so the new mood sits at the
									// same index in each, equal to 79 plus the number of user
									// moods listed before it.
									smile.add(0);
									((SimpleAdapter) ((ListView) findViewById(R.id.list)).getAdapter()).notifyDataSetChanged();
									break next;
								}else{
									i=i+1;
								}
							}


						// Runs whether or not a free slot was found, so with all 99 slots full the
						// dialog closes and nothing is saved.
						dialog.dismiss();}
				}
			});
		
		dialogButton1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
		} 
		catch (Exception e)
		{
		   // The failure is only logged and the screen stays as it was.
		   Log.e("Error", "Cannot launch", e);
		}		
}
}
