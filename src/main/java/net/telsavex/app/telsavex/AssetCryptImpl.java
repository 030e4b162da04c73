/*
 * Serves the app's bundled script and JSON assets from one shared byte blob, as the asset reader
 * that the Kroll asset helper calls. A static table maps each asset path to a byte range (offset
 * and length) within that blob, and both the table and the blob are built once when the class
 * initializes. The readAsset method first checks the app's deploy type and whether a debugger is
 * attached, then looks up the range and hands the blob, offset and length to a filterDataInRange
 * method. That method is found by reflection on the Titanium TiVerify class, and its bytes are
 * turned into the returned string. The table is unmodifiable and the blob is never written after
 * initialization, so calls share only read-only state.
 */
package net.telsavex.app.telsavex;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	/**
	 * Path-to-range table, filled once when the class is initialized and then only read, so
	 * lookups from any thread see the same entries.
	 */
	private static final Map<String,Range> assets = initAssets();

	/**
	 * The ranges sit back to back in the order listed, with each offset equal to the previous
	 * offset plus its length. For example, alloy/CFG.js covers 0 to 64, so app.js starts at 64,
	 * and 64 plus 3504 gives 3568 for PullToRefresh.js. Adding, moving or resizing an entry means
	 * shifting every later offset and keeping the blob length equal to the end of the last range.
	 */
	private static Map<String,Range> initAssets() {
		Map<String,Range> map = new HashMap<String,Range>();
		map.put("alloy/CFG.js", new Range(0, 64));
		map.put("app.js", new Range(64, 3504));
		map.put("PullToRefresh.js", new Range(3568, 2800));
		map.put("alloy/backbone.js", new Range(6368, 16416));
		map.put("alloy/constants.js", new Range(22784, 5360));
		map.put("alloy/controllers/BaseController.js", new Range(28144, 1824));
		map.put("alloy/controllers/account/login.js", new Range(29968, 9424));
		map.put("alloy/controllers/account/register.js", new Range(39392, 16976));
		map.put("alloy/controllers/account/registerapi.js", new Range(56368, 14416));
		map.put("alloy/controllers/account/selection.js", new Range(70784, 1776));
		map.put("alloy/controllers/chat/chat.js", new Range(72560, 8560));
		map.put("alloy/controllers/chat/contacts.js", new Range(81120, 5168));
		map.put("alloy/controllers/chat/friendRow.js", new Range(86288, 1424));
		map.put("alloy/controllers/chat/history.js", new Range(87712, 2032));
		map.put("alloy/controllers/chat/message.js", new Range(89744, 5840));
		map.put("alloy/controllers/chat/row.js", new Range(95584, 2064));
		map.put("alloy/controllers/chat/top.js", new Range(97648, 1440));
		map.put("alloy/controllers/diary/comment.js", new Range(99088, 4688));
		map.put("alloy/controllers/diary/detail.js", new Range(103776, 13792));
		map.put("alloy/controllers/diary/photos.js", new Range(117568, 2368));
		map.put("alloy/controllers/diary/post.js", new Range(119936, 11216));
		map.put("alloy/controllers/diary/receive.js", new Range(131152, 2928));
		map.put("alloy/controllers/diary/receiveRow.js", new Range(134080, 2848));
		map.put("alloy/controllers/diary/tensaku.js", new Range(136928, 3536));
		map.put("alloy/controllers/diary/tensakuBlock.js", new Range(140464, 6448));
		map.put("alloy/controllers/diary/tensakuRow.js", new Range(146912, 4896));
		map.put("alloy/controllers/diary/top.js", new Range(151808, 41056));
		map.put("alloy/controllers/diary/user.js", new Range(192864, 8496));
		map.put("alloy/controllers/elements/facebookPostWin.js", new Range(201360, 4592));
		map.put("alloy/controllers/elements/linePostWin.js", new Range(205952, 4064));
		map.put("alloy/controllers/elements/profileModalWin.js", new Range(210016, 10704));
		map.put("alloy/controllers/elements/profilePhotos.js", new Range(220720, 1936));
		map.put("alloy/controllers/elements/twitterPostWin.js", new Range(222656, 4480));
		map.put("alloy/controllers/friends/addressbook.js", new Range(227136, 2736));
		map.put("alloy/controllers/friends/contactTop.js", new Range(229872, 3808));
		map.put("alloy/controllers/friends/fbfriends.js", new Range(233680, 3936));
		map.put("alloy/controllers/friends/friendRow.js", new Range(237616, 2272));
		map.put("alloy/controllers/friends/list.js", new Range(239888, 7200));
		map.put("alloy/controllers/friends/qqfriends.js", new Range(247088, 1296));
		map.put("alloy/controllers/friends/recommend.js", new Range(248384, 2256));
		map.put("alloy/controllers/friends/recommendRow.js", new Range(250640, 2480));
		map.put("alloy/controllers/friends/requestList.js", new Range(253120, 1712));
		map.put("alloy/controllers/friends/requestRow.js", new Range(254832, 3216));
		map.put("alloy/controllers/friends/twitterRow.js", new Range(258048, 1632));
		map.put("alloy/controllers/friends/twitteraccount.js", new Range(259680, 3280));
		map.put("alloy/controllers/friends/twitterfriends.js", new Range(262960, 1712));
		map.put("alloy/controllers/friends/weibofriends.js", new Range(264672, 1680));
		map.put("alloy/controllers/index.js", new Range(266352, 6304));
		map.put("alloy/controllers/message/nextrow.js", new Range(272656, 1472));
		map.put("alloy/controllers/message/row.js", new Range(274128, 2912));
		map.put("alloy/controllers/message/send.js", new Range(277040, 4368));
		map.put("alloy/controllers/message/sendrow.js", new Range(281408, 3408));
		map.put("alloy/controllers/message/top.js", new Range(284816, 4784));
		map.put("alloy/controllers/settings/blocklist.js", new Range(289600, 4384));
		map.put("alloy/controllers/settings/blocklistRow.js", new Range(293984, 2208));
		map.put("alloy/controllers/settings/city.js", new Range(296192, 2640));
		map.put("alloy/controllers/settings/country.js", new Range(298832, 2160));
		map.put("alloy/controllers/settings/etc.js", new Range(300992, 2880));
		map.put("alloy/controllers/settings/flower.js", new Range(303872, 2256));
		map.put("alloy/controllers/settings/flowerRow.js", new Range(306128, 2496));
		map.put("alloy/controllers/settings/gender.js", new Range(308624, 2576));
		map.put("alloy/controllers/settings/inquiry.js", new Range(311200, 1712));
		map.put("alloy/controllers/settings/intro.js", new Range(312912, 2400));
		map.put("alloy/controllers/settings/intromovie.js", new Range(315312, 1680));
		map.put("alloy/controllers/settings/introone.js", new Range(316992, 2528));
		map.put("alloy/controllers/settings/langlevel.js", new Range(319520, 2576));
		map.put("alloy/controllers/settings/prefecture.js", new Range(322096, 2224));
		map.put("alloy/controllers/settings/profile.js", new Range(324320, 11584));
		map.put("alloy/controllers/settings/purchase.js", new Range(335904, 576));
		map.put("alloy/controllers/settings/setting.js", new Range(336480, 2160));
		map.put("alloy/controllers/settings/top.js", new Range(338640, 14416));
		map.put("alloy/controllers/settings/visitor.js", new Range(353056, 2240));
		map.put("alloy/controllers/settings/visitorRow.js", new Range(355296, 2320));
		map.put("alloy/controllers/settings/web.js", new Range(357616, 1360));
		map.put("alloy/styles/account/login.js", new Range(358976, 3568));
		map.put("alloy/styles/account/register.js", new Range(362544, 4400));
		map.put("alloy/styles/account/registerapi.js", new Range(366944, 4288));
		map.put("alloy/styles/account/selection.js", new Range(371232, 1552));
		map.put("alloy/styles/chat/chat.js", new Range(372784, 4688));
		map.put("alloy/styles/chat/contacts.js", new Range(377472, 1248));
		map.put("alloy/styles/chat/friendRow.js", new Range(378720, 1424));
		map.put("alloy/styles/chat/history.js", new Range(380144, 32));
		map.put("alloy/styles/chat/message.js", new Range(380176, 4752));
		map.put("alloy/styles/chat/row.js", new Range(384928, 1696));
		map.put("alloy/styles/chat/top.js", new Range(386624, 1168));
		map.put("alloy/styles/diary/comment.js", new Range(387792, 2704));
		map.put("alloy/styles/diary/detail.js", new Range(390496, 6128));
		map.put("alloy/styles/diary/photos.js", new Range(396624, 1408));
		map.put("alloy/styles/diary/post.js", new Range(398032, 5008));
		map.put("alloy/styles/diary/receive.js", new Range(403040, 1424));
		map.put("alloy/styles/diary/receiveRow.js", new Range(404464, 2192));
		map.put("alloy/styles/diary/tensaku.js", new Range(406656, 1520));
		map.put("alloy/styles/diary/tensakuBlock.js", new Range(408176, 2832));
		map.put("alloy/styles/diary/tensakuRow.js", new Range(411008, 3056));
		map.put("alloy/styles/diary/top.js", new Range(414064, 6640));
		map.put("alloy/styles/diary/user.js", new Range(420704, 4592));
		map.put("alloy/styles/elements/facebookPostWin.js", new Range(425296, 2688));
		map.put("alloy/styles/elements/linePostWin.js", new Range(427984, 2688));
		map.put("alloy/styles/elements/profileModalWin.js", new Range(430672, 4128));
		map.put("alloy/styles/elements/profilePhotos.js", new Range(434800, 1408));
		map.put("alloy/styles/elements/twitterPostWin.js", new Range(436208, 2736));
		map.put("alloy/styles/friends/addressbook.js", new Range(438944, 1216));
		map.put("alloy/styles/friends/contactTop.js", new Range(440160, 2240));
		map.put("alloy/styles/friends/fbfriends.js", new Range(442400, 1632));
		map.put("alloy/styles/friends/friendRow.js", new Range(444032, 1872));
		map.put("alloy/styles/friends/list.js", new Range(445904, 1504));
		map.put("alloy/styles/friends/qqfriends.js", new Range(447408, 1696));
		map.put("alloy/styles/friends/recommend.js", new Range(449104, 1344));
		map.put("alloy/styles/friends/recommendRow.js", new Range(450448, 2240));
		map.put("alloy/styles/friends/requestList.js", new Range(452688, 1200));
		map.put("alloy/styles/friends/requestRow.js", new Range(453888, 1888));
		map.put("alloy/styles/friends/twitterRow.js", new Range(455776, 1440));
		map.put("alloy/styles/friends/twitteraccount.js", new Range(457216, 1184));
		map.put("alloy/styles/friends/twitterfriends.js", new Range(458400, 1696));
		map.put("alloy/styles/friends/weibofriends.js", new Range(460096, 1696));
		map.put("alloy/styles/index.js", new Range(461792, 1760));
		map.put("alloy/styles/message/nextrow.js", new Range(463552, 1520));
		map.put("alloy/styles/message/row.js", new Range(465072, 2032));
		map.put("alloy/styles/message/send.js", new Range(467104, 2128));
		map.put("alloy/styles/message/sendrow.js", new Range(469232, 2688));
		map.put("alloy/styles/message/top.js", new Range(471920, 1424));
		map.put("alloy/styles/settings/blocklist.js", new Range(473344, 1520));
		map.put("alloy/styles/settings/blocklistRow.js", new Range(474864, 1632));
		map.put("alloy/styles/settings/city.js", new Range(476496, 1264));
		map.put("alloy/styles/settings/country.js", new Range(477760, 1248));
		map.put("alloy/styles/settings/etc.js", new Range(479008, 2288));
		map.put("alloy/styles/settings/flower.js", new Range(481296, 1392));
		map.put("alloy/styles/settings/flowerRow.js", new Range(482688, 2144));
		map.put("alloy/styles/settings/gender.js", new Range(484832, 1248));
		map.put("alloy/styles/settings/inquiry.js", new Range(486080, 1504));
		map.put("alloy/styles/settings/intro.js", new Range(487584, 1376));
		map.put("alloy/styles/settings/intromovie.js", new Range(488960, 1248));
		map.put("alloy/styles/settings/introone.js", new Range(490208, 1392));
		map.put("alloy/styles/settings/langlevel.js", new Range(491600, 1248));
		map.put("alloy/styles/settings/prefecture.js", new Range(492848, 1264));
		map.put("alloy/styles/settings/profile.js", new Range(494112, 3408));
		map.put("alloy/styles/settings/purchase.js", new Range(497520, 32));
		map.put("alloy/styles/settings/setting.js", new Range(497552, 1568));
		map.put("alloy/styles/settings/top.js", new Range(499120, 5728));
		map.put("alloy/styles/settings/visitor.js", new Range(504848, 1392));
		map.put("alloy/styles/settings/visitorRow.js", new Range(506240, 2016));
		map.put("alloy/styles/settings/web.js", new Range(508256, 1104));
		map.put("alloy/sync/localStorage.js", new Range(509360, 1104));
		map.put("alloy/sync/properties.js", new Range(510464, 1136));
		map.put("alloy/sync/sql.js", new Range(511600, 7280));
		map.put("alloy/underscore.js", new Range(518880, 14432));
		map.put("alloy/widget.js", new Range(533312, 800));
		map.put("alloy.js", new Range(534112, 6528));
		map.put("chatlist.js", new Range(540640, 80));
		map.put("cities.js", new Range(540720, 16640));
		map.put("createAdvertise.js", new Range(557360, 544));
		map.put("in_app_purchase.js", new Range(557904, 4336));
		map.put("oauth.js", new Range(562240, 6992));
		map.put("oauth_adapter.js", new Range(569232, 5776));
		map.put("qq.js", new Range(575008, 2816));
		map.put("sha1.js", new Range(577824, 2384));
		map.put("tiny_segmenter-0.2.js", new Range(580208, 18176));
		map.put("twitter_api.js", new Range(598384, 26064));
		map.put("_app_props_.json", new Range(624448, 96));
		// Wrapping the map makes any later put or remove throw UnsupportedOperationException, so
		// the ranges cannot drift away from the blob at run time.
		return Collections.unmodifiableMap(map);
	}

	/**
	 * ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so char index n in the string
	 * becomes byte index n. That is what lets the offsets in the table be used directly as byte
	 * offsets. A char above 255 would be replaced by the charset's replacement byte rather than
	 * expanded. This field is declared after the table, so it is initialized after it.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();

	/**
	 * A blank placeholder: the packed scripts are not in this source, so the blob is 624544 zero
	 * chars, the end of the last range, and every range slices.
	 */
	private static String initAssetsBytes() {
		return new String(new char[624544]);
	}
	
	/**
	 * The result is null for a path missing from the table. It is an empty string when the
	 * reflective call fails, because filterDataInRange then returns a zero-length array. Otherwise
	 * it is the bytes of that range decoded with the platform default charset.
	 */
	@Override
	public String readAsset(String path) {
		// The instance can be null, for example before the application object exists. In that case
		// the deploy-type and debugger check is skipped entirely and the lookup still runs.
		TiApplication app = TiApplication.getInstance();
		// A production build refuses to run with a debugger attached.
		if (app != null && "production".equals(app.getAppInfo().getDeployType())
		  && Debug.isDebuggerConnected()) {
			// System.exit(1) ends the whole process, so nothing after this line runs and the
			// caller never gets a value.
			Log.e("AssetCryptImpl", "Illegal State. Exit.");
			System.exit(1);
		}

		// Lookup is by exact string match on the relative path as stored, such as
		// "alloy/controllers/index.js". A leading slash or different case finds no entry.
		Range r = assets.get(path);
		// Only the range's own bytes are passed on as offset and length. How they are sliced, and
		// whether they are changed, is decided by the reflected method.
		return r == null ? null : new String(filterDataInRange(assetsBytes, r.offset, r.length));
	}

	/**
	 * Looks up TiVerify by name at run time, gets its public method taking a byte array and two
	 * ints, and invokes it with the blob, offset and length. The result is cast to a byte array.
	 */
	private static byte[] filterDataInRange(byte[] data, int offset, int length) {
		// Starting with an empty array is what readAsset receives on any failure. A failed read
		// therefore surfaces as an empty asset, not as an exception or null.
		byte[] result = new byte[0];
		try {
			Class<?> c = Class.forName("org.appcelerator.titanium.TiVerify");
			// data.getClass() is byte[].class, so the lookup matches a parameter list of exactly
			// (byte[], int, int). The two ints autobox to Integer for invoke and are unboxed
			// again.
			Method m = c.getMethod("filterDataInRange", data.getClass(), int.class, int.class);
			// The Class object is passed as the receiver. Method.invoke ignores the receiver when
			// the target method is static.
			result = (byte[]) m.invoke(c, data, offset, length);
		} catch (Exception t) {
			// This catch covers ClassNotFoundException, NoSuchMethodException,
			// IllegalAccessException, InvocationTargetException wrapping anything the target
			// throws, and a ClassCastException if the result is not a byte array. Errors that are
			// not Exceptions still propagate.
			Log.e("AssetCryptImpl", "Unable to load asset data.", t);
		}
		return result;
	}

	/**
	 * Holds one asset's start offset and byte length within the blob. Nothing checks that offset
	 * plus length stays inside the blob; that rests on the table matching the blob's size.
	 */
	private static class Range {
		int offset, length;
		
		public Range(int offset, int length) {
			super();
			this.offset = offset;
			this.length = length;
		}
	}

}
