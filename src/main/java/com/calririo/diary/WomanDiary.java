/*
 * Runs the app's start screen. On creation it applies the chosen language, runs two one-time
 * database migrations that are guarded by preference flags, counts launches, re-arms the alarms
 * that are switched on, may offer a review dialog and, if a password is enabled, covers the screen
 * with a password dialog. Every onResume reloads all diary rows through ManController and turns
 * them into per-day calendar entries and a forecast array. Those feed the pet's speech text, the
 * next-cycle and ovulation labels, and a bitmap strip of the current cycle. Three Handler loops
 * run only while the screen is visible (idle pet flipping, a tap burst, icon highlighting), and
 * onPause removes all three. The seven menu buttons slide in on resume and slide out before
 * navigation, and the shared mode field tells onAnimationEnd whether to hide them. The calculator
 * button goes through an interstitial ad whose listener callbacks then open page_calculations.
 */
package com.calririo.diary;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.database.DatabaseDiary;
import com.database.DatabaseOpenHelper;
import com.database.ManController;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import wheel_lib.OnWheelChangedListener;
import wheel_lib.OnWheelScrollListener;
import wheel_lib.WheelView;
import wheel_lib.adapters.NumericWheelAdapter;

/**
 * Implements AnimationListener so that the end of Button1's slide-out can hide all the buttons.
 * Implements AdListener so that the interstitial's arrival, dismissal or failure can move on to
 * the calculator screen.
 */
public class WomanDiary extends Activity implements Animation.AnimationListener, AdListener{
	
	/**
	 * Configuration orientation read by ShowAnimatedButtons. It chooses between the portrait and
	 * landscape icon orders of the highlight loop.
	 */
	int orientation=Configuration.ORIENTATION_PORTRAIT;
	private SharedPreferences mSettings;
	LinearLayout Button1,Button2,Button3,Button4,Button5,Button6,Button7;
	Animation anim1,anim2,anim3,anim4,anim5,anim6;
	/**
	 * Set to 0 by onResume and to 1 when a navigation handler or the back key starts the
	 * slide-out. onAnimationEnd hides the buttons only when it is 1, so the end of the slide-in
	 * leaves them visible.
	 */
	int mode;
	int weight_unit;
	/**
	 * Pet picked in settings (key "pet", default 1). Values 1 to 3 select a drawable pair in
	 * ShowAnimal and any other value clears the picture. Values 3, 4 and 5 play mediaPlayerMRR
	 * while touched, and 4 also skips the vibration on move.
	 */
	int Pet;
	TextView animalTextView;
	/**
	 * Flipped by every ShowAnimal call, so successive calls alternate between the two frames of
	 * the pet picture.
	 */
	int animalMode=1;
	/**
	 * Decides what a tap on the pet does. With 0 it plays a short frame-flip burst; with 1 or 2 it
	 * opens page_add with NachKonPerFromAnimal set to that value. AnimalText sets it to 1 when the
	 * forecast shows a delay of one to four days, and to 0 otherwise.
	 */
	int animalClickMode=0;
	/**
	 * mHandler1 drives the idle pet flip, mHandler2 the tap burst and mHandler3 the icon highlight
	 * loop. All three post to the main thread and are cleared in onPause.
	 */
	private final Handler mHandler1 = new Handler();
	private final Handler mHandler2 = new Handler();
	private final Handler mHandler3 = new Handler();
	private Runnable mTimer1;
	private Runnable mTimer2;
	private Runnable mTimer3;
	Button ButtonAnimal;
	TextView textViewCicle1,textViewOvul1,textViewCicle,textViewOvul;
	LinearLayout root_layout,LinearLayout4,LinearLayout5;
	int Them;
	ImageView ImageViewIcon1,ImageViewIcon2,ImageViewIcon3,ImageViewIcon4,ImageViewIcon5,ImageViewIcon6,ImageViewIcon7;
	/**
	 * Tick counter of the tap burst. It goes back to 0 after the fifteenth tick, and that is what
	 * stops the burst from reposting itself.
	 */
	int counttt=0;
	Vibrator vibe;
	/**
	 * Output of days_forecast.cycle_forecast, read here by index. Index 0 is shown as days to the
	 * next cycle when positive and as a delay (sign removed) when negative. Indexes 1 and 2 hold
	 * that date's parts, 3 the days to ovulation and 4 and 5 its date parts. Index 9 is the cycle
	 * day shown in the greeting, and index 10 equal to 1 raises high_chance_of_getting_pregnant.
	 * Entries equal to -5555 are skipped.
	 */
	int[] cycle_forecast;
	CalendarArray.CalendarDay[] CreateCalendarDays;
	/**
	 * Starts at 1000000 so that, when no forecast applies, it stays above the 50000 cut-off in
	 * AnimalText and no cycle-day line is added. Each onResume sets it again, to the cycle day, the
	 * negative delay or this start value.
	 */
	int Days_from_last_cycle=1000000;
	/**
	 * Set from cycle_forecast[10] in onResume. When true, the daily greeting gets an extra line
	 * with R.string.chance_of_getting_pregnant.
	 */
	boolean high_chance_of_getting_pregnant=false; 
	/**
	 * All diary rows loaded in onResume and used to build CreateCalendarDays. The list is cleared
	 * in onPause and onDestroy.
	 */
	ArrayList<DatabaseDiary.WoDieryForecast> readALLWoDieryForecast;
	/** сколько раз приложение было запущено  */
    int CountsOfStart;
	AdView adView;
    AdRequest adr;
    /**
     * Created once in onCreate and shared by every touch. Because touch-up pauses it rather than
     * stopping it, the next touch-down resumes the sound from where it paused. onDestroy releases
     * it.
     */
    MediaPlayer mediaPlayerMRR;
    /**
     * Copies of the alarm switches, read once in onCreate and used only by resrartNotifications.
     * automaticBackap defaults to true, the others to false.
     */
    boolean swonoffpregnant,swonoffcicle,swonoffovulation,swonoffreminder,swonoffTablreminder,swonoffRem1reminder,swonoffRem2reminder,swonoffRem3reminder,automaticBackap;
    private InterstitialAd interstitialAds = null;
    /**
     * Equals 1 while the user is waiting to reach the calculator behind an interstitial. The ad
     * callbacks open page_calculations and reset it to 0. onResume sets it to 0 after preloading,
     * so a preload alone never opens the calculator.
     */
    int ShowInterstitialAd=0;
    /**
     * Root view captured by the setContentView overrides, so that onDestroy can walk the tree and
     * drop its drawables.
     */
    private ViewGroup m_contentView = null;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The locale must be applied before setContentView and before any getString call, so that
		// the inflated layout and all texts use the chosen language.
		set_language();
		mSettings=PreferenceManager.getDefaultSharedPreferences(WomanDiary.this);
		// Both migrations run before anything reads the diary. Each checks its own preference flag
		// and does nothing once it has completed.
		ConvertBaseTimeZone();
        ConvertBase1();
		setContentView(R.layout.activity_main);
		// All view lookups happen once here, right after setContentView. The later lifecycle
		// methods and display methods reuse these fields.
		Button1=(LinearLayout) findViewById(R.id.button1);
		Button2=(LinearLayout) findViewById(R.id.button2);
		Button3=(LinearLayout) findViewById(R.id.button3);
		Button4=(LinearLayout) findViewById(R.id.button4);
		Button5=(LinearLayout) findViewById(R.id.button5);
		Button6=(LinearLayout) findViewById(R.id.button6);
		Button7=(LinearLayout) findViewById(R.id.button7);
		animalTextView=(TextView) findViewById(R.id.animalTextView);
		textViewCicle=(TextView) findViewById(R.id.textViewCicle);
		textViewOvul=(TextView) findViewById(R.id.textViewOvul);
		textViewCicle1=(TextView) findViewById(R.id.textViewCicle1);
		textViewOvul1=(TextView) findViewById(R.id.textViewOvul1);
		ButtonAnimal=(Button) findViewById(R.id.ButtonAnimal);
		root_layout=(LinearLayout) findViewById(R.id.root_layout);
		LinearLayout4=(LinearLayout) findViewById(R.id.LinearLayout4);
		LinearLayout5=(LinearLayout) findViewById(R.id.LinearLayout5);
		ImageViewIcon1=(ImageView) findViewById(R.id.ImageViewIcon1);
		ImageViewIcon2=(ImageView) findViewById(R.id.ImageViewIcon2);
		ImageViewIcon3=(ImageView) findViewById(R.id.ImageViewIcon3);
		ImageViewIcon4=(ImageView) findViewById(R.id.ImageViewIcon4);
		ImageViewIcon5=(ImageView) findViewById(R.id.ImageViewIcon5);
		ImageViewIcon6=(ImageView) findViewById(R.id.ImageViewIcon6);
		ImageViewIcon7=(ImageView) findViewById(R.id.ImageViewIcon7);
		vibe=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		// The activity itself is the ad listener. onReceiveAd, onDismissScreen and
		// onFailedToReceiveAd decide whether the calculator opens.
		interstitialAds = new InterstitialAd(this, "INTERSTITIAL_AD_UNIT_ID");
		interstitialAds.setAdListener(this);
		// The launch counter is incremented and committed immediately, so AnimalText and
		// reviewDialog see this launch's number: 1 on a fresh install, 30 on the thirtieth
		// creation. Every onCreate adds one, including a recreation of the activity.
		CountsOfStart= mSettings.getInt("CountsOfStart", 0);    
        CountsOfStart=CountsOfStart+1;
        //СОХРАНЯЕМ SharedPreferences
  	    SharedPreferences.Editor editor;
  	    editor=mSettings.edit();
  	    editor.putInt("CountsOfStart",CountsOfStart);
  	    editor.commit();
  	    //первый запуск приложения
    	if(CountsOfStart==1){
    		if(Locale.getDefault().getLanguage().equals("ru"))
    		{
    			// A device language of "ru" gets first_day_week 1, weight_unit 1, length_unit 0
    			// and degrees_unit 0. Every other language gets the opposite set.
    			editor.putInt("first_day_week",1);
    			editor.putInt("weight_unit",1);
    			editor.putInt("length_unit",0);
    			editor.putInt("degrees_unit",0);
    			editor.putInt("users_defolt_weight_unit",1);
    			editor.putInt("users_defolt_length_unit",0);
    			editor.putInt("users_defolt_degrees_unit",0);
    			editor.commit();
    		}
    		else
    		{
    		    editor.putInt("first_day_week",0);
    		    editor.putInt("weight_unit",0);
    		    editor.putInt("length_unit",1);
    		    editor.putInt("degrees_unit",1);
    		    editor.putInt("users_defolt_weight_unit",0);
    		    editor.putInt("users_defolt_length_unit",1);
    		    editor.putInt("users_defolt_degrees_unit",1);
    		    editor.commit();
    		}
    	}
    	//не первый запуск приложения 
    	if(CountsOfStart!=1){
    		if(mSettings.getInt("users_defolt_weight_unit", 100)==100){
    			editor.putInt("users_defolt_weight_unit",mSettings.getInt("weight_unit", 0));
    			editor.commit();
    		}
    		if(mSettings.getInt("users_defolt_length_unit", 100)==100){
    			editor.putInt("users_defolt_length_unit",mSettings.getInt("length_unit", 0));
    			editor.commit();
    		}
    		if(mSettings.getInt("users_defolt_degrees_unit", 100)==100){
    			editor.putInt("users_defolt_degrees_unit",mSettings.getInt("degrees_unit", 0));
    			editor.commit();
    		}
    	}
    
