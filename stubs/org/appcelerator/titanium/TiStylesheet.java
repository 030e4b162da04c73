// Stand-in for the framework's stylesheet base class; the app's stylesheet overrides nothing.
package org.appcelerator.titanium;

public class TiStylesheet
{
}
