// Stand-in for the ti.mely module: its onAppCreate hook only logs that it ran.
package ti.mely;

import android.util.Log;

import org.appcelerator.titanium.TiApplication;

public final class TimelyModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.i("TimelyModule", "onAppCreate: ti.mely");
	}
}
