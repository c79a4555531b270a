/*
 * Replaces a flagged simple name with the text equals through an ASTRewrite on the enclosing
 * type's AST, and returns the edit wrapped in a MultiTextEdit.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.comparison;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Applies a quick fix that renames the flagged name to equals.
 *
 */
public class RuleEqualsMethodNameQuickFix extends JavaCodeReviewQuickFix{
	private static final String EQUALS = "equals"; //$NON-NLS-1$
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange)
	{
		TextEdit edits = null;

		// A null node or any node that is not a simple name leaves edits null, so nothing is
		// changed.
		if (theNode != null && theNode.getNodeType() == ASTNode.SIMPLE_NAME)
		{ 
			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
			AST ast = enclosingClass.getAST();
			ASTRewrite rewriter = ASTRewrite.create(ast);
			
			// Only the name's own text is swapped: a method named isEqual becomes equals, with its
			// parameters and body left as they are.
			rewriter.replace(theNode, rewriter.createStringPlaceholder(EQUALS, ASTNode.SIMPLE_NAME), null);
				
			edits = new MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		
		return edits;

	}
	}
