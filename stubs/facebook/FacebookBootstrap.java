// Stand-in for the facebook module (sign-in, not rebuilt): an empty bootstrap class.
package facebook;

public final class FacebookBootstrap
{
}
