/*
 * Replaces a flagged instanceof expression with the literal `true` and returns the result as text
 * edits. Any other kind of node leaves nothing to do, and null comes back.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.statement;

import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.InstanceofExpression;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Will replace the InstanceOf expression in the if condition or such with <code>true</code>
 *
 */
public class AvoidUnnecessaryInstanceofQuickFix extends JavaCodeReviewQuickFix {

  private static final String TRUE = "true";

  @Override public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {

    InstanceofExpression instanceofExpr = null;
    TextEdit edits = null;

    if(theNode instanceof InstanceofExpression){
      instanceofExpr = (InstanceofExpression)theNode;
    }

    if(instanceofExpr != null){

      // The AST comes from the expression itself, not from an enclosing type lookup.
      ASTRewrite rewriter = ASTRewrite.create(instanceofExpr.getAST());

      // The literal goes in verbatim, so `if (s instanceof String)` becomes `if (true)`.
      rewriter.replace(instanceofExpr, rewriter.createStringPlaceholder(TRUE, ASTNode.INSTANCEOF_EXPRESSION), null);

      edits = new MultiTextEdit();
      edits.addChild(rewriter.rewriteAST(docToChange, null));
    }

    // Null when the node was not an instanceof expression.
    return edits;
  }

}
