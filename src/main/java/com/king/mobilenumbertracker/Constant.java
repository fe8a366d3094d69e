/*
 * App-wide mutable static fields: an exit-image loader with its addresses, a link list, flags, and
 * slots for location data (state, address, coordinates, text and icon). Any class can read or
 * overwrite them at any time.
 */
package com.king.mobilenumbertracker;

import java.util.ArrayList;

public class Constant {
   
	
	public static LoadImageFromUrl mExitLoadImage;
	
	public static String EXIT_URL="http://apps.example/po/e.txt";
	
	public static ArrayList<String> link=new ArrayList<String>();
	public static String Check="activated";
	public static boolean isFirst;
	
	public static String OFFLINE_EXIT_LINK= "https://play.google.com/store/apps/details?id=com.example.racegame";

	//------------------------ location only ---------------------------
		public static String StateName = "";
		public static String ADDRESS = "";
		public static double LATITUDE;
		public static double LONGITUDE;
		public static String TXT_VALUE="";
		public static int ICON_VALUE;
	
}
