package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.finalize;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * RuleNeverInvokeFinalizeMethodQuickFix
 * <p>
 * Removes the statement that invokes a finalize method.
 * </p>
 */
public class RuleNeverInvokeFinalizeMethodQuickFix extends
		             JavaCodeReviewQuickFix
{
    /**
     * RuleNeverInvokeFinalizeMethodQuickFix
     */
    public RuleNeverInvokeFinalizeMethodQuickFix()
    {

    }

    /**
     * {@inheritDoc}
     */
    public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange)
    {
        // Stays null unless the call is the whole of an expression statement. A finalize call
        // nested inside a larger expression is left untouched.
        TextEdit edits = null;
        ASTNode parentNode = theNode.getParent();
        if (parentNode.getNodeType() == ASTNode.EXPRESSION_STATEMENT)
        {
            // Determine the commpilation unit--search up the hierarchy for a type
            // declaration (interface, annotation, or class)
            ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
    
            // Obtain the AST for the compilation unit
            AST ast = enclosingClass.getAST();
    
            // Create an AST rewriter for the compilation unit
            ASTRewrite rewriter = ASTRewrite.create(ast);
    
            // Inside a statement list the statement is deleted. Where exactly one statement is
            // required, such as the body of a braceless 'if' or loop, an empty block takes its
            // place so the code still compiles.
            rewriter.replace(parentNode, parentNode.getLocationInParent().isChildListProperty() ? null : ast.newBlock(), null);
            
            // Generate source change
            edits = new MultiTextEdit();
            edits.addChild(rewriter.rewriteAST(docToChange, null));
        }
        
        return edits;       
    }
}
