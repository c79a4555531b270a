/*
 * Deletes the node that directly holds the flagged node and returns that change as text edits on
 * the given document; the flagged node itself is not the one replaced.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.nulls;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

public class NeverAssignNullQuickFix extends JavaCodeReviewQuickFix {


  @Override	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {


    //JDT var is in the context of the type where is defined
    ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);

    AST ast = enclosingClass.getAST();

    ASTRewrite rewriter = ASTRewrite.create(ast);

    ASTNode parentNode = theNode.getParent();

    // Replacing with null deletes the parent where it sits in a list, such as a block's
    // statements; in a single slot, such as an unbraced if body, an empty block keeps the slot
    // filled, so the branch becomes `{}`.
    rewriter.replace(parentNode, parentNode.getLocationInParent().isChildListProperty() ? null : ast.newBlock(), null);

    TextEdit edits = new MultiTextEdit();
    // The recorded change becomes edits against docToChange, gathered under one MultiTextEdit.
    edits.addChild(rewriter.rewriteAST(docToChange, null));

    return edits;
  }


}
