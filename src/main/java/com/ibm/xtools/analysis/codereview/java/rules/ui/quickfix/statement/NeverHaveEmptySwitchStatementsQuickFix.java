/*
 * Deletes the flagged node itself and returns that change as text edits. Every call produces an
 * edit, since the node's kind is not checked.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.statement;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Quick fix for the statement category rule 
 * RULE_NEVER_HAVE_EMPTY_SWITCH_STATEMENTS
 *
 */
public class NeverHaveEmptySwitchStatementsQuickFix extends JavaCodeReviewQuickFix {

  /* (non-Javadoc)
   * @see com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix#fixCodeReviewResult(org.eclipse.jdt.core.dom.ASTNode, org.eclipse.jface.text.IDocument)
   */
  @Override
  public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {

    ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
    AST ast = enclosingClass.getAST();
    ASTRewrite rewriter = ASTRewrite.create(ast);

    // A node in a list, such as a block's statements, is deleted. A node filling a single slot is
    // replaced by `{}`, so `if (c) switch (x) {}` becomes `if (c) {}`.
    rewriter.replace(theNode, theNode.getLocationInParent().isChildListProperty() ? null : ast.newBlock(), null);

    TextEdit edits = new MultiTextEdit();
    // The edits are computed against docToChange, and nothing is applied here; the caller receives
    // them.
    edits.addChild(rewriter.rewriteAST(docToChange, null));

    return edits;
  }
}
