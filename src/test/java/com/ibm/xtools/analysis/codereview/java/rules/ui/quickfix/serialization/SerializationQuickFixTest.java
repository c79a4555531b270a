/*
 * Checks that a readResolve method declared to return its own class, flagged on that return type,
 * is rewritten to return Object with its body kept.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.serialization;

import static com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.QuickFixAssert.assertFix;

import org.junit.jupiter.api.Test;

class SerializationQuickFixTest
{
	@Test
	void makesReadResolveReturnObject() throws Exception
	{
		assertFix(RuleAlwaysReturnObjectInRResolveQuickFix.class,
				"class A implements java.io.Serializable { [[A]] readResolve() { return this; } }",
				"class A implements java.io.Serializable { Object readResolve() { return this; } }");
	}
}
