/*
 * Holds app-wide fonts, month and category names and screen density in static fields that
 * initUtils fills from a Context, plus a dp-to-pixel helper and a date parser. initUtils must run
 * before anything else here is used: until then the fonts and arrays are null and DENSITY is 0, so
 * dp returns 0 for any input.
 */
package rs.synebex.android;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Date;

public class Utils {
	public static Typeface FONT_NORMAL;
	public static Typeface FONT_BOLD;
	
	public static String[] MONTHS;
	public static String[] CATEGORIES;
	
	public static float DENSITY;
	
	public static void initUtils(Context context) {
		FONT_NORMAL = Typeface.createFromAsset(context.getAssets(), "fonts/normal.ttf");
		FONT_BOLD = Typeface.createFromAsset(context.getAssets(), "fonts/bold.ttf");
		
		MONTHS = context.getResources().getStringArray(R.array.months);
		CATEGORIES = context.getResources().getStringArray(R.array.categories);
		
		DENSITY = context.getResources().getDisplayMetrics().density;
	}
	
	/**
	 * Rounds by adding 0.5 before truncating: with DENSITY 1.5, dp(10) gives 15.5 and returns 15,
	 * and dp(11) gives 17.0 and returns 17.
	 */
	public static final int dp(int value) {
		return (int) (DENSITY * value + 0.5f);
	}
	
	@SuppressWarnings("deprecation")
	public static Date parseDate(String date) {
		// Space separated: day at index 1, English month name at index 2, year at index 3
		String[] pieces = date.split(" ");

		int day = Integer.valueOf(pieces[1].trim());
		// The deprecated Date constructor counts years from 1900, so 2011 becomes 111.
		int year = Integer.valueOf(pieces[3].trim()) - 1900;
		// A month name that matches none of the checks below leaves this at 0, so the date falls
		// in January.
		int month = 0;
		
		String m = pieces[2].trim();
		
		if (m.equalsIgnoreCase("January")) month = 0;
		else if (m.equalsIgnoreCase("February")) month = 1;
		else if (m.equalsIgnoreCase("March")) month = 2;
		else if (m.equalsIgnoreCase("April")) month = 3;
		else if (m.equalsIgnoreCase("May")) month = 4;
		else if (m.equalsIgnoreCase("June")) month = 5;
		else if (m.equalsIgnoreCase("July")) month = 6;
		else if (m.equalsIgnoreCase("August")) month = 7;
		else if (m.equalsIgnoreCase("September")) month = 8;
		else if (m.equalsIgnoreCase("October")) month = 9;
		else if (m.equalsIgnoreCase("November")) month = 10;
		else if (m.equalsIgnoreCase("December")) month = 11;
		
		return new Date(year, month, day);
	}
}
