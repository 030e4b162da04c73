// Stand-in for the analytics.google module (analytics, not rebuilt): its onAppCreate hook only logs that it ran.
package analytics.google;

import android.util.Log;

import org.appcelerator.titanium.TiApplication;

public final class AnalyticsGoogleModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.i("AnalyticsGoogleModule", "onAppCreate: analytics.google");
	}
}
