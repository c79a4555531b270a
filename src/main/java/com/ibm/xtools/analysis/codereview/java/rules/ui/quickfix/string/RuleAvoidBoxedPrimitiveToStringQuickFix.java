/*
 * Rewrites a flagged call on a newly constructed object into a static call on that object's type,
 * so new Integer(x).toString() becomes Integer.toString(x). An ASTRewrite built on the enclosing
 * type's AST records the replacement as a string placeholder. The rewrite is then turned into text
 * edits for the document and wrapped in a MultiTextEdit. A null node or a node that is not a
 * method invocation returns null.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.string;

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
 * The QuickFix for Code Review rule to avoid new Primitive(value).toString()
 */
public class RuleAvoidBoxedPrimitiveToStringQuickFix extends JavaCodeReviewQuickFix{

	/**
	 * Template in which {0} receives the constructed type's simple name and {1} receives the
	 * source text of the constructor's first argument.
	 */
	private static final String TO_STRING = "{0}.toString({1})"; //$NON-NLS-1$
	private static final String PLACEHOLDER0 = "{0}"; //$NON-NLS-1$
	private static final String PLACEHOLDER1 = "{1}"; //$NON-NLS-1$
	
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		TextEdit edits = null;
		
		// If the receiver is not a constructor call with a resolvable type, no replacement is
		// recorded, yet an edit container is still built and returned.
		String newStr = TO_STRING;
		if(theNode!=null && theNode.getNodeType() == ASTNode.METHOD_INVOCATION){
			
			MethodInvocation mi = (MethodInvocation)theNode;
			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(mi);
	        AST ast = enclosingClass.getAST();
	        ASTRewrite rewriter = ASTRewrite.create(ast);
			
	        // Parentheses are stripped so that (new Integer(x)).toString() is matched as well.
	        Expression exp = ASTHelper.removeParenthesis(mi.getExpression());
			
			if(exp != null && exp.getNodeType() == ASTNode.CLASS_INSTANCE_CREATION){				
				ITypeBinding typeBinding = ((ClassInstanceCreation)exp).resolveTypeBinding();
								
				if(typeBinding != null){
					String primitiveType = typeBinding.getName();
					// Only the argument at index 0 is carried into the new call.
					ASTNode param = (ASTNode)((ClassInstanceCreation)exp).arguments().get(0);
					newStr = newStr.replace(PLACEHOLDER0, primitiveType);
					newStr = newStr.replace(PLACEHOLDER1, this.getASTNodeAsString(param));
					// The placeholder inserts the built string verbatim in place of the whole
					// original call, receiver included.
					rewriter.replace(mi, rewriter.createStringPlaceholder(newStr,  ASTNode.METHOD_INVOCATION), null);
				}	        
			}	        
	        //create the MultiTextEdit object to contain the changes that were made:
	        edits = new MultiTextEdit();
	        edits.addChild(rewriter.rewriteAST(docToChange, null));
			
		}
		return edits;
		
	}	

}
