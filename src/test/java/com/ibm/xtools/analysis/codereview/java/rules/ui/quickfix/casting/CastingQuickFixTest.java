/*
 * Checks that the unnecessary-upcast quick fix, given a flagged cast expression, replaces the
 * whole cast with its operand alone.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.casting;

import static com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.QuickFixAssert.assertFix;

import org.junit.jupiter.api.Test;

class CastingQuickFixTest
{
	@Test
	void removesUnnecessaryUpcast() throws Exception
	{
		assertFix(AvoidUnecessaryUpcastingQuickFix.class,
				"class A { Object f(String s) { return [[(Object) s]]; } }",
				"class A { Object f(String s) { return s; } }");
	}
}
