package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import example.QuickFixExample;

/**
 * Runs a quick fix through the example's path on a source whose flagged node is marked [[like this]].
 */
public final class QuickFixAssert
{
	public static void assertFix(Class<?> quickFix, String marked, String expected) throws Exception
	{
		int offset = marked.indexOf("[[");
		// In the marked text the closing mark sits two characters later than in the source:
		// "x[[ab]]" gives offset 1 and length 5 - 1 - 2 = 2.
		int length = marked.indexOf("]]") - offset - 2;
		// Every mark pair is stripped, so the source itself must not contain "[[" or "]]", as
		// a[b[i]] would.
		String source = marked.replace("[[", "").replace("]]", "");
		assertEquals(expected, QuickFixExample.fix(quickFix.getName(), "A.java", source, offset, length));
	}
}
