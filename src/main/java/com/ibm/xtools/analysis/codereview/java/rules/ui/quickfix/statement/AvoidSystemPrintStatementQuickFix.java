/*
 * Removes the statement holding the flagged node, but only where that node's parent is an
 * expression statement, such as the call in `System.out.println(x);`. Otherwise it returns null
 * and records no change.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.statement;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Will remove the System print statement.
 *
 */
public class AvoidSystemPrintStatementQuickFix extends JavaCodeReviewQuickFix {

  @Override public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {

    TextEdit edits = null;

    ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
    AST ast = enclosingClass.getAST();
    ASTRewrite rewriter = ASTRewrite.create(ast);

    ASTNode parentNode = theNode.getParent();

    if(parentNode.getNodeType() == ASTNode.EXPRESSION_STATEMENT){

      ExpressionStatement es = (ExpressionStatement)parentNode;
      // In a list the statement is deleted; as a lone branch body it becomes `{}`, so `if (debug)
      // System.out.println(x);` turns into `if (debug) {}`.
      rewriter.replace(es, es.getLocationInParent().isChildListProperty() ? null : ast.newBlock(), null);

      edits = new MultiTextEdit();

      edits.addChild(rewriter.rewriteAST(docToChange, null));
    }

    // Null unless the parent was an expression statement.
    return edits;
  }
}
