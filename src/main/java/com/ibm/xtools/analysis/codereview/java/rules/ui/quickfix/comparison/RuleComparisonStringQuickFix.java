/*
 * Turns a string comparison written with == or != into an equals call, using the left operand as
 * the receiver. fixCodeReviewResult finds the enclosing type through getEnclosingClass and takes
 * its AST to create a rewriter. It fills a text template with the source text of both operands,
 * swaps the whole infix expression for that text, and returns the resulting edit. Any other node
 * gives a null result.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.comparison;

import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Applies a quick fix that replaces a string comparison by == or != with equals.
 *
 */
public class RuleComparisonStringQuickFix extends JavaCodeReviewQuickFix
{
	private static final String EQUALS_FIX = "{0}.equals( {1} )"; //$NON-NLS-1$
	private static final String NOT_EQUALS_FIX = "!{0}.equals( {1} )"; //$NON-NLS-1$
	private static final String LEFT_PLACEHOLDER = "{0}"; //$NON-NLS-1$
	private static final String RIGHT_PLACEHOLDER = "{1}"; //$NON-NLS-1$
	
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange)
	{
		InfixExpression infixExpr = null;
		TextEdit edits = null;
		// A node that is not an InfixExpression leaves infixExpr null, so the method skips the
		// rewrite.
		if (theNode instanceof InfixExpression )
		{
			infixExpr = (InfixExpression) theNode;
		}
		if (infixExpr != null)
		{
			ASTNode enclosingClass = getEnclosingClass(infixExpr);
			AST ast = enclosingClass.getAST();
			ASTRewrite rewriter = ASTRewrite.create(ast);
			
			Expression left = infixExpr.getLeftOperand();
			Expression right = infixExpr.getRightOperand();
		
			String replaceString = null;
			InfixExpression.Operator op = infixExpr.getOperator();
			// Only != adds the leading "!"; any other operator gets the plain equals form.
			if (InfixExpression.Operator.NOT_EQUALS.equals(op))
			{
				
				replaceString = NOT_EQUALS_FIX;
				// Pattern.quote is needed because "{" is a regex metacharacter.
				// Matcher.quoteReplacement keeps any "$" or "\" in the operand text literal.
				// Example: a != b becomes "!a.equals( b )".
				replaceString = replaceString.replaceFirst(Pattern.quote(LEFT_PLACEHOLDER), Matcher.quoteReplacement(getASTNodeAsString(left)));
				replaceString = replaceString.replaceFirst(Pattern.quote(RIGHT_PLACEHOLDER), Matcher.quoteReplacement(getASTNodeAsString(right)));
			}
			else
			{
				// Example: name == "x" becomes name.equals( "x" ), so the left operand is always
				// the receiver.
				replaceString = EQUALS_FIX;
				replaceString = replaceString.replaceFirst(Pattern.quote(LEFT_PLACEHOLDER), Matcher.quoteReplacement(getASTNodeAsString(left)));
				replaceString = replaceString.replaceFirst(Pattern.quote(RIGHT_PLACEHOLDER), Matcher.quoteReplacement(getASTNodeAsString(right)));
			}
			
			// The filled template is inserted verbatim as a method-invocation node, and rewriteAST
			// then turns it into an edit against docToChange.
			ASTNode methodInv = rewriter.createStringPlaceholder(replaceString, ASTNode.METHOD_INVOCATION);
		
			rewriter.replace(infixExpr, methodInv, null);
				
			edits = new MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		
		return edits;
	}
	
	private ASTNode getEnclosingClass(ASTNode node)
	{
		ASTNode currentNode = node;
		int type = currentNode.getNodeType();
		// Climbs the parent chain until it reaches a named type declaration or an anonymous class
		// body.
		while(currentNode != null && (!(currentNode instanceof AbstractTypeDeclaration) && type != ASTNode.ANONYMOUS_CLASS_DECLARATION))
		{
			 currentNode = currentNode.getParent();
			 type = currentNode.getNodeType();
			
		}
		return currentNode;
	}
}
