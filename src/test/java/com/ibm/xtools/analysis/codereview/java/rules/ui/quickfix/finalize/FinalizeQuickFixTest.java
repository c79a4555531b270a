/*
 * Tests three finalize quick fixes. A finalize method that is empty or only calls super.finalize()
 * is deleted when its name is flagged, and a statement invoking finalize is deleted when its call
 * is flagged.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.finalize;

import static com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.QuickFixAssert.assertFix;

import org.junit.jupiter.api.Test;

class FinalizeQuickFixTest
{
	@Test
	void removesEmptyFinalizeMethod() throws Exception
	{
		assertFix(NeverHaveEmptyFinalizeMethodQuickFix.class,
				"class A { int x; protected void [[finalize]]() { } }",
				"class A { int x; }");
	}

	@Test
	void removesFinalizeThatOnlyCallsSuper() throws Exception
	{
		assertFix(NeverHaveUnnecessaryFinalizeMethodQuickFix.class,
				"class A { int x; protected void [[finalize]]() throws Throwable { super.finalize(); } }",
				"class A { int x; }");
	}

	@Test
	void removesStatementInvokingFinalize() throws Exception
	{
		assertFix(RuleNeverInvokeFinalizeMethodQuickFix.class,
				"class A { void f(A o) throws Throwable { [[o.finalize()]]; f(o); } }",
				"class A { void f(A o) throws Throwable { f(o); } }");
	}

	@Test
	void keepsIfOfUnbracedFinalizeCall() throws Exception
	{
		// An unbraced if body becomes an empty block rather than vanishing, which would otherwise
		// make f(o) the body of the if.
		assertFix(RuleNeverInvokeFinalizeMethodQuickFix.class,
				"class A { void f(A o) throws Throwable { if (o != null) [[o.finalize()]]; f(o); } }",
				"class A { void f(A o) throws Throwable { if (o != null) {\n} f(o); } }");
	}
}
