/*
 * One live-score row as loaded from the feed, carrying its time, match title and score as display
 * strings and a flag for a match in play. The class is serializable and cloneable so rows can be
 * copied or passed around whole.
 */
package rs.synebex.android.data;

import java.io.Serializable;

/**
 * Live score row; inplay marks a match that is being played right now.
 */
public class LivescoreMatch implements Cloneable, Serializable {
	/**
	 * Fixed so that serialized rows keep matching this class even as members are added.
	 */
	private static final long serialVersionUID = 2604718890216361123L;
	private String time;
	private String title;
	private String score;
	private boolean inplay;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public boolean getInplay() {
		return inplay;
	}

	public void setInplay(boolean inplay) {
		this.inplay = inplay;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// A shallow copy is enough, because every field is a String, which is immutable, or a
		// primitive.
		return super.clone();
	}
}
