/*
 * Holds one round record built from strings: key, programId and type are parsed to ints, while
 * title and date stay as given. Rounds sort by ascending key.
 */
package rs.synebex.android.data;

import java.io.Serializable;

public class Round implements Comparable<Round>, Cloneable, Serializable {
	private static final long serialVersionUID = -8226014476768088087L;
	/**
	 * Named values for type. setType parses any integer and does not limit it to these three.
	 */
	public static final int TYPE_PAST = 0;
	public static final int TYPE_CURRENT = 1;
	public static final int TYPE_FUTURE = 2;
	private int key;
	private String title;
	private String date;
	private int programId;
	private int type;

	

	public String getKey() {
		return String.valueOf(key);
	}

	/**
	 * Non-numeric text, including null, raises a RuntimeException wrapping the
	 * NumberFormatException; setProgramId and setType do the same.
	 */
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

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		try {
			this.programId = Integer.parseInt(programId);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		}
	}

	public int getType() {
		return type;
	}

	public void setType(String type) {
		try {
			this.type = Integer.parseInt(type);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Compares keys as numbers, so key 3 comes before key 10, although "10" would sort first as
	 * text. A null argument returns 1.
	 */
	@Override
	public int compareTo(Round another) {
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
