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

    Object o = null;
    TextEdit edits = null;
    if(theNode.getNodeType() == ASTNode.SIMPLE_NAME){
      o = (SimpleName)theNode;
    }
    else if (theNode instanceof Name){
      o = (Name)theNode;
    }
    
    if(o != null){
      ITypeBinding binding = ((Name) o).resolveTypeBinding();
      
      if(binding != null){
        ASTRewrite rewriter = ASTRewrite.create(((ASTNode)o).getAST());
        
        rewriter.replace((ASTNode)o, rewriter.createStringPlaceholder(binding.getName(), ASTNode.SIMPLE_NAME), null);
        
        edits = new MultiTextEdit();
        edits.addChild(rewriter.rewriteAST(docToChange, null));
        
      }

    }
    
    return edits;
  }

}
