/*
 * Renders a small bitmap that summarises one diary day for a calendar cell. It reads that day's
 * row from the WoDiery table and sizes the image from the CalendarAdapter interface flags. It then
 * draws up to two rows of icons and a stack of text lines, converting stored measurements into the
 * preferred units. It relies on static state in CalendarAdapter (flags, icon bitmaps, unit
 * preferences, unit labels) and in page_calendar (screen width, font size), which must be set
 * before getBitmap is called. The height is summed from the same flags that later move the drawing
 * offsets, so the two must change together.
 */
package com.calririo.diary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.database.DatabaseOpenHelper;

public class DrawCalendarItem {
	
	public DrawCalendarItem(){
		
	}

	/**
	 * Builds a fresh bitmap on every call and opens and closes its own database connection, so
	 * each calendar cell costs one query.
	 */
	public static Bitmap getBitmap(Context context, int YEAR, int MONTH, int DAY) {
		
		// Cell width is a seventh of the screen, minus 10, divided by 1.1. For example, a width of
		// 1080 gives (154.28 - 10) / 1.1 = 131 pixels.
		int WidthPix = (int) ((page_calendar.ScreenSizeWidthFloat/7-10)/1.1f);
		float HeightPix = 0;
		
		int WidthPixThed = WidthPix/3;
		
		// The font size doubles as the height of one text line, so text rows are spaced exactly
		// one text size apart.
		int WidthPixFifth = (int) page_calendar.font_size_koef;
		int HeightPixFifth = WidthPixFifth;
		
		// An icon row is a third of the width plus 1.3. With a width of 131 that is 43 + 1.3 =
		// 44.3 pixels.
		float WidthPixThedPlus = WidthPixThed+1.3f;
		float HeightPixThedPlus = WidthPixThedPlus;
		
		int PixFromLeft = WidthPix/8;
		
		float YNow=0;
		
		//высота картинки по включённым строкам
		if(CalendarAdapter.interface1||CalendarAdapter.interface4||CalendarAdapter.interface5){
			HeightPix = HeightPix + HeightPixThedPlus;
		}
		if(CalendarAdapter.interface3||CalendarAdapter.interface6||CalendarAdapter.interface7){
			HeightPix = HeightPix + HeightPixThedPlus;
		}
		// Each enabled text row reserves one line of height even when that day has no value for
		// it, matching the unconditional YNow steps below.
		if(CalendarAdapter.interface8){
			HeightPix = HeightPix + HeightPixFifth;
		}
		if(CalendarAdapter.interface9){
			HeightPix = HeightPix + HeightPixFifth;
		}
		if(CalendarAdapter.interface10){
			HeightPix = HeightPix + HeightPixFifth;
		}
		if(CalendarAdapter.interface11){
			HeightPix = HeightPix + HeightPixFifth;
		}
		if(CalendarAdapter.interface12){
			HeightPix = HeightPix + HeightPixFifth;
		}
		if(CalendarAdapter.interface13){
			HeightPix = HeightPix + HeightPixFifth;
		}
		if(CalendarAdapter.interface14){
			HeightPix = HeightPix + HeightPixFifth;
		}
		if(CalendarAdapter.interface15){
			HeightPix = HeightPix + HeightPixFifth;
		}
		if(CalendarAdapter.interface16){
			HeightPix = HeightPix + HeightPixFifth;
		}
		if(CalendarAdapter.interface17){
			HeightPix = HeightPix + HeightPixFifth;
		}
		
		int temp=0;
		int sex=0;
		String mood = "0";
		String symptom = "0";
		String tablet = "0";
		String pressure = "0";
		int heartrate=0;
		int par1=0;
		int par2=0;
		int par3=0;
		int weight=0;
		int waist=0;
		int chest=0;
		int hip=0;
		int ovul_test=0;
		String note = "";
		int condom=0;
		
		// Units start from the current preferences and are replaced by the stored row's units only
		// when a record exists.
		int temp_unit_from_bd = CalendarAdapter.degrees_unit_from_pref;
		
		int weight_unit_from_bd = CalendarAdapter.weight_unit_from_pref;
		
		int length_waist_unit_from_bd = CalendarAdapter.length_unit_from_pref;
		int length_chest_unit_from_bd = CalendarAdapter.length_unit_from_pref;
		int length_hip_unit_from_bd = CalendarAdapter.length_unit_from_pref;
		
		
		//читаем из БД record
		boolean bool_record = false;
		DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
		// The day, month and year are ints joined into the clause, and only the first matching row
		// is read.
		String whereClause = "day="+DAY+" and month ="+MONTH+" and year="+YEAR;
		Cursor cur = sqliteDB.query("WoDiery", null, whereClause, null, null, null, "year, month, day");
		if (cur.moveToFirst()) {
			note = cur.getString(cur.getColumnIndexOrThrow("note"));
			cur.getInt(cur.getColumnIndexOrThrow("nachkonper"));
			symptom =  cur.getString(cur.getColumnIndexOrThrow("symptoms"));
			mood =  cur.getString(cur.getColumnIndexOrThrow("mood"));
			tablet = cur.getString(cur.getColumnIndexOrThrow("tablet"));
			
			sex = cur.getInt(cur.getColumnIndexOrThrow("sex"));
			temp = cur.getInt(cur.getColumnIndexOrThrow("temp"));
			weight = cur.getInt(cur.getColumnIndexOrThrow("weight"));
			waist = cur.getInt(cur.getColumnIndexOrThrow("waist"));
			chest = cur.getInt(cur.getColumnIndexOrThrow("chest"));
			hip = cur.getInt(cur.getColumnIndexOrThrow("hip"));
			pressure = cur.getString(cur.getColumnIndexOrThrow("pressure"));
			heartrate = cur.getInt(cur.getColumnIndexOrThrow("heartrate"));
			
			temp_unit_from_bd = cur.getInt(cur.getColumnIndexOrThrow("temp_unit"));
			weight_unit_from_bd = cur.getInt(cur.getColumnIndexOrThrow("weight_unit"));
			length_waist_unit_from_bd = cur.getInt(cur.getColumnIndexOrThrow("length_waist_unit"));
			length_chest_unit_from_bd = cur.getInt(cur.getColumnIndexOrThrow("length_chest_unit"));
			length_hip_unit_from_bd = cur.getInt(cur.getColumnIndexOrThrow("length_hip_unit"));
			
			ovul_test = cur.getInt(cur.getColumnIndexOrThrow("ovul_test"));
			
			par1 = cur.getInt(cur.getColumnIndexOrThrow("userpar1"));
			par2 = cur.getInt(cur.getColumnIndexOrThrow("userpar2"));
			par3 = cur.getInt(cur.getColumnIndexOrThrow("userpar3"));
			condom = cur.getInt(cur.getColumnIndexOrThrow("condom"));
			
			
			
			bool_record = true;
		}
		cur.close();
		dbhelper.close();
		sqliteDB.close();
		
		// A stored unit value of 100 is replaced with the user's default unit from
		// CalendarAdapter.
		if(temp_unit_from_bd==100){
			temp_unit_from_bd=CalendarAdapter.users_defolt_degrees_unit;
		}
		if(weight_unit_from_bd==100){
			weight_unit_from_bd=CalendarAdapter.users_defolt_weight_unit;
		}
		if(length_waist_unit_from_bd==100){
			length_waist_unit_from_bd = CalendarAdapter.users_defolt_length_unit;
		}
		if(length_chest_unit_from_bd==100){
			length_chest_unit_from_bd = CalendarAdapter.users_defolt_length_unit;
		}
		if(length_hip_unit_from_bd==100){
			length_hip_unit_from_bd = CalendarAdapter.users_defolt_length_unit;
		}
		
		
		// An empty result is a 1-pixel-wide bitmap with the same height as a filled one, so every
		// cell keeps the same height.
		if(DAY==0||bool_record==false){
			
			// The extra HeightPixFifth is added because text is drawn at baselines starting one
			// line down, which leaves room for the last line.
			Bitmap dim = Bitmap.createBitmap(1, (int) (HeightPixFifth+HeightPix), Bitmap.Config.ARGB_8888);
			
			return dim;
		}else{
			
			Bitmap dim = Bitmap.createBitmap(WidthPix, (int) (HeightPixFifth+HeightPix), Bitmap.Config.ARGB_8888);
			Canvas canvas =  new Canvas(dim);
			Paint p = new Paint();
	        p.setTextSize(WidthPixFifth);
			p.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			
			if(CalendarAdapter.interface4){
				// A symptom or mood string counts as set when it contains any digit from 1 to 6. A
				// null or "0" string draws nothing.
				if(symptom!=null&&(symptom.contains("1")||symptom.contains("2")||symptom.contains("3")||symptom.contains("4")||symptom.contains("5")||symptom.contains("6"))){
					canvas.drawBitmap(CalendarAdapter.BGsymptoms, PixFromLeft/8, 1, p);
				}
			}
			if(CalendarAdapter.interface5){
				if(mood!=null&&(mood.contains("1")||mood.contains("2")||mood.contains("3")||mood.contains("4")||mood.contains("5")||mood.contains("6"))){
					canvas.drawBitmap(CalendarAdapter.BGmood, WidthPix/3, 1, p);
				}
			}
			if(CalendarAdapter.interface1){
				if(note!=null&&note.length()>0){
					canvas.drawBitmap(CalendarAdapter.BGpencil, WidthPix*2/3, 1, p);
				}
			}
			
			//вторая строка значков ниже первой, если первая включена
			float YNow1;
			// The second icon row moves to the top edge when every first-row flag is off, so no
			// empty gap is left.
			if(!CalendarAdapter.interface4&&!CalendarAdapter.interface5&&!CalendarAdapter.interface1){
				YNow1 = 1;
			}else{
				YNow1 = HeightPixThedPlus;
			}
			
			if(CalendarAdapter.interface6){
				if(tablet!=null&&tablet.equals("1")){
					canvas.drawBitmap(CalendarAdapter.BGtablet, PixFromLeft/8, YNow1, p);
					
				}
			}
			
			if(CalendarAdapter.interface7){
				// Sex counts only at 1 or more, and the condom value picks one of three icons. Any
				// condom value other than 0, 1 or 2 draws no icon.
				if(sex>=1 && condom==0){
					canvas.drawBitmap(CalendarAdapter.BGheart, WidthPix/3, YNow1, p);
				}else if(sex>=1 && condom==1){
					canvas.drawBitmap(CalendarAdapter.BGsafe_sex, WidthPix/3, YNow1, p);
				}else if(sex>=1 && condom==2){
					canvas.drawBitmap(CalendarAdapter.BGnot_safe_sex, WidthPix/3, YNow1, p);
				}
			}
			
			if(CalendarAdapter.interface3){
				if(ovul_test==1){
					canvas.drawBitmap(CalendarAdapter.BGovul_test_plus, WidthPix*2/3, YNow1, p);
				}else if(ovul_test==2){
					canvas.drawBitmap(CalendarAdapter.BGovul_test_minus, WidthPix*2/3, YNow1, p);
				}
			}
			
			
			// YNow restarts below the icon rows. Because drawText takes the baseline y, each text
			// row adds its height before drawing, so the text sits under the previous row.
			if(CalendarAdapter.interface4||CalendarAdapter.interface5||CalendarAdapter.interface1){
				YNow = YNow + HeightPixThedPlus;
			}
			if(CalendarAdapter.interface6||CalendarAdapter.interface7||CalendarAdapter.interface3){
				YNow = YNow + HeightPixThedPlus;
			}
			
			if(CalendarAdapter.interface8){
				YNow = YNow + HeightPixFifth;
				if(temp>0){
					float tempf=0;
					// Temperature is stored either in tenths or in ten-thousandths. For example,
					// 366 gives 36.6, and 366000 also gives 36.6.
					if(temp>1000){
						tempf=temp/10000f;
					}else{
						tempf=temp/10f;
					}
					// Conversion only runs when the stored unit differs from the preference. Unit
					// 1 to unit 0 uses (t - 32) × 5/9, so 98.6 becomes 37.0.
					if(temp_unit_from_bd!=CalendarAdapter.degrees_unit_from_pref){
						if(temp_unit_from_bd==1 && CalendarAdapter.degrees_unit_from_pref==0){
							tempf = tempf - 32;
							tempf = tempf * 0.5555556f;
							// Multiplying by 100 and casting to int truncates rather than rounds
							// to two decimals, and negative results are clamped to 0.
							tempf = (int) (tempf *100);
							tempf = tempf / 100;
							if(tempf<0) tempf=0;
						}else if(temp_unit_from_bd==0 && CalendarAdapter.degrees_unit_from_pref==1){
							tempf = tempf * 1.8f;
							tempf = tempf + 32;
							tempf = (int) (tempf *100);
							tempf = tempf / 100;
							if(tempf<0) tempf=0;
						}
					}
					String t = String.valueOf(tempf);
					canvas.drawText(t+" "+CalendarAdapter.TempShort, PixFromLeft, YNow, p);
				}
			}
			
			
			
			if(CalendarAdapter.interface9){
				YNow = YNow + HeightPixFifth;
				if(weight>0){
					
					// Weight is stored in tenths. For example, 650 gives 65.0, and converting from
					// unit 1 to unit 0 gives 65.0 × 2.2046225 = 143.30, truncated to 143.3.
					float weightf=weight/10f;
					if(weight_unit_from_bd!=CalendarAdapter.weight_unit_from_pref){
						if(weight_unit_from_bd==1 && CalendarAdapter.weight_unit_from_pref==0){
							
							weightf = weightf * 2.2046225f;
						}else if(weight_unit_from_bd==0 && CalendarAdapter.weight_unit_from_pref==1){
							
							weightf = weightf * 0.45359236f;
						}
						
						// Truncation to one decimal runs whenever the units differ, even if
						// neither conversion branch matched.
						weightf = (int) (weightf *10);
						weightf = weightf / 10;
					}
					
					String w = String.valueOf(weightf);
					canvas.drawText(w+" "+CalendarAdapter.WeightShot, PixFromLeft, YNow, p);
				}
			}
			
			if(CalendarAdapter.interface10){
				YNow = YNow + HeightPixFifth;
				if(waist>0){
					// Lengths are stored in tenths. Unit 1 to unit 0 multiplies by 2.54, and unit
					// 0 to unit 1 multiplies by 0.3937. For example, 300 gives 30.0, then 76.2.
					float waistf=waist/10f;
					if(length_waist_unit_from_bd!=CalendarAdapter.length_unit_from_pref){
						if(length_waist_unit_from_bd==1 && CalendarAdapter.length_unit_from_pref==0){
							
							waistf = waistf * 2.54f;
						}else if(length_waist_unit_from_bd==0 && CalendarAdapter.length_unit_from_pref==1){
							
							waistf = waistf * 0.39370078f;
						}
						
						waistf = (int) (waistf *10);
						waistf = waistf / 10;
					}
					String w = String.valueOf(waistf);
					canvas.drawText(w+" "+CalendarAdapter.LengthShort, PixFromLeft, YNow, p);
					
					
					
				}
			}
			
			if(CalendarAdapter.interface11){
				YNow = YNow + HeightPixFifth;
				if(chest>0){
					float chestf=chest/10f;
					if(length_chest_unit_from_bd!=CalendarAdapter.length_unit_from_pref){
						
						
						if(length_chest_unit_from_bd==1 && CalendarAdapter.length_unit_from_pref==0){
							
							chestf = chestf * 2.54f;
						}else if(length_chest_unit_from_bd==0 && CalendarAdapter.length_unit_from_pref==1){
							
							chestf = chestf * 0.39370078f;
						}
						
						chestf = (int) (chestf *10);
						chestf = chestf / 10;
						
					}
					String w = String.valueOf(chestf);
					canvas.drawText(w+" "+CalendarAdapter.LengthShort, PixFromLeft, YNow, p);
				}
			}
			
			if(CalendarAdapter.interface12){
				YNow = YNow + HeightPixFifth;
				if(hip>0){
					float hipf=hip/10f;
					if(length_hip_unit_from_bd!=CalendarAdapter.length_unit_from_pref){
						if(length_hip_unit_from_bd==1 && CalendarAdapter.length_unit_from_pref==0){
							
							hipf = hipf * 2.54f;
						}else if(length_hip_unit_from_bd==0 && CalendarAdapter.length_unit_from_pref==1){
							
							hipf = hipf * 0.39370078f;
						}
						
						hipf = (int) (hipf *10);
						hipf = hipf / 10;
					}
					String w = String.valueOf(hipf);
					canvas.drawText(w+" "+CalendarAdapter.LengthShort, PixFromLeft, YNow, p);
				}
			}
				
				if(CalendarAdapter.interface13){
					YNow = YNow + HeightPixFifth;
					// Pressure is drawn as the raw stored string, and only when it has at least 7
					// characters.
					if(pressure!=null && pressure.length()>=7){
						String r=String.valueOf(pressure);
						canvas.drawText(r+" ", PixFromLeft, YNow, p);
						
					}
				}
				if(CalendarAdapter.interface14){
					YNow = YNow + HeightPixFifth;
					// Heart rate is drawn as a plain integer with no unit label.
					if(heartrate>0){
						String r=String.valueOf(heartrate);
						canvas.drawText(r+" ", PixFromLeft, YNow, p);
						
					}
				}
				
				if(CalendarAdapter.interface15){
					YNow = YNow + HeightPixFifth;
					if(par1>0){
						// User parameters are stored in hundredths. For example, 150 is drawn as
						// 1.5, with no unit label.
						float th=par1/100f;
						String r=String.valueOf(th);
						canvas.drawText(r, PixFromLeft, YNow, p);
						
					}
				}
				
				if(CalendarAdapter.interface16){
					YNow = YNow + HeightPixFifth;
					if(par2>0){
						float th=par2/100f;
						String r=String.valueOf(th);
						canvas.drawText(r, PixFromLeft, YNow, p);
						
					}
				}
				
				if(CalendarAdapter.interface17){
					YNow = YNow + HeightPixFifth;
					if(par3>0){
						float th=par3/100f;
						String r=String.valueOf(th);
						canvas.drawText(r, PixFromLeft, YNow, p);
						
					}
				}
				
				
				
				
				// The canvas draws straight into dim, so returning it hands back the finished
				// image.
				return dim;
		}
		
	}
}
