/*
 * Checks that a flagged empty no-argument constructor is deleted together with its trailing space,
 * leaving the other member in place.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.constructors;

import static com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.QuickFixAssert.assertFix;

import org.junit.jupiter.api.Test;

class ConstructorsQuickFixTest
{
	@Test
	void removesEmptyConstructor() throws Exception
	{
		assertFix(NeverHaveUnnecessaryConstructorQuickFix.class,
				"class A { [[A() { }]] void f() { } }",
				"class A { void f() { } }");
	}
}
