// Stand-in for the ti.admob module (ads, not rebuilt): an empty bootstrap class.
package ti.admob;

public final class AdmobBootstrap
{
}
