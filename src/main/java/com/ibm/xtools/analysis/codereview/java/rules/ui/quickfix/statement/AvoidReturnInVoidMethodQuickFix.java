package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.statement;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

public class AvoidReturnInVoidMethodQuickFix extends JavaCodeReviewQuickFix {

  @Override public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {

    TextEdit edits = null;


    ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
    AST ast = enclosingClass.getAST();
    ASTRewrite rewriter = ASTRewrite.create(ast);

    if(theNode.getNodeType() == ASTNode.RETURN_STATEMENT){

      // Simple remove the return statement. Maybe not the best fix, but it fixes the issue.
      rewriter.remove(theNode, null);

      edits = new MultiTextEdit();

      edits.addChild(rewriter.rewriteAST(docToChange, null));

    }
    
    return edits;
  }
}
