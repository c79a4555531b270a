package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.statement;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

public class RuleAvoidDeadStoreQuickFix extends JavaCodeReviewQuickFix {

  @Override public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {

    TextEdit edits = null;
    if(theNode != null)
    {
      ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
      AST ast = enclosingClass.getAST();
      ASTRewrite rewriter = ASTRewrite.create(ast);

      ASTNode expNode = getExpressionNode(theNode);

      if(expNode != null){
        rewriter.remove(expNode, null);

        edits = new MultiTextEdit();
        edits.addChild(rewriter.rewriteAST(docToChange, null));
      }
    }

    return edits;
  }


   private ASTNode getExpressionNode(ASTNode theNode){

    ASTNode node = null;
    ASTNode parent = theNode.getParent();
    int type = parent.getNodeType();
    // iterate up the node's parents instead of children
    // as we do not know at which level of the AST we are
    // we may need to remove the entire variable declaration
    while((parent != null)
        && (type != ASTNode.EXPRESSION_STATEMENT)
        && (type != ASTNode.VARIABLE_DECLARATION_STATEMENT))
    {
      parent = parent.getParent();
      type = (parent != null) ? parent.getNodeType() : -1;
    }

    node = (parent != null) ? parent : null;

    return node;
  }
}
