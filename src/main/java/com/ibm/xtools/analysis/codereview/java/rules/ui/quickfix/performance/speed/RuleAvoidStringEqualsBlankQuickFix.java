/*
 * Replaces a flagged method invocation with a length test on its receiver, so `name.equals("")`
 * becomes `name.length() == 0`. The receiver's text comes from getASTNodeAsString, and the call's
 * arguments are dropped. Any node that is not a method invocation yields null.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.performance.speed;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * The quick fix will replace the passed in expression with the .length() == 0
 */
public class RuleAvoidStringEqualsBlankQuickFix extends JavaCodeReviewQuickFix {

  /**
   * Suffix joined to the receiver's text; the comparison with zero replaces the call's boolean
   * result.
   */
  private static final String LENGTH = ".length() == 0";
  
  @Override public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {

    TextEdit edits = null;

    if((theNode != null) && (theNode.getNodeType() == ASTNode.METHOD_INVOCATION)){

      MethodInvocation mi = (MethodInvocation)theNode;
      
      ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
      AST ast = enclosingClass.getAST();
      ASTRewrite rewriter = ASTRewrite.create(ast);

      // Only the receiver is kept; the argument is not read.
      Expression exp = mi.getExpression();
      
      String newStr = getASTNodeAsString(exp);

      newStr = newStr.concat(LENGTH);

      // the comparison binds looser than the call it replaces: keep it whole under '!' or another operator
      if((mi.getParent() instanceof PrefixExpression) || (mi.getParent() instanceof InfixExpression)){
        // Example: in `!name.equals("")` the parent is a PrefixExpression, giving `!(name.length()
        // == 0)`; without the parentheses `!name.length()` would bind first.
        newStr = "(" + newStr + ")";
      }

      // The placeholder is typed as an infix expression to match the comparison it holds.
      rewriter.replace(mi, rewriter.createStringPlaceholder(newStr, ASTNode.INFIX_EXPRESSION), null);

      edits = new MultiTextEdit();

      edits.addChild(rewriter.rewriteAST(docToChange, null));

    
    }
    
    return edits;
  }
}
