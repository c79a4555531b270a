/*
 * Replaces a flagged method invocation with the fixed text Thread.interrupted(), whatever its
 * receiver or arguments were. An ASTRewrite created on the enclosing type's AST records the
 * replacement. The rewrite is then converted into text edits against the document, held in a
 * MultiTextEdit. A null node or a node of any other type returns null.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.threads;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * The QuickFix for CodeReview rule: Prohibit calling 
 * thread.interrupt(), call Thread.interrupted() instead.
 */
public class RuleAvoidCurrentThreadInterruptQuickFix extends JavaCodeReviewQuickFix{

	/**
	 * Inserted verbatim, so the original receiver and any arguments are dropped.
	 */
	private static final String INTERRUPTED = "Thread.interrupted()"; //$NON-NLS-1$
	
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		TextEdit edits = null;
		
		if(theNode != null && theNode.getNodeType() == ASTNode.METHOD_INVOCATION){
			
			MethodInvocation mi = (MethodInvocation)theNode;
			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(mi);
	        AST ast = enclosingClass.getAST();
	        ASTRewrite rewriter = ASTRewrite.create(ast);
			
	        // The null edit group means the change is not tracked under any named group.
	        rewriter.replace(mi, rewriter.createStringPlaceholder(INTERRUPTED,  ASTNode.METHOD_INVOCATION), null);
	        //create the MultiTextEdit object to contain the changes that were made:
	        edits = new MultiTextEdit();
	        // Converts the recorded replacement into text edits computed against docToChange.
	        edits.addChild(rewriter.rewriteAST(docToChange, null));
			
		}
		return edits;
		
	}	

}
