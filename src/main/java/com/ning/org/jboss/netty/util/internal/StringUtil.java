package com.ning.org.jboss.netty.util.internal;

import java.util.ArrayList;
import java.util.List;

public final class StringUtil
{
	private static final String EMPTY_STRING = "";

	private StringUtil()
	{
		// Unused
	}

	/**
	 * Splits the specified {@link String} with the specified delimiter.
	 */
	public static String[] split(String str, char delim)
	{
		// Unlike String.split, no regex is involved: the delimiter is matched as a single literal
		// char.
		final int len = str.length();
		int start = 0;
		List<String> res = new ArrayList<String>();

		for (int i = 0; i < len; i++)
		{
			if (str.charAt(i) == delim)
			{
				// Adjacent delimiters yield an empty element, so "a,,b" gives {"a", "", "b"}.
				if (start == i)
				{
					res.add(EMPTY_STRING);
				}
				else
				{
					res.add(str.substring(start, i));
				}
				start = i + 1;
			}
		}

		// start stays 0 both when no delimiter occurs and when the only delimiter is at index 0;
		// the second case relies on the last-element branch being skipped, since ",a" then returns
		// {",a"}.
		if (start == 0)
		{ // If no delimiter was found in the string
			res.add(str);
		}
		else
		{
			if (start != len)
			{
				// Add the last element if it's not empty.
				res.add(str.substring(start, len));
			}
			else
			{
				// Truncate trailing empty elements.
				for (int i = res.size() - 1; i >= 0; i--)
				{
					if (res.get(i).length() == 0)
					{
						res.remove(i);
					}
					else
					{
						break;
					}
				}
			}
		}

		return res.toArray(new String[res.size()]);
	}
}
