/*
 * Reports each uncaught exception through Reporter with the stored context, then passes it on to
 * the default handler captured at construction, so construct it before installing it as the
 * default.
 */
package rs.synebex.android;

import android.content.Context;

import java.lang.Thread.UncaughtExceptionHandler;

public class CustomExceptionHandler implements UncaughtExceptionHandler {

	private UncaughtExceptionHandler mDefaultUEH = null;
	private Context mContext = null;

	public CustomExceptionHandler(Context context) {
		mDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
		mContext = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Reporter.send(mContext, ex);
		mDefaultUEH.uncaughtException(thread, ex);
	}

}
