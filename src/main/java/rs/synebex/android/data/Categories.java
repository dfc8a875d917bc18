/*
 * Integer category codes held as public constants: ALL is 7, the others run 1 to 6 and 10 to 13,
 * and 8 and 9 are not assigned.
 */
package rs.synebex.android.data;

public class Categories {
	public static final int ALL = 7;
	public static final int BGFOOTBAL = 1;
	public static final int EUFOOTBAL = 2;
	public static final int FORMULA1 = 3;
	public static final int TENNIS = 4;
	public static final int VOLLEYBALL = 5;
	public static final int BOULEVARD = 6;
	public static final int CHAMPIONS = 10;
	public static final int WORLDFOOTBALL = 11;
	public static final int BASKETBALL = 12;
	public static final int ATHLETICS = 13;
}
