/*
 * Imports diary days from a semicolon-separated text file into the WoDiery table, one day per
 * line. import_bd_from_file reads a format version from the first line. It then splits each line
 * into a fixed number of fields for that version (14, 19 or 25) and turns them into the integers
 * the store expects with toFloat and toInt. Each day goes to ManController: updateItem if a row
 * with that date already exists, addItem otherwise. Version 1 lines take their units from the
 * default shared preferences, while versions 2 and 3 carry units in the line, and a toast reports
 * how many lines were written.
 */
package import_export;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.database.DatabaseOpenHelper;
import com.database.ManController;
import com.calririo.diary.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Holds only static methods, and the private constructor keeps it from being instantiated, so
 * callers go straight to import_bd.import_bd_from_file.
 */
public class import_bd {
	private import_bd(){}
	
	/**
	 * If the file does not exist, nothing happens and no toast is shown. The version set by the
	 * first line applies to every line read after it. The first line itself also passes through
	 * the record checks, so it is written only if it also has a record's exact shape.
	 */
	public static void import_bd_from_file(Context context,File File_Import)
	{
		if (File_Import.exists()) {
			try (BufferedReader br = new BufferedReader(new FileReader(File_Import))) {
				String line;
				// LineNamber counts only lines handed to updateItem or addItem. LineNamberInFile
				// counts every line read and serves only to find the first one.
				int LineNamber=0;
				int LineNamberInFile=0;
				// Only versions 1, 2 and 3 have branches, so any other value read from the header
				// reads the whole file but writes nothing.
				int dbver=0;
				// These three preferences are read once, before the loop, default to 1 when unset,
				// and are used only by version 1 lines.
				SharedPreferences mSettings = PreferenceManager.getDefaultSharedPreferences(context);
				int weight_unit_p = mSettings.getInt("weight_unit", 1);
				int length_unit_p = mSettings.getInt("length_unit", 1);
				int degrees_unit = mSettings.getInt("degrees_unit", 1);

				while ((line = br.readLine()) != null) {
					LineNamberInFile++;
					// the first line carries the format version at position 6
					if(LineNamberInFile==1)
						{
						    if (line.length()>=7) 
						    {
							// The version is the single character at index 6 of the first line,
							// read as a float and truncated, so "2" gives 2. A shorter first line,
							// or one with no digit there, leaves dbver at 0, and then no line of
							// the file is imported.
							String dbverstring=line.substring(6,7).trim();
							dbver=(int)toFloat(dbverstring);
						    }
						}

					// Version 1 records have 14 fields: date, then thirteen values ending with the
					// note.
					if(dbver==1) {
					// lasttchk is the index where the current field starts, and num counts the
					// semicolons seen so far on this line.
					int lasttchk=0;
					int num=0;
					// Text after the last ';' would never be stored as a field, so requiring the
					// trailing ';' makes every field end at a separator.
					if (line.contains(";")&&(line.endsWith(";"))) {
						
						
						String Date="";
						String nachkonper="";
						String symptoms="";
						String mood="";
						String tablet="";
						String sex="";
						String temp="";
						String weight="";
						String waist="";
						String chest="";
						String hip="";
						String pressure="";
						String heartrate="";
						String note="";
						
						// split the line into its ';'-terminated fields
						for(int i=1; i<=line.length(); i++)
							{
							  // For "2021-03-07;2;" the ';' at i=11 gives num=1 and
							  // Date=substring(0,10)="2021-03-07", and lasttchk becomes 11. The
							  // ';' at i=13 gives num=2 and nachkonper=substring(11,12)="2".
							  if (line.substring(i-1,i).equals(";"))
								{
								  // Semicolons past the 14th still raise num. So a line with extra
								  // fields, or a ';' inside the note, ends with num above 14 and
								  // is skipped later.
								  num=num+1;
								  if (num==1)
								  {
									Date=line.substring(lasttchk,i-1).trim();						  
								  }
								  if (num==2)
								  {
									  nachkonper=line.substring(lasttchk,i-1).trim();	
								  }
								  if (num==3)
								  {
									  symptoms=line.substring(lasttchk,i-1).trim();	
								  }
								  if (num==4)
								  {
									  mood=line.substring(lasttchk,i-1).trim();	
								  }
								  if (num==5)
								  {
									  tablet=line.substring(lasttchk,i-1).trim();	
								  }
								  if (num==6)
								  {
									  sex=line.substring(lasttchk,i-1).trim();	
								  }
								  if (num==7)
								  {
									  temp=line.substring(lasttchk,i-1).trim();	
								  }
								  if (num==8)
								  {
									  weight=line.substring(lasttchk,i-1).trim();	
								  }
								  if (num==9)
								  {
									  waist=line.substring(lasttchk,i-1).trim();	
								  }
								  if (num==10)
								  {
									  chest=line.substring(lasttchk,i-1).trim();	
								  }
								  if (num==11)
								  {
									  hip=line.substring(lasttchk,i-1).trim();	
								  }
								  if (num==12)
								  {
									  pressure=line.substring(lasttchk,i-1).trim();	
								  }
								  if (num==13)
								  {
									  heartrate=line.substring(lasttchk,i-1).trim();	
								  }
								  if (num==14)
								  {
									  note=line.substring(lasttchk,i-1).trim();	
								  }
								  lasttchk=i;
								}
							}
						
						String YEAR="0";
						String MONTH="0";
						String DAY_OF_MONTH="0";
	
						// The date is taken as yyyy-MM-dd from fixed offsets of Date. Any other
						// length leaves all three at "0", and so does a part that is no number.
						if (Date.length()==10)
						{
								YEAR=Date.substring(0,4);
								MONTH=Date.substring(5,7);
								DAY_OF_MONTH=Date.substring(8,10);
						}
						
						// Decimals are stored as tenths, truncated toward zero: weight "70.5"
						// gives 705, "70.55" gives 705, and empty or non-numeric text gives 0.
						int Itemp=(int)(toFloat(temp)*10);
						int Iweight=(int)(toFloat(weight)*10);
						int Iwaist=(int)(toFloat(waist)*10);
						int Ichest=(int)(toFloat(chest)*10);
						int Ihip=(int)(toFloat(hip)*10);
						// toInt rejects decimal text, so "2.0" here becomes 0, not 2.
						int Inachkonper=toInt(nachkonper);
						int Isex=toInt(sex);
						int Iheartrate=toInt(heartrate);
						// Every version 1 line gets the same units, taken from the current
						// preferences rather than from the file.
						int Itemp_unit=degrees_unit;
						int Iweight_unit=weight_unit_p;
						int Ilength_waist_unit=length_unit_p;
						int Ilength_chest_unit=length_unit_p;
						int Ilength_hip_unit=length_unit_p;
						
						// A helper and database are opened and closed again for each record line,
						// so nothing stays open between lines.
						DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
						SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
						// The cursor is used only to test whether the date already has a row. The
						// query runs before the zero check below, so a line with a bad date still
						// queries, with day=0 and the like, and the cursor is then just closed.
						Cursor c = sqliteDB.query("WoDiery", null, "day="+toInt(DAY_OF_MONTH)+" and month ="+toInt(MONTH)+" and year="+toInt(YEAR), null, null, null, "year, month, day");
						// Because toInt already succeeded on each part, Integer.parseInt below
						// parses the same text and cannot throw here.
						if ((toInt(DAY_OF_MONTH)!=0)&&(toInt(MONTH)!=0)&&(toInt(YEAR)!=0))
						{
						    // Only a line with exactly 14 separators is written; any other count
						    // drops the line silently.
						    if(num==14)
						    {
							// The count is raised before the write, so it counts attempted writes.
							LineNamber++;
						// moveToFirst is true when at least one row matches the date, which
						// selects update over add. The six trailing zeros fill the slots that
						// version 3 fills from its extra fields.
						if (c.moveToFirst()) {												
						ManController.updateItem(context,0, note, Inachkonper, symptoms,mood, tablet, Isex, Itemp, Iweight, Iwaist, Ichest, Ihip, pressure, Iheartrate,false, Itemp_unit, Iweight_unit, Ilength_waist_unit, Ilength_chest_unit, Ilength_hip_unit, Integer.parseInt(DAY_OF_MONTH), Integer.parseInt(MONTH), Integer.parseInt(YEAR), 0,0,0,0,0,0);}
						else {ManController.addItem(context,0, note, Inachkonper, symptoms, mood,tablet,  Isex, Itemp, Iweight, Iwaist, Ichest, Ihip,pressure,  Iheartrate, false, Itemp_unit, Iweight_unit, Ilength_waist_unit, Ilength_chest_unit, Ilength_hip_unit, Integer.parseInt(DAY_OF_MONTH), Integer.parseInt(MONTH), Integer.parseInt(YEAR), 0,0,0,0,0,0);}
						    }
						}
						// The cursor is closed before its helper and database, since it reads
						// through them.
						c.close();
						dbhelper.close();
						sqliteDB.close();
						}
					}
					
				else{
						// Version 2 records have 19 fields: the 13 value fields of version 1, then
						// five unit codes, then the note.
						if(dbver==2) {
							int lasttchk=0;
							int num=0;
							if (line.contains(";")&&(line.endsWith(";"))) {
								
								String Date="";
								String nachkonper="";
								String symptoms="";
								String mood="";
								String tablet="";
								String sex="";
								String temp="";
								String weight="";
								String waist="";
								String chest="";
								String hip="";
								String pressure="";
								String heartrate="";
								String temp_unit1_string="";
								String weight_unit1_string="";
								String length_waist_unit1_string="";
								String length_chest_unit1_string="";
								String length_hip_unit1_string="";
								String note="";
								
								// Same separator scan as version 1: fields 14 to 18 are unit codes
								// and field 19 is the note.
								for(int i=1; i<=line.length(); i++)
	 							{
	 							  if (line.substring(i-1,i).equals(";"))
	 								{
	 								  num=num+1;
	 								  if (num==1)
	 								  {
	 									Date=line.substring(lasttchk,i-1).trim();						  
	 								  }
	 								  if (num==2)
	 								  {
	 									nachkonper=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==3)
	 								  {
	 									symptoms=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==4)
	 								  {
	 									mood=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==5)
	 								  {
	 									tablet=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==6)
	 								  {
	 									 sex=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==7)
	 								  {
	 									 temp=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==8)
	 								  {
	 									 weight=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==9)
	 								  {
	 									 waist=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==10)
	 								  {
	 									 chest=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==11)
	 								  {
	 									 hip=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==12)
	 								  {
	 									 pressure=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==13)
	 								  {
	 									 heartrate=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==14)
	 								  {
	 									 temp_unit1_string=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==15)
	 								  {
	 									 weight_unit1_string=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==16)
	 								  {
	 									 length_waist_unit1_string=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==17)
	 								  {
	 									 length_chest_unit1_string=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==18)
	 								  {
	 									 length_hip_unit1_string=line.substring(lasttchk,i-1).trim();	
	 								  }
	 								  if (num==19)
	 								  {
	 									note=line.substring(lasttchk,i-1).trim();
	 								  }
	 								  lasttchk=i;
	 								}
	 							}
								
								String YEAR="0";
								String MONTH="0";
								String DAY_OF_MONTH="0";
			
								if (Date.length()==10)
								{
										YEAR=Date.substring(0,4);
										MONTH=Date.substring(5,7);
										DAY_OF_MONTH=Date.substring(8,10);
								}
								
								// Temperature is scaled by 10000 here against 10 in version 1, so
								// "36.5" becomes 365000. Weight and the three lengths stay in
								// tenths.
								int Itemp=(int)(toFloat(temp)*10000);
								int Iweight=(int)(toFloat(weight)*10);
								int Iwaist=(int)(toFloat(waist)*10);
								int Ichest=(int)(toFloat(chest)*10);
								int Ihip=(int)(toFloat(hip)*10);
								int Inachkonper=toInt(nachkonper);
								int Isex=toInt(sex);
								int Iheartrate=toInt(heartrate);
								// Units come from the line itself. A missing or non-integer unit
								// becomes 0, where version 1 would use the preference.
								int Itemp_unit=toInt(temp_unit1_string);
								int Iweight_unit=toInt(weight_unit1_string);
								int Ilength_waist_unit=toInt(length_waist_unit1_string);
								int Ilength_chest_unit=toInt(length_chest_unit1_string);
								int Ilength_hip_unit=toInt(length_hip_unit1_string);
								
								DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
								SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
								// Both the query and the write use the month minus one:
								// "2021-03-07" looks up and stores month 2, where version 1 would
								// use 3. The zero check still tests the unshifted month, so month
								// "01" passes and is stored as 0.
								Cursor c = sqliteDB.query("WoDiery", null, "day="+toInt(DAY_OF_MONTH)+" and month ="+(toInt(MONTH)-1)+" and year="+toInt(YEAR), null, null, null, "year, month, day");
								if ((toInt(DAY_OF_MONTH)!=0)&&(toInt(MONTH)!=0)&&(toInt(YEAR)!=0))
								{
								    // Exactly 19 separators are required; a ';' inside the note or
								    // any extra field drops the line.
								    if(num==19)
								    {
									LineNamber++;
								if (c.moveToFirst()) {												
								ManController.updateItem(context,0, note, Inachkonper, symptoms,mood, tablet, Isex, Itemp, Iweight, Iwaist, Ichest, Ihip, pressure, Iheartrate,false, Itemp_unit, Iweight_unit, Ilength_waist_unit, Ilength_chest_unit, Ilength_hip_unit, Integer.parseInt(DAY_OF_MONTH), Integer.parseInt(MONTH)-1, Integer.parseInt(YEAR), 0,0,0,0,0,0);}
								else {ManController.addItem(context,0, note, Inachkonper, symptoms, mood,tablet,  Isex, Itemp, Iweight, Iwaist, Ichest, Ihip,pressure,  Iheartrate, false, Itemp_unit, Iweight_unit, Ilength_waist_unit, Ilength_chest_unit, Ilength_hip_unit, Integer.parseInt(DAY_OF_MONTH), Integer.parseInt(MONTH)-1, Integer.parseInt(YEAR), 0,0,0,0,0,0);}
								    }
								}
								c.close();
								dbhelper.close();
								sqliteDB.close();
								}
						}
				else{
					// Version 3 records have 25 fields: the 18 non-note fields of version 2, then
					// six more values, with the note moved to last.
					if(dbver==3) {
						int lasttchk=0;
						int num=0;
						if (line.contains(";")&&(line.endsWith(";"))) {
							
							String Date="";
							String nachkonper="";
							String symptoms="";
							String mood="";
							String tablet="";
							String sex="";
							String temp="";
							String weight="";
							String waist="";
							String chest="";
							String hip="";
							String pressure="";
							String heartrate="";
							String temp_unit1_string="";
							String weight_unit1_string="";
							String length_waist_unit1_string="";
							String length_chest_unit1_string="";
							String length_hip_unit1_string="";
							String note="";
							String ovul_test="";
							String menstruation="";
							String userpar1="";
							String userpar2="";
							String userpar3="";
							String condom="";
							
							// Fields 19 to 24 carry the six added values and field 25 the note;
							// the scan is otherwise the same as in the other versions.
							for(int i=1; i<=line.length(); i++)
								{
								  if (line.substring(i-1,i).equals(";"))
									{
									  num=num+1;
									  if (num==1)
									  {
										Date=line.substring(lasttchk,i-1).trim();						  
									  }
									  if (num==2)
									  {
										nachkonper=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==3)
									  {
										symptoms=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==4)
									  {
										mood=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==5)
									  {
										tablet=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==6)
									  {
										 sex=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==7)
									  {
										 temp=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==8)
									  {
										 weight=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==9)
									  {
										 waist=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==10)
									  {
										 chest=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==11)
									  {
										 hip=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==12)
									  {
										 pressure=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==13)
									  {
										 heartrate=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==14)
									  {
										 temp_unit1_string=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==15)
									  {
										 weight_unit1_string=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==16)
									  {
										 length_waist_unit1_string=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==17)
									  {
										 length_chest_unit1_string=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==18)
									  {
										 length_hip_unit1_string=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==19)
									  {
										ovul_test=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==20)
									  {
										menstruation=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==21)
									  {
										userpar1=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==22)
									  {
										userpar2=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==23)
									  {
										userpar3=line.substring(lasttchk,i-1).trim();	
									  }
									  if (num==24)
									  {
										condom=line.substring(lasttchk,i-1).trim();	
									  }if (num==25)
									  {
										 note=line.substring(lasttchk,i-1).trim();
									  }
									  lasttchk=i;
									}
								}
							
							String YEAR="0";
							String MONTH="0";
							String DAY_OF_MONTH="0";
		
							if (Date.length()==10)
							{
									YEAR=Date.substring(0,4);
									MONTH=Date.substring(5,7);
									DAY_OF_MONTH=Date.substring(8,10);
							}
							
							// Same scaling and unit handling as version 2: temperature times
							// 10000, weight and lengths in tenths.
							int Itemp=(int)(toFloat(temp)*10000);
							int Iweight=(int)(toFloat(weight)*10);
							int Iwaist=(int)(toFloat(waist)*10);
							int Ichest=(int)(toFloat(chest)*10);
							int Ihip=(int)(toFloat(hip)*10);
							int Inachkonper=toInt(nachkonper);
							int Isex=toInt(sex);
							int Iheartrate=toInt(heartrate);
							int Itemp_unit=toInt(temp_unit1_string);
							int Iweight_unit=toInt(weight_unit1_string);
							int Ilength_waist_unit=toInt(length_waist_unit1_string);
							int Ilength_chest_unit=toInt(length_chest_unit1_string);
							int Ilength_hip_unit=toInt(length_hip_unit1_string);
							// The three user values are stored as hundredths, truncated: "1.25"
							// gives 125 and "2.999" gives 299. The other three added fields must
							// be whole numbers or they become 0.
							int Iovul_test=toInt(ovul_test);
							int Imenstruation=toInt(menstruation);
							int Iuserpar1=(int)(toFloat(userpar1)*100);
							int Iuserpar2=(int)(toFloat(userpar2)*100);
							int Iuserpar3=(int)(toFloat(userpar3)*100);
							int Icondom=toInt(condom);
							
							DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
							SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
							// Same month shift as version 2, in both the lookup and the write.
							Cursor c = sqliteDB.query("WoDiery", null, "day="+toInt(DAY_OF_MONTH)+" and month ="+(toInt(MONTH)-1)+" and year="+toInt(YEAR), null, null, null, "year, month, day");
							if ((toInt(DAY_OF_MONTH)!=0)&&(toInt(MONTH)!=0)&&(toInt(YEAR)!=0))
							{
							    // Exactly 25 separators are required.
							    if(num==25)
							    {
								LineNamber++;
							if (c.moveToFirst()) {												
							// Here the six added values go into the slots that versions 1 and 2
							// fill with zeros.
							ManController.updateItem(context,0, note, Inachkonper, symptoms,mood, tablet, Isex, Itemp, Iweight, Iwaist, Ichest, Ihip, pressure, Iheartrate,false, Itemp_unit, Iweight_unit, Ilength_waist_unit, Ilength_chest_unit, Ilength_hip_unit, Integer.parseInt(DAY_OF_MONTH), Integer.parseInt(MONTH)-1, Integer.parseInt(YEAR), Iovul_test,Imenstruation,Iuserpar1,Iuserpar2,Iuserpar3,Icondom);}
							else {ManController.addItem(context,0, note, Inachkonper, symptoms, mood,tablet,  Isex, Itemp, Iweight, Iwaist, Ichest, Ihip,pressure,  Iheartrate, false, Itemp_unit, Iweight_unit, Ilength_waist_unit, Ilength_chest_unit, Ilength_hip_unit, Integer.parseInt(DAY_OF_MONTH), Integer.parseInt(MONTH)-1, Integer.parseInt(YEAR), Iovul_test,Imenstruation,Iuserpar1,Iuserpar2,Iuserpar3,Icondom);}
							    }
							}
							c.close();
							dbhelper.close();
							sqliteDB.close();
							}
					}
	
				}
				}
				}
				// The count is shown once, after the whole file is read. The reader is closed on
				// every path, and a read error is shown as export_bd shows its own.
				Toast.makeText(context,context.getString(R.string.lines_imported)+LineNamber,Toast.LENGTH_SHORT).show();
				br.close();
		}catch(IOException e) {								   		
			// The toast carries the exception's message after "error:". Lines written before the
			// failure are not undone here.
			Toast.makeText(context, "error:"+e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		}
		
	}
	

	/**
	 * Returns 0 for any text Float.valueOf rejects, empty text included, so a missing field
	 * becomes 0 instead of stopping the import. That also means an absent value cannot be told
	 * apart from a real 0.
	 */
	public  static float toFloat(String stringFromEditField)
	{
	  float floatFromEditField=0;				
	  try
	  {
		floatFromEditField = Float.valueOf(stringFromEditField);               					 
	  }									 
	  catch (NumberFormatException nfe)
	  {
		floatFromEditField=0;				
	  }
	  return floatFromEditField;
	}
	
	/**
	 * Returns 0 for any text Integer.parseInt rejects, such as "", "2.0" or text with spaces.
	 * Leading zeros are accepted, so date parts like "07" give 7.
	 */
	public  static int toInt(String stringFromEditField)
	{
	  int intFromEditField=0;				
	  try
	  {
		intFromEditField = Integer.parseInt(stringFromEditField);               					 
	  }									 
	  catch (NumberFormatException nfe)
	  {
		intFromEditField=0;				
	  }
	  return intFromEditField;
	}
}
