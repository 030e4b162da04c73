// Stand-in for the ti.mely module: an empty bootstrap class.
package ti.mely;

public final class TimelyBootstrap
{
}
