/*
 * Root activity for the app, inheriting all launch behavior from TiRootActivity.
 */
package net.telsavex.app.telsavex;

import org.appcelerator.titanium.TiRootActivity;

public final class TelsavexActivity extends TiRootActivity
{

}
