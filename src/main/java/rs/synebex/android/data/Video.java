/*
 * Holds one video entry built from strings: Utils.parseDate parses the date, image and link become
 * URLs, and the key becomes an int. Videos sort with the highest key first, as non-leading
 * articles do.
 */
package rs.synebex.android.data;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import rs.synebex.android.Utils;

public class Video implements Comparable<Video>, Cloneable, Serializable {
	private static final long serialVersionUID = 1929990998511327990L;
	private int key;
	private Date date;
	private String title;
	private URL image;
	private URL link;

	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Needs setDate first. The month is a zero-based index into Utils.MONTHS, and 1900 is added to
	 * getYear to give the calendar year.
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
	 * The field starts null, so this throws NullPointerException if setImage never succeeded;
	 * getLink behaves the same.
	 */
	public String getImage() {
		return image.toString();
	}

	public void setImage(String image) {
		try {
			this.image = new URL(image);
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

	/**
	 * Reverses the key comparison: with keys 4 and 8, the video with key 8 sorts first. A null
	 * argument returns 1.
	 */
	@Override
	public int compareTo(Video another) {
		if (another == null) {
			return 1;
		}

		return new Integer(another.key).compareTo(new Integer(this.key));
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
