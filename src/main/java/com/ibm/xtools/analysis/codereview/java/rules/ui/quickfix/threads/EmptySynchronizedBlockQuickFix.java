/*
 * Removes a synchronized statement whose body is the reported node, provided that node's parent is
 * a synchronized statement. Any other parent yields a null edit. The change is built with an
 * ASTRewrite on the enclosing type's AST and returned as one text edit.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.threads;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.SynchronizedStatement;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * The QuickFix for CodeReview rule EmptySynchronizedBlock
 */
public class EmptySynchronizedBlockQuickFix extends JavaCodeReviewQuickFix{
	
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		TextEdit edits = null;
		ASTNode parentNode = theNode.getParent();
		if(parentNode.getNodeType() == ASTNode.SYNCHRONIZED_STATEMENT){
			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
	        AST ast = enclosingClass.getAST();
	        ASTRewrite rewriter = ASTRewrite.create(ast);
	        
	        SynchronizedStatement ss = (SynchronizedStatement)parentNode;
	        // When the statement is an element of a list, such as the statements of a block,
	        // replacing it with null removes it. Otherwise an empty block takes its place, so the
	        // parent (for example an unbraced if) still has a required child.
	        rewriter.replace(ss, ss.getLocationInParent().isChildListProperty() ? null : ast.newBlock(), null);
	        
	        //create the MultiTextEdit object to contain the changes that were made:
	        edits = new MultiTextEdit();
	        edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		return edits;
	}
}
