/*
 * Tests two speed quick fixes: getClass() on a freshly constructed object is replaced by a class
 * literal, and equals("") is replaced by a length() == 0 check.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.performance.speed;

import static com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.QuickFixAssert.assertFix;

import org.junit.jupiter.api.Test;

class SpeedQuickFixTest
{
	@Test
	void replacesNewGetClassByClassLiteral() throws Exception
	{
		assertFix(RuleAvoidNewGetClassQuickFix.class,
				"class A { Object f() { return [[new A().getClass()]]; } }",
				"class A { Object f() { return A.class; } }");
	}

	@Test
	void leavesTypeArgumentsOutOfClassLiteral() throws Exception
	{
		// Type arguments are dropped, and the class literal uses the simple name ArrayList even
		// though the source qualifies it.
		assertFix(RuleAvoidNewGetClassQuickFix.class,
				"class A { Object f() { return [[new java.util.ArrayList<String>().getClass()]]; } }",
				"class A { Object f() { return ArrayList.class; } }");
	}

	@Test
	void replacesEqualsBlankByLengthCheck() throws Exception
	{
		assertFix(RuleAvoidStringEqualsBlankQuickFix.class,
				"class A { boolean f(String s) { return [[s.equals(\"\")]]; } }",
				"class A { boolean f(String s) { return s.length() == 0; } }");
	}

	@Test
	void keepsNegatedLengthCheckWhole() throws Exception
	{
		// The ! applies to the whole comparison, so the length check is parenthesised.
		assertFix(RuleAvoidStringEqualsBlankQuickFix.class,
				"class A { boolean f(String s) { return ![[s.equals(\"\")]]; } }",
				"class A { boolean f(String s) { return !(s.length() == 0); } }");
	}

	@Test
	void leavesNodeOfWrongTypeUnchanged() throws Exception
	{
		// The flagged node is the receiver name, not the call, so the source comes back unchanged.
		assertFix(RuleAvoidStringEqualsBlankQuickFix.class,
				"class A { boolean f(String s) { return [[s]].equals(\"\"); } }",
				"class A { boolean f(String s) { return s.equals(\"\"); } }");
	}
}
