/*
 * Bootstraps the Titanium runtime when the Android application process starts. It installs the app
 * metadata and asset decryptor, registers native modules with a V8 runtime, initializes Kroll with
 * that runtime, sets the stylesheet, and then records each module's descriptive info. All modules
 * are added to the V8 runtime before it is handed to KrollRuntime.init.
 */
package net.telsavex.app.telsavex;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class TelsavexApplication extends TiApplication
{
    private static final String TAG = "TelsavexApplication";

    public void onCreate()
    {
        super.onCreate();

        // The metadata is stored in the inherited appInfo field before postAppInfo is called.
        appInfo = new TelsavexAppInfo(this);
        postAppInfo();

        // Asset reads through KrollAssetHelper use this AssetCryptImpl, which is set before
        // KrollRuntime.init below.
        KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

        V8Runtime v8 = new V8Runtime();
        // Each entry maps a module id to its bootstrap class, so scripts can load the native
        // module by that id.
        v8.addExternalModule("ti.styledlabel", ti.styledlabel.StyledlabelBootstrap.class);
        v8.addExternalModule("ti.mely", ti.mely.TimelyBootstrap.class);
        v8.addExternalModule("net.iamyellow.tiws", net.iamyellow.tiws.TiwsBootstrap.class);
        v8.addExternalModule("facebook", facebook.FacebookBootstrap.class);
        v8.addExternalModule("yy.logcatcher", yy.logcatcher.TilogcatcherBootstrap.class);
        v8.addExternalModule("ti.compression", ti.compression.CompressionBootstrap.class);
        v8.addExternalModule("ti.admob", ti.admob.AdmobBootstrap.class);
        v8.addExternalModule("analytics.google", analytics.google.AnalyticsGoogleBootstrap.class);

        // Hands the configured V8 runtime to Kroll after all eight external modules have been
        // registered on it.
        KrollRuntime.init(this, v8);

        stylesheet = new ApplicationStylesheet();

        // postOnCreate runs once the runtime and stylesheet are in place; the module info records
        // and onAppCreate hooks below follow it.
        postOnCreate();

        KrollModule.addCustomModuleInfo(new KrollModuleInfo("styledlabel", "ti.styledlabel", "e0405808-ee07-4d00-8207-19b211dadceb", "2.0.2", "Gives you the power of HTML and CSS without the weight of a WebView.", "Alex Reed", "Appcelerator Commercial License", "Copyright (c) 2010-2013 by Appcelerator, Inc."));
        // Three modules get an onAppCreate call with the application, each made just before that
        // module's info is recorded.
        ti.mely.TimelyModule.onAppCreate(this);

        KrollModule.addCustomModuleInfo(new KrollModuleInfo("timely", "ti.mely", "558aead6-52b5-4562-91fa-dbf879d57c65", "0.1", "Ti.mely a Titanium Native Timer module", "Sam Porter", "MIT See license file", "Copyright (c) 2013 by Sam Porter (sporter)"));
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("tiws", "net.iamyellow.tiws", "bdcab75e-de6f-44b6-8b01-00a1c80d04e7", "0.1", "TiWS", "chris vale", "Apache License, Version 2.0", "Copyright (c) 2012 by chris vale <chris@vale.example>"));
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("Facebook", "facebook", "e4f7ac61-1ee7-44c5-bc27-fa6876e2dce9", "3.0.3", "Allows facebook integration for Titanium apps", "Lee Morgan", "Apache Public License v2", "Copyright (c) 2009-2013 by Appcelerator, Inc."));
        yy.logcatcher.TilogcatcherModule.onAppCreate(this);

        KrollModule.addCustomModuleInfo(new KrollModuleInfo("TiLogCatcher", "yy.logcatcher", "9bb1715d-1afd-46c0-8241-0ad6a08bea36", "0.1", "My module", "Your Name", "Specify your license", "Copyright (c) 2014 by Your Company"));
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("compression", "ti.compression", "c129f5f7-ace8-4cca-be47-b226f8b29f78", "2.0.3", "Lets you zip and unzip files.", "Alex Reed", "Apache License, Version 2.0", "Copyright (c) 2010-2013 by Appcelerator, Inc."));
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("admob", "ti.admob", "0d005e93-9980-4739-9e41-fd1129c8ff32", "2.1.5", "Titanium Admob module for Android", "Pat Quinn", "Apache License, Version 2.0", "Copyright (c) 2011 by Studio Classics"));
        analytics.google.AnalyticsGoogleModule.onAppCreate(this);

        KrollModule.addCustomModuleInfo(new KrollModuleInfo("analytics.google", "analytics.google", "6bdae9d9-4154-4d21-aacf-c0f95b193dae", "3.1.0", "Google Analytics for Titanium Appcelerator", "Dana Holt", "MIT", "Copyright (c) 2012 by Dana Holt"));

    }

    /**
     * The body is empty, so no check of the custom modules is made against the root activity.
     */
    public void verifyCustomModules(TiRootActivity rootActivity)
    {
    }
}
