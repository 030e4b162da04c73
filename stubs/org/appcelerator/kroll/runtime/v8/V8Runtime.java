// Stand-in for the V8 runtime: keeps the external modules and the script it is handed; the
// JavaScript engine is not rebuilt, so it runs none.
package org.appcelerator.kroll.runtime.v8;

import android.util.Log;
import java.util.LinkedHashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollRuntime;

public final class V8Runtime extends KrollRuntime
{
	private static final String TAG = "V8Runtime";

	private final Map<String, Class<?>> externalModules = new LinkedHashMap<String, Class<?>>();
	private String source;

	public void addExternalModule(String name, Class<?> bootstrap)
	{
		externalModules.put(name, bootstrap);
		Log.i(TAG, "External module: " + name + " (" + bootstrap.getName() + ")");
	}

	@Override
	protected void initRuntime()
	{
		Log.i(TAG, "Runtime started with " + externalModules.size() + " external modules");
	}

	@Override
	public void runModule(String source, String filename)
	{
		this.source = source;
		Log.i(TAG, "Handed " + filename + " (" + source.length() + " chars), run by no engine");
	}
}
