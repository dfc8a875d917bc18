/*
 * Holds one gallery built from strings: photo addresses are stored as URLs and handed out as
 * strings. The count is parsed on its own and is not tied to the size of the photo list. Galleries
 * sort by date with the newest first, so each one needs setDate before sorting.
 */
package rs.synebex.android.data;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rs.synebex.android.Utils;

public class Gallery implements Comparable<Gallery>, Cloneable, Serializable {
	private static final long serialVersionUID = 7383965971474243091L;
	private int key;
	private int count;
	private Date date;
	private String title;
	private URL image;
	/**
	 * Starts as an empty list, so addPhoto works without a call to setPhotos.
	 */
	private List<URL> photos = new ArrayList<URL>();

	

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		String day = String.valueOf(this.date.getDate());
		String month = Utils.MONTHS[this.date.getMonth()];
		String year = String.valueOf(this.date.getYear() + 1900);
		return day + " " + month + " " + year;
	}

	public void setDate(String date) {
		this.date = Utils.parseDate(date);
	}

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

	public int getCount() {
		return count;
	}

	public void setCount(String count) {
		try {
			this.count = Integer.parseInt(count);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Builds a new list of strings on each call, so changes to the result do not reach the
	 * gallery.
	 */
	public List<String> getPhotos() {
		List<String> r = new ArrayList<String>(this.photos.size());
		for (URL url : this.photos) {
			r.add(url.toString());
		}
		return r;
	}

	/**
	 * Stores the given list itself, so later addPhoto calls also change the caller's list.
	 */
	public void setPhotos(List<URL> photos) {
		this.photos = photos;
	}

	public void addPhoto(String photo) {
		try {
			this.photos.add(new URL(photo));
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reversing the date comparison puts later dates first. A null argument returns 1.
	 */
	@Override
	public int compareTo(Gallery another) {
		if (another == null) {
			return 1;
		}

		return another.date.compareTo(this.date);
	}

	/**
	 * This is a shallow copy, so the clone shares the photos list; resetPhotos on the copy gives
	 * it a list of its own.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public void resetPhotos() {
		this.photos = new ArrayList<URL>();
	}
}
