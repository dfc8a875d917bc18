/*
 * League codes: EN to RU are 1 to 6 and the BG_ codes reuse 1 to 3, so the values overlap.
 */
package rs.synebex.android.data;

public class Leagues {
	public static final int EN = 1;
	public static final int ES = 2;
	public static final int DE = 3;
	public static final int IT = 4;
	public static final int FR = 5;
	public static final int RU = 6;
	public static final int BG_A = 1;
	public static final int BG_B_E = 2;
	public static final int BG_B_W = 3;
}
