// Stand-in for the yy.logcatcher module: an empty bootstrap class.
package yy.logcatcher;

public final class TilogcatcherBootstrap
{
}
