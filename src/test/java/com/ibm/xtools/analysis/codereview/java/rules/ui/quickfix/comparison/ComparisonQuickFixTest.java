/*
 * Tests three comparison quick fixes. Equality with NaN becomes an isNaN call, reference
 * comparison of strings becomes an equals call, and a misnamed method is renamed to equals. The
 * first two flag the whole infix expression, and the rename flags the method name.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.comparison;

import static com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.QuickFixAssert.assertFix;

import org.junit.jupiter.api.Test;

class ComparisonQuickFixTest
{
	@Test
	void replacesEqualityWithNaNByIsNaN() throws Exception
	{
		assertFix(RuleAvoidEqualityNaNQuickFix.class,
				"class A { boolean f(double d) { return [[d == Double.NaN]]; } }",
				"class A { boolean f(double d) { return Double.isNaN(d); } }");
	}

	@Test
	void negatesIsNaNForNotEqualsWithNaNOnTheLeft() throws Exception
	{
		// NaN is on the left and the operator is !=. The expected output takes the other operand f
		// as the argument, picks Float from the NaN constant's type and negates the call.
		assertFix(RuleAvoidEqualityNaNQuickFix.class,
				"class A { boolean f(float f) { return [[Float.NaN != f]]; } }",
				"class A { boolean f(float f) { return !Float.isNaN(f); } }");
	}

	@Test
	void replacesEqualityWithNaNInEnum() throws Exception
	{
		// The enclosing type is an enum declaration rather than a class, and the rewrite is
		// expected to be the same.
		assertFix(RuleAvoidEqualityNaNQuickFix.class,
				"enum E { X; boolean f(double d) { return [[d == Double.NaN]]; } }",
				"enum E { X; boolean f(double d) { return Double.isNaN(d); } }");
	}

	@Test
	void replacesStringEqualityByEquals() throws Exception
	{
		assertFix(RuleComparisonStringQuickFix.class,
				"class A { boolean f(String s) { return [[s == \"abc\"]]; } }",
				"class A { boolean f(String s) { return s.equals( \"abc\" ); } }");
	}

	@Test
	void replacesStringInequalityByNegatedEquals() throws Exception
	{
		// Both operands are variables here, and != becomes a negated equals called on the left
		// operand with the right one as argument.
		assertFix(RuleComparisonStringQuickFix.class,
				"class A { boolean f(String a, String b) { return [[a != b]]; } }",
				"class A { boolean f(String a, String b) { return !a.equals( b ); } }");
	}

	@Test
	void replacesStringEqualityInEnum() throws Exception
	{
		assertFix(RuleComparisonStringQuickFix.class,
				"enum A { ONE; boolean f(String s) { return [[s == \"one\"]]; } }",
				"enum A { ONE; boolean f(String s) { return s.equals( \"one\" ); } }");
	}

	@Test
	void renamesMethodToEquals() throws Exception
	{
		assertFix(RuleEqualsMethodNameQuickFix.class,
				"class A { public boolean [[equal]](Object o) { return o == this; } }",
				"class A { public boolean equals(Object o) { return o == this; } }");
	}
}
