/*
 * Renames the method in a wait call on a condition so that await is called on it instead. Only the
 * method's simple name is replaced, so the receiver and the arguments stay as written. A node that
 * is null or not a method invocation produces a null edit.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.threads;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * The QuickFix for CodeReview rule: Can't call on monitor wait on a condition 
 */
public class RuleAvoidMonitorWaitOnConditionQuickFix extends JavaCodeReviewQuickFix{

	/**
	 * WAIT and AWAIT are the search and replacement text passed to AnalysisCorePlugin.replace.
	 */
	private static final String WAIT = "wait"; //$NON-NLS-1$
	private static final String AWAIT = "await"; //$NON-NLS-1$
	
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		TextEdit edits = null;
		
		if(theNode != null && theNode.getNodeType() == ASTNode.METHOD_INVOCATION){
			MethodInvocation mi = (MethodInvocation)theNode;
			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(mi);
	        AST ast = enclosingClass.getAST();
	        ASTRewrite rewriter = ASTRewrite.create(ast);
			 
	        // The name's source text goes through AnalysisCorePlugin.replace with WAIT and AWAIT,
	        // so that cond.wait() is meant to become cond.await().
	        String newMethodString = AnalysisCorePlugin.replace(this.getASTNodeAsString(mi.getName()), WAIT, AWAIT);  
	        
	        // Only the SimpleName node is replaced, which leaves the receiver expression and the
	        // argument list untouched.
	        rewriter.replace(mi.getName(), rewriter.createStringPlaceholder(newMethodString,  ASTNode.SIMPLE_NAME), null);
	        //create the MultiTextEdit object to contain the changes that were made:
	        edits = new MultiTextEdit();
	        edits.addChild(rewriter.rewriteAST(docToChange, null));
			
		}
		return edits;
		
	}	

}
