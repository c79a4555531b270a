// Stand-in for the AST helper of IBM's code-review analysis framework (not served by any registry),
// written from its callers in this plug-in: only the members that the quick fixes call.
package com.ibm.rsaz.analysis.codereview.java.ast;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;

/**
 * Helpers on JDT AST nodes.
 */
public final class ASTHelper
{
	/**
	 * @param node - any node
	 * @return the node itself or its nearest ancestor that is a type declaration (class, interface, enum, annotation)
	 */
	public static ASTNode getEnclosingTypeDeclaration(ASTNode node)
	{
		ASTNode current = node;
		while (current != null && !(current instanceof AbstractTypeDeclaration))
		{
			current = current.getParent();
		}
		return current;
	}

	/**
	 * @param expression - an expression, or null
	 * @return the expression inside any enclosing parentheses
	 */
	public static Expression removeParenthesis(Expression expression)
	{
		Expression current = expression;
		while (current instanceof ParenthesizedExpression)
		{
			current = ((ParenthesizedExpression) current).getExpression();
		}
		return current;
	}
}
