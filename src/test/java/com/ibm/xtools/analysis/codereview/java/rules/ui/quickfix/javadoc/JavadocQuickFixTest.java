/*
 * Tests the Javadoc quick fixes. @exception is renamed to @throws, a header comment is added at
 * the top of the unit, Javadoc with an @return tag is added above toString, and @author and
 * @version tags are appended to a flagged doc comment.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.javadoc;

import static com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.QuickFixAssert.assertFix;

import org.junit.jupiter.api.Test;

class JavadocQuickFixTest
{
	/**
	 * Expected header block. Its author comes from the user.name system property, so the tests
	 * expect whatever account runs them.
	 */
	private static final String HEADER = "/**\n *\n * @author " + System.getProperty("user.name") + "\n *\n * @version 1.0\n */\n";

	@Test
	void replacesExceptionTagByThrows() throws Exception
	{
		assertFix(AvoidExceptionTagQuickFix.class,
				"class A {\n /**\n  * [[@exception RuntimeException when it fails]]\n  */\n void f() { }\n}",
				"class A {\n /**\n  * @throws RuntimeException when it fails\n  */\n void f() { }\n}");
	}

	@Test
	void addsHeaderCommentBeforePackage() throws Exception
	{
		assertFix(ProvideHeaderCommentQuickFix.class,
				"package p;\nimport java.util.List;\nclass [[A]] { }\n",
				HEADER + "package p;\nimport java.util.List;\nclass A { }\n");
	}

	@Test
	void addsHeaderCommentBeforeFirstImportWithoutPackage() throws Exception
	{
		// Without a package, the header still goes at offset zero, ahead of the first import.
		assertFix(ProvideHeaderCommentQuickFix.class,
				"import java.util.List;\nclass [[A]] { }\n",
				HEADER + "import java.util.List;\nclass A { }\n");
	}

	@Test
	void addsHeaderCommentBeforeTypeWithoutPackageOrImports() throws Exception
	{
		assertFix(ProvideHeaderCommentQuickFix.class,
				"class [[A]] { }\n",
				HEADER + "class A { }\n");
	}

	@Test
	void addsJavadocToToString() throws Exception
	{
		assertFix(ProvideToStringQuickFix.class,
				"class A {\npublic String [[toString]]() { return \"A\"; }\n}",
				"class A {\n/**\n * @return\n */\npublic String toString() { return \"A\"; }\n}");
	}

	@Test
	void addsAuthorTag() throws Exception
	{
		assertFix(UseAuthorTagQuickFix.class,
				"[[/**\n * A class.\n */]]\nclass A { }",
				"/**\n * A class.\n *\n * @author " + System.getProperty("user.name") + "\n */\nclass A { }");
	}

	@Test
	void addsVersionTag() throws Exception
	{
		// Unlike the author tag, the version tag is expected right after the description, with no
		// blank comment line before it.
		assertFix(UseVersionTagQuickFix.class,
				"[[/**\n * A class.\n */]]\nclass A { }",
				"/**\n * A class.\n * @version 1.0\n */\nclass A { }");
	}
}
