/*
 * Checks that a flagged assignment of null is deleted with its statement. As an unbraced if body
 * it becomes an empty block, so the call after it stays outside the if.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.nulls;

import static com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.QuickFixAssert.assertFix;

import org.junit.jupiter.api.Test;

class NullsQuickFixTest
{
	@Test
	void removesNullAssignment() throws Exception
	{
		assertFix(NeverAssignNullQuickFix.class,
				"class A { String x; void f() { [[x = null]]; f(); } }",
				"class A { String x; void f() { f(); } }");
	}

	@Test
	void keepsIfOfUnbracedNullAssignment() throws Exception
	{
		assertFix(NeverAssignNullQuickFix.class,
				"class A { String x; void f(boolean c) { if (c) [[x = null]]; f(c); } }",
				"class A { String x; void f(boolean c) { if (c) {\n} f(c); } }");
	}
}
