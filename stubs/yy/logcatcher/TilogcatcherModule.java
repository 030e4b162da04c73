// Stand-in for the yy.logcatcher module: its onAppCreate hook only logs that it ran.
package yy.logcatcher;

import android.util.Log;

import org.appcelerator.titanium.TiApplication;

public final class TilogcatcherModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.i("TilogcatcherModule", "onAppCreate: yy.logcatcher");
	}
}
