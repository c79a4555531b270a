/*
 * Rewrites a comparison of a value against Double.NaN or Float.NaN into a call to Double.isNaN or
 * Float.isNaN. fixCodeReviewResult builds a rewriter from the AST of the enclosing type, then
 * calls findVar to learn which operand is the NaN constant. findVar also records that constant's
 * type in the shared type field. fixCodeReviewResult must read that field only after findVar
 * returns. Any node that is not an infix expression gets no edit and a null result.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.comparison;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Applies a quick fix that replaces an equality test against NaN with isNaN.
 *
 */
public class RuleAvoidEqualityNaNQuickFix extends JavaCodeReviewQuickFix
{
	private static final String DOUBLE_NEW = "Double.isNaN({0})"; //$NON-NLS-1$
	private static final String FLOAT_NEW = "Float.isNaN({0})"; //$NON-NLS-1$
	private static final String DOUBLE_NAN = "Double.NaN"; //$NON-NLS-1$
	private static final String FLOAT_NAN = "Float.NaN"; //$NON-NLS-1$
	private static final String PLACEHOLDER = "{0}"; //$NON-NLS-1$
	private static final String NOT = "!"; //$NON-NLS-1$
	private static final String DOUBLE = "double"; //$NON-NLS-1$
	private static final String FLOAT = "float"; //$NON-NLS-1$
	
	/**
	 * Set by findVar to the qualified name of the NaN constant's type, such as "double". Any value
	 * other than "double" selects the Float template.
	 */
	private String type = null;

	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange)
	{
		InfixExpression ie = null;
		TextEdit edits = null;
		if (theNode != null && theNode.getNodeType() == ASTNode.INFIX_EXPRESSION)
		{
			ie = (InfixExpression) theNode;
			
			ASTNode enclosingClass = getEnclosingClass(ie);
			AST ast = enclosingClass.getAST();
			ASTRewrite rewriter = ASTRewrite.create(ast);
			
			// Parentheses are stripped so that (Double.NaN) is still recognised as a qualified
			// name; the returned node is the operand to test, not the constant.
			ASTNode var = findVar(ASTHelper.removeParenthesis(ie.getLeftOperand()), ASTHelper.removeParenthesis(ie.getRightOperand()));
		
			String replaceString = null;
			InfixExpression.Operator op = ie.getOperator();
			// Reads the type that findVar just stored, so this line has to stay after the findVar
			// call.
			boolean isDouble = DOUBLE.equals(type);
			if (InfixExpression.Operator.NOT_EQUALS.equals(op))
			{
				// Only != gets the negated form; every other operator produces the plain isNaN
				// call.
				replaceString = isDouble ? NOT.concat(DOUBLE_NEW) : NOT.concat(FLOAT_NEW);
			}
			else
			{
				replaceString = isDouble ? DOUBLE_NEW : FLOAT_NEW;
			}
			
			// Example: for x != Double.NaN, the NaN constant is on the right, var is x, and the
			// result is "!Double.isNaN(x)".
			replaceString = AnalysisCorePlugin.replace(replaceString, PLACEHOLDER, getASTNodeAsString(var));
						
			// The string placeholder inserts the text verbatim as a method-invocation node, so the
			// rewriter does not parse it again.
			ASTNode methodInv = rewriter.createStringPlaceholder(replaceString, ASTNode.METHOD_INVOCATION);
		
			rewriter.replace(ie, methodInv, null);
				
			edits = new MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		
		return edits;
	}
	
	private ASTNode findVar(ASTNode lhs, ASTNode rhs)
	{
		ASTNode retValue = null;
			
		// handles cases like NaN == a, NaN != b
		if (lhs != null && rhs != null)
		{
			//0 - default
			//1 - rhs has NaN
			//2 - lhs has NaN
			int foundNaN = 0;
			// The right operand is checked first, so when both sides are NaN constants the right
			// one is taken as the constant and the left one is returned.
			if (rhs.getNodeType() == ASTNode.QUALIFIED_NAME)
			{
				type = ((QualifiedName) rhs).resolveTypeBinding().getQualifiedName();
				String name = ((QualifiedName) rhs).getFullyQualifiedName();
				// Both the resolved type and the written name must match, so Double.NaN counts
				// only when its binding type is double.
				foundNaN = DOUBLE.equals(type) && DOUBLE_NAN.equals(name) || FLOAT.equals(type) && FLOAT_NAN.equals(name) ? 1 : 0; 
			}
			
			if (foundNaN == 0 && lhs.getNodeType() == ASTNode.QUALIFIED_NAME)
			{
				type = ((QualifiedName) lhs).resolveTypeBinding().getQualifiedName();
				String name = ((QualifiedName) lhs).getFullyQualifiedName();
				foundNaN = DOUBLE.equals(type) && DOUBLE_NAN.equals(name) || FLOAT.equals(type) && FLOAT_NAN.equals(name) ? 2 : 0; 
			}

			if (foundNaN != 0)
			{	
				// Code 1 means the constant is on the right, so the left operand is the value to
				// test; code 2 means the reverse.
				retValue = foundNaN == 1 ? lhs : rhs;
			}
		}

		return retValue;
		}
		
		private ASTNode getEnclosingClass(ASTNode node)
		{
			ASTNode currentNode = node;
			int currentNodeType = currentNode.getNodeType();
			// Walks up the parents until it reaches a named type declaration or an anonymous class
			// body.
			while(currentNode != null && (!(currentNode instanceof AbstractTypeDeclaration) && currentNodeType != ASTNode.ANONYMOUS_CLASS_DECLARATION))
			{
				 currentNode = currentNode.getParent();
				 currentNodeType = currentNode.getNodeType();
				
			}
			return currentNode;
		}

	}
