package rs.synebex.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import rs.synebex.android.R;

/**
 * View za zaglavlje svake strane appa.
 * 
 * Moguće relativne pozicije dugmeta su - levo i desno. Konstante
 * BUTTON_* se koriste kao ID vrednosti za dugmiće.
 * 
 * U slučaju da se za istu relativnu poziciju dugme postavi dva puta,
 * prethodno dugme se uklanja i na ekranu ostaje poslednje.
 * 
 * @see #setLeftButton(int)
 * @see #setRightButton(int)
 */

public class HeaderView extends RelativeLayout {
	
	/**
	 * Each side holds at most one button; these fields track it so it can be removed before a new
	 * one is added.
	 */
	private Button left, right;
	
	// data konstante tipova dugmiće
	public static final int BUTTON_MAIN = 1955828867;
	public static final int BUTTON_BACK = 931279977;
	public static final int BUTTON_REFRESH = 942179417;
	public static final int BUTTON_SHARE = -2072684509;

	private View.OnClickListener listener;

	public HeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.drawable.header);
	}
	
	/**
	 * Postavlja dugme na levoj poziciji.
	 * 
	 * @param tip
	 *            Konstanta koja odredjuje tip dugmeta
	 */
	public void setLeftButton(int tip) {
		// Removing the old button first keeps at most one button on the left, as the class comment
		// states.
		if (left != null) {
			removeView(left);
			left = null;
		}
		
		// A type of 0 only clears the position and adds no new button.
		if (tip != 0) {
			left = createButton(tip, true);
			addView(left);
		}
	}
	
	/**
	 * Postavlja dugme na desnoj poziciji.
	 * 
	 * @param tip
	 *            Konstanta koja odredjuje tip dugmeta
	 */
	public void setRightButton(int tip) {
		if (right != null) {
			removeView(right);
			right = null;
		}
		
		if (tip != 0) {
			right = createButton(tip, false);
			addView(right);
		}
	}
	
	/**
	 * An unknown type still gets a button with no background, since the switch has no default
	 * branch.
	 */
	private Button createButton(int tipDugmeta, boolean levo) {
		Button bt = new Button(getContext());
		RelativeLayout.LayoutParams rlp;
		rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (levo)
			rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		else
			rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		bt.setLayoutParams(rlp);
		
		bt.setId(tipDugmeta);
		// The listener is bound only at creation, so setButtonClickListener must be called before
		// the buttons are set to reach them.
		if (listener != null)
			bt.setOnClickListener(listener);
		
		// npr. BUTTON_SHARE -> R.drawable.button_share
		switch (tipDugmeta) {
			case BUTTON_MAIN:
				bt.setBackgroundResource(R.drawable.button_main);
				break;
			case BUTTON_BACK:
				bt.setBackgroundResource(R.drawable.button_back);
				break;
			case BUTTON_REFRESH:
				bt.setBackgroundResource(R.drawable.button_refresh);
				break;
			case BUTTON_SHARE:
				bt.setBackgroundResource(R.drawable.button_share);
				break;
		}
		
		return bt;
	}

	/**
	 * Listener koji prihvata klikove na dugmiće zaglavlja. ID dugmeta je
	 * jedna od BUTTON_* konstanti.
	 * 
	 * @param ohbc
	 *            Listener za header klikove
	 * @see #BUTTON_BACK
	 * @see #BUTTON_MAIN
	 * @see #BUTTON_REFRESH
	 * @see #BUTTON_SHARE
	 */
	public void setButtonClickListener(View.OnClickListener ohbc) {
		listener = ohbc;
	}
}
