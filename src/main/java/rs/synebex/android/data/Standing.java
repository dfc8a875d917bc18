/*
 * Holds one table row. Key, games, wins, draws, loses and points are parsed from strings into ints
 * and returned as strings. Title and difference are kept exactly as received. Rows sort by
 * ascending key, not by points.
 */
package rs.synebex.android.data;

import java.io.Serializable;

public class Standing implements Comparable<Standing>, Cloneable, Serializable {
	private static final long serialVersionUID = 4345659294342509360L;
	private int key;
	private String title;
	private int games;
	private int wins;
	private int draws;
	private int loses;
	/**
	 * Unlike the other counters this value is never parsed, so any text is accepted and returned
	 * unchanged.
	 */
	private String difference;
	private int points;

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

	public String getGames() {
		return String.valueOf(games);
	}

	/**
	 * A value such as "012" is stored as 12 and read back as "12". Non-numeric or null input
	 * throws a RuntimeException wrapping the NumberFormatException, as in every other numeric
	 * setter here.
	 */
	public void setGames(String games) {
		try {
			this.games = Integer.parseInt(games);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		}
	}

	public String getWins() {
		return String.valueOf(wins);
	}

	public void setWins(String wins) {
		try {
			this.wins = Integer.parseInt(wins);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		}
	}

	public String getDraws() {
		return String.valueOf(draws);
	}

	public void setDraws(String draws) {
		try {
			this.draws = Integer.parseInt(draws);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		}
	}

	public String getLoses() {
		return String.valueOf(loses);
	}

	public void setLoses(String loses) {
		try {
			this.loses = Integer.parseInt(loses);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		}

	}

	public String getDifference() {
		return difference;
	}

	public void setDifference(String difference) {
		this.difference = difference;
	}

	public String getPoints() {
		return String.valueOf(points);
	}

	public void setPoints(String points) {
		try {
			this.points = Integer.parseInt(points);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Compares keys as numbers, so key 2 sorts before key 10. A null argument returns 1.
	 */
	@Override
	public int compareTo(Standing another) {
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