        // These reads must come before resrartNotifications, which looks only at these fields and
        // not at the preferences.
        swonoffcicle= mSettings.getBoolean("swonoffcicle", false);    
        swonoffpregnant= mSettings.getBoolean("swonoffpregnant", false);
        swonoffovulation= mSettings.getBoolean("swonoffovulation", false);
        swonoffreminder= mSettings.getBoolean("swonoffreminder", false);
        automaticBackap= mSettings.getBoolean("automaticBackap", true);
        swonoffTablreminder= mSettings.getBoolean("swonoffTablreminder", false);
        swonoffRem1reminder= mSettings.getBoolean("swonoffRem1reminder", false);
        swonoffRem2reminder= mSettings.getBoolean("swonoffRem2reminder", false);
        swonoffRem3reminder= mSettings.getBoolean("swonoffRem3reminder", false);
        // Runs on every onCreate. Each switch that is on re-registers its alarm; switches that are
        // off are not cancelled here.
        resrartNotifications();
        // The sound player is created before the touch listener below, which needs it on the very
        // first touch.
        mediaPlayerMRR = MediaPlayer.create(this, R.raw.mrr);
        // The dialogs' buttons take the theme's background.
        set_Them();
        //диалоговое окно для отзыва о приложении
        reviewDialog();
        //вход в приложение по паролю если его включили в настройках 
        PassCheck();
        // How a tap behaves depends on animalClickMode, which AnimalText sets during onResume.
        ButtonAnimal.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//нач цикл перейти на страницу добавления данных
				if (animalClickMode==1){
					// Opens page_add for today's date. Calendar.MONTH is zero-based, so January is
					// sent as 0 and page_add receives it in that form.
					Intent intent = new Intent(WomanDiary.this, page_add.class);
					// Carries the click mode to page_add; mode 2 below passes 2 the same way.
					intent.putExtra("NachKonPerFromAnimal", 1);
					Calendar dateAndTime=Calendar.getInstance();
					intent.putExtra("dateDay", dateAndTime.get(Calendar.DAY_OF_MONTH));
					intent.putExtra("dateMonth", dateAndTime.get(Calendar.MONTH));
					intent.putExtra("dateYear", dateAndTime.get(Calendar.YEAR));
					startActivity(intent);
				}
				//конец цикла перейти на страницу добавления данных 
				else if (animalClickMode==2){
					Intent intent = new Intent(WomanDiary.this, page_add.class);
					intent.putExtra("NachKonPerFromAnimal", 2);
					Calendar dateAndTime=Calendar.getInstance();
					intent.putExtra("dateDay", dateAndTime.get(Calendar.DAY_OF_MONTH));
					intent.putExtra("dateMonth", dateAndTime.get(Calendar.MONTH));
					intent.putExtra("dateYear", dateAndTime.get(Calendar.YEAR));
					startActivity(intent);
				}
				else if (animalClickMode==0){
					// Tap burst: each tick calls ShowAnimal and reposts itself 50 ms later until
					// counttt reaches 15. The frame therefore flips 15 times in about 750 ms, and
					// since 15 is odd the pet ends on the other frame.
					mTimer2 = new Runnable() {
						public void run() {
							ShowAnimal();
							counttt++;
							if (counttt==15){
								counttt=0;
							}else{
							mHandler2.postDelayed(mTimer2, 50);
							}
						}
					};          
					// The first tick also waits 50 ms, so the burst starts just after the tap.
					mHandler2.postDelayed(mTimer2, 50);
				}
			}
		});
        // The touch listener runs alongside the click listener above. Returning false leaves the
        // event unconsumed, so the click still fires.
        ButtonAnimal.setOnTouchListener(new View.OnTouchListener() {
			float lastX = 0, lastY = 0;
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Masking with ACTION_MASK strips the pointer index, so multi-touch variants fall
				// into the plain cases below.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {

				case MotionEvent.ACTION_DOWN:
					lastX = event.getRawX(); 
					lastY = event.getRawY(); 
					// Pets 3, 4 and 5 start the sound at touch-down.
					if (Pet==3){
						mediaPlayerMRR.start();   	
					}
					else if (Pet==4){
					     mediaPlayerMRR.start();   	
					}
					else if (Pet==5){
					     mediaPlayerMRR.start();   	
					}
					break;
				case MotionEvent.ACTION_UP:
					// Lifting the finger cancels any vibration started while moving and pauses the
					// sound for the same pets.
					vibe.cancel();
					if (Pet==3){
					     mediaPlayerMRR.pause();   
					}
					else if (Pet==4){
					         mediaPlayerMRR.pause();   	
					}
					else if (Pet==5){
					         mediaPlayerMRR.pause();   	
					}
					break;
				// Extra fingers are ignored.
				case MotionEvent.ACTION_POINTER_DOWN:
					break;
				case MotionEvent.ACTION_POINTER_UP:
					break;
				case MotionEvent.ACTION_MOVE:
					float currX = event.getRawX();
					float currY = event.getRawY();
					// A move of more than 3 px on either axis away from lastX/lastY vibrates for
					// 100 ms. Pet 4 is the exception and gets sound but no vibration.
					if (Math.abs(lastX - currX) > 3 || Math.abs(lastY - currY) > 3) {
						if (Pet!=4){
						    vibe.vibrate(100);
						}
					}
					lastX = currX; 
					lastY = currY; 
					break;
				}
				return false;
			}
		});
    }
    @Override
	protected void onResume() {
		super.onResume();
		System.gc();
		// The theme is applied first, so that the background and button drawables are in place
		// before the buttons appear.
		set_Them();	
		// Reset to 0 so that the end of the slide-in does not hide the buttons through
		// onAnimationEnd.
		mode=0;
		boolean swonoff= mSettings.getBoolean("swonoff", true);
		// When the animation switch (swonoff, default on) is on, the buttons start hidden and
		// animOnStart reveals them with a slide after 500 ms. When it is off, they are simply
		// shown.
		if(swonoff==true){
		    Button1.setVisibility(View.INVISIBLE);
	        Button2.setVisibility(View.INVISIBLE); 
	        Button3.setVisibility(View.INVISIBLE); 
	        Button4.setVisibility(View.INVISIBLE); 
	        Button5.setVisibility(View.INVISIBLE); 
	        Button6.setVisibility(View.INVISIBLE);
	        Button7.setVisibility(View.INVISIBLE);
		    //вызываем через полсекунды анимацию кекопки стартового окна
	        Handler handler = new Handler();
			handler.postDelayed(new Runnable() { 
				 public void run() {
		        animOnStart();
		     }
		    },500);
		}
		else{
			Button1.setVisibility(View.VISIBLE);
	        Button2.setVisibility(View.VISIBLE); 
	        Button3.setVisibility(View.VISIBLE); 
	        Button4.setVisibility(View.VISIBLE); 
	        Button5.setVisibility(View.VISIBLE); 
	        Button6.setVisibility(View.VISIBLE);
	        Button7.setVisibility(View.VISIBLE);
		}
		//отсчитываем таймет работы животнового
		mTimer1 = new Runnable() {
			public void run() {
				ShowAnimal();
				Random rand1 = new Random();
	            int n1=rand1.nextInt(10);
				mHandler1.postDelayed(mTimer1, 1000+n1*1000);
			}
		};        
		 // A new mTimer1 is posted on every resume. The previous one was removed in onPause, so
		 // only one idle loop runs at a time.
		 mHandler1.postDelayed(mTimer1, 2000);
		 //загружаем параметры в переменные
		 weight_unit= mSettings.getInt("weight_unit", 1);
		 // Pet must be loaded before the ShowAnimal call below picks its drawable.
		 Pet= mSettings.getInt("pet", 1);
		//получаем массив данных на все дни	
		 readALLWoDieryForecast=ManController.readALLWoDieryForecast(WomanDiary.this); 
			CreateCalendarDays=CalendarCreateArray.CreateCalendarDays(WomanDiary.this,readALLWoDieryForecast); 
			//### Зберемо інформацію про минулий цикл прогноз циклу календарь овуляции дни 
			//переменна в категорії прогноз на следующий цикл
			cycle_forecast=days_forecast.cycle_forecast(WomanDiary.this,CreateCalendarDays);
			// Days_from_last_cycle takes the cycle day when index 0 and index 9 are both valid and
			// positive, or the negative index 0 when a delay is forecast. For example,
			// cycle_forecast[0]=-3 gives -3, which AnimalText answers with
			// R.string.cicle_start_today and animalClickMode 1.
			Days_from_last_cycle=1000000;
			if (cycle_forecast[0]!=-5555 && cycle_forecast[0]>0 &&
			cycle_forecast[9]!=-5555 && cycle_forecast[9]>0){
					Days_from_last_cycle=cycle_forecast[9];
			}else if(cycle_forecast[0]!=-5555 && cycle_forecast[0]<0){
					Days_from_last_cycle=cycle_forecast[0];
			}
			
			// Only a value of exactly 1 turns the flag on.
			high_chance_of_getting_pregnant=false;
			if (cycle_forecast[10]==1){
				high_chance_of_getting_pregnant=true;
			}
		    // All five display steps read the fields computed above, so they must stay after the
		    // forecast block.
		    ShowAnimal();
		    AnimalText();
		    ShowTextBelow();
		    ShowCycleBlock();
		    ShowAnimatedButtons();
			LinearLayout layout = (LinearLayout) findViewById(R.id.ad_layout);
	    	// A banner is built, added to ad_layout and loaded on every resume, in place of the
	    	// last one. onDestroy destroys the one last stored in adView.
	    	if(adView!=null){
	    		layout.removeView(adView);
	    		adView.destroy();
	    	}
	    	adView = new AdView(this, AdSize.SMART_BANNER, "BANNER_AD_UNIT_ID");
	    	layout.addView(adView);
	    	adView.loadAd(new AdRequest());
			// The interstitial is preloaded so page7 can usually show it at once.
			// ShowInterstitialAd is reset after the request, so the ad's arrival is not taken as a
			// user request.
			adr = new AdRequest();
			interstitialAds.loadAd(adr);
			ShowInterstitialAd=0;
	}
    @Override
	public void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);  // начало веденья статистики
	}
    @Override
	public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);  // окончание веденья статистики
	}
    /**
     * Re-registers with AlMenBroadcastReceiver every alarm whose switch field is true, one call
     * per switch. It reads only the fields loaded in onCreate, so changes made in settings take
     * effect here on the next onCreate.
     */
    public void resrartNotifications(){
    	AlMenBroadcastReceiver alarm= new AlMenBroadcastReceiver();
    	// The weekly backup alarm is armed unless automatic backup was switched off, because its
    	// default is true.
    	if(automaticBackap){
    		if (alarm != null){
    			alarm.SetAlarmMidNightWeeklyBackup(this);
    		}
    	}   	
    	if(swonoffcicle){
    		if (alarm != null){
    			alarm.SetAlarmCicle(this);
    		}
    	}
    	if(swonoffpregnant){
    		if (alarm != null){
    			alarm.SetAlarmPregnant(this);
    		}
    	}
    	if(swonoffovulation){
    		if (alarm != null){
    			alarm.SetAlarmOvulation(this);
    		}
    	}
    	if(swonoffreminder){
    		if (alarm != null){
    			alarm.SetAlarmRem(this);
    		}
    	}
    	if(swonoffTablreminder){
    		if (alarm != null){
    			alarm.SetAlarmRemTabl(this);
    		}
    	}
    	if(swonoffRem1reminder){
    		if (alarm != null){
    			alarm.SetAlarmRemRem1(this);
    		}
    	}
    	if(swonoffRem2reminder){
    		if (alarm != null){
    			alarm.SetAlarmRemRem2(this);
    		}
    	}
    	if(swonoffRem3reminder){
    		if (alarm != null){
    			alarm.SetAlarmRemRem3(this);
    		}
    	}
    }
    //устанавливаем тему оформления
    public void set_Them(){
    // Themes 1 to 10 pick a matching background for the root and all seven buttons. A stored 99
    // picks one at random on every call (1+nextInt(10) gives 1..10), so a random theme changes on
    // each resume. Any other value leaves the layout's own backgrounds.
    Them= mSettings.getInt("them", 1);
 	if (Them==99){
 		Random rand1 = new Random();
 		Them=1+rand1.nextInt(10);
 	}
     if (Them==1){
    	 root_layout.setBackgroundResource(R.drawable.background);
    	 Button1.setBackgroundResource(R.drawable.start_butt_bg);
   		 Button2.setBackgroundResource(R.drawable.start_butt_bg);
   		 Button3.setBackgroundResource(R.drawable.start_butt_bg);
   		 Button4.setBackgroundResource(R.drawable.start_butt_bg);
   		 Button5.setBackgroundResource(R.drawable.start_butt_bg);
   		 Button6.setBackgroundResource(R.drawable.start_butt_bg);
   		 Button7.setBackgroundResource(R.drawable.start_butt_bg);
     }
    else if (Them==2){
    	 root_layout.setBackgroundResource(R.drawable.background_blue);
    	 Button1.setBackgroundResource(R.drawable.start_butt_bg_blue);
    	 Button2.setBackgroundResource(R.drawable.start_butt_bg_blue);
    	 Button3.setBackgroundResource(R.drawable.start_butt_bg_blue);
    	 Button4.setBackgroundResource(R.drawable.start_butt_bg_blue);
    	 Button5.setBackgroundResource(R.drawable.start_butt_bg_blue);
    	 Button6.setBackgroundResource(R.drawable.start_butt_bg_blue);
    	 Button7.setBackgroundResource(R.drawable.start_butt_bg_blue);
     }
     else if (Them==3){
    	 root_layout.setBackgroundResource(R.drawable.background_blue1);
    	 Button1.setBackgroundResource(R.drawable.start_butt_bg_blue1);
    	 Button2.setBackgroundResource(R.drawable.start_butt_bg_blue1);
    	 Button3.setBackgroundResource(R.drawable.start_butt_bg_blue1);
    	 Button4.setBackgroundResource(R.drawable.start_butt_bg_blue1);
    	 Button5.setBackgroundResource(R.drawable.start_butt_bg_blue1);
    	 Button6.setBackgroundResource(R.drawable.start_butt_bg_blue1);
    	 Button7.setBackgroundResource(R.drawable.start_butt_bg_blue1);
     }
     else if (Them==4){
    	 root_layout.setBackgroundResource(R.drawable.background_gray);
    	 Button1.setBackgroundResource(R.drawable.start_butt_bg_gray);
     	 Button2.setBackgroundResource(R.drawable.start_butt_bg_gray);
     	 Button3.setBackgroundResource(R.drawable.start_butt_bg_gray);
     	 Button4.setBackgroundResource(R.drawable.start_butt_bg_gray);
      	 Button5.setBackgroundResource(R.drawable.start_butt_bg_gray);
     	 Button6.setBackgroundResource(R.drawable.start_butt_bg_gray);
     	 Button7.setBackgroundResource(R.drawable.start_butt_bg_gray);
     }
     else if (Them==5){
    	 root_layout.setBackgroundResource(R.drawable.background_green);
    	 Button1.setBackgroundResource(R.drawable.start_butt_bg_green);
    	 Button2.setBackgroundResource(R.drawable.start_butt_bg_green);
    	 Button3.setBackgroundResource(R.drawable.start_butt_bg_green);
    	 Button4.setBackgroundResource(R.drawable.start_butt_bg_green);
    	 Button5.setBackgroundResource(R.drawable.start_butt_bg_green);
    	 Button6.setBackgroundResource(R.drawable.start_butt_bg_green);
    	 Button7.setBackgroundResource(R.drawable.start_butt_bg_green);
     }
     else if (Them==6){
    	 root_layout.setBackgroundResource(R.drawable.background_green1);
     	 Button1.setBackgroundResource(R.drawable.start_butt_bg_green1);
     	 Button2.setBackgroundResource(R.drawable.start_butt_bg_green1);
     	 Button3.setBackgroundResource(R.drawable.start_butt_bg_green1);
     	 Button4.setBackgroundResource(R.drawable.start_butt_bg_green1);
     	 Button5.setBackgroundResource(R.drawable.start_butt_bg_green1);
     	 Button6.setBackgroundResource(R.drawable.start_butt_bg_green1);
     	 Button7.setBackgroundResource(R.drawable.start_butt_bg_green1);
     }
     else if (Them==7){
    	 root_layout.setBackgroundResource(R.drawable.background_pink);
     	 Button1.setBackgroundResource(R.drawable.start_butt_bg_pink);
     	 Button2.setBackgroundResource(R.drawable.start_butt_bg_pink);
     	 Button3.setBackgroundResource(R.drawable.start_butt_bg_pink);
     	 Button4.setBackgroundResource(R.drawable.start_butt_bg_pink);
     	 Button5.setBackgroundResource(R.drawable.start_butt_bg_pink);
     	 Button6.setBackgroundResource(R.drawable.start_butt_bg_pink);
     	 Button7.setBackgroundResource(R.drawable.start_butt_bg_pink);
     }
     else if (Them==8){
    	 root_layout.setBackgroundResource(R.drawable.background_purple);
     	 Button1.setBackgroundResource(R.drawable.start_butt_bg_purple);
     	 Button2.setBackgroundResource(R.drawable.start_butt_bg_purple);
     	 Button3.setBackgroundResource(R.drawable.start_butt_bg_purple);
     	 Button4.setBackgroundResource(R.drawable.start_butt_bg_purple);
     	 Button5.setBackgroundResource(R.drawable.start_butt_bg_purple);
     	 Button6.setBackgroundResource(R.drawable.start_butt_bg_purple);
     	 Button7.setBackgroundResource(R.drawable.start_butt_bg_purple);
     }
     else if (Them==9){
    	 root_layout.setBackgroundResource(R.drawable.background_rad);
     	 Button1.setBackgroundResource(R.drawable.start_butt_bg_rad);
     	 Button2.setBackgroundResource(R.drawable.start_butt_bg_rad);
     	 Button3.setBackgroundResource(R.drawable.start_butt_bg_rad);
     	 Button4.setBackgroundResource(R.drawable.start_butt_bg_rad);
     	 Button5.setBackgroundResource(R.drawable.start_butt_bg_rad);
     	 Button6.setBackgroundResource(R.drawable.start_butt_bg_rad);
     	 Button7.setBackgroundResource(R.drawable.start_butt_bg_rad);
     }
     else if (Them==10){
    	 root_layout.setBackgroundResource(R.drawable.background_yellow);
     	 Button1.setBackgroundResource(R.drawable.start_butt_bg_yellow);
     	 Button2.setBackgroundResource(R.drawable.start_butt_bg_yellow);
     	 Button3.setBackgroundResource(R.drawable.start_butt_bg_yellow);
     	 Button4.setBackgroundResource(R.drawable.start_butt_bg_yellow);
     	 Button5.setBackgroundResource(R.drawable.start_butt_bg_yellow);
     	 Button6.setBackgroundResource(R.drawable.start_butt_bg_yellow);
     	 Button7.setBackgroundResource(R.drawable.start_butt_bg_yellow);
     }
    }
    /**
     * A selected_lang of 0 keeps the system locale. Values 1 to 39 each map to a language code,
     * and values above 39 keep the initial "en". The choice is pushed into the base context's
     * resources so later inflation and getString use it. An analytics event records either the
     * chosen code or the system display language.
     */
    public void set_language(){
    	SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(WomanDiary.this);
        int selected_lang =sharedPreferences.getInt("selected_lang", 0);
    	if (selected_lang != 0){
    	    // Starting value that the chain below overwrites; it stays only for indexes outside
    	    // 1..39.
    	    String languageToLoad  = "en"; // your language
    	    if (selected_lang==1) { 
    	    	languageToLoad  = "ar"; //Arabic !
    	    } 
    	    else if (selected_lang==2) { 
    	    	languageToLoad  = "bg"; //Bulgarian !
    	    } 
    	    else if (selected_lang==3) { 
    	    	languageToLoad  = "ca"; //Catalan !
    	    } 
    	    else if (selected_lang==4) { 
    	    	// For 4 and 5 these code strings reach only the analytics label, because the
    	    	// locale itself comes from the Chinese Locale constants below.
    	    	languageToLoad  = "zh-rCN"; //Chinese Simplified !
    	    } 
    	    else if (selected_lang==5) { 
    	    	languageToLoad  = "zh-rTW"; //Chinese Traditional !
    	    } 
    	    else if (selected_lang==6) { 
    	    	languageToLoad  = "hr"; //Croatian!
    	    } 
    	    else if (selected_lang==7) { 
    	    	languageToLoad  = "cs"; //Czech!
    	    } 
    	    else if (selected_lang==8) { 
    	    	languageToLoad  = "da"; //Danish!
    	    } 
    	    else if (selected_lang==9) { 
    	    	languageToLoad  = "nl"; //Dutch!
    	    } 
    	    else if (selected_lang==10) { 
    	    	languageToLoad  = "en"; //English!
    	    }
    	    else if (selected_lang==11) { 
    	    	languageToLoad  = "et"; //Estonian!
    	    }
    	    else if (selected_lang==12) { 
    	    	languageToLoad  = "fi"; //Finnish!
    	    }
    	    else if (selected_lang==13) { 
    	    	languageToLoad  = "fr"; //French!
    	    }
    	    else if (selected_lang==14) { 
    	    	languageToLoad  = "de"; //German!
    	    }
    	    else if (selected_lang==15) { 
    	    	languageToLoad  = "el"; //Greek!
    	    }
    	    else if (selected_lang==16) { 
    	    	languageToLoad  = "iw"; //Hebrew!
    	    }
    	    else if (selected_lang==17) { 
    	    	languageToLoad  = "hi"; //Hindi!
    	    }
    	    else if (selected_lang==18) { 
    	    	languageToLoad  = "hu"; //Hungarian!
    	    }
    	    else if (selected_lang==19) { 
    	    	languageToLoad  = "id"; //Indonesian!
    	    }
    	    else if (selected_lang==20) { 
    	    	languageToLoad  = "it"; //Italian!
    	    }
    	    else if (selected_lang==21) { 
    	    	languageToLoad  = "ja"; //Japanese!
    	    }
    	    else if (selected_lang==22) { 
    	    	languageToLoad  = "ko"; //Korean!
    	    }
    	    else if (selected_lang==23) { 
    	    	languageToLoad  = "lv"; //Latvian!
    	    }
    	    else if (selected_lang==24) { 
    	    	languageToLoad  = "lt"; //Lithuanian!
    	    }
    	    else if (selected_lang==25) { 
    	    	languageToLoad  = "no"; //Norwegian !
    	    }
    	    else if (selected_lang==26) { 
    	    	languageToLoad  = "pl"; //Polish !
    	    }
    	    else if (selected_lang==27) { 
    	    	languageToLoad  = "pt"; //Portuguese !
    	    }
    	    else if (selected_lang==28) { 
    	    	languageToLoad  = "ro"; //Romanian !
    	    }
    	    else if (selected_lang==29) { 
    	    	languageToLoad  = "ru"; //Russian !
    	    }
    	    else if (selected_lang==30) { 
    	    	languageToLoad  = "sr"; //Serbian!
    	    }
    	    else if (selected_lang==31) { 
    	    	languageToLoad  = "sk"; //Slovak!
    	    }
    	    else if (selected_lang==32) { 
    	    	languageToLoad  = "sl"; //Slovenian!
    	    }
    	    else if (selected_lang==33) { 
    	    	languageToLoad  = "es"; //Spanish!
    	    }
    	    else if (selected_lang==34) { 
    	    	languageToLoad  = "sv"; //Swedish!
    	    }
    	    else if (selected_lang==35) { 
    	    	languageToLoad  = "tl"; //Tagalog!
    	    }
    	    else if (selected_lang==36) { 
    	    	languageToLoad  = "th"; //Thai!
    	    }
    	    else if (selected_lang==37) { 
    	    	languageToLoad  = "tr"; //Turkish!
    	    }
    	    else if (selected_lang==38) { 
    	    	languageToLoad  = "uk"; //Ukrainian!
    	    }
    	    else if (selected_lang==39) { 
    	    	languageToLoad  = "vi"; //Vietnamese!
    	    }
    	    Locale locale;
    	    if (selected_lang==4){
    	        locale = Locale.SIMPLIFIED_CHINESE; 
    	    }
    	    else if (selected_lang==5){
    	        locale = Locale.TRADITIONAL_CHINESE; 
    	    }
    	    else{
    	        locale = new Locale(languageToLoad);
    	    }
    	    // Setting both the JVM default locale and the resources configuration keeps resource
    	    // lookups and Locale-based formatting in the same language.
    	    Locale.setDefault(locale);
    	    Configuration config = new Configuration();
    	    config.locale = locale;
    	    getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    	    EasyTracker easyTracker = null;//счетчик
			easyTracker = EasyTracker.getInstance(this);
			// The event label carries the code, such as "languageToLoad-fr" for index 13.
			easyTracker.send(MapBuilder.createEvent("languageSelected","languageSelected", "languageToLoad-"+languageToLoad, null).build());
    	}
    	else{
    		EasyTracker easyTracker = null;//счетчик
			easyTracker = EasyTracker.getInstance(this);
			easyTracker.send(MapBuilder.createEvent("languageNotSelected","languageNotSelected", "languageNotSelected-"+Locale.getDefault().getDisplayLanguage(), null).build());
    	}
    }
    
    
    /**
     * Builds the pet's speech text with a first-match chain: the launch 1 and launch 2 intro
     * texts, a delay of 1 to 4 days, a delay of 10 or more days, a once-a-day greeting, and
     * finally the app name or a random quote. With the assistant switched off, only the app name
     * is shown.
     */
    public void AnimalText(){
    String animal_text="";
    animalClickMode=0;
    boolean assistantOnOff=mSettings.getBoolean("assistantOnOff", true);
    if(assistantOnOff){
        // Today is fixed at 12:00:01.001, so every call on the same day gives the same millis.
        // That value is compared with start_torday to show the greeting only once per day.
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.set(Calendar.HOUR_OF_DAY, 12);
        newCalendar.set(Calendar.MINUTE, 1);
        newCalendar.set(Calendar.SECOND, 1);
        newCalendar.set(Calendar.MILLISECOND, 1);    	
        long dateLong=newCalendar.getTimeInMillis();
        // The first two launches always show the intro texts, whatever the forecast says.
        if (CountsOfStart==1){
        	animal_text=getString(R.string.first_text);
        }
        else if (CountsOfStart==2){
        	animal_text=getString(R.string.assistant_text);
        }
    	else if (Days_from_last_cycle==-1 || Days_from_last_cycle==-2 ||Days_from_last_cycle==-3 ||Days_from_last_cycle==-4){
            animal_text=getString(R.string.cicle_start_today);  
            animalClickMode=1;//нач цикл
    	}
    	else if (Days_from_last_cycle<=-10){
    		if (Days_from_last_cycle==-1 || Days_from_last_cycle==-21 ||Days_from_last_cycle==-31 ||Days_from_last_cycle==-41 || Days_from_last_cycle==-51){
	    		animal_text=getString(R.string.delay)+" "+(Days_from_last_cycle)*-1+" "+getString(R.string.delay2);          	
    		}
    		else if (Days_from_last_cycle==-2 || Days_from_last_cycle==-3 ||Days_from_last_cycle==-4 ||Days_from_last_cycle==-22 || Days_from_last_cycle==-23 ||Days_from_last_cycle==-24 ||Days_from_last_cycle==-32 || Days_from_last_cycle==-33 ||Days_from_last_cycle==-34){
	    		animal_text=getString(R.string.delay)+" "+(Days_from_last_cycle)*-1+" "+getString(R.string.delay3);           		
    		}
    		else{
	    	    animal_text=getString(R.string.delay)+" "+(Days_from_last_cycle)*-1+" "+getString(R.string.delay1);   
    		}
    	}
    	else if (dateLong!=mSettings.getLong("start_torday",0)){
    		  SharedPreferences.Editor editor;
       	      editor=mSettings.edit();
    	      editor.putLong("start_torday",dateLong);
    	      editor.commit(); 
    		  animal_text=getString(R.string.hi)+" "+mSettings.getString("name","");
    	      // The cycle-day line needs 0 < Days_from_last_cycle < 50000, so the 1000000 start
    	      // value is skipped. Day 14 gives hi and the name, then today, 14 and day_cycle on a
    	      // new line.
    	      if (Days_from_last_cycle<50000 && Days_from_last_cycle>0){
    					animal_text=animal_text+"\n"+getString(R.string.today)+ " "+Days_from_last_cycle+" "+getString(R.string.day_cycle);      	  
      	          if (high_chance_of_getting_pregnant){
   					animal_text=animal_text+"\n"+getString(R.string.chance_of_getting_pregnant);   
      	          }
      	      }
      	  }
    	else if(mSettings.getBoolean("show_quotes", false)==false || (mSettings.getBoolean("show_ru_quotes", false)==false && mSettings.getBoolean("show_en_quotes", true)==false)){
         	animal_text=getString(R.string.app_name);
         	animalTextView.setTextColor(0xff44230d);
         	animalTextView.setBackgroundResource(R.drawable.background_text_below); 
         	animalTextView.setPadding(5, 5, 5, 5);
         }	     
    	else if(mSettings.getBoolean("show_ru_quotes", false)==true&&mSettings.getBoolean("show_en_quotes", true)==false){
    		Random rand = new Random();
    		int r=rand.nextInt(1000);
     	    String resName="ru_quote_"+r;   
     	    int resId = getResources().getIdentifier(resName, "string",getPackageName());
     	    animal_text=getString(resId);
    	}
        else if(mSettings.getBoolean("show_ru_quotes", false)==false&&mSettings.getBoolean("show_en_quotes", true)==true){
        	Random rand = new Random();
    		int r=rand.nextInt(900);
     	    String resName="en_quote_"+r;   
     	    int resId = getResources().getIdentifier(resName, "string",getPackageName());
     	    animal_text=getString(resId);
    	}
        else if(mSettings.getBoolean("show_ru_quotes", false)==true&&mSettings.getBoolean("show_en_quotes", true)==true){
        	 Random rand = new Random();
 	    	 int n = rand.nextInt(2);
 	    	 if (n==0){
 	    		Random rand1 = new Random();
   	    		int r=rand1.nextInt(1000);
  	    	    String resName="ru_quote_"+r;   
  	    	    int resId = getResources().getIdentifier(resName, "string",getPackageName());
  	    	    animal_text=getString(resId);
 	    	 }
 	    	 else if (n==1){
 	    		Random rand1 = new Random();
   	    		int r=rand1.nextInt(900);
  	    	    String resName="en_quote_"+r;   
  	    	    int resId = getResources().getIdentifier(resName, "string",getPackageName());
  	    	    animal_text=getString(resId);
 	    	 }
     	}
    }
    else{
    	animal_text=getString(R.string.app_name);
    	animalTextView.setTextColor(0xff44230d);
    	animalTextView.setBackgroundResource(R.drawable.background_text_below);
    	animalTextView.setPadding(5, 5, 5, 5);
    }
    	animalTextView.setText(animal_text);
    }
    
    /**
     * Fills the labels under the pet from cycle_forecast. Every label and both backgrounds are
     * cleared first, so values from an earlier resume disappear when a forecast entry is missing.
     */
    public void ShowTextBelow(){
    	textViewCicle.setText("");     
    	textViewCicle1.setText("");
    	textViewOvul.setText("");
    	textViewOvul1.setText("");
    	LinearLayout4.setBackgroundResource(0);
    	LinearLayout5.setBackgroundResource(0);
    	String Data="";
    	// A valid positive index 0 shows the days to the next cycle with its date as two
    	// zero-padded parts: [1]=5 and [2]=12 give "05.12".
    	if (cycle_forecast[0]!=-5555 && cycle_forecast[0]>0){
    		textViewCicle.setText(getString(R.string.nach_cicle));
    		if (cycle_forecast[1]<10){
    			Data=Data+"0"+cycle_forecast[1];
    		}else{
    			Data=Data+cycle_forecast[1];
    		}
    		Data=Data+".";
    		if (cycle_forecast[2]<10){
    			Data=Data+"0"+cycle_forecast[2];
    		}else{
    			Data=Data+cycle_forecast[2];
    		}
    		// days_to_string turns the day count into text; the padded date follows in
    		// parentheses.
    		textViewCicle1.setText(days_forecast.days_to_string(this,cycle_forecast[0])+" ("+Data+")");
    		LinearLayout4.setBackgroundResource(R.drawable.background_text_below);
    		LinearLayout4.setPadding(5, 5, 5, 5);
    	}else if (cycle_forecast[0]!=-5555 && cycle_forecast[0]<0){
    		textViewCicle.setText(getString(R.string.zaderjka_cicle));
        	textViewCicle1.setText(""+days_forecast.days_to_string(this, cycle_forecast[0]*-1));
        	LinearLayout4.setBackgroundResource(R.drawable.background_text_below);
    		LinearLayout4.setPadding(5, 5, 5, 5);
    	}
    	// The ovulation line needs a valid, positive index 3. Its date comes from indexes 4 and 5,
    	// padded the same way.
    	if (cycle_forecast[3]!=-5555 && cycle_forecast[3]>0){
    		textViewOvul.setText(getString(R.string.nach_ovul)+" ");
    		Data="";
    		if (cycle_forecast[4]<10){
    			Data=Data+"0"+cycle_forecast[4];
    		}else{
    			Data=Data+cycle_forecast[4];
    		}
    		Data=Data+".";
    		if (cycle_forecast[5]<10){
    			Data=Data+"0"+cycle_forecast[5];
    		}else{
    			Data=Data+cycle_forecast[5];
    		}
    		textViewOvul1.setText(days_forecast.days_to_string(this,cycle_forecast[3])+" ("+Data+")");
    				LinearLayout5.setBackgroundResource(R.drawable.background_text_below);
    		LinearLayout5.setPadding(5, 5, 5, 5);
    	}
    }
    
    /**
     * Draws the current cycle as a strip of rounded day blocks on a bitmap that is as wide as the
     * screen and one twentieth of its height, then sets it as LinearLayoutCycleBlock's background.
     * It scans the calendar days for the cycle that contains today. For each day it records the
     * marker code in column 0 and the ovulation forecast code in column 1, and today is tagged by
     * adding 10 to its marker.
     */
    public void ShowCycleBlock(){
    	// At most 1000 days per cycle are recorded. Reaching 1000 stops the scan and falls back to
    	// 28.
    	int[][] DaysCurrentCycle=new int[1000][2];
        // DayNum -1 means no cycle start has been seen yet. CycleDays stays 28 unless a start
        // after today is found.
        int DayNum=-1,CycleDays=28;
        boolean Stop=false;
        // With no calendar days the strip still draws 28 white blocks.
        if (CreateCalendarDays!=null && CreateCalendarDays.length!=0 && CreateCalendarDays.length>0){
    	for(int i=0;i<=CreateCalendarDays.length-1;i++){
		    //нашли начало цикла
		   if(CreateCalendarDays[i].getNach_Kon_per()==1 || (CreateCalendarDays[i].getNach_Kon_per()==5 && CreateCalendarDays[i-1].getNach_Kon_per()!=5)){
			   if (Stop){
		        //нашли конец цикла
			    CycleDays=DayNum;
	    	    break;
		        }else{
		        DayNum=0;
		        DaysCurrentCycle=new int[1000][2];
		        }
		    }
		    if (DayNum!=-1){		
			   // The marker wins: a day with a non-zero marker keeps column 1 at 0 even if it also
			   // has an ovulation forecast.
			   if (CreateCalendarDays[i].getNach_Kon_per()!=0){
			      DaysCurrentCycle[DayNum][0]=CreateCalendarDays[i].getNach_Kon_per();
			    }
			   else if (CreateCalendarDays[i].getOvul_forecast()!=0){
		           DaysCurrentCycle[DayNum][1]=CreateCalendarDays[i].getOvul_forecast();
		       }
			   // DayNum is the offset from the cycle start. When the next start is reached, this
			   // count is the cycle length: a start 29 entries after the previous one gives 29.
			   DayNum=DayNum+1;
			// Cycles that seem endless are cut off so the array index stays within 0..999.
			if (DayNum==1000){
				CycleDays=28;
				break;
			}
		   }
		    //проверка на текущую дату
    	    Calendar dateAndTime=Calendar.getInstance();
    	    if (CreateCalendarDays[i].getDay()==dateAndTime.get(Calendar.DAY_OF_MONTH) && CreateCalendarDays[i].getMonth()==dateAndTime.get(Calendar.MONTH) && CreateCalendarDays[i].getYear()==dateAndTime.get(Calendar.YEAR)){
		        if (DayNum>=1){
		        DaysCurrentCycle[DayNum-1][0]=DaysCurrentCycle[DayNum-1][0]+10;
		        }
		       Stop=true;
		    }	   
    	 }
        }
        // Lengths above 100 fall back to 28, which also keeps the draw loop within the filled part
        // of the array.
        if (CycleDays>100){
        	CycleDays=28;
        }
        // The screen size comes from the display metrics at draw time, so the strip matches the
        // current orientation.
        DisplayMetrics displaymetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    int heightOfScreen = displaymetrics.heightPixels;
	    int widthOfScreen = displaymetrics.widthPixels;
	    Paint paint = new Paint();
        paint.setColor(Color.parseColor("#CD5C5C"));
	    Bitmap bg = Bitmap.createBitmap(widthOfScreen, heightOfScreen/20, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(bg);
	    // Worked example: a 1080 x 1920 px screen and 28 days give slots of 38.57 px, blocks of
	    // 34.71 px (90 %), a side indent of 1.93 px and a height of 96 px.
	    float WidthOfBigBlock=widthOfScreen/(float)CycleDays;
	    float WidthOfBlock=WidthOfBigBlock*(float)0.9;
	    float HeightOfBlock=heightOfScreen/20;
	    float indent=(WidthOfBigBlock-WidthOfBlock)/2;
	    Rect rect;
	    RectF rectF;
	    // CycleDays can exceed the number of days recorded (the default 28, for instance). Rows
	    // that were never filled stay 0 and draw as white blocks.
	    for(int i=0;i<CycleDays;i++){	
	    	// For today, a green rounded rect a few pixels wider than the slot is drawn first.
	    	// Then 10 is taken off so the colour tests below see the plain marker code.
	    	if (DaysCurrentCycle[i][0]>=10){
	    	   paint.setColor(Color.parseColor("#00FF00"));	
	    	    rect=new Rect((int)((i*WidthOfBigBlock)-2),0,(int)((i*WidthOfBigBlock)+WidthOfBigBlock+3),(int)HeightOfBlock);
    	        rectF=new RectF(rect);
    	        canvas.drawRoundRect(rectF,5,5,paint);
    	        DaysCurrentCycle[i][0]=DaysCurrentCycle[i][0]-10;
	    	}
	        // Colour by marker: 1 to 3 red, 5 a red and white gradient. Otherwise colour by
	        // ovulation code: 1 or 8 #955ABB, 2 or 7 #FA90F6, anything else white.
	        if (DaysCurrentCycle[i][0]==1 || DaysCurrentCycle[i][0]==2|| DaysCurrentCycle[i][0]==3){
	        	paint.setColor(Color.parseColor("#FF0000"));
	        }
	        else if(DaysCurrentCycle[i][0]==5){
	        	// The gradient runs from (0,0) to (5,3) with MIRROR tiling, so it repeats every
	        	// few pixels across the block.
	        	Shader mShader = new LinearGradient(0, 0, 5, 3, new int[] { Color.RED, Color.WHITE }, null, Shader.TileMode.MIRROR); 
		        paint.setShader(mShader); 
	        }
	        else if (DaysCurrentCycle[i][1]==1 || DaysCurrentCycle[i][1]==8){
	        	paint.setColor(Color.parseColor("#955ABB"));
	        }
	        else if (DaysCurrentCycle[i][1]==2 || DaysCurrentCycle[i][1]==7){
	        	paint.setColor(Color.parseColor("#FA90F6"));
	        }else{
	        	paint.setColor(Color.parseColor("#FFFFFF"));
	        }
	        // The block is inset by indent on the sides and by 2 px at top and bottom, which
	        // leaves today's green frame visible around it. The shader is cleared after each block
	        // so the gradient does not carry over to the next one.
	        rect=new Rect((int)((i*WidthOfBigBlock)+indent),2,(int)((i*WidthOfBigBlock)+WidthOfBlock),(int)HeightOfBlock-2);
	        rectF=new RectF(rect);
	        canvas.drawRoundRect(rectF,5,5,paint);
	        paint.setShader(null); 
	    }
	    // setBackgroundDrawable replaces the strip drawn on the previous resume.
	    LinearLayout LinearLayoutCycleBlock=(LinearLayout) findViewById(R.id.LinearLayoutCycleBlock);
	    LinearLayoutCycleBlock.setBackgroundDrawable(new BitmapDrawable(bg));	   
    }
    
    /**
     * When passOnOff is set, a non-cancelable password dialog covers the start screen, and only
     * the right password closes it. A digitalPass of 0 selects the text-field layout; any other
     * value selects four 0..9 wheels. An exception while building either dialog is logged and the
     * dialog is not shown.
     */
    public void PassCheck(){
    	boolean passOnOff=mSettings.getBoolean("passOnOff", false);
    	if (passOnOff){
    		// Text mode: the entry is compared as a plain string.
    		if (mSettings.getInt("digitalPass", 0)==0){
	       		 try { 
	      			Dialog dialog = new Dialog(WomanDiary.this);
	      			dialog.setContentView(R.layout.check_password_on_start);
	    			boolean swonoff= mSettings.getBoolean("swonoff", true);
	    			// With animations on, one of six window animations is chosen at random
	    			// (nextInt(6) gives 0..5).
	    			if(swonoff==true){
	    				Random rand1 = new Random();
	    		        int n=rand1.nextInt(6);
	    		        if (n==0){
	    			        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;
	    		        }
	    		        else if (n==1){
	    			   	   dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation2;
	    		        }
	    		        else if (n==2){
	    			      	   dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation3;
	    		        }
	    		        else if (n==3){
	    			       	   dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation4;
	    		        }
	    		        else if (n==4){
	    			         dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation5;
	    		        }
	    		        else if (n==5){
	    				     dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation6;
	    		        }
	    			}
	    			// The dialog is not cancelable, so back or an outside tap cannot close it. The
	    			// transparent window background lets the layout draw its own frame.
	    			dialog.setCancelable(false);
	    		    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		        	Button dialogButton = (Button) dialog.findViewById(R.id.button1);
		            // The button background follows Them; any value outside 1..10 leaves the
		            // layout's own background.
		            if (Them==1){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg);
			        }
			        else if (Them==2){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_blue);
			        }
			        else if (Them==3){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_blue1);
			        }
			        else if (Them==4){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_gray);
			        }
			        else if (Them==5){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_green);	
			        }
			        else if (Them==6){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_green1);
			        }
			        else if (Them==7){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_pink);
			        }
			        else if (Them==8){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_purple);
			        }
			        else if (Them==9){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_rad);
			        }
			        else if (Them==10){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_yellow);	
			        }
			        dialogButton.setOnClickListener(new android.view.View.OnClickListener() {
		                @Override
		                public void onClick(View v) {
		                	// Exact string match against PasswordText, which reads as "" if never
		                	// saved. A mismatch only shows a toast and keeps the dialog open.
		                	String P2=mSettings.getString("PasswordText","");
		                	EditText Password1 = (EditText) dialog.findViewById(R.id.Password1);
		                	String P1=""+Password1.getText().toString();
		                	if (P1.equals(P2)){
		                		dialog.dismiss();			
		                	}
		                	else{
		                		Toast.makeText(WomanDiary.this, getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();	
		                	}
		                }
		            });
	        	    dialog.show();
	       		 } catch (Exception e) {
	      		      Log.e("Error", "Cannot launch", e);  		      
	      		 }
	      		}
	       	 else {
	       		 // Digital mode uses the same dialog setup as text mode, with four number wheels
	       		 // in place of the text field.
	       		 try {
	      			Dialog dialog = new Dialog(WomanDiary.this);
	      			dialog.setContentView(R.layout.check_password_on_start_digital);
	    			boolean swonoff= mSettings.getBoolean("swonoff", true);
	    			if(swonoff==true){
	    				Random rand1 = new Random();
	    		        int n=rand1.nextInt(6);
	    		        if (n==0){
	    			        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;
	    		        }
	    		        else if (n==1){
	    			   	   dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation2;
	    		        }
	    		        else if (n==2){
	    			      	   dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation3;
	    		        }
	    		        else if (n==3){
	    			       	   dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation4;
	    		        }
	    		        else if (n==4){
	    			         dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation5;
	    		        }
	    		        else if (n==5){
	    				     dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation6;
	    		        }
	    			}
	    			dialog.setCancelable(false);
	    		    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		        	Button dialogButton = (Button) dialog.findViewById(R.id.button1);
		        	WheelView wheel_passw_1 = (WheelView) dialog.findViewById(R.id.passw_1);
		        	WheelView wheel_passw_2 = (WheelView) dialog.findViewById(R.id.passw_2);
		        	WheelView wheel_passw_3 = (WheelView) dialog.findViewById(R.id.passw_3);
		        	WheelView wheel_passw_4 = (WheelView) dialog.findViewById(R.id.passw_4);
		            // Wheel values are cached in the wheelPass fields. The scroll listener copies
		            // all four when a scroll ends, and the change listener copies them only while
		            // no scroll is running, so values in mid-scroll are never taken.
		            OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
			            public void onScrollingStarted(WheelView wheel) {
			                passWheelScrolled = true;
			            }
			            public void onScrollingFinished(WheelView wheel) {
			            	passWheelScrolled = false;
			            	         wheelPass1=wheel_passw_1.getCurrentItem();
			            	         wheelPass2=wheel_passw_2.getCurrentItem();
			            	         wheelPass3=wheel_passw_3.getCurrentItem();
			            	         wheelPass4=wheel_passw_4.getCurrentItem();
			            	         
			            }
			        };
			              
		        	OnWheelChangedListener changedListener = new OnWheelChangedListener() {
						@Override
						public void onChanged(WheelView wheel, int oldValue,int newValue) {
							 if (!passWheelScrolled) {
							     wheelPass1=wheel_passw_1.getCurrentItem();
			            	     wheelPass2=wheel_passw_2.getCurrentItem();
			            	     wheelPass3=wheel_passw_3.getCurrentItem();
			            	     wheelPass4=wheel_passw_4.getCurrentItem();
			            	    
				             }
						}	
			        };
			        // Each wheel shows 0 to 9 and starts at 0, matching the fields' initial 0. It
			        // is cyclic, so scrolling past 9 wraps to 0.
			        wheel_passw_1.setViewAdapter(new NumericWheelAdapter(WomanDiary.this,0,9));
			        wheel_passw_1.setCurrentItem(0);
		        	wheel_passw_1.addChangingListener(changedListener);
		        	wheel_passw_1.addScrollingListener(scrolledListener);
		        	wheel_passw_1.setCyclic(true);  
		        	wheel_passw_1.setInterpolator(new AnticipateOvershootInterpolator()); 
			        
		        	wheel_passw_2.setViewAdapter(new NumericWheelAdapter(WomanDiary.this,0,9));
			        wheel_passw_2.setCurrentItem(0);
		        	wheel_passw_2.addChangingListener(changedListener);
		        	wheel_passw_2.addScrollingListener(scrolledListener);
		        	wheel_passw_2.setCyclic(true);   
		        	wheel_passw_2.setInterpolator(new AnticipateOvershootInterpolator());
		        	
		        	wheel_passw_3.setViewAdapter(new NumericWheelAdapter(WomanDiary.this,0,9));
			        wheel_passw_3.setCurrentItem(0);
		        	wheel_passw_3.addChangingListener(changedListener);
		        	wheel_passw_3.addScrollingListener(scrolledListener);
		        	wheel_passw_3.setCyclic(true);
		        	wheel_passw_3.setInterpolator(new AnticipateOvershootInterpolator()); 
		        	
		        	wheel_passw_4.setViewAdapter(new NumericWheelAdapter(WomanDiary.this,0,9));
			        wheel_passw_4.setCurrentItem(0);
		        	wheel_passw_4.addChangingListener(changedListener);
		        	wheel_passw_4.addScrollingListener(scrolledListener);
		        	wheel_passw_4.setCyclic(true);    
		        	wheel_passw_4.setInterpolator(new AnticipateOvershootInterpolator());
			        if (Them==1){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg);
			        }
			        else if (Them==2){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_blue);
			        }
			        else if (Them==3){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_blue1);
			        }
			        else if (Them==4){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_gray);
			        }
			        else if (Them==5){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_green);	
			        }
			        else if (Them==6){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_green1);
			        }
			        else if (Them==7){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_pink);
			        }
			        else if (Them==8){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_purple);
			        }
			        else if (Them==9){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_rad);
			        }
			        else if (Them==10){
			        	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_yellow);	
			        }
			        dialogButton.setOnClickListener(new android.view.View.OnClickListener() {
		                @Override
		                public void onClick(View v) {
		                	// The four digits are joined as text, so wheels at 1, 2, 0, 7 give
		                	// "1207", which is then compared with the stored PasswordText.
		                	String P2=mSettings.getString("PasswordText","");
		                	String P1="";
		                	P1=P1+wheelPass1+wheelPass2+wheelPass3+wheelPass4;
		                	if (P1.equals(P2)){
		                		dialog.dismiss();			
		                	}
		                	else{
		                		Toast.makeText(WomanDiary.this, getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();	
		                	}
		                }
		            });
	        	    dialog.show();
	       		 } catch (Exception e) {
	      		      Log.e("Error", "Cannot launch", e);  		      
	      		 }
	       	 }  	
    	}
    }
    
    
    /**
     * Stops all three Handler loops so no callbacks touch views while the screen is hidden;
     * onResume builds new ones. The diary list is cleared and the calendar array dropped to free
     * memory, and both are rebuilt on the next resume.
     */
    @Override
	protected void onPause() {
		super.onPause();
		System.gc();
		mHandler1.removeCallbacks(mTimer1);
		mHandler2.removeCallbacks(mTimer2);
		mHandler3.removeCallbacks(mTimer3);
		if (readALLWoDieryForecast!=null){
			readALLWoDieryForecast.clear();
		}
		if (CreateCalendarDays!=null){
			CreateCalendarDays=null;
		}
	}
    
    /**
     * Shows all seven buttons and starts a slide-in on each from a randomly chosen side
     * (nextInt(4): 0 left, 1 right, 2 top, 3 bottom). Only anim1 carries the listener, so
     * onAnimationEnd fires once per round. Because mode is 0 at that point, the buttons stay
     * visible.
     */
    public void animOnStart(){
    	    Button1.setVisibility(View.VISIBLE);
	        Button2.setVisibility(View.VISIBLE); 
	        Button3.setVisibility(View.VISIBLE); 
	        Button4.setVisibility(View.VISIBLE); 
	        Button5.setVisibility(View.VISIBLE); 
	        Button6.setVisibility(View.VISIBLE);
	        Button7.setVisibility(View.VISIBLE);
	        Random rand = new Random();
	        int n1=rand.nextInt(4);
	        Random rand1 = new Random();
	        int n2=rand1.nextInt(4);
	        Random rand2 = new Random();
	        int n3=rand2.nextInt(4);
	        Random rand3 = new Random();
	        int n4=rand3.nextInt(4);
	        Random rand4 = new Random();
	        int n5=rand4.nextInt(4);
	        Random rand5 = new Random();
	        int n6=rand5.nextInt(4);
	        if (n1==0){
	        	anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_left);
	        }
			if (n1==1){
				anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_right);
			}
			if (n1==2){
				anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_top);
			}
			if (n1==3){
				anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_bottom);
			}
			if (n2==0){
	        	anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_left);
	        }
			if (n2==1){
				anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_right);
			}
			if (n2==2){
				anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_top);
			}
			if (n2==3){
				anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_bottom);
			}
			if (n3==0){
	        	anim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_left);
	        }
			if (n3==1){
				anim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_right);
			}
			if (n3==2){
				anim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_top);
			}
			if (n3==3){
				anim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_bottom);
			}
			if (n4==0){
	        	anim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_left);
	        }
			if (n4==1){
				anim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_right);
			}
			if (n4==2){
				anim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_top);
			}
			if (n4==3){
				anim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_bottom);
			}
			if (n5==0){
	        	anim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_left);
	        }
			if (n5==1){
				anim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_right);
			}
			if (n5==2){
				anim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_top);
			}
			if (n5==3){
				anim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_bottom);
			}
			if (n6==0){
	        	anim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_left);
	        }
			if (n6==1){
				anim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_right);
			}
			if (n6==2){
				anim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_top);
			}
			if (n6==3){
				anim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_bottom);
			}
			// The listener goes only on anim1. Its end stands for the whole round, and the
			// decision to hide is left to mode.
			anim1.setAnimationListener(WomanDiary.this);
	        Button1.startAnimation(anim1);
	        Button2.startAnimation(anim2);
	        Button3.startAnimation(anim3);
	        Button4.startAnimation(anim4);
	        Button5.startAnimation(anim5);
	        Button6.startAnimation(anim6);   
	        Button7.startAnimation(anim6);   

    }
    /**
     * Mirror of animOnStart using the to_* animations. Callers set mode to 1 first, so when anim1
     * ends onAnimationEnd hides the buttons instead of letting them snap back. Callers wait 500 ms
     * before navigating so the slide can play.
     */
    public void animOnEnd(){
    	 Random rand = new Random();
	     int n1=rand.nextInt(4);
	     Random rand1 = new Random();
	     int n2=rand1.nextInt(4);
	     Random rand2 = new Random();
	     int n3=rand2.nextInt(4);
	     Random rand3 = new Random();
	     int n4=rand3.nextInt(4);
	     Random rand4 = new Random();
	     int n5=rand4.nextInt(4);
	     Random rand5 = new Random();
	     int n6=rand5.nextInt(4);
	     if (n1==0){
		     anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_left);
		 }
	     if (n1==1){
		     anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_right);
		 }
	     if (n1==2){
			 anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_top);
	     }
	     if (n1==3){
		   	 anim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_bottom);
		 }
	     if (n2==0){
		     anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_left);
		 }
		 if (n2==1){
			 anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_right);
		 }
		 if (n2==2){
		       anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_top);
		 }
		 if (n2==3){
		        anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_bottom);
		 }
		 if (n3==0){
		        anim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_left);
		 }
		 if (n3==1){
			    anim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_right);
		 }
		 if (n3==2){
			    anim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_top);
	     }
		 if (n3==3){
		        anim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_bottom);
		 }
		 if (n4==0){
		        anim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_left);
		 }
		 if (n4==1){
			    anim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_right);
		 }
		 if (n4==2){
			    anim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_top);
		 }
		 if (n4==3){
		        anim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_bottom);
		 }
		 if (n5==0){
			    anim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_left);
		 }
		 if (n5==1){
			    anim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_right);
		 }
		 if (n5==2){
				anim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_top);
		 }
		 if (n5==3){
			    anim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_bottom);
		 }
		 if (n6==0){
			    anim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_left);
		 }
		 if (n6==1){
		 	    anim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_right);
		 }
		 if (n6==2){
			 	anim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_top);
		 }
		 if (n6==3){
			    anim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.to_bottom);
		 }
		 // As in animOnStart, only anim1 reports its end.
		 anim1.setAnimationListener(WomanDiary.this);
		 Button1.startAnimation(anim1);
	     Button2.startAnimation(anim2);
	     Button3.startAnimation(anim3);
	     Button4.startAnimation(anim4);
	     Button5.startAnimation(anim5);
	     Button6.startAnimation(anim6);   
	     Button7.startAnimation(anim6);   
    }
    
    /** смена картинки животнового */
    public void ShowAnimal(){
    	// Each call flips animalMode and shows the other frame. Pets 1 to 3 alternate between
    	// their plain drawable and the "1" drawable; any other pet clears the background. The idle
    	// loop, the tap burst and onResume all call this method.
    	if (animalMode==1){
    	     animalMode=0;
    	     if (Pet==1){
    	    	 ButtonAnimal.setBackgroundDrawable(getResources().getDrawable(R.drawable.hare));
    	     }
    		 else if (Pet==2){
    			 ButtonAnimal.setBackgroundDrawable(getResources().getDrawable(R.drawable.puppy));
    		 }
    		 else if (Pet==3){
    			 ButtonAnimal.setBackgroundDrawable(getResources().getDrawable(R.drawable.kot));
    		 }else{
    			 ButtonAnimal.setBackgroundDrawable(null);
    		 }
    	}else{
    		animalMode=1;
    		if (Pet==1){
    			 ButtonAnimal.setBackgroundDrawable(getResources().getDrawable(R.drawable.hare1));
    		 }
    		 else if (Pet==2){
    			 ButtonAnimal.setBackgroundDrawable(getResources().getDrawable(R.drawable.puppy1));
    		 }
    		 else if (Pet==3){
    			 ButtonAnimal.setBackgroundDrawable(getResources().getDrawable(R.drawable.kot1));
    		 }else{
    			 ButtonAnimal.setBackgroundDrawable(null);
    		 }
    	}
    }
    /** анимация кнопок */
    int ImageViewTemp=0;
    /**
     * Highlight loop: ImageViewTemp counts 1 to 14. Odd steps swap one icon to its "1" drawable
     * for 50 ms, even steps restore it for 100 ms, and step 14 waits 3000 ms and resets the
     * counter. One round takes 7*50+6*100+3000 = 3950 ms. i1 (random 0 or 1, fixed for this
     * resume) and the orientation choose one of four icon orders.
     */
    public void ShowAnimatedButtons(){
    	// The orientation is read once here; the running loop does not read it again.
    	orientation = getResources().getConfiguration().orientation;
    	boolean swonoff= mSettings.getBoolean("swonoff", true);
		if(swonoff==true){	
        Random rand1 = new Random();
        final int i1=rand1.nextInt(2);
		mTimer3 = new Runnable() {
			public void run() {
				// ImageViewTemp is a field and is not reset in onResume, so a loop stopped by
				// onPause continues from the same step in the next resume's loop.
				ImageViewTemp=ImageViewTemp+1;
				if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				// Portrait order with i1 == 1: add, calendar, settings, exit, calculator, bell,
				// chart.
				if (i1==1){
				       if (ImageViewTemp==1){
				    	    ImageViewIcon1.setBackgroundDrawable(getResources().getDrawable(R.drawable.add1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						} else if (ImageViewTemp==2){
							ImageViewIcon1.setBackgroundDrawable(getResources().getDrawable(R.drawable.add));
							mHandler3.postDelayed(mTimer3, 100);
						} else if (ImageViewTemp==3){
				    	    ImageViewIcon2.setBackgroundDrawable(getResources().getDrawable(R.drawable.calendar1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						} else if (ImageViewTemp==4){
							ImageViewIcon2.setBackgroundDrawable(getResources().getDrawable(R.drawable.calendar));
							mHandler3.postDelayed(mTimer3, 100);
						} else if (ImageViewTemp==5){
				    	    ImageViewIcon4.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==6){
							ImageViewIcon4.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings));
							mHandler3.postDelayed(mTimer3, 100);
						}else if (ImageViewTemp==7){
				    	    ImageViewIcon6.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==8){
							ImageViewIcon6.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit));
							mHandler3.postDelayed(mTimer3, 100);
						}else if (ImageViewTemp==9){
				    	    ImageViewIcon7.setBackgroundDrawable(getResources().getDrawable(R.drawable.calculator1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==10){
							ImageViewIcon7.setBackgroundDrawable(getResources().getDrawable(R.drawable.calculator));
							mHandler3.postDelayed(mTimer3, 100);
						}else if (ImageViewTemp==11){
				    	    ImageViewIcon5.setBackgroundDrawable(getResources().getDrawable(R.drawable.bell1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==12){
							ImageViewIcon5.setBackgroundDrawable(getResources().getDrawable(R.drawable.bell));
							mHandler3.postDelayed(mTimer3, 100);
						}else if (ImageViewTemp==13){
				    	    ImageViewIcon3.setBackgroundDrawable(getResources().getDrawable(R.drawable.chart1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==14){
							ImageViewIcon3.setBackgroundDrawable(getResources().getDrawable(R.drawable.chart));
							// The last step waits 3 s and resets the counter, so the next tick
							// starts a new round at step 1.
							mHandler3.postDelayed(mTimer3, 3000);
							ImageViewTemp=0;
						} 
				 }
				 else{
					
						// Portrait order with i1 == 0: add, chart, bell, calculator, exit,
						// settings, calendar.
						if (ImageViewTemp==1){
				    	    ImageViewIcon1.setBackgroundDrawable(getResources().getDrawable(R.drawable.add1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						} else if (ImageViewTemp==2){
							ImageViewIcon1.setBackgroundDrawable(getResources().getDrawable(R.drawable.add));
							mHandler3.postDelayed(mTimer3, 100);
						} else if (ImageViewTemp==3){
				    	    ImageViewIcon3.setBackgroundDrawable(getResources().getDrawable(R.drawable.chart1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						} else if (ImageViewTemp==4){
							ImageViewIcon3.setBackgroundDrawable(getResources().getDrawable(R.drawable.chart));
							mHandler3.postDelayed(mTimer3, 100);
						} else if (ImageViewTemp==5){
				    	    ImageViewIcon5.setBackgroundDrawable(getResources().getDrawable(R.drawable.bell1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==6){
							ImageViewIcon5.setBackgroundDrawable(getResources().getDrawable(R.drawable.bell));
							mHandler3.postDelayed(mTimer3, 100);
						}else if (ImageViewTemp==7){
				    	    ImageViewIcon7.setBackgroundDrawable(getResources().getDrawable(R.drawable.calculator1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==8){
							ImageViewIcon7.setBackgroundDrawable(getResources().getDrawable(R.drawable.calculator));
							mHandler3.postDelayed(mTimer3, 100);
						}else if (ImageViewTemp==9){
				    	    ImageViewIcon6.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==10){
							ImageViewIcon6.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit));
							mHandler3.postDelayed(mTimer3, 100);
						}else if (ImageViewTemp==11){
				    	    ImageViewIcon4.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==12){
							ImageViewIcon4.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings));
							mHandler3.postDelayed(mTimer3, 100);
						}else if (ImageViewTemp==13){
				    	    ImageViewIcon2.setBackgroundDrawable(getResources().getDrawable(R.drawable.calendar1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==14){
							ImageViewIcon2.setBackgroundDrawable(getResources().getDrawable(R.drawable.calendar));
							mHandler3.postDelayed(mTimer3, 3000);
							ImageViewTemp=0;
						} 
				 }}
				//альбомная ориентация
				else{
				// Landscape order with i1 == 1: add, calendar, chart, settings, bell, exit,
				// calculator.
				if (i1==1){
						if (ImageViewTemp==1){
				    	    ImageViewIcon1.setBackgroundDrawable(getResources().getDrawable(R.drawable.add1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						} else if (ImageViewTemp==2){
							ImageViewIcon1.setBackgroundDrawable(getResources().getDrawable(R.drawable.add));
							mHandler3.postDelayed(mTimer3, 100);
						} else if (ImageViewTemp==3){
				    	    ImageViewIcon2.setBackgroundDrawable(getResources().getDrawable(R.drawable.calendar1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						} else if (ImageViewTemp==4){
							ImageViewIcon2.setBackgroundDrawable(getResources().getDrawable(R.drawable.calendar));
							mHandler3.postDelayed(mTimer3, 100);
						} else if (ImageViewTemp==5){
				    	    ImageViewIcon3.setBackgroundDrawable(getResources().getDrawable(R.drawable.chart1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==6){
							ImageViewIcon3.setBackgroundDrawable(getResources().getDrawable(R.drawable.chart));
							mHandler3.postDelayed(mTimer3, 100);
						}else if (ImageViewTemp==7){
				    	    ImageViewIcon4.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==8){
							ImageViewIcon4.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings));
							mHandler3.postDelayed(mTimer3, 100);
						}else if (ImageViewTemp==9){
				    	    ImageViewIcon5.setBackgroundDrawable(getResources().getDrawable(R.drawable.bell1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==10){
							ImageViewIcon5.setBackgroundDrawable(getResources().getDrawable(R.drawable.bell));
							mHandler3.postDelayed(mTimer3, 100);
						}else if (ImageViewTemp==11){
				    	    ImageViewIcon6.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==12){
							ImageViewIcon6.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit));
							mHandler3.postDelayed(mTimer3, 100);
						}else if (ImageViewTemp==13){
				    	    ImageViewIcon7.setBackgroundDrawable(getResources().getDrawable(R.drawable.calculator1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==14){
							ImageViewIcon7.setBackgroundDrawable(getResources().getDrawable(R.drawable.calculator));
							mHandler3.postDelayed(mTimer3, 3000);
							ImageViewTemp=0;
						} 
				 }
				 else{
						// Landscape order with i1 == 0: chart, calendar, add, exit, bell,
						// settings, calculator.
						if (ImageViewTemp==1){
				    	    ImageViewIcon3.setBackgroundDrawable(getResources().getDrawable(R.drawable.chart1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						} else if (ImageViewTemp==2){
							ImageViewIcon3.setBackgroundDrawable(getResources().getDrawable(R.drawable.chart));
							mHandler3.postDelayed(mTimer3, 100);
						} else if (ImageViewTemp==3){
				    	    ImageViewIcon2.setBackgroundDrawable(getResources().getDrawable(R.drawable.calendar1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						} else if (ImageViewTemp==4){
							ImageViewIcon2.setBackgroundDrawable(getResources().getDrawable(R.drawable.calendar));
							mHandler3.postDelayed(mTimer3, 100);
						} else if (ImageViewTemp==5){
				    	    ImageViewIcon1.setBackgroundDrawable(getResources().getDrawable(R.drawable.add1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==6){
							ImageViewIcon1.setBackgroundDrawable(getResources().getDrawable(R.drawable.add));
							mHandler3.postDelayed(mTimer3, 100);
						}else if (ImageViewTemp==7){
				    	    ImageViewIcon6.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==8){
							ImageViewIcon6.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit));
							mHandler3.postDelayed(mTimer3, 100);
						}else if (ImageViewTemp==9){
				    	    ImageViewIcon5.setBackgroundDrawable(getResources().getDrawable(R.drawable.bell1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==10){
							ImageViewIcon5.setBackgroundDrawable(getResources().getDrawable(R.drawable.bell));
							mHandler3.postDelayed(mTimer3, 100);
						}else if (ImageViewTemp==11){
				    	    ImageViewIcon4.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==12){
							ImageViewIcon4.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings));
							mHandler3.postDelayed(mTimer3, 100);
						}else if (ImageViewTemp==13){
				    	    ImageViewIcon7.setBackgroundDrawable(getResources().getDrawable(R.drawable.calculator1));
				    	    mHandler3.postDelayed(mTimer3, 50);	
						}else if (ImageViewTemp==14){
							ImageViewIcon7.setBackgroundDrawable(getResources().getDrawable(R.drawable.calculator));
							mHandler3.postDelayed(mTimer3, 3000);
							ImageViewTemp=0;
						} 
				 }}}};
				 // The first highlight comes 800 ms after the screen is filled.
				 mHandler3.postDelayed(mTimer3, 800);	
		}else{
			// With animations off, all icons get their plain drawables once and no loop runs.
			ImageViewIcon1.setBackgroundDrawable(getResources().getDrawable(R.drawable.add));
			ImageViewIcon2.setBackgroundDrawable(getResources().getDrawable(R.drawable.calendar));
			ImageViewIcon3.setBackgroundDrawable(getResources().getDrawable(R.drawable.chart));
			ImageViewIcon4.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings));
		    ImageViewIcon5.setBackgroundDrawable(getResources().getDrawable(R.drawable.bell));
			ImageViewIcon6.setBackgroundDrawable(getResources().getDrawable(R.drawable.exit));
			ImageViewIcon7.setBackgroundDrawable(getResources().getDrawable(R.drawable.calculator));
		}
     }
    /** переход на следующую страницу  */
    public void  page1( View v ) {
    	 // page1 to page6 share one pattern: set mode to 1, then, with animations on, play
    	 // animOnEnd and act after 500 ms, otherwise act at once. page1 opens page_add for today,
    	 // with a zero-based month as in the pet tap.
    	 mode=1;
    	 boolean swonoff= mSettings.getBoolean("swonoff", true);
    	 if(swonoff==true){
    	 animOnEnd();
    	 //вызываем переход через полсекунды чтобы дать проиграть анимацию
    	 Handler handler = new Handler();
		 handler.postDelayed(new Runnable() { 
			 public void run() {
		        Intent intent = new Intent(WomanDiary.this, page_add.class);
		        Calendar dateAndTime=Calendar.getInstance();
		        intent.putExtra("dateDay", dateAndTime.get(Calendar.DAY_OF_MONTH));
				intent.putExtra("dateMonth", dateAndTime.get(Calendar.MONTH));
				intent.putExtra("dateYear", dateAndTime.get(Calendar.YEAR));
		        startActivity(intent);
		     }
		    },500);
    	 }
    	 else{
    		 Intent intent = new Intent(WomanDiary.this, page_add.class);
 	        Calendar dateAndTime=Calendar.getInstance();
 	        intent.putExtra("dateDay", dateAndTime.get(Calendar.DAY_OF_MONTH));
 			intent.putExtra("dateMonth", dateAndTime.get(Calendar.MONTH));
 			intent.putExtra("dateYear", dateAndTime.get(Calendar.YEAR));
 	        startActivity(intent);
    	 }
    }  
    /**
     * Opens page_calendar, delayed like page1 when animations are on.
     */
    public void  page2( View v ) {
    	mode=1;
    	boolean swonoff= mSettings.getBoolean("swonoff", true);
    	if(swonoff==true){
    	animOnEnd();
   	 //вызываем переход через полсекунды чтобы дать проиграть анимацию
	    Handler handler = new Handler();
	    handler.postDelayed(new Runnable() { 
	    public void run() {
	        startActivity(new Intent(WomanDiary.this, page_calendar.class));
	    }
	 },500);
    	}
    	else{
    		startActivity(new Intent(WomanDiary.this, page_calendar.class)); 
    	}
     }
    /**
     * Opens page_graph, delayed like page1 when animations are on.
     */
    public void  page3( View v ) {
    	mode=1;
    	boolean swonoff= mSettings.getBoolean("swonoff", true);
    	if(swonoff==true){
    	animOnEnd();
   	 //вызываем переход через полсекунды чтобы дать проиграть анимацию
	     Handler handler = new Handler();
	     handler.postDelayed(new Runnable() { 
	     public void run() {
	          startActivity(new Intent(WomanDiary.this, page_graph.class));
	     }
	 },500);
    	}
    	else{
    		startActivity(new Intent(WomanDiary.this, page_graph.class)); 
    	}
     }
/**
 * Opens page_pref, delayed like page1 when animations are on.
 */
public void  page4( View v ) {
	mode=1;
	boolean swonoff= mSettings.getBoolean("swonoff", true);
	if(swonoff==true){
	animOnEnd();
   	 //вызываем переход через полсекунды чтобы дать проиграть анимацию
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() { 
    public void run() {
         startActivity(new Intent(WomanDiary.this, page_pref.class));
    }
 },500);
	}
	else{
		 startActivity(new Intent(WomanDiary.this, page_pref.class));
	}
 }
/**
 * Opens page_rem, delayed like page1 when animations are on.
 */
public void  page5( View v ) {
	mode=1;
	boolean swonoff= mSettings.getBoolean("swonoff", true);
	if(swonoff==true){
	animOnEnd();
   	 //вызываем переход через полсекунды чтобы дать проиграть анимацию
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() { 
    public void run() {
    //Start your Intent.
         startActivity(new Intent(WomanDiary.this, page_rem.class));
    }
 },500);
	}
	else{
		 startActivity(new Intent(WomanDiary.this, page_rem.class));
	}
 }
/**
 * Closes the activity, after the slide-out when animations are on.
 */
public void  page6( View v ) {
	mode=1;
	boolean swonoff= mSettings.getBoolean("swonoff", true);
	if(swonoff==true){
	 animOnEnd();
   	 //вызываем выход через полсекунды чтобы дать проиграть анимацию
    Handler handler = new Handler();
	handler.postDelayed(new Runnable() { 
	public void run() {
		finish();
    }
 },500);
	}
	else{
		finish();
	}
 }
/**
 * The calculator goes through the interstitial: it is shown now if loaded, otherwise a new load
 * starts. Either way ShowInterstitialAd becomes 1, so a dismissal, a late arrival or a failed load
 * leads on to page_calculations. No exit animation is played here.
 */
public void  page7( View v ) {
	if (interstitialAds.isReady()) {
	    interstitialAds.show();
	    ShowInterstitialAd=1;
	} else {
	    // начать загружать полноэкранный рекламный блок
		AdRequest adr = new AdRequest();
		interstitialAds.loadAd(adr);
		ShowInterstitialAd=1;
	}
 }
    /*************************** AdMob ********************************/
    @Override
    public void onDismissScreen(Ad arg0) {
        // After the ad is closed, the calculator opens only if the user asked for it.
        if (1==ShowInterstitialAd){
         startActivity(new Intent(WomanDiary.this, page_calculations.class));
         ShowInterstitialAd=0;
        }
    }
    @Override
    public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
        // A failed load does not strand the user: the calculator opens without an ad.
        if (1==ShowInterstitialAd){
         startActivity(new Intent(WomanDiary.this, page_calculations.class));
         ShowInterstitialAd=0;
        }
    }
    @Override
    public void onLeaveApplication(Ad arg0) {
    }
    @Override
    public void onPresentScreen(Ad arg0) {
    }
    @Override
    public void onReceiveAd(Ad ad) {
    	
        // An ad that arrives while the user is waiting is shown at once. If nobody is waiting, it
        // stays loaded for page7.
        if (1==ShowInterstitialAd){    		          
        	if (interstitialAds.isReady()) {
        	    interstitialAds.show();
        	}else{
 	            // If the ad reports not ready here, the calculator opens directly and the wait
 	            // ends.
 	            startActivity(new Intent(WomanDiary.this, page_calculations.class));
				ShowInterstitialAd=0;	
        	}
        }
    }
public boolean onKeyDown(int keyCode, KeyEvent event)
{	boolean result = true;
	// The back key plays the slide-out like page6 and always reports the key as handled; other
	// keys go to the default handling.
	if (keyCode==KeyEvent.KEYCODE_BACK){
	   mode=1;
	   boolean swonoff= mSettings.getBoolean("swonoff", true);
	   if(swonoff==true){
		   animOnEnd();
	   	   //вызываем выход через полсекунды чтобы дать проиграть анимацию
		   Handler handler = new Handler();
		   handler.postDelayed(new Runnable() { 
	       public void run() {
	        finish();
	       }
	    },500);
	   }
	   else{
			 finish();
	   }
	}
	else
		result = super.onKeyDown(keyCode, event);
	return result;
}
public void onAnimationEnd(Animation animation) {
	// Called only for anim1. When leaving (mode 1) it hides the buttons so they do not reappear at
	// their layout positions after the slide-out ends.
	if (mode==1){
		Button1.setVisibility(View.INVISIBLE);
        Button2.setVisibility(View.INVISIBLE); 
        Button3.setVisibility(View.INVISIBLE); 
        Button4.setVisibility(View.INVISIBLE); 
        Button5.setVisibility(View.INVISIBLE); 
        Button6.setVisibility(View.INVISIBLE);
        Button7.setVisibility(View.INVISIBLE);
	}
}

@Override
public void onAnimationRepeat(Animation animation) {
}

@Override
public void onAnimationStart(Animation animation) {
}
public boolean onCreateOptionsMenu(Menu menu) {
	// The options menu comes from R.menu.page_main.
	getMenuInflater().inflate(R.menu.page_main, menu);
	return true;
}
public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
	// The calculations item only preloads the interstitial. ShowInterstitialAd is not set, so the
	// ad's arrival opens nothing. Every item is reported as handled.
	case R.id.calculations:
		AdRequest adr = new AdRequest();
		interstitialAds.loadAd(adr);
		break;
	}
    return true;
}

/**
 * Shared by the wheel listeners in PassCheck; true while a password wheel is scrolling.
 */
boolean passWheelScrolled = false;
/**
 * Last digits read from the four password wheels. They start at 0, matching the wheels' initial
 * position.
 */
int wheelPass1,wheelPass2,wheelPass3,wheelPass4;
/**
 * Asks for a store review at launch counts 30, 40 and so on up to 100, then every 50 up to 500,
 * and at 1000. It skips this if the user already agreed (review_ok) or asked not to be asked again
 * (review_no_senks), and it needs an active network. "No" only closes the dialog, so the question
 * returns at the next listed count.
 */
public void reviewDialog(){
    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    //если диалоговое окно вы так и ненажали да и не просили больше не спрашивать
	if(mSettings.getInt("review_ok",0)!=1 && mSettings.getInt("review_no_senks",0)!=1){
    //показываем только на определённых запусках
    if (CountsOfStart == 30 || CountsOfStart == 40 || CountsOfStart == 50 || CountsOfStart == 60 ||CountsOfStart == 70 ||CountsOfStart == 80 ||CountsOfStart == 90 ||CountsOfStart == 100 ||CountsOfStart == 150 ||CountsOfStart == 200 ||CountsOfStart == 250 ||CountsOfStart == 300 ||CountsOfStart == 350 ||CountsOfStart == 400 ||CountsOfStart == 450 ||CountsOfStart == 500 ||CountsOfStart == 1000 ){
    try {
    	// getActiveNetworkInfo is null without a network; the prompt is then skipped for this
    	// launch and waits for the next listed count.
    	if(cm.getActiveNetworkInfo() != null) {
    		 boolean if_no_senks_show=cm.getActiveNetworkInfo().isConnectedOrConnecting();
    		    if(if_no_senks_show==true){
 		            Dialog dialog = new Dialog(WomanDiary.this);
 		            dialog.setContentView(R.layout.review_dialog);
 		            boolean swonoff= mSettings.getBoolean("swonoff", true);
		            if(swonoff==true){
		                Random rand1 = new Random();
		                // With animations on, one of six window animations is picked at random, as
		                // in PassCheck.
		                int n=rand1.nextInt(6);
		                if (n==0){
		    	            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;
		                }
		                else if (n==1){
		    	            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation2;
		                }
		                else if (n==2){
		    	            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation3;
		                }
		                else if (n==3){
		    	            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation4;
		                }
		                else if (n==4){
		    	            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation5;
		                }
		                else if (n==5){
		    			    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation6;
		                }
		            }
		            // The dialog is not cancelable, so the user must pick one of the three
		            // buttons.
		            dialog.setCancelable(false);
		            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		            Button dialogButton = (Button) dialog.findViewById(R.id.button1);//да
		            Button dialogButton1 = (Button) dialog.findViewById(R.id.button2);//нет
		           	Button dialogButton2 = (Button) dialog.findViewById(R.id.button3);//больше не спрашивать
		            if (Them==1){
		            	dialogButton.setBackgroundResource(R.drawable.start_butt_bg);
		            	dialogButton1.setBackgroundResource(R.drawable.start_butt_bg);
		            	dialogButton2.setBackgroundResource(R.drawable.start_butt_bg);
		            }
		            else if (Them==2){
		            	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_blue);
		            	dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_blue);
		            	dialogButton2.setBackgroundResource(R.drawable.start_butt_bg_blue);	
		            }
		            else if (Them==3){
		            	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_blue1);
		            	dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_blue1);
		            	dialogButton2.setBackgroundResource(R.drawable.start_butt_bg_blue1);
		            }
		            else if (Them==4){
		            	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_gray);
		            	dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_gray);
		            	dialogButton2.setBackgroundResource(R.drawable.start_butt_bg_gray);
		            }
		            else if (Them==5){
		            	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_green);
		            	dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_green);
		            	dialogButton2.setBackgroundResource(R.drawable.start_butt_bg_green);
		            }
		            else if (Them==6){
		            	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_green1);
		            	dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_green1);		
		            	dialogButton2.setBackgroundResource(R.drawable.start_butt_bg_green1);
		            }
		            else if (Them==7){
		            	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_pink);
		            	dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_pink);
		            	dialogButton2.setBackgroundResource(R.drawable.start_butt_bg_pink);
		            }
		            else if (Them==8){
		            	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_purple);
		            	dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_purple);
		            	dialogButton2.setBackgroundResource(R.drawable.start_butt_bg_purple);
		            }
		            else if (Them==9){
		            	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_rad);
		            	dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_rad);
		            	dialogButton2.setBackgroundResource(R.drawable.start_butt_bg_rad);
		            }
		            else if (Them==10){
		            	dialogButton.setBackgroundResource(R.drawable.start_butt_bg_yellow);
		            	dialogButton1.setBackgroundResource(R.drawable.start_butt_bg_yellow);
		            	dialogButton2.setBackgroundResource(R.drawable.start_butt_bg_yellow);	
		            }	            
		            // Stores review_ok before leaving, so the dialog never shows again. It then
		            // opens the app's store page, falling back to the web listing when no activity
		            // handles the market scheme.
		            dialogButton.setOnClickListener(new android.view.View.OnClickListener() {
		                @Override
		                public void onClick(View v) {
		                	SharedPreferences.Editor editor;
		    	            editor=mSettings.edit();
		    	            editor.putInt("review_ok",1);  // запишем если вам понравилось приложение и вы хотят написать об этом в маркете 
		    	            editor.commit();
		    	            dialog.dismiss();
		    	            try{
		               	    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + "com.calririo.diary")));
		    	           } catch (ActivityNotFoundException e2) {
		                       startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + "com.calririo.diary")));
		               }
		                }
		                });
		            // Dismisses without storing anything, so the prompt can show again at the next
		            // listed launch count.
		            dialogButton1.setOnClickListener(new android.view.View.OnClickListener() {
		                @Override
		                public void onClick(View v) {
			                dialog.dismiss();    
		                }
		            });
		            // Stores review_no_senks, which stops every later prompt.
		            dialogButton2.setOnClickListener(new android.view.View.OnClickListener() {
		                @Override
		                public void onClick(View v) {
		                	SharedPreferences.Editor editor;
		    	          editor=mSettings.edit();
		    	          editor.putInt("review_no_senks",1);  // запишем что больше не нужно спрашивать об отзыве
		    	          editor.commit();
		    	          dialog.dismiss();
		                }
		            });	
			     dialog.show();
	     }
    	}
        } catch (Exception e) {
          Log.e("Error", "Cannot launch", e);  	      
        }	    
    }
    }
}
/*### переходим на часовой пояс пользователя */
public void ConvertBaseTimeZone(){
	// One-time migration guarded by ConvertBase. Each WoDiery row with a non-zero date in millis
	// is rewritten with day, month (zero-based) and year taken in the device's current time zone,
	// and its date is set to 0. The flag is written even when the table is empty, so this never
	// runs again.
	int ConvertBase= mSettings.getInt("ConvertBase", 0);
	if (ConvertBase==0){
	      DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(getBaseContext());
		  SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
		  ContentValues values ;
		  ArrayList<DatabaseDiary.WoDiery> listALLWoDiery555=ManController.readALLWoDiery(this);
		       if(listALLWoDiery555!=null){
		       if(listALLWoDiery555.size()>0){
		           for (int i = 0;i <=listALLWoDiery555.size()-1; i++) {
		        	   // Rows whose date is already 0 have been converted, so they are skipped and
		        	   // the migration changes nothing for them.
		        	   if(listALLWoDiery555.get(i).getDate()!=0){
		        	     Calendar dateAndTime=Calendar.getInstance();
	   	                 dateAndTime.setTimeInMillis(listALLWoDiery555.get(i).getDate());
	   	                 int day,month,year;
		        	     day=dateAndTime.get(Calendar.DAY_OF_MONTH);
		        	     month=dateAndTime.get(Calendar.MONTH);
		        	     year=dateAndTime.get(Calendar.YEAR);
		        	     values = new ContentValues();
						 values.put("date", 0); 
						 values.put("day", day); 
						 values.put("month", month); 
						 values.put("year", year); 
						 // Rows are matched by their exact old millis, so rows sharing that value
						 // get the same fields. The rows were read beforehand, so these updates do
						 // not change the list being walked.
						 sqliteDB.update("WoDiery", values, "date="+listALLWoDiery555.get(i).getDate(), null);
		        	   }
		           }
		       }
		       }
		       if(listALLWoDiery555!=null){
		    	   listALLWoDiery555.clear();
		       }
		       sqliteDB.close();
		       dbhelper.close();
		       //переходим на новую версию дневника
		       SharedPreferences.Editor editor;
		       editor=mSettings.edit();
	           // Written after the loop, so the migration runs again on the next launch if it
	           // stops before reaching this point.
	           editor.putInt("ConvertBase",1);
	           editor.commit();
	}
}
public void ConvertBase1(){
	// One-time marker rewrite guarded by ConvertBase1. It acts only when there are more than 4
	// rows and the second-to-last row has marker 3 with a date more than 30 days after now;
	// (lastDay - now) / 86400000 counts whole days. Then, within each run opened by a marker 1
	// row, the tenth marker-3 row becomes 2. Any later 3 or 2 rows in that run are deleted if
	// dated after now, or reset to 0 otherwise.
	int ConvertBase1= mSettings.getInt("ConvertBase1", 0);
	if (ConvertBase1==0){
		Calendar dateAndTime=Calendar.getInstance();
		long today_long=dateAndTime.getTimeInMillis();
	      DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(getBaseContext());
		  SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
		  ArrayList<DatabaseDiary.WoDiery> listALLWoDiery555=ManController.readALLWoDiery(this);
		       if(listALLWoDiery555!=null){
		       if(listALLWoDiery555.size()>0){
		    	   boolean calculate=false;
			       if(listALLWoDiery555.size()>4){
			    	   if (listALLWoDiery555.get(listALLWoDiery555.size()-2).getNachKonPer()==3){
			    	      Calendar dateAndTime1=Calendar.getInstance();
			    	      dateAndTime1.set(Calendar.DAY_OF_MONTH,listALLWoDiery555.get(listALLWoDiery555.size()-2).getDay());
			    	      dateAndTime1.set(Calendar.MONTH,listALLWoDiery555.get(listALLWoDiery555.size()-2).getMonth());
			    	      dateAndTime1.set(Calendar.YEAR,listALLWoDiery555.get(listALLWoDiery555.size()-2).getYear());
			    	      long lastDay=dateAndTime1.getTimeInMillis();
			    	      if (((lastDay-today_long)/86400000)>30){
			    	    	  calculate=true;
			    	      }
			    	   }
			       }
		    	   // Example: a 1 row, then twelve 3 rows, then a 1 row. The counter reaches 10 at
		    	   // the tenth 3, which becomes 2. The eleventh and twelfth 3 rows are removed or
		    	   // reset. The next 1 sets the counter back to 0.
		    	   if(calculate==true){
		        	   //через 10 дней сохранений выделений то уменьшаем до 2
		        	   int MuchDays=0;
		        	   for (int i=0;i<=listALLWoDiery555.size()-1;i++){
		        		   if(listALLWoDiery555.get(i).getNachKonPer()==1){
		        			   MuchDays=0;
		        		   }
		        		   if(listALLWoDiery555.get(i).getNachKonPer()==3 && MuchDays!=-1){
		        			   MuchDays=MuchDays+1;
		        		   }
		        		   if(MuchDays==10){
		        			   MuchDays=-1; 
		        			   ContentValues values = new ContentValues();
		     	               values.put("nachkonper", 2);
		     	               // Rows are addressed by day, month and year, so every row on that
		     	               // date is updated.
		     	               sqliteDB.update("WoDiery", values, "day="+listALLWoDiery555.get(i).getDay()+" and month ="+listALLWoDiery555.get(i).getMonth()+" and year="+listALLWoDiery555.get(i).getYear(), null);
		        		   }
		        		   //когда начнется следующий цикл то удаляем все выделения за 10 дней до " выделз(10)" до даты начала цикла и если дата не первышает сегодняшний день то устанавливаем в 0
		        		   else if(MuchDays==-1 && (listALLWoDiery555.get(i).getNachKonPer()==3 || listALLWoDiery555.get(i).getNachKonPer()==2)){
		        			   Calendar dateAndTime1=Calendar.getInstance();
		        			   dateAndTime1.set(Calendar.DAY_OF_MONTH,listALLWoDiery555.get(i).getDay());
		        			   dateAndTime1.set(Calendar.MONTH,listALLWoDiery555.get(i).getMonth());
		        			   dateAndTime1.set(Calendar.YEAR,listALLWoDiery555.get(i).getYear());
		        			   long lastDay=dateAndTime1.getTimeInMillis();
		        			   // Rows dated after now are deleted; earlier ones only lose their
		        			   // marker. The comparison uses the current time of day on the row's
		        			   // date.
		        			   if (lastDay>today_long){
		        			   sqliteDB.delete("WoDiery", "day="+listALLWoDiery555.get(i).getDay()+" and month ="+listALLWoDiery555.get(i).getMonth()+" and year="+listALLWoDiery555.get(i).getYear(), null);
		        			   }else{
		        				   ContentValues values = new ContentValues();
		        	               values.put("nachkonper", 0);
		        	               sqliteDB.update("WoDiery", values, "day="+listALLWoDiery555.get(i).getDay()+" and month ="+listALLWoDiery555.get(i).getMonth()+" and year="+listALLWoDiery555.get(i).getYear(), null);	   
		        			   }
		        		   }
		        	   }
		    	   }
		       }
		       }
		       if(listALLWoDiery555!=null){
		    	   listALLWoDiery555.clear();
		       }
		       sqliteDB.close();
		       dbhelper.close();
		       SharedPreferences.Editor editor;
			   editor=mSettings.edit();
		       // The flag is set whether or not the rewrite ran, so the check is made only once.
		       editor.putInt("ConvertBase1",1);
		       editor.commit();
	}
}

