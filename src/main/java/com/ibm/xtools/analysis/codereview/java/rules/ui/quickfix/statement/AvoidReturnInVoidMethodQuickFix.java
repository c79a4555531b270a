package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.statement;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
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

    if(theNode.getNodeType() == ASTNode.RETURN_STATEMENT && endsMethod(theNode)){

      // Simple remove the return statement. An early return stays: removing it would change what the method does.
      rewriter.replace(theNode, theNode.getLocationInParent().isChildListProperty() ? null : ast.newBlock(), null);

      edits = new MultiTextEdit();

      edits.addChild(rewriter.rewriteAST(docToChange, null));

    }
    
    return edits;
  }

  // true where nothing in the method runs after the return: it is the last statement of each block around it, and
  // no loop or switch holds it
  private boolean endsMethod(ASTNode node){

    ASTNode parent = node.getParent();
    // The walk stops at a lambda as well, because a return there ends only the lambda.
    while((parent.getNodeType() != ASTNode.METHOD_DECLARATION) && (parent.getNodeType() != ASTNode.LAMBDA_EXPRESSION)){
      int type = parent.getNodeType();
      // A block passes only when the node is its final statement. If, try, catch, synchronized and
      // labeled statements pass, and the block around them is checked next. Any other parent
      // returns false.
      boolean last = (type == ASTNode.BLOCK)
          ? ((Block)parent).statements().indexOf(node) == ((Block)parent).statements().size() - 1
          : (type == ASTNode.IF_STATEMENT) || (type == ASTNode.TRY_STATEMENT) || (type == ASTNode.CATCH_CLAUSE)
              || (type == ASTNode.SYNCHRONIZED_STATEMENT) || (type == ASTNode.LABELED_STATEMENT);
      if(!last){
        return false;
      }
      node = parent;
      parent = node.getParent();
    }
    return true;
  }
}
