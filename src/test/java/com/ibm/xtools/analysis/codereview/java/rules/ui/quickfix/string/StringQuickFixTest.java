/*
 * Tests the string quick fixes. new String(...) becomes its argument or an empty literal,
 * toString() on a String is dropped, and toString() on an array becomes Arrays.toString with an
 * import added where needed. toString() on a new boxed primitive becomes its type's static
 * toString.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.string;

import static com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.QuickFixAssert.assertFix;

import org.junit.jupiter.api.Test;

class StringQuickFixTest
{
	@Test
	void replacesNewStringByLiteral() throws Exception
	{
		assertFix(AvoidUsingNewForStringsQuickFix.class,
				"class A { String s = [[new String(\"x\")]]; }",
				"class A { String s = \"x\"; }");
	}

	@Test
	void replacesNewStringWithoutArgumentsByEmptyLiteral() throws Exception
	{
		assertFix(AvoidUsingNewForStringsQuickFix.class,
				"class A { String s = [[new String()]]; }",
				"class A { String s = \"\"; }");
	}

	@Test
	void removesToStringOnString() throws Exception
	{
		assertFix(NeverCalltoStringOnStringObjectsQuickFix.class,
				"class A { String f(String s) { return [[s.toString()]]; } }",
				"class A { String f(String s) { return s; } }");
	}

	@Test
	void keepsToStringInsideTheReceiver() throws Exception
	{
		// Only the outer call is removed, and the inner o.toString() is on an Object so it is
		// kept.
		assertFix(NeverCalltoStringOnStringObjectsQuickFix.class,
				"class A { String g(Object o) { return \"\"; } String f(Object o) { return [[g(o.toString()).toString()]]; } }",
				"class A { String g(Object o) { return \"\"; } String f(Object o) { return g(o.toString()); } }");
	}

	@Test
	void replacesArrayToStringAndImportsArrays() throws Exception
	{
		// With a package declaration and no imports, the import of java.util.Arrays goes after the
		// package, separated by a blank line.
		assertFix(RuleAvoidArrayToStringQuickFix.class,
				"package p;\nclass A { String f(int[] arr) { return [[arr.toString()]]; } }",
				"package p;\n\nimport java.util.Arrays;\nclass A { String f(int[] arr) { return Arrays.toString(arr); } }");
	}

	@Test
	void replacesArrayToStringWithArraysAlreadyImported() throws Exception
	{
		// An existing import of Arrays is not added a second time.
		assertFix(RuleAvoidArrayToStringQuickFix.class,
				"import java.util.Arrays;\nclass A { String f(int[] arr) { return [[arr.toString()]]; } }",
				"import java.util.Arrays;\nclass A { String f(int[] arr) { return Arrays.toString(arr); } }");
	}

	@Test
	void keepsQualifierOfArrayField() throws Exception
	{
		// The receiver this.arr keeps its qualifier, so the field is used rather than the
		// parameter of the same name.
		assertFix(RuleAvoidArrayToStringQuickFix.class,
				"import java.util.Arrays;\nclass A { int[] arr; String f(int[] arr) { return [[this.arr.toString()]]; } }",
				"import java.util.Arrays;\nclass A { int[] arr; String f(int[] arr) { return Arrays.toString(this.arr); } }");
	}

	@Test
	void replacesBoxedPrimitiveToString() throws Exception
	{
		assertFix(RuleAvoidBoxedPrimitiveToStringQuickFix.class,
				"class A { String f() { return [[new Integer(5).toString()]]; } }",
				"class A { String f() { return Integer.toString(5); } }");
	}
}
