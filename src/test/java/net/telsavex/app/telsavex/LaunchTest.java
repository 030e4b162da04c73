/*
 * Boots the app under Robolectric through the launcher intent its manifest declares. It then
 * checks the application and activity types and the app's identity, and reads the log for the
 * eight registered modules and the order in which their onAppCreate hooks run. AssetTest also
 * calls launch before it reads any assets. The checks read ShadowLog, so they depend on the exact
 * messages the stubs write.
 */
package net.telsavex.app.telsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The launch as the manifest joins the app, and the app's identity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	/** Starts the launcher activity that the manifest names, as the device would. */
	static Activity launch() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent resolves the activity that the manifest marks as launcher, and the
		// class is then loaded by name. This way the test follows the manifest instead of naming
		// TelsavexActivity.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, postCreate, resume and visible. So before this returns,
		// TiRootActivity.onCreate has verified the modules and handed app.js to the runtime.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** The messages logged under a tag, in order, with their prefix cut off. */
	private static List<String> logged(String tag, String prefix)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals(tag) && item.msg.startsWith(prefix)) {
				// Only the first word after the prefix is kept. For example, "Module info: ti.mely
				// (name 1.0)" gives "ti.mely".
				messages.add(item.msg.substring(prefix.length()).split(" ")[0]);
			}
		}
		return messages;
	}

	@Test
	public void launchBootsTheAppAndRegistersItsModules() throws Exception
	{
		assertTrue(launch() instanceof TelsavexActivity);
		assertTrue(RuntimeEnvironment.getApplication() instanceof TelsavexApplication);

		ITiAppInfo info = TiApplication.getInstance().getAppInfo();
		assertEquals("production", info.getDeployType());
		assertEquals("SAMPLECO 写日记学日语", info.getName());
		assertEquals("2.0.0", info.getVersion());

		List<String> infoIds = logged("KrollModule", "Module info: ");
		assertEquals(8, infoIds.size());
		// The ids must match in both content and order, so each module info added needs a matching
		// external module added to the runtime.
		assertEquals(infoIds, logged("V8Runtime", "External module: "));

		// Each hook runs just before its own module's info.
		List<String> order = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.msg.startsWith("onAppCreate: ") || item.msg.startsWith("Module info: ")) {
				// Cutting at " (" removes the name and version from module info lines. onAppCreate
				// lines contain no " (", so they stay whole.
				order.add(item.msg.split(" \\(")[0]);
			}
		}
		assertEquals(Arrays.asList("Module info: ti.styledlabel", "onAppCreate: ti.mely", "Module info: ti.mely",
			"Module info: net.iamyellow.tiws", "Module info: facebook", "onAppCreate: yy.logcatcher",
			"Module info: yy.logcatcher", "Module info: ti.compression", "Module info: ti.admob",
			"onAppCreate: analytics.google", "Module info: analytics.google"), order);
	}
}
