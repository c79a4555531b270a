// Stand-in for the constants of IBM's analysis framework (not served by any registry),
// written from its callers in this plug-in: only the member that the quick fixes read.
package com.ibm.rsaz.analysis.core;

/**
 * Constants of the analysis core.
 */
public final class AnalysisConstants
{
	/** The system's line separator. */
	public static final String LINE_SEPARATOR = System.lineSeparator();
}
