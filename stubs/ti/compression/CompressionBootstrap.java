// Stand-in for the ti.compression module: an empty bootstrap class.
package ti.compression;

public final class CompressionBootstrap
{
}
