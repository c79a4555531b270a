/*
 * Deletes a redundant toString() call by putting the text of its receiver expression in place of
 * the whole method invocation. The result is returned as a text edit against the open document.
 * The rewrite is created from the AST that owns the enclosing type, and any node that is not a
 * method invocation yields null.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.string;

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
 * The QuickFix for Code Review rule NeverCalltoStringOnStringObjects
 * 
 */
public class NeverCalltoStringOnStringObjectsQuickFix extends
		JavaCodeReviewQuickFix {

	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		TextEdit edits = null;
		if(theNode.getNodeType() == ASTNode.METHOD_INVOCATION){
			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
	        AST ast = enclosingClass.getAST();
	        ASTRewrite rewriter = ASTRewrite.create(ast);

	        // The receiver's source text is trimmed and used as the replacement, e.g.
	        // name.toString() becomes name.
	        String newMiStr = this.getASTNodeAsString(((MethodInvocation)theNode).getExpression()).trim();
	        
	        // A string placeholder keeps the receiver text exactly as written instead of
	        // rebuilding it as AST nodes.
	        rewriter.replace(theNode, rewriter.createStringPlaceholder(newMiStr,  ASTNode.METHOD_INVOCATION), null);
	        //create the MultiTextEdit object to contain the changes that were made:
	        edits = new MultiTextEdit();
	        edits.addChild(rewriter.rewriteAST(docToChange, null));
		}
		return edits;
	}

}
