/*
 * Shows a switchable list of symptoms: 57 built-in entries plus user-written ones kept in shared
 * preferences, each with an on/off state that is saved per list position. onResume applies the
 * theme background and rebuilds the list through Create_List, and onPause empties the lists so the
 * next resume does not append rows twice. A tap flips a row's saved flag, and a long tap on a user
 * row opens a dialog that renames it. add_symptoms opens the same dialog to store a new entry in
 * the first free preference slot. The texts, smile and mySyms lists stay index-aligned with the
 * ListView positions.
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

/**
 * Activity listing symptoms as rows with an icon, a name and an on/off switch image.
 */
public class input_sysms extends Activity {

	/**
	 * Row map most recently built by Create_List or add_symptoms; onPause clears it.
	 */
	HashMap<String, Object> hm;
	/**
	 * Row maps backing the SimpleAdapter; index i is list position i and matches texts and smile.
	 */
	ArrayList<HashMap<String, Object>> mySyms;
	/**
	 * Row-map key for the symptom icon, bound to R.id.symptomsImageViewSmile.
	 */
	String IVSMILE = "symptomImageViewSmile";
	/**
	 * Row-map key for the symptom name, bound to R.id.symptomsTextView.
	 */
	String TV = "symptomTextView";
	/**
	 * Row-map key for the switch image (swon or swoff), bound to R.id.symptomsImageView.
	 */
	String IV = "symptomImageView";
	/**
	 * Symptom names by position: 57 built-in strings, then user entries in slot order.
	 */
	ArrayList<String> texts;
	/**
	 * Icon drawable ids parallel to texts; user entries hold 0.
	 */
	ArrayList<Integer> smile;
	private SharedPreferences mSettings;
	/**
	 * Theme number used for the background in onResume and reused for dialog button backgrounds; a
	 * stored 99 is replaced by a random 1 to 10.
	 */
	int Them;
	LinearLayout root_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView so the layout is inflated with resources in the chosen
		// locale.
		set_language();
		setContentView(R.layout.input_sysms);

		mSettings = PreferenceManager.getDefaultSharedPreferences(this);

		root_layout = (LinearLayout) findViewById(R.id.root_layout);

		// Left empty here; Create_List fills the lists on every onResume.
		mySyms = new ArrayList<HashMap<String, Object>>();
		texts = new ArrayList<String>();
		smile = new ArrayList<Integer>();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Missing "them" defaults to 1, the plain background.
		Them = mSettings.getInt("them", 1);
		// 99 requests a random theme, drawn again on every resume.
		if (Them == 99) {
			int min = 1;
			int max = 10;

			Random r = new Random();
			// nextInt(10) yields 0 to 9, so adding 1 gives 1 to 10; for example, a draw of 9 gives
			// theme 10.
			int i1 = r.nextInt(max - min + 1) + min;
			Them = i1;
		}
		// Values outside 1 to 10 leave the background from the layout unchanged.
		if (Them == 1) {
			root_layout.setBackgroundResource(R.drawable.background);
		} else if (Them == 2) {
			root_layout.setBackgroundResource(R.drawable.background_blue);
		} else if (Them == 3) {
			root_layout.setBackgroundResource(R.drawable.background_blue1);
		} else if (Them == 4) {
			root_layout.setBackgroundResource(R.drawable.background_gray);
		} else if (Them == 5) {
			root_layout.setBackgroundResource(R.drawable.background_green);
		} else if (Them == 6) {
			root_layout.setBackgroundResource(R.drawable.background_green1);
		} else if (Them == 7) {
			root_layout.setBackgroundResource(R.drawable.background_pink);
		} else if (Them == 8) {
			root_layout.setBackgroundResource(R.drawable.background_purple);
		} else if (Them == 9) {
			root_layout.setBackgroundResource(R.drawable.background_rad);
		} else if (Them == 10) {
			root_layout.setBackgroundResource(R.drawable.background_yellow);
		}
		boolean background_photo = mSettings.getBoolean("background_photo",
				false);
		// When enabled and the image file exists, the photo replaces the theme background; if the
		// file is absent, the theme background stays.
		if (background_photo == true) {
			File imgFile = new File("/sdcard/WomanDiaryPro/bg.jpg");
			if (imgFile.exists()) {
				BitmapDrawable d = new BitmapDrawable("/sdcard/WomanDiaryPro/bg.jpg");		
				root_layout.setBackgroundDrawable(d);
			}
		}

