/*
 * Holds one player's statistics line. Each count is parsed from a string into an int and returned
 * as a string again, so numeric text comes back in normalised form rather than as given. Name and
 * team are kept as received. Scorers sort by ascending key, not by goals.
 */
package rs.synebex.android.data;

import java.io.Serializable;

public class Scorer implements Comparable<Scorer>, Cloneable, Serializable {
	private static final long serialVersionUID = 5327106675720932407L;
	private int key;
	private String name;
	private String team;
	/**
	 * Counters stay 0 when their setters are never called, and the getters then return "0".
	 */
	private int games;
	private int minutes;
	private int goals;
	private int assists;
	private int yellowCards;
	private int redCards;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTeam() {
		return team;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public String getGames() {
		return String.valueOf(games);
	}

	/**
	 * Integer.parseInt accepts a leading sign, so "+3" is stored as 3 and read back as "3". Empty
	 * or non-numeric text throws a RuntimeException wrapping the NumberFormatException. Every
	 * other count setter here behaves the same.
	 */
	public void setGames(String games) {
		try {
			this.games = Integer.parseInt(games);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		}
	}

	public String getMinutes() {
		return String.valueOf(minutes);
	}

	public void setMinutes(String minutes) {
		try {
			this.minutes = Integer.parseInt(minutes);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		}
	}

	public String getGoals() {
		return String.valueOf(goals);
	}

	public void setGoals(String goals) {
		try {
			this.goals = Integer.parseInt(goals);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		}
	}

	public String getAssists() {
		return String.valueOf(assists);
	}

	public void setAssists(String assists) {
		try {
			this.assists = Integer.parseInt(assists);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		}
	}

	public String getYellowCards() {
		return String.valueOf(yellowCards);
	}

	public void setYellowCards(String yellowCards) {
		try {
			this.yellowCards = Integer.parseInt(yellowCards);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		}
	}

	public String getRedCards() {
		return String.valueOf(redCards);
	}

	public void setRedCards(String redCards) {
		try {
			this.redCards = Integer.parseInt(redCards);
		} catch (NumberFormatException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Compares keys in ascending numeric order, so the scorer with the most goals is not moved to
	 * the front. A null argument returns 1.
	 */
	@Override
	public int compareTo(Scorer another) {
		if (another == null) {
			return 1;
		}

		return new Integer(this.key).compareTo(new Integer(another.key));
	}

	/**
	 * This is a shallow copy; every field is a primitive or an immutable String, so the clone
	 * shares nothing that can change.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
