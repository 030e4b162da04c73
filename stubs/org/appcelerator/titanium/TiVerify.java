// Stand-in for the framework's native decryption: it decodes nothing and returns the range's bytes
// as they are, throwing when the range runs past the data.
package org.appcelerator.titanium;

public final class TiVerify
{
	public static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		byte[] result = new byte[length];
		System.arraycopy(data, offset, result, 0, length);
		return result;
	}
}
