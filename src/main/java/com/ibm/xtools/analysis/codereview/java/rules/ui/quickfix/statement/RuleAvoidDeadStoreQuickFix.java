package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.statement;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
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

      // A null here means neither an expression statement nor a local variable declaration
      // encloses the node, and no edit is made.
      ASTNode expNode = getExpressionNode(theNode);

      if(expNode != null){
        ASTNode child = theNode;
        // This climbs to the direct child of that statement. For a declaration, that child is the
        // fragment that holds the flagged node.
        while(child.getParent() != expNode)
        {
          child = child.getParent();
        }
        // a dead initializer goes alone where the statement declares other variables or the variable is used elsewhere
        if((child.getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT)
            && ((((VariableDeclarationStatement)expNode).fragments().size() > 1) || isUsedElsewhere((VariableDeclarationFragment)child)))
        {
          // Example: in int a = f(), b; only "= f()" goes, leaving int a, b;.
          expNode = ((VariableDeclarationFragment)child).getInitializer();
        }
        // An initializer is an optional child, so null removes it. A statement is removed from a
        // list, or becomes an empty block in a single slot.
        rewriter.replace(expNode, (expNode instanceof Expression) || expNode.getLocationInParent().isChildListProperty() ? null : ast.newBlock(), null);

        edits = new MultiTextEdit();
        edits.addChild(rewriter.rewriteAST(docToChange, null));
      }
    }

    return edits;
  }


   /**
    * Returns the nearest enclosing expression statement or local variable declaration statement,
    * or null if the root is reached first.
    */
   private ASTNode getExpressionNode(ASTNode theNode){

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

    return parent;
  }

  private boolean isUsedElsewhere(final VariableDeclarationFragment fragment){

    // The flag is an array so the anonymous visitor can set it.
    final boolean[] used = new boolean[1];
    // any other name like the variable's in the block that declares it
    fragment.getParent().getParent().accept(new ASTVisitor(){
      @Override public boolean visit(SimpleName name){
        // The identity check skips the declaring name itself. Matching is by identifier text only,
        // so a field or another variable with the same name also counts as a use.
        used[0] |= (name != fragment.getName()) && name.getIdentifier().equals(fragment.getName().getIdentifier());
        return true;
      }
    });

    return used[0];
  }
}
