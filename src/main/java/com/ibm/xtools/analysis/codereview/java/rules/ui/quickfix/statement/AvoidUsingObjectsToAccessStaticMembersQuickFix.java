/*
 * Replaces a flagged name with the simple name of its resolved type. A receiver `obj` of type
 * `Foo` in `obj.CONST` thus becomes `Foo.CONST`. A node that is not a name, or whose type cannot
 * be resolved, yields null.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.statement;

import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

public class AvoidUsingObjectsToAccessStaticMembersQuickFix extends JavaCodeReviewQuickFix {
  
  @Override public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {

    Name name = null;
    TextEdit edits = null;
    // Both branches end with the node held as a Name; the second takes qualified names as well.
    if(theNode.getNodeType() == ASTNode.SIMPLE_NAME){
      name = (SimpleName)theNode;
    }
    else if (theNode instanceof Name){
      name = (Name)theNode;
    }
    
    if(name != null){
      // Null when bindings were not resolved for this AST, and then no edit is made.
      ITypeBinding binding = name.resolveTypeBinding();
      
      if(binding != null){
        ASTRewrite rewriter = ASTRewrite.create(name.getAST());
        
        // The whole name node, qualified or not, is swapped for the type name's text.
        rewriter.replace(name, rewriter.createStringPlaceholder(binding.getName(), ASTNode.SIMPLE_NAME), null);
        
        edits = new MultiTextEdit();
        edits.addChild(rewriter.rewriteAST(docToChange, null));
        
      }

    }
    
    return edits;
  }

}