		// Builds the rows after the lists were emptied by onPause or start empty from onCreate.
		Create_List();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Create_List appends, so without these clears each pause-resume cycle would add all rows
		// again.
		mySyms.clear();
		hm.clear();
		texts.clear();
		smile.clear();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reports the activity start to the Google Analytics EasyTracker; onStop reports the
		// matching stop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Maps the stored language index to a locale and applies it to this context's resources.
	 */
	public void set_language() {
		SharedPreferences mSettings = PreferenceManager
				.getDefaultSharedPreferences(this);
		// 0 means no choice was made, and the device locale is kept.
		int selected_lang = mSettings.getInt("selected_lang", 0);
		if (selected_lang != 0) {
			Locale locale;
			// Default used when the index matches no branch below.
			String languageToLoad = "en";
			if (selected_lang == 1) {
				languageToLoad = "ar";
			} else if (selected_lang == 2) {
				languageToLoad = "bg";
			} else if (selected_lang == 3) {
				languageToLoad = "ca";
			} else if (selected_lang == 4) {
				languageToLoad = "zh-rCN";
			} else if (selected_lang == 5) {
				languageToLoad = "zh-rTW";
			} else if (selected_lang == 6) {
				languageToLoad = "hr";
			} else if (selected_lang == 7) {
				languageToLoad = "cs";
			} else if (selected_lang == 8) {
				languageToLoad = "da";
			} else if (selected_lang == 9) {
				languageToLoad = "nl";
			} else if (selected_lang == 10) {
				languageToLoad = "en";
			} else if (selected_lang == 11) {
				languageToLoad = "et";
			} else if (selected_lang == 12) {
				languageToLoad = "fi";
			} else if (selected_lang == 13) {
				languageToLoad = "fr";
			} else if (selected_lang == 14) {
				languageToLoad = "de";
			} else if (selected_lang == 15) {
				languageToLoad = "el";
			} else if (selected_lang == 16) {
				languageToLoad = "iw";
			} else if (selected_lang == 17) {
				languageToLoad = "hi";
			} else if (selected_lang == 18) {
				languageToLoad = "hu";
			} else if (selected_lang == 19) {
				languageToLoad = "id";
			} else if (selected_lang == 20) {
				languageToLoad = "it";
			} else if (selected_lang == 21) {
				languageToLoad = "ja";
			} else if (selected_lang == 22) {
				languageToLoad = "ko";
			} else if (selected_lang == 23) {
				languageToLoad = "lv";
			} else if (selected_lang == 24) {
				languageToLoad = "lt";
			} else if (selected_lang == 25) {
				languageToLoad = "no";
			} else if (selected_lang == 26) {
				languageToLoad = "pl";
			} else if (selected_lang == 27) {
				languageToLoad = "pt";
			} else if (selected_lang == 28) {
				languageToLoad = "ro";
			} else if (selected_lang == 29) {
				languageToLoad = "ru";
			} else if (selected_lang == 30) {
				languageToLoad = "sr";
			} else if (selected_lang == 31) {
				languageToLoad = "sk";
			} else if (selected_lang == 32) {
				languageToLoad = "sl";
			} else if (selected_lang == 33) {
				languageToLoad = "es";
			} else if (selected_lang == 34) {
				languageToLoad = "sv";
			} else if (selected_lang == 35) {
				languageToLoad = "tl";
			} else if (selected_lang == 36) {
				languageToLoad = "th";
			} else if (selected_lang == 37) {
				languageToLoad = "tr";
			} else if (selected_lang == 38) {
				languageToLoad = "uk";
			} else if (selected_lang == 39) {
				languageToLoad = "vi";
			}

			// The two Chinese entries use the library's region-specific constants instead of the
			// language codes set above.
			if (selected_lang == 4) {
				locale = Locale.SIMPLIFIED_CHINESE;
			} else if (selected_lang == 5) {
				locale = Locale.TRADITIONAL_CHINESE;
			} else {
				locale = new Locale(languageToLoad);
			}
			Locale.setDefault(locale);

			// A fresh Configuration carrying only the locale is applied with the current display
			// metrics.
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());
		}
	}

	/**
	 * Builds the row maps from the built-in and saved user symptoms, attaches the adapter and
	 * installs the tap and long-tap handlers.
	 */
	private void Create_List() {

		// The 57 built-in names; their count must match the 57 icons below and the 57 offset used
		// for user entries.
		texts.add(getString(R.string.symptom1));
		texts.add(getString(R.string.symptom2));
		texts.add(getString(R.string.symptom3));
		texts.add(getString(R.string.symptom4));
		texts.add(getString(R.string.symptom5));
		texts.add(getString(R.string.symptom6));
		texts.add(getString(R.string.symptom7));
		texts.add(getString(R.string.symptom8));
		texts.add(getString(R.string.symptom9));
		texts.add(getString(R.string.symptom10));
		texts.add(getString(R.string.symptom11));
		texts.add(getString(R.string.symptom12));
		texts.add(getString(R.string.symptom13));
		texts.add(getString(R.string.symptom14));
		texts.add(getString(R.string.symptom15));
		texts.add(getString(R.string.symptom16));
		texts.add(getString(R.string.symptom17));
		texts.add(getString(R.string.symptom18));
		texts.add(getString(R.string.symptom19));
		texts.add(getString(R.string.symptom20));
		texts.add(getString(R.string.symptom21));
		texts.add(getString(R.string.symptom22));
		texts.add(getString(R.string.symptom23));
		texts.add(getString(R.string.symptom24));
		texts.add(getString(R.string.symptom25));
		texts.add(getString(R.string.symptom26));
		texts.add(getString(R.string.symptom27));
		texts.add(getString(R.string.symptom28));
		texts.add(getString(R.string.symptom29));
		texts.add(getString(R.string.symptom30));
		texts.add(getString(R.string.symptom31));
		texts.add(getString(R.string.symptom32));
		texts.add(getString(R.string.symptom33));
		texts.add(getString(R.string.symptom34));
		texts.add(getString(R.string.symptom35));
		texts.add(getString(R.string.symptom36));
		texts.add(getString(R.string.symptom37));
		texts.add(getString(R.string.symptom38));
		texts.add(getString(R.string.symptom39));
		texts.add(getString(R.string.symptom40));
		texts.add(getString(R.string.symptom41));
		texts.add(getString(R.string.symptom42));
		texts.add(getString(R.string.symptom43));
		texts.add(getString(R.string.symptom44));
		texts.add(getString(R.string.symptom45));
		texts.add(getString(R.string.symptom46));
		texts.add(getString(R.string.symptom47));
		texts.add(getString(R.string.symptom48));
		texts.add(getString(R.string.symptom49));
		texts.add(getString(R.string.symptom50));
		texts.add(getString(R.string.symptom51));
		texts.add(getString(R.string.symptom52));
		texts.add(getString(R.string.symptom53));
		texts.add(getString(R.string.symptom54));
		texts.add(getString(R.string.symptom55));
		texts.add(getString(R.string.symptom56));
		texts.add(getString(R.string.symptom57));

		// Icon ids in the same order as the names, so smile.get(i) belongs to texts.get(i).
		smile.add(R.drawable.sym1);
		smile.add(R.drawable.sym2);
		smile.add(R.drawable.sym3);
		smile.add(R.drawable.sym4);
		smile.add(R.drawable.sym5);
		smile.add(R.drawable.sym6);
		smile.add(R.drawable.sym7);
		smile.add(R.drawable.sym8);
		smile.add(R.drawable.sym9);
		smile.add(R.drawable.sym10);
		smile.add(R.drawable.sym11);
		smile.add(R.drawable.sym12);
		smile.add(R.drawable.sym13);
		smile.add(R.drawable.sym14);
		smile.add(R.drawable.sym15);
		smile.add(R.drawable.sym16);
		smile.add(R.drawable.sym17);
		smile.add(R.drawable.sym18);
		smile.add(R.drawable.sym19);
		smile.add(R.drawable.sym20);
		smile.add(R.drawable.sym21);
		smile.add(R.drawable.sym22);
		smile.add(R.drawable.sym23);
		smile.add(R.drawable.sym24);
		smile.add(R.drawable.sym25);
		smile.add(R.drawable.sym26);
		smile.add(R.drawable.sym27);
		smile.add(R.drawable.sym28);
		smile.add(R.drawable.sym29);
		smile.add(R.drawable.sym30);
		smile.add(R.drawable.sym31);
		smile.add(R.drawable.sym32);
		smile.add(R.drawable.sym33);
		smile.add(R.drawable.sym34);
		smile.add(R.drawable.sym35);
		smile.add(R.drawable.sym36);
		smile.add(R.drawable.sym37);
		smile.add(R.drawable.sym38);
		smile.add(R.drawable.sym39);
		smile.add(R.drawable.sym40);
		smile.add(R.drawable.sym41);
		smile.add(R.drawable.sym42);
		smile.add(R.drawable.sym43);
		smile.add(R.drawable.sym44);
		smile.add(R.drawable.sym45);
		smile.add(R.drawable.sym46);
		smile.add(R.drawable.sym47);
		smile.add(R.drawable.sym48);
		smile.add(R.drawable.sym49);
		smile.add(R.drawable.sym50);
		smile.add(R.drawable.sym51);
		smile.add(R.drawable.sym52);
		smile.add(R.drawable.sym53);
		smile.add(R.drawable.sym54);
		smile.add(R.drawable.sym55);
		smile.add(R.drawable.sym56);
		smile.add(R.drawable.sym57);

		// Reads user slots 1 to 99 in order and stops at the first empty one; with slots 1 and 2
		// filled and 3 empty, positions 57 and 58 are added and slot 4 is never read.
		for (int i = 1; i < 100; i++) {
			String userSymptom = mSettings.getString("string_input_symp_from_user" + i,
					"");
			// User entries have no icon and store 0 as their icon id.
			if (userSymptom.equals("") == false) {
				texts.add(userSymptom);
				smile.add(0);
			} else {
				break;
			}
		}

		// One row map per name; the switch image comes from "input_symp" plus the list position,
		// and a missing key counts as on.
		for (int i = 0; i < texts.size(); i++) {
			hm = new HashMap<String, Object>();
			hm.put(IVSMILE, smile.get(i));
			hm.put(TV, texts.get(i));
			boolean enabled = mSettings.getBoolean("input_symp" + i, true);
			if (enabled == true) {
				hm.put(IV, R.drawable.swon);
			} else {
				hm.put(IV, R.drawable.swoff);
			}
			mySyms.add(hm);
		}

		// The adapter copies the three keys of each row map into the matching view ids in
		// single_item_layout_symptoms_input.
		ListView listView = (ListView) findViewById(R.id.list);

		// массив имен атрибутов, из которых будут читаться данные
		String[] from = { IVSMILE, TV, IV };
		// массив ID View-компонентов, в которые будут вставлять данные
		int[] to = { R.id.symptomsImageViewSmile, R.id.symptomsTextView,
				R.id.symptomsImageView };

		// создаем адаптер
		SimpleAdapter ad = new SimpleAdapter(this, mySyms,
				R.layout.single_item_layout_symptoms_input, from, to);
		// присваиваем списку адаптер

		listView.setAdapter(ad);

		// A tap flips the saved on/off flag of that position and updates both the visible row and
		// its map.
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// The flag is read from preferences, not from the row, so the stored value always
				// decides the new state.
				boolean enabled = mSettings.getBoolean("input_symp" + pos, true);
				if (enabled == true) {
					// The visible image is changed directly, so the tapped row updates without an
					// adapter refresh.
					ImageView imageView = (ImageView) view
							.findViewById(R.id.symptomsImageView);
					imageView.setImageResource(R.drawable.swoff);
					// The row map is replaced as well, so a recycled or redrawn row shows the new
					// state.
					HashMap<String, Object> hm = new HashMap<String, Object>();
					hm.put(IVSMILE, smile.get(pos));
					hm.put(TV, texts.get(pos));
					hm.put(IV, R.drawable.swoff);
					mySyms.set(pos, hm);
					// commit writes the flag synchronously before the handler returns.
					SharedPreferences.Editor editor = mSettings.edit();
					editor.putBoolean("input_symp" + pos, false);
					editor.commit();
				} else {
					ImageView imageView = (ImageView) view
							.findViewById(R.id.symptomsImageView);
					imageView.setImageResource(R.drawable.swon);
					HashMap<String, Object> hm = new HashMap<String, Object>();
					hm.put(IVSMILE, smile.get(pos));
					hm.put(TV, texts.get(pos));
					hm.put(IV, R.drawable.swon);
					mySyms.set(pos, hm);
					SharedPreferences.Editor editor = mSettings.edit();
					editor.putBoolean("input_symp" + pos, true);
					editor.commit();
				}
			}
		});

		// A long tap opens a rename dialog for user entries; built-in rows get no dialog.
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Copied into a final local so the dialog's click handler can use the position.
				final int positionT = position;

				// только пользовательские симптомы можно редактировать
				if (positionT >= 57) {

					final Dialog dialog = new Dialog(input_sysms.this);
					dialog.setContentView(R.layout.input_sysms_dialog);

					// The "swonoff" setting, on by default, enables a random opening animation.
					boolean swonoff = mSettings.getBoolean("swonoff", true);
					if (swonoff == true) {
						// +++Анимация при открытии диалога
						Random random = new Random();
						// nextInt(6) gives 0 to 5, choosing one of six animation styles.
						int i1 = random.nextInt(6);
						if (i1 == 0) {
							dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;
						} else if (i1 == 1) {
							dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation2;
						} else if (i1 == 2) {
							dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation3;
						} else if (i1 == 3) {
							dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation4;
						} else if (i1 == 4) {
							dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation5;
						} else if (i1 == 5) {
							dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation6;
						}
						// ---Анимация при открытии диалога
					}

					// The transparent window background lets the layout's own background shape
					// show.
					dialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));

					Button dialogButton = (Button) dialog
							.findViewById(R.id.button1);
					Button dialogButton1 = (Button) dialog
							.findViewById(R.id.button2);

					// Both buttons follow the same theme number as the page background; other
					// values keep the layout's button look.
					if (Them == 1) {
						dialogButton.setBackgroundResource(R.drawable.start_butt_bg);
						dialogButton1.setBackgroundResource(R.drawable.start_butt_bg);
					} else if (Them == 2) {
						dialogButton.setBackgroundResource(R.drawable.start_butt_bg_blue);
						dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_blue);
					} else if (Them == 3) {
						dialogButton.setBackgroundResource(R.drawable.start_butt_bg_blue1);
						dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_blue1);
					} else if (Them == 4) {
						dialogButton.setBackgroundResource(R.drawable.start_butt_bg_gray);
						dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_gray);
					} else if (Them == 5) {
						dialogButton.setBackgroundResource(R.drawable.start_butt_bg_green);
						dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_green);
					} else if (Them == 6) {
						dialogButton.setBackgroundResource(R.drawable.start_butt_bg_green1);
						dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_green1);
					} else if (Them == 7) {
						dialogButton.setBackgroundResource(R.drawable.start_butt_bg_pink);
						dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_pink);
					} else if (Them == 8) {
						dialogButton.setBackgroundResource(R.drawable.start_butt_bg_purple);
						dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_purple);
					} else if (Them == 9) {
						dialogButton.setBackgroundResource(R.drawable.start_butt_bg_rad);
						dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_rad);
					} else if (Them == 10) {
						dialogButton.setBackgroundResource(R.drawable.start_butt_bg_yellow);
						dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_yellow);
					}

					EditText editText1 = (EditText) dialog
							.findViewById(R.id.editText1);
					// Fills the field with the current name so it can be edited in place.
					editText1.setText(texts.get(positionT));

					dialogButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							EditText editText1 = (EditText) dialog
									.findViewById(R.id.editText1);
							// Appending an empty string turns the Editable into a String.
							String Name = editText1.getText() + "";
							// An empty name is refused with a toast and the dialog stays open.
							if (Name.equals("")) {
								Toast.makeText(input_sysms.this,
										getString(R.string.enter_symp),
										Toast.LENGTH_LONG).show();
							} else {
								SharedPreferences.Editor editor = mSettings
										.edit();
								// Converts the list position to its preference slot: position 57
								// is slot 1, position 60 is slot 4.
								int i = positionT - 57 + 1;
								editor.putString("string_input_symp_from_user"
										+ i, Name);
								editor.commit();

								HashMap<String, Object> hm = new HashMap<String, Object>();
								hm.put(IVSMILE, smile.get(positionT));
								hm.put(TV, Name);
								// The rebuilt row keeps the saved on/off state of this position.
								boolean enabled = mSettings.getBoolean("input_symp"
										+ positionT, true);
								if (enabled == true) {
									hm.put(IV, R.drawable.swon);
								} else {
									hm.put(IV, R.drawable.swoff);
								}
								// mySyms and texts are both updated so later taps and edits see
								// the new name.
								mySyms.set(positionT, hm);
								texts.set(positionT, Name);
								// the list shows the new name only once told of the change
								((SimpleAdapter) ((ListView) findViewById(R.id.list)).getAdapter()).notifyDataSetChanged();

								// Closes only after a successful save; the second button closes
								// without saving.
								dialog.dismiss();
							}
						}
					});

					dialogButton1.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					// Handlers are attached before show, so the dialog is usable as soon as it
					// appears.
					dialog.show();

				}

				// Returning true consumes the long tap on every row, so no ordinary tap follows
				// it, even for built-in rows.
				return true;
			}
		});

	}

	/**
	 * Opens the dialog for adding a user symptom; the passed view is not used.
	 */
	public void add_symptoms(View v) {
		// Any exception while building or showing the dialog is logged; the click handlers run
		// later, outside this try.
		try {
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.input_sysms_dialog);

			boolean swonoff = mSettings.getBoolean("swonoff", true);
			if (swonoff == true) {
				// +++Анимация при открытии диалога
				Random random = new Random();
				int i1 = random.nextInt(6);
				if (i1 == 0) {
					dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;
				} else if (i1 == 1) {
					dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation2;
				} else if (i1 == 2) {
					dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation3;
				} else if (i1 == 3) {
					dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation4;
				} else if (i1 == 4) {
					dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation5;
				} else if (i1 == 5) {
					dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation6;
				}
				// ---Анимация при открытии диалога
			}

			// Same dialog setup as the rename dialog: a transparent window and theme-tinted
			// buttons.
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			Button dialogButton = (Button) dialog.findViewById(R.id.button1);
			Button dialogButton1 = (Button) dialog.findViewById(R.id.button2);

			if (Them == 1) {
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg);
			} else if (Them == 2) {
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_blue);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_blue);
			} else if (Them == 3) {
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_blue1);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_blue1);
			} else if (Them == 4) {
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_gray);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_gray);
			} else if (Them == 5) {
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_green);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_green);
			} else if (Them == 6) {
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_green1);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_green1);
			} else if (Them == 7) {
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_pink);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_pink);
			} else if (Them == 8) {
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_purple);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_purple);
			} else if (Them == 9) {
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_rad);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_rad);
			} else if (Them == 10) {
				dialogButton.setBackgroundResource(R.drawable.start_butt_bg_yellow);
				dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_yellow);
			}

			dialogButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					EditText editText1 = (EditText) dialog
							.findViewById(R.id.editText1);
					// The text is read only when the save button is pressed.
					String Name = editText1.getText() + "";
					if (Name.equals("")) {
						Toast.makeText(input_sysms.this,
								getString(R.string.enter_symp),
								Toast.LENGTH_LONG).show();
					} else {
						// сохраняем в первый свободный слот
						for (int i = 1; i < 100; i++) {
							// Finds the first empty slot from 1 to 99, so a new entry goes where
							// Create_List will read it next time; with slots 1 and 2 in use, it is
							// stored in slot 3.
							String stored = mSettings.getString(
									"string_input_symp_from_user" + i, "");
							if (stored.equals("")) {
								SharedPreferences.Editor editor = mSettings
										.edit();
								editor.putString("string_input_symp_from_user"
										+ i, Name);
								editor.commit();

								// The new row is shown as on, which matches the default read for a
								// position with no stored flag.
								hm = new HashMap<String, Object>();
								hm.put(IVSMILE, 0);
								hm.put(TV, Name);
								hm.put(IV, R.drawable.swon);
								// Appended to mySyms, texts and smile together to keep the lists
								// index-aligned.
								mySyms.add(hm);
								texts.add(Name);
								smile.add(0);
								((SimpleAdapter) ((ListView) findViewById(R.id.list)).getAdapter()).notifyDataSetChanged();

								// Stops after the first free slot so only one copy is saved.
								break;
							}
						}

						// If slots 1 to 99 are all taken, the loop saves nothing, and the dialog
						// closes anyway.
						dialog.dismiss();
					}
				}
			});

			dialogButton1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();

		} catch (Exception e) {
			// Logs the exception under the tag "Error" and shows nothing to the user.
			Log.e("Error", "Cannot launch", e);
		}
	}

}
