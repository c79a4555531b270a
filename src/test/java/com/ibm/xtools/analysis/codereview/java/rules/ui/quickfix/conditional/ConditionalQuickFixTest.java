package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.conditional;

import static com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.QuickFixAssert.assertFix;

import org.junit.jupiter.api.Test;

class ConditionalQuickFixTest
{
	@Test
	void turnsAssignmentInIfIntoComparison() throws Exception
	{
		assertFix(AvoidAssignmentInIfConditionQuickFix.class,
				"class A { int c; void f(boolean a, boolean b) { [[if (a = b) { c = 1; }]] } }",
				"class A { int c; void f(boolean a, boolean b) { if (a == b) { c = 1; } } }");
	}

	@Test
	void returnsTheCondition() throws Exception
	{
		assertFix(RuleConditionalReturnTrueFalseQuickfix.class,
				"class A { boolean f(boolean c) { [[if (c) return true; else return false;]] } }",
				"class A { boolean f(boolean c) { return c; } }");
	}

	@Test
	void returnsTheConditionUnderNegationsAndBlocks() throws Exception
	{
		assertFix(RuleConditionalReturnTrueFalseQuickfix.class,
				"class A { boolean f(int a, int b) { [[if (!(a > b)) { return false; } else { return true; }]] } }",
				"class A { boolean f(int a, int b) { return (a > b); } }");
	}
}
