/*
 * Holds one match row whose fields arrive as strings. Only the key is parsed to an int; title,
 * result-or-time and date are kept as given.
 */
package rs.synebex.android.data;

import java.io.Serializable;

public class Match implements Comparable<Match>, Cloneable, Serializable {
	private static final long serialVersionUID = -4332098961695091501L;
	private int key;
	private String title;
	private String resultOrTime;
	private String date;

	/**
	 * The key is stored as an int and returned as text, so a key set as "007" comes back as "7".
	 */
	public String getKey() {
		return String.valueOf(key);
	}

	public void setKey(String key) {
		try {
			this.key = Integer.parseInt(key);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getResultOrTime() {
		return resultOrTime;
	}

	public void setResultOrTime(String resultOrTime) {
		this.resultOrTime = resultOrTime;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Sorts by key in ascending order; a null argument returns 1.
	 */
	@Override
	public int compareTo(Match another) {
		if (another == null) {
			return 1;
		}

		return new Integer(this.key).compareTo(new Integer(another.key));
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
