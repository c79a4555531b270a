/*
 * Checks that the clone quick fix, flagged on a clone method's name, turns its protected modifier
 * into public and leaves the return type, throws clause and body as they were.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.cloneable;

import static com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.QuickFixAssert.assertFix;

import org.junit.jupiter.api.Test;

class CloneableQuickFixTest
{
	@Test
	void makesCloneMethodPublic() throws Exception
	{
		assertFix(DeclareClonePublicQuickFix.class,
				"class A implements Cloneable { protected Object [[clone]]() throws CloneNotSupportedException { return super.clone(); } }",
				"class A implements Cloneable { public Object clone() throws CloneNotSupportedException { return super.clone(); } }");
	}
}
