/*
 * Reports fixed application metadata to the Titanium runtime through ITiAppInfo. Every getter
 * returns a constant and no state is kept, so the TiApplication passed to the constructor does not
 * affect any result.
 */
package net.telsavex.app.telsavex;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class TelsavexAppInfo
    implements ITiAppInfo
{
    private static final String LCAT = "AppInfo";

    public TelsavexAppInfo(TiApplication app) {
    }

    public String getDeployType()
    {
        // The deploy type is fixed to production however the app was built.
        return "production";
    }

    public String getId()
    {
                return "net.telsavex.app.telsavex";
    }

    public String getName()
    {
                return "SAMPLECO 写日记学日语";
    }

    public String getVersion()
    {
                return "2.0.0";
    }

    public String getPublisher()
    {
                return "sampleco.example";
    }

    public String getUrl()
    {
                return "http://sampleco.example";
    }

    public String getCopyright()
    {
                return "2015 by Sampleco Co. Ltd.";
    }

    public String getDescription()
    {
                return "Sampleco";
    }

    public String getIcon()
    {
                return "appicon.png";
    }

    public boolean isAnalyticsEnabled()
    {
                // Boolean.parseBoolean of the literal "true" always yields true; it ignores case,
                // and any other string would give false.
                return Boolean.parseBoolean("true");
    }

    public String getGUID()
    {
                return "YOUR_APP_GUID";
    }

    public boolean isFullscreen()
    {
                // Parsing the literal "false" always yields false, so the app never reports itself
                // as fullscreen.
                return Boolean.parseBoolean("false");
    }

    public String getBuildType()
    {
                return "";
    }

}
