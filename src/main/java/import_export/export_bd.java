/*
 * Writes every diary record returned by ManController.readALLWoDiery to a semicolon-separated text
 * file under /sdcard/WomanDiary, after two header lines. The parameter par picks the file: 1
 * writes the fixed avto.csv, while 0 or 2 write a file named after today's date. Stored
 * whole-number measurements are divided back into decimals before writing. Only par 0 shows a
 * success toast, and any exception is caught and shown in a short toast.
 */
package import_export;

import android.content.Context;
import android.widget.Toast;

import com.database.DatabaseDiary;
import com.database.ManController;
import com.calririo.diary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Static-only helper, and the private constructor keeps it from being instantiated.
 */
public class export_bd {
	private export_bd()
	{
		
	}
	
	/**
	 * Any par other than 0, 1 or 2 leaves myFile null, so createNewFile throws a
	 * NullPointerException that the catch turns into an error toast.
	 */
	public static void export_bd_to_file(int par, Context con)
	{
		try {
			//проверка на наличие каталога и его создание если нет
			File mediaDir = new File("/sdcard/WomanDiary");
			// mkdir creates only the last directory level. If that fails, opening the output
			// stream throws and the catch reports it.
			if (!mediaDir.exists()) { 
		      mediaDir.mkdir();
			}
			
			// The same formatter names the file and builds the toast text, so both show the same
			// yyyy-MM-dd name.
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date();
	    	
	    	File myFile=null;
	    	if (par==1)
	    	{
	    		myFile = new File("/sdcard/WomanDiary/avto.csv");
	    	}
	    	else
	    	if ((par==0)||(par==2))
	    	{
	    		// A second export on the same day reuses this name, and the stream opened without
	    		// append replaces the earlier content.
	    		myFile = new File("/sdcard/WomanDiary/"+dateFormat.format (date)+".csv");
	    	}
    		myFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(myFile);
            // The writer uses the platform default charset.
            OutputStreamWriter myOutWriter =new OutputStreamWriter(fOut);
            
            ArrayList<DatabaseDiary.WoDiery> listALLWoDiery=ManController.readALLWoDiery(con);		        
       
            //версию БД и тип данных однозначное
    	    myOutWriter.append("dbver:3");
    	    // Every line, headers included, ends with CRLF.
    	    myOutWriter.append("\r\n");	    	
    	    
    	    myOutWriter.append("mode:1");
    	    myOutWriter.append("\r\n");	        
	          
	    	  
			// A null or empty list leaves a file with only the two header lines.
			if (listALLWoDiery!=null)
			if (listALLWoDiery.size()>0)
    	    for(int i=0;i<listALLWoDiery.size();i++)
    	    {
    	    	//дата
    	    	Calendar cal = Calendar.getInstance();
    			// The stored month goes straight into Calendar.MONTH, which is zero-based, so it
    			// must already be zero-based. Setting the time to 12:01:01.001 keeps the formatted
    			// day stable.
    			cal.set(Calendar.YEAR, listALLWoDiery.get(i).getYear());
    			cal.set(Calendar.MONTH,listALLWoDiery.get(i).getMonth());
    			cal.set(Calendar.DAY_OF_MONTH, listALLWoDiery.get(i).getDay());
    			cal.set(Calendar.HOUR_OF_DAY, 12);
    			cal.set(Calendar.MINUTE, 1);
    			cal.set(Calendar.SECOND, 1);
    			cal.set(Calendar.MILLISECOND, 1);
    			long date1 = cal.getTimeInMillis();
    			
    			DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
    	    	Date date2 = new Date();
    	    	date2.setTime(date1);
    	    	String dat = dateFormat1.format (date2); 
    	         
    	    	int nachkonper=listALLWoDiery.get(i).getNachKonPer();
    	    	String simptoms=listALLWoDiery.get(i).getSymptoms();       	    	
    	    	// Null text fields are written as empty columns rather than the word null.
    	    	if (simptoms==null)
    	    		simptoms="";
    	    	String mood=listALLWoDiery.get(i).getMood();   	    	
    	    	if (mood==null)
    	    		mood="";
    	    	String tablet=listALLWoDiery.get(i).getTablet();  	    	
    	    	if (tablet==null)
    	    		tablet="";
    	    	int sex=listALLWoDiery.get(i).getSex();    	    	    	    	
    	    	double temp=listALLWoDiery.get(i).getTemp();          	 
    	    	// Temperatures above 1000 are taken as stored in ten-thousandths, and others in
    	    	// tenths. Both 366000 and 366 become 36.6.
    	    	if (temp>1000)
    	    		temp=temp/10000;
    	    	else
    	    		temp=temp/10;
    	    			 	   			    	   	
    	    	double weight=listALLWoDiery.get(i).getWeight(); 
    	    	// Stored in tenths, as are waist, chest and hip, so 655 becomes 65.5. A whole
    	    	// number prints as 65.0.
    	    	weight=weight/10;
    	    	
    	    	double waist=listALLWoDiery.get(i).getWaist(); 
    	    	waist=waist/10;
    	    	
    	    	double chest=listALLWoDiery.get(i).getChest();  
    	    	chest=chest/10;
    	    	
    	    	double hip=listALLWoDiery.get(i).getHip();    
    	    	hip=hip/10;
    	    	
    	    	String pressure=listALLWoDiery.get(i).getPressure();
    	    	if (pressure==null)
    	    		pressure="";

    	    	int heartrate=listALLWoDiery.get(i).getHeartrate();
    	    	
    	    	int Itemp_unit=listALLWoDiery.get(i).getTempUnit();   	    		    	    	    	
    	    	int Iweight_unit=listALLWoDiery.get(i).getWeightUnit();
    	    	int Ilength_waist_unit=listALLWoDiery.get(i).getLengthWaistUnit();
    	    	int Ilength_chest_unit=listALLWoDiery.get(i).getLengthChestUnit();
    	    	int Ilength_hip_unit=listALLWoDiery.get(i).getLengthHipUnit();
    	    	
    	    	int ovul_test=listALLWoDiery.get(i).getOvulTest();
    	    	int menstruation=listALLWoDiery.get(i).getMenstruation();	

                double userpar1=listALLWoDiery.get(i).getUserPar1();    
                // Stored in hundredths, written with its fraction: a stored 1250 becomes 12.5.
                userpar1=userpar1/100;
                double userpar2=listALLWoDiery.get(i).getUserPar2();    
                userpar2=userpar2/100;
                double userpar3=listALLWoDiery.get(i).getUserPar3();    
                userpar3=userpar3/100;                

                int condom=listALLWoDiery.get(i).getCondom();  
                
    	    	// Each record holds 25 fields in the order they are read here, starting with the
    	    	// date. Every field is followed by a semicolon, so each line ends with one.
    	    	String note=listALLWoDiery.get(i).getNote();   	    
    	    	if (note==null)
    	    		note="";
    	    	// Line breaks are replaced by spaces so each record stays on a single line, and
    	    	// semicolons in the typed fields by commas so they do not shift the columns.
    	    	note=note.replaceAll("[\\r\\n]", " ").replace(';', ',');			    
    	    	pressure=pressure.replaceAll("[\\r\\n]", " ").replace(';', ',');
         
    	    	//строка в файл
    	    	myOutWriter.append(dat+";"+nachkonper+";"+simptoms+";"+mood+";"+tablet+";"+
    	    			sex+";"+temp+";"+weight+";"+waist+";"+chest+";"+hip+";"+pressure+";"+heartrate+";"+     			
    	    			Itemp_unit+";"+Iweight_unit+";"+
    	    			Ilength_waist_unit+";"+Ilength_chest_unit+";"+Ilength_hip_unit+";"+
    	    			ovul_test+";"+menstruation+";"+userpar1+";"+
    	    			userpar2+";"+userpar3+";"+condom+";"+
    	    			note+";");
    	    	//перевод строки
    	    	myOutWriter.append("\r\n");  
    	    }     
        
	          // Closing the writer flushes its buffered text into the stream.
	          myOutWriter.close();
	          fOut.close();
	            
	          // The list is emptied once its contents are on disk.
	          if (listALLWoDiery != null)
	        	  listALLWoDiery.clear();	
	          
	          // Exports with par 1 or 2 finish silently, and only failures show a toast for them.
	          if (par==0)
	        	  Toast.makeText(con, con.getString(R.string.done_writing_sd)+": /sdcard/WomanDiary/"+dateFormat.format (date)+".csv", Toast.LENGTH_LONG).show();
	    		
		} catch (Exception e) {
			Toast.makeText(con, "error:"+e.getMessage(), Toast.LENGTH_SHORT).show();
		}		
	}
}
