/*
 * Tests the empty finally, empty try and user exception quick fixes. The last one expects a
 * flagged class extending Exception to gain a final modifier.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.exceptions;

import static com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.QuickFixAssert.assertFix;

import org.junit.jupiter.api.Test;

class ExceptionsQuickFixTest
{
	@Test
	void removesEmptyFinallyBlock() throws Exception
	{
		// The flagged node is the finally block itself, and the finally keyword goes with it while
		// the try and its own block stay.
		assertFix(NeverHaveEmptyFinallyBlocksQuickFix.class,
				"class A { void f() { try { f(); } finally [[{ }]] } }",
				"class A { void f() { try { f(); } } }");
	}

	@Test
	void removesTryStatementOfEmptyTryBlock() throws Exception
	{
		assertFix(NeverHaveEmptyTryBlocksQuickFix.class,
				"class A { void f() { try [[{ }]] catch (RuntimeException e) { f(); } } }",
				"class A { void f() { } }");
	}

	@Test
	void keepsIfOfUnbracedEmptyTry() throws Exception
	{
		// The removed try is the unbraced body of an if. The expected output puts an empty block
		// there, so the if keeps a statement and f(c) stays outside it.
		assertFix(NeverHaveEmptyTryBlocksQuickFix.class,
				"class A { void f(boolean c) { if (c) try [[{ }]] catch (RuntimeException e) { } f(c); } }",
				"class A { void f(boolean c) { if (c) {\n} f(c); } }");
	}

	@Test
	void keepsWorkOfTheFinallyAndTryBlocks() throws Exception
	{
		assertFix(NeverHaveEmptyTryBlocksQuickFix.class,
				"class A { void f() { try [[{ }]] finally { f(); } } }",
				"class A { void f() { { f(); } } }");
		// Flagging a finally block rather than the try body leaves the source unchanged with this
		// quick fix.
		assertFix(NeverHaveEmptyTryBlocksQuickFix.class,
				"class A { void f() { try { f(); } catch (RuntimeException e) { } finally [[{ }]] } }",
				"class A { void f() { try { f(); } catch (RuntimeException e) { } finally { } } }");
	}

	@Test
	void removesFlaggedTryStatement() throws Exception
	{
		assertFix(NeverHaveEmptyTryBlocksQuickFix.class,
				"class A { void f() { [[try { } catch (RuntimeException e) { f(); }]] } }",
				"class A { void f() { } }");
	}

	@Test
	void makesUserExceptionFinal() throws Exception
	{
		assertFix(RuleExceptionsUserExceptionQuickFix.class,
				"public class [[A]] extends Exception { }",
				"public final class A extends Exception { }");
	}

	@Test
	void makesUserExceptionFinalPastItsDocComment() throws Exception
	{
		// The doc comment before the modifiers must stay first, and final goes after public.
		assertFix(RuleExceptionsUserExceptionQuickFix.class,
				"/** A class of failure. */ public class [[A]] extends Exception { }",
				"/** A class of failure. */ public final class A extends Exception { }");
	}
}
