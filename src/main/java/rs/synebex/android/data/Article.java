/*
 * Holds one news article built from string fields: setters turn text into a Date, URLs and an int
 * key, and wrap any parse failure in a RuntimeException. Leading articles sort first, then higher
 * keys.
 */
package rs.synebex.android.data;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import rs.synebex.android.Utils;

public class Article implements Comparable<Article>, Cloneable, Serializable {
	private static final long serialVersionUID = -5602100643610688155L;
	private Date date;
	private String title;
	private String text;
	private URL imageSmall;
	private URL imageBig;
	private URL link;
	private int key;
	private boolean leading;

	

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Needs setDate first. Date.getMonth is zero-based, so it indexes Utils.MONTHS directly, and
	 * getYear counts from 1900, so 1900 is added back.
	 */
	public String getDate() {
		String day = String.valueOf(this.date.getDate());
		String month = Utils.MONTHS[this.date.getMonth()];
		String year = String.valueOf(this.date.getYear() + 1900);
		return day + " " + month + " " + year;
	}

	public void setDate(String date) {
		this.date = Utils.parseDate(date);
	}

	/**
	 * The field is null until setImageSmall succeeds, so calling this first throws
	 * NullPointerException; getImageBig and getLink behave the same.
	 */
	public String getImageSmall() {
		return imageSmall.toString();
	}

	public void setImageSmall(String imageSmall) {
		try {
			this.imageSmall = new URL(imageSmall);
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}

	public String getImageBig() {
		return imageBig.toString();
	}

	public void setImageBig(String imageBig) {
		try {
			this.imageBig = new URL(imageBig);
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}

	public String getLink() {
		return link.toString();
	}

	public void setLink(String link) {
		try {
			this.link = new URL(link);
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getKey() {
		return key;
	}

	public void setKey(String key) {
		try {
			this.key = Integer.parseInt(key);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		}
	}

	public boolean isLeading() {
		return leading;
	}

	public void setLeading(boolean leading) {
		this.leading = leading;
	}

	/**
	 * Differing leading flags decide first, and the leading article sorts earlier. Otherwise keys
	 * compare in reverse, so key 9 sorts before key 5. A null argument returns 1.
	 */
	@Override
	public int compareTo(Article another) {
		if (another == null) {
			return 1;
		}

		if (another.leading != this.leading) {
			return another.leading ? 1 : (this.leading ? -1 : 0);
		} else {
			return new Integer(another.key).compareTo(new Integer(this.key));
		}
	}

	/**
	 * Object.clone makes a shallow copy, so the clone shares the same Date and URL objects.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
