/*
 * Turns a flagged cast expression into a text edit that swaps the whole cast for its operand,
 * using an ASTRewrite over the enclosing type's AST. Any other kind of node yields null.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.casting;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CastExpression;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * 
 * Applies a quick fix that removes an unnecessary upcast.
 *
 */

public class AvoidUnecessaryUpcastingQuickFix extends JavaCodeReviewQuickFix{
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange)
	{		
		TextEdit edits = null;
		
		// Only cast nodes are rewritten; any other node leaves edits null, so the caller gets no
		// change.
		if (theNode.getNodeType() == ASTNode.CAST_EXPRESSION)
		{
			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
			AST ast = enclosingClass.getAST();
			ASTRewrite rewriter = ASTRewrite.create(ast);
			
			CastExpression castExpression = (CastExpression) theNode;
			Expression expression = castExpression.getExpression();
			
			// Passes the cast's full text with the operand's text as the substitute, then trims
			// the result; for (Object) name the operand text is name.
			String newCastStr = AnalysisCorePlugin.replace(getASTNodeAsString(castExpression), getASTNodeAsString(castExpression), getASTNodeAsString(expression)).trim();

			rewriter.replace(castExpression, rewriter.createStringPlaceholder(newCastStr, ASTNode.CAST_EXPRESSION), null);
		
			edits = new MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));
			
		}
		return edits;
	}
}
