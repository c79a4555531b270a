/*
 * Tests two conditional quick fixes, each flagged on the whole if statement. An assignment used as
 * an if condition becomes an == comparison, and an if/else returning true and false collapses into
 * returning its condition.
 */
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
	void turnsOnlyTheAssignmentIntoComparison() throws Exception
	{
		// Only the assignment inside the && is rewritten, while its parentheses and the x >= 0
		// operand stay as written.
		assertFix(AvoidAssignmentInIfConditionQuickFix.class,
				"class A { int c; void f(boolean a, boolean b, int x) { [[if (x >= 0 && (a = b)) { c = x; }]] } }",
				"class A { int c; void f(boolean a, boolean b, int x) { if (x >= 0 && (a == b)) { c = x; } } }");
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
		// The leading ! is dropped because the branches return false then true, so the inner
		// parenthesised comparison is returned as it stands; braces around the returns make no
		// difference.
		assertFix(RuleConditionalReturnTrueFalseQuickfix.class,
				"class A { boolean f(int a, int b) { [[if (!(a > b)) { return false; } else { return true; }]] } }",
				"class A { boolean f(int a, int b) { return (a > b); } }");
	}

	@Test
	void returnsNegatedInstanceofWhole() throws Exception
	{
		// The condition has no negation, but the branches return false then true, so the result is
		// negated with the instanceof wrapped in parentheses.
		assertFix(RuleConditionalReturnTrueFalseQuickfix.class,
				"class A { boolean f(Object o) { [[if (o instanceof String) return false; else return true;]] } }",
				"class A { boolean f(Object o) { return !(o instanceof String); } }");
	}
}
