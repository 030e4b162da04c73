// Stand-in for the net.iamyellow.tiws module: an empty bootstrap class.
package net.iamyellow.tiws;

public final class TiwsBootstrap
{
}
