/*
 * Tests that a for loop copying a[i] into b[i] becomes one System.arraycopy call. Its source and
 * destination positions are the loop's start value, and its length is the bound minus the start.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.loops;

import static com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.QuickFixAssert.assertFix;

import org.junit.jupiter.api.Test;

class LoopsQuickFixTest
{
	@Test
	void replacesCopyLoopByArraycopy() throws Exception
	{
		assertFix(AvoidUsingLoopsToCopyArraysQuickFix.class,
				"class A { void f(int[] a, int[] b, int n) { [[for (int i = 0; i < n; i++) b[i] = a[i];]] } }",
				"class A { void f(int[] a, int[] b, int n) { System.arraycopy( a , 0 , b , 0 , n -0 ); } }");
	}

	@Test
	void keepsArrayLengthBoundIntact() throws Exception
	{
		// The bound expression sender.length appears unchanged in the length.
		assertFix(AvoidUsingLoopsToCopyArraysQuickFix.class,
				"class A { void f(int[] sender, int[] b) { [[for (int i = 0; i < sender.length; i++) b[i] = sender[i];]] } }",
				"class A { void f(int[] sender, int[] b) { System.arraycopy( sender , 0 , b , 0 , sender.length -0 ); } }");
	}

	@Test
	void copiesTheEndElementOfInclusiveLoop() throws Exception
	{
		// With <= the bound is inclusive, so the length is n-1+1; starting at 1 and ending at n
		// copies n elements.
		assertFix(AvoidUsingLoopsToCopyArraysQuickFix.class,
				"class A { void f(int[] a, int[] b, int n) { [[for (int i = 1; i <= n; i++) b[i] = a[i];]] } }",
				"class A { void f(int[] a, int[] b, int n) { System.arraycopy( a , 1 , b , 1 , n-1+1 ); } }");
	}

	@Test
	void subtractsCompoundStartWhole() throws Exception
	{
		// A compound start k + 1 is parenthesised when subtracted, giving n -(k + 1) rather than n
		// - k + 1.
		assertFix(AvoidUsingLoopsToCopyArraysQuickFix.class,
				"class A { void f(int[] a, int[] b, int k, int n) { [[for (int i = k + 1; i < n; i++) b[i] = a[i];]] } }",
				"class A { void f(int[] a, int[] b, int k, int n) { System.arraycopy( a , k + 1 , b , k + 1 , n -(k + 1) ); } }");
	}
}
