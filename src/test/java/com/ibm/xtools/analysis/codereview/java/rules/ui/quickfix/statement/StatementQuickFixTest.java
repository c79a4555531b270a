/*
 * Tests the statement quick fixes: splitting statements that share a line, turning do-while into
 * while, and removing a trailing return from a void method. It also covers removing print
 * statements, empty switches and dead stores, replacing an always-true instanceof with true, and
 * accessing a static member through its type.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.statement;

import static com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.QuickFixAssert.assertFix;

import org.junit.jupiter.api.Test;

class StatementQuickFixTest
{
	@Test
	void writesOneStatementPerLine() throws Exception
	{
		// The flagged statement and the rest of its line each go on their own line, indented like
		// the original line, with an empty indented line before and after.
		assertFix(AlwaysWriteOneStatementPerLineQuickFix.class,
				"class A {\n  void f() {\n    [[int a = 1;]] int b = 2;\n  }\n}",
				"class A {\n  void f() {\n    \n    int a = 1;\n    int b = 2;\n    \n  }\n}");
	}

	@Test
	void splitsTheFlaggedStatementsOwnLine() throws Exception
	{
		// With nothing before the flagged statement on its line but code, the split lines start at
		// column zero.
		assertFix(AlwaysWriteOneStatementPerLineQuickFix.class,
				"class A { void f() { [[int a = 1;]] int b = 2; } }",
				"class A { void f() { \nint a = 1;\nint b = 2;\n } }");
		// Only the line holding the flagged statement is split, and the earlier i++ line stays as
		// it was.
		assertFix(AlwaysWriteOneStatementPerLineQuickFix.class,
				"class A {\n  void f(int i, int j) {\n    i++;\n    [[i++;]] j++;\n  }\n}",
				"class A {\n  void f(int i, int j) {\n    i++;\n    \n    i++;\n    j++;\n    \n  }\n}");
	}

	@Test
	void turnsDoWhileIntoWhile() throws Exception
	{
		assertFix(AvoidDoWhileStatementQuickFix.class,
				"class A { void f(int i, int limit) { [[do { i++; } while (i < limit);]] } }",
				"class A { void f(int i, int limit) { while(i < limit){ i++; } } }");
	}

	@Test
	void turnsDoWhileWithDoInItsBodyIntoWhile() throws Exception
	{
		// The body's text contains "do" at the start of "double", yet only the leading do keyword
		// is replaced.
		assertFix(AvoidDoWhileStatementQuickFix.class,
				"class A { double f(java.util.Queue<Double> q, double sum) { [[do { double d = q.remove(); sum += d; } while (!q.isEmpty());]] return sum; } }",
				"class A { double f(java.util.Queue<Double> q, double sum) { while(!q.isEmpty()){ double d = q.remove(); sum += d; } return sum; } }");
	}

	@Test
	void turnsDoWhileWithNestedBracesIntoWhile() throws Exception
	{
		// Nested braces and newlines inside the body are kept, and the body's own closing brace
		// ends the while.
		assertFix(AvoidDoWhileStatementQuickFix.class,
				"class A { void f(int[] v, int i) {\n[[do {\n  if (v[i] < 0) {\n    v[i] = 0;\n  }\n  i++;\n} while (i < v.length);]]\n} }",
				"class A { void f(int[] v, int i) {\nwhile(i < v.length){\n  if (v[i] < 0) {\n    v[i] = 0;\n  }\n  i++;\n}\n} }");
	}

	@Test
	void turnsDoWhileWithUnbracedBodyIntoWhile() throws Exception
	{
		// An unbraced body gains braces with no spaces around it.
		assertFix(AvoidDoWhileStatementQuickFix.class,
				"class A { void f(int i, int n) { [[do i++; while (i < n);]] } }",
				"class A { void f(int i, int n) { while(i < n){i++;} } }");
	}

	@Test
	void removesReturnInVoidMethod() throws Exception
	{
		assertFix(AvoidReturnInVoidMethodQuickFix.class,
				"class A { void f() { f(); [[return;]] } }",
				"class A { void f() { f(); } }");
	}

	@Test
	void removesOnlyReturnThatEndsTheMethod() throws Exception
	{
		// A return that is an unbraced if body becomes an empty block. The second assertion
		// expects no change, because a return inside a braced block followed by more statements
		// does not end the method.
		assertFix(AvoidReturnInVoidMethodQuickFix.class,
				"class A { void f(boolean x) { f(x); if (x) [[return;]] } }",
				"class A { void f(boolean x) { f(x); if (x) {\n} } }");
		assertFix(AvoidReturnInVoidMethodQuickFix.class,
				"class A { void f(boolean x) { if (x) { [[return;]] } f(x); } }",
				"class A { void f(boolean x) { if (x) { return; } f(x); } }");
	}

	@Test
	void removesSystemPrintStatement() throws Exception
	{
		assertFix(AvoidSystemPrintStatementQuickFix.class,
				"class A { void f() { [[System.out.println(\"x\")]]; f(); } }",
				"class A { void f() { f(); } }");
	}

	@Test
	void keepsIfOfUnbracedRemovedStatement() throws Exception
	{
		assertFix(AvoidSystemPrintStatementQuickFix.class,
				"class A { void f(boolean c) { if (c) [[System.out.println(\"x\")]]; f(c); } }",
				"class A { void f(boolean c) { if (c) {\n} f(c); } }");
		// The same empty-block rule holds for other removals: an empty switch as a while body, and
		// a dead store flagged on its variable under an if.
		assertFix(NeverHaveEmptySwitchStatementsQuickFix.class,
				"class A { void f(int x) { while (x > 0) [[switch (x) { }]] f(x); } }",
				"class A { void f(int x) { while (x > 0) {\n} f(x); } }");
		assertFix(RuleAvoidDeadStoreQuickFix.class,
				"class A { void f(boolean c, int x) { if (c) [[x]] = 5; f(c, 0); } }",
				"class A { void f(boolean c, int x) { if (c) {\n} f(c, 0); } }");
	}

	@Test
	void replacesUnnecessaryInstanceofByTrue() throws Exception
	{
		assertFix(AvoidUnnecessaryInstanceofQuickFix.class,
				"class A { boolean f(String s) { return [[s instanceof String]]; } }",
				"class A { boolean f(String s) { return true; } }");
	}

	@Test
	void accessesStaticMemberThroughItsType() throws Exception
	{
		// The instance expression other is replaced by the declaring type's name A.
		assertFix(AvoidUsingObjectsToAccessStaticMembersQuickFix.class,
				"class A { static int max; int f(A other) { return [[other]].max; } }",
				"class A { static int max; int f(A other) { return A.max; } }");
	}

	@Test
	void removesEmptySwitch() throws Exception
	{
		assertFix(NeverHaveEmptySwitchStatementsQuickFix.class,
				"class A { void f(int x) { [[switch (x) { }]] f(x); } }",
				"class A { void f(int x) { f(x); } }");
	}

	@Test
	void removesDeadStore() throws Exception
	{
		assertFix(RuleAvoidDeadStoreQuickFix.class,
				"class A { void f() { int [[unused]] = 5; f(); } }",
				"class A { void f() { f(); } }");
	}

	@Test
	void removesOnlyDeadInitializerOfVariableStillNeeded() throws Exception
	{
		// The variable is assigned again and read later, so only its initializer is dropped. In a
		// declaration of several variables, only the flagged one loses its initializer and z keeps
		// its own.
		assertFix(RuleAvoidDeadStoreQuickFix.class,
				"class A { int f(int y) { int [[x]] = 0; x = y; return x; } }",
				"class A { int f(int y) { int x; x = y; return x; } }");
		assertFix(RuleAvoidDeadStoreQuickFix.class,
				"class A { int f(int y) { int [[x]] = 0, z = y; return z; } }",
				"class A { int f(int y) { int x, z = y; return z; } }");
	}
}
