package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.loops;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ArrayAccess;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Provides a quick fix for the avoid loop problem. This is done by using the native array copy method.
 */
public class AvoidUsingLoopsToCopyArraysQuickFix extends JavaCodeReviewQuickFix {
	
	private static final String MINUS = "-"; //$NON-NLS-1$
	/**
	 * {1} is used twice, so the source and destination offsets are both the loop's start index.
	 */
	private static final String ARRAY_COPY = "System.arraycopy( {0} , {1} , {2} , {1} , {3} );"; //$NON-NLS-1$
	
	private static final String LESS_THAN = "<";
	
	private static final String PLUS_ONE = "+1";
	
	/**
	 * The quick fix for the avoid loop problem. The solution is to use the System.arraycopy method to copy the array.
	 * @param theNode - The astNode causing the quick fix
	 * @param docToChange - the document that needs to be changed to apply the quick fix.
	 */
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange){
		//this does not check whether the loop just copies one array to another.
		ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
	    AST ast = enclosingClass.getAST();
	    ASTRewrite rewriter = ASTRewrite.create(ast);
		
		// These casts assume one loop shape: a declared index, an infix condition, and a single
		// assignment as the body. A braced body is a Block and fails the cast.
		ForStatement fs = (ForStatement)theNode;
		List<?> initializers = fs.initializers(); //There may be more than one initializer.
		// Only the first initializer and the first fragment are used.
		VariableDeclarationExpression vde = (VariableDeclarationExpression)initializers.get(0);		
		initializers = vde.fragments(); //There may be more than one fragment.
		VariableDeclarationFragment vdf = (VariableDeclarationFragment)initializers.get(0);
		
		Expression ex = vdf.getInitializer();
		String start = ex.toString();
		
		//get the expression that specifies the end of the loop and check its operator.
		InfixExpression condition = (InfixExpression)fs.getExpression();
		Expression expEnd = condition.getRightOperand();
		StringBuffer end = new StringBuffer(getASTNodeAsString(expEnd));
		InfixExpression.Operator  operator = condition.getOperator();
		// Any operator other than "<" (e.g. "<=" or "!=") is treated as inclusive and gets "+1".
		if(LESS_THAN.equals(operator.toString())) //for a strict less than (not <=) append a space to the end value.
			end.append(" ");
		String endStr = end.toString();
		//build the length expression: end - start, + 1 where the end itself is copied (<=)
		String length = endStr + MINUS + (ex instanceof InfixExpression ? "(" + start + ")" : start) + (LESS_THAN.equals(operator.toString()) ? "" : PLUS_ONE);
		
		//Now get the body of the loop
		ExpressionStatement es = (ExpressionStatement)fs.getBody();
		
		Assignment assignment = (Assignment)es.getExpression();
		ArrayAccess lhs = (ArrayAccess)assignment.getLeftHandSide();
		// Both arrays must be plain names; a field access such as this.a fails the cast.
		SimpleName lhsName = (SimpleName)lhs.getArray();
		
		ArrayAccess rhs = (ArrayAccess)assignment.getRightHandSide();
		SimpleName rhsName = (SimpleName)rhs.getArray();
		
		//copy from the right-hand array into the left-hand one, in one pass so that no inserted text is replaced again
		String newString = MessageFormat.format(ARRAY_COPY, rhsName.toString(), start, lhsName.toString(), length);
		// The whole for statement is replaced by the single call.
		rewriter.replace(fs, rewriter.createStringPlaceholder(newString, ASTNode.EXPRESSION_STATEMENT), null);
		
		TextEdit edits = new org.eclipse.text.edits.MultiTextEdit();
		edits.addChild(rewriter.rewriteAST(docToChange, null));
		
		return edits;
	}
	
	/**
	 * Default constructor
	 */
	public AvoidUsingLoopsToCopyArraysQuickFix(){}
	
}
