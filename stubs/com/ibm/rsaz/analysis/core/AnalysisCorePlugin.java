// Stand-in for the core plug-in of IBM's analysis framework (not served by any registry),
// written from its callers in this plug-in: only the member that the quick fixes call.
package com.ibm.rsaz.analysis.core;

/**
 * String helpers of the analysis core.
 */
public final class AnalysisCorePlugin
{
	/**
	 * @param source - the text to change
	 * @param pattern - the text to look for
	 * @param replacement - the text to put in its place
	 * @return the source with the first occurrence of pattern replaced, unchanged where pattern is absent
	 */
	public static String replace(String source, String pattern, String replacement)
	{
		int index = source.indexOf(pattern);
		if (index < 0)
		{
			return source;
		}
		return source.substring(0, index) + replacement + source.substring(index + pattern.length());
	}
}
