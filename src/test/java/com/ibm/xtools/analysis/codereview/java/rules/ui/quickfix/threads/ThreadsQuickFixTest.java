/*
 * Tests the thread quick fixes: an empty synchronized statement is removed, a
 * currentThread().interrupt() call is replaced by Thread.interrupted(), and wait() on a Condition
 * is renamed to await().
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.threads;

import static com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.QuickFixAssert.assertFix;

import org.junit.jupiter.api.Test;

class ThreadsQuickFixTest
{
	@Test
	void removesEmptySynchronizedStatement() throws Exception
	{
		// The flagged node is the synchronized statement's empty block, yet the whole statement is
		// removed.
		assertFix(EmptySynchronizedBlockQuickFix.class,
				"class A { void f() { synchronized (this) [[{ }]] f(); } }",
				"class A { void f() { f(); } }");
	}

	@Test
	void keepsIfOfUnbracedSynchronizedStatement() throws Exception
	{
		// As an unbraced if body the statement becomes an empty block, which keeps f(c) outside
		// the if.
		assertFix(EmptySynchronizedBlockQuickFix.class,
				"class A { void f(boolean c) { if (c) synchronized (this) [[{ }]] f(c); } }",
				"class A { void f(boolean c) { if (c) {\n} f(c); } }");
	}

	@Test
	void replacesCurrentThreadInterruptByInterrupted() throws Exception
	{
		assertFix(RuleAvoidCurrentThreadInterruptQuickFix.class,
				"class A { void f() { [[Thread.currentThread().interrupt()]]; } }",
				"class A { void f() { Thread.interrupted(); } }");
	}

	@Test
	void replacesWaitOnConditionByAwait() throws Exception
	{
		assertFix(RuleAvoidMonitorWaitOnConditionQuickFix.class,
				"class A { void f(java.util.concurrent.locks.Condition cond) throws InterruptedException { [[cond.wait()]]; } }",
				"class A { void f(java.util.concurrent.locks.Condition cond) throws InterruptedException { cond.await(); } }");
	}

	@Test
	void renamesOnlyTheWaitCall() throws Exception
	{
		// The variable name waitCond contains "wait", but only the method name of the call
		// changes.
		assertFix(RuleAvoidMonitorWaitOnConditionQuickFix.class,
				"class A { void f(java.util.concurrent.locks.Condition waitCond) throws InterruptedException { [[waitCond.wait()]]; } }",
				"class A { void f(java.util.concurrent.locks.Condition waitCond) throws InterruptedException { waitCond.await(); } }");
	}
}