/**
 * Inflates the layout here so the root passes through setContentView(View), which records it in
 * m_contentView.
 */
@Override
public void setContentView(int layoutResID) {
    // Создаем и инициализируем
    // корневое View
    ViewGroup mainView = (ViewGroup) LayoutInflater.from(this).inflate(layoutResID, null);
    // Вызываем setContentView с созданным View
    setContentView(mainView);
}

@Override
public void setContentView(View view) {
    // All setContentView paths end in one of the two View overrides, so m_contentView always holds
    // the current root.
    super.setContentView(view);
    m_contentView = (ViewGroup) view;
}

@Override
public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    m_contentView = (ViewGroup) view;
}



@Override
protected void onDestroy() {
    // Calls update on MyWidget1, MyWidget2 and MyWidget3 with this context, destroys the last
    // banner, releases the pet's sound and clears the diary list. It then removes drawables from
    // the whole view tree so their bitmaps can be released.
    super.onDestroy();
    MyWidget1.update(this);
	MyWidget2.update(this);
	MyWidget3.update(this);
    if(adView!=null)
        adView.destroy();
    if(mediaPlayerMRR!=null)
        mediaPlayerMRR.release();
    if (readALLWoDieryForecast!=null){
    	readALLWoDieryForecast.clear();
    }
        // Runs after the widgets and ads are handled, so nothing else in this method touches the
        // views once their drawables are gone.
        nullViewDrawablesRecursive(m_contentView);
        m_contentView = null;
        System.gc();
}

/**
 * Post-order walk: the children first, then the view itself. A leaf view fails the ViewGroup cast,
 * the exception is swallowed, and only its own drawable is cleared.
 */
private void nullViewDrawablesRecursive(View view) {
    if (view != null) {
    try {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCnt = viewGroup.getChildCount();
            for (int i = 0; i < childCnt; i++) {
                    View child = viewGroup.getChildAt(i);
                    nullViewDrawablesRecursive(child);
            }
    } catch (Exception e) {}
    nullViewDrawable(view);
    }
}

/**
 * Clears the background of any view and, for an ImageView, its image as well. For other views the
 * ImageView cast throws, and that exception is ignored.
 */
private void nullViewDrawable(View view) {
    try {
    	    view.setBackgroundDrawable(null);
    } catch (Exception e) {}
    try {
            ImageView iv = (ImageView) view;
            iv.setImageDrawable(null);
            iv.setBackgroundDrawable(null);
    } catch (Exception e) {}
}
}
