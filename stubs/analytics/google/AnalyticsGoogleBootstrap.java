// Stand-in for the analytics.google module (analytics, not rebuilt): an empty bootstrap class.
package analytics.google;

public final class AnalyticsGoogleBootstrap
{
}
