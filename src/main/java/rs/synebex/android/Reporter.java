/*
 * Builds a plain-text crash report from the app's package name, version, device model, Android
 * release and the throwable's full stack trace. It then posts the report as a single form field to
 * a fixed endpoint.
 */
package rs.synebex.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class Reporter {

	public static final String REPORT_HOST = "http://reports.example/report.php";
	
	/**
	 * Works synchronously, so the HTTP request blocks the calling thread until it completes or
	 * fails.
	 */
	public static void send(Context context, Throwable e) {

		StringBuilder text = new StringBuilder();
		PackageManager pm = context.getPackageManager();  
		// All four device lines sit inside the try, so if the package lookup fails none of them
		// are written and the report starts at the stack trace.
		try {  
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0); 
			text.append("Package: ");
			text.append(pi.packageName);
			text.append("\n");
			text.append("Version: ");
			text.append(pi.versionName);
			text.append("\n");
			text.append("Phone: ");
			text.append(Build.MODEL);
			text.append("\n");
			text.append("Android: ");
			text.append(Build.VERSION.RELEASE);
			text.append("\n");
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
		}
		
		Writer result = new StringWriter();
		PrintWriter printWriter = new PrintWriter(result);
		// Printing into a StringWriter captures the full trace, including any "Caused by" chains,
		// as one string.
		e.printStackTrace(printWriter);
		text.append("Stacktrace: ");
		text.append(result.toString());
		text.append("\n");
		printWriter.close();
		
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpPost req = new HttpPost(REPORT_HOST);

			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			nvps.add(new BasicNameValuePair("content", text.toString()));
			// The whole report goes out in the single "content" field, form-encoded as UTF-8 so
			// that non-ASCII messages survive.
			req.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			
			// The response is ignored, and any failure is only printed, so send never propagates a
			// network error to its caller.
			client.execute(req);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Running this in finally releases the client's connections whether or not the post
			// succeeded.
			client.getConnectionManager().shutdown();
		}
	}
}
