/*
 * Launches the app as a device would, then checks what the asset helper gives back. The check
 * covers the app.js handed to the stub runtime, fixed lengths for two known paths, and null for
 * paths it does not know.
 */
package net.telsavex.app.telsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The packed scripts served through KrollAssetHelper. */
@RunWith(RobolectricTestRunner.class)
public class AssetTest
{
	@Test
	public void launchHandsAppJsToTheRuntime() throws Exception
	{
		LaunchTest.launch();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("V8Runtime");
		// TiRootActivity.onCreate writes the last V8Runtime entry when it passes app.js to
		// runModule, and 3504 is the length of the text that readAsset returned.
		assertEquals("Handed app.js (3504 chars), run by no engine", logs.get(logs.size() - 1).msg);
	}

	@Test
	public void knownPathsGiveTheirRangeAndOthersNull() throws Exception
	{
		LaunchTest.launch();
		assertEquals(64, KrollAssetHelper.readAsset("alloy/CFG.js").length());
		assertEquals(96, KrollAssetHelper.readAsset("_app_props_.json").length());
		assertNull(KrollAssetHelper.readAsset("missing.js"));
		// Paths must match exactly: app.js is found at launch, but /app.js gives null.
		assertNull(KrollAssetHelper.readAsset("/app.js"));
	}
}
