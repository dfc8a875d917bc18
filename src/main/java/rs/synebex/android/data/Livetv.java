/*
 * One live TV channel from the feed: its title, the address of its picture and the address of its
 * stream. The class is serializable and cloneable like the other feed records.
 */
package rs.synebex.android.data;

import java.io.Serializable;

/**
 * Live TV channel: its title, a picture and the address of its stream.
 */
public class Livetv implements Cloneable, Serializable {
	private static final long serialVersionUID = -3170945208314420017L;
	private String title;
	private String image;
	private String stream;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getStream() {
		return stream;
	}

	public void setStream(String stream) {
		this.stream = stream;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy; all three fields are immutable Strings.
		return super.clone();
	}
}
