// Stand-in for the framework's module registry: keeps and logs each module info.
package org.appcelerator.kroll;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class KrollModule
{
	private static final String TAG = "KrollModule";
	private static final List<KrollModuleInfo> customModuleInfos = new ArrayList<KrollModuleInfo>();

	public static void addCustomModuleInfo(KrollModuleInfo info)
	{
		customModuleInfos.add(info);
		Log.i(TAG, "Module info: " + info.id + " (" + info.name + " " + info.version + ")");
	}
}
