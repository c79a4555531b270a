/*
 * Rewrites a call made on a freshly created object, such as `new Foo().getClass()`, into the class
 * literal `Foo.class`. It acts only when the flagged node is a method invocation whose receiver,
 * after ASTHelper.removeParenthesis, is an instance creation with a resolvable type. In every
 * other case no rewrite is recorded and null comes back, which the caller must accept as "nothing
 * to change".
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.performance.speed;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Quick fix for the performance rule 'RULE_AVOID_NEW_GETCLASS'<br>
 * Will change the getClass method with the concatenated .class method call.
 *
 */
public class RuleAvoidNewGetClassQuickFix extends JavaCodeReviewQuickFix {

	/**
	 * Appended to the type's simple name to form the literal text.
	 */
	private static final String CLASS = ".class";

	/**
	 * @see com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix#fixCodeReviewResult(org.eclipse.jdt.core.dom.ASTNode, org.eclipse.jface.text.IDocument)
	 */
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {

		TextEdit edits = null;

		if((theNode != null) && (theNode.getNodeType() == ASTNode.METHOD_INVOCATION)){

			MethodInvocation mi = (MethodInvocation)theNode;

			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
			AST ast = enclosingClass.getAST();
			ASTRewrite rewriter = ASTRewrite.create(ast);

			// The receiver of the call; it is null for an unqualified call, which the next check
			// turns away.
			Expression exp = ASTHelper.removeParenthesis(mi.getExpression());

			if((exp != null) && (exp.getNodeType() == ASTNode.CLASS_INSTANCE_CREATION)){

				ITypeBinding tb = ((ClassInstanceCreation)exp).resolveTypeBinding();

				if(tb != null){
					// Erasure drops type arguments, so `new ArrayList<String>().getClass()` yields
					// `ArrayList`, and then `ArrayList.class`, a form Java accepts where
					// `ArrayList<String>.class` is not.
					String newStr = tb.getErasure().getName();

					newStr = newStr.concat(CLASS);

					// The text goes in verbatim as a TYPE_LITERAL placeholder and replaces the
					// whole invocation, receiver included.
					rewriter.replace(mi, rewriter.createStringPlaceholder(newStr, ASTNode.TYPE_LITERAL), null);

					edits = new MultiTextEdit();

					edits.addChild(rewriter.rewriteAST(docToChange, null));
				}
			}
		}

		// Stays null unless the type binding resolved.
		return edits;
	}
}
