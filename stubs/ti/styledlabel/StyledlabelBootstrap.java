// Stand-in for the ti.styledlabel module: an empty bootstrap class.
package ti.styledlabel;

public final class StyledlabelBootstrap
{
}
