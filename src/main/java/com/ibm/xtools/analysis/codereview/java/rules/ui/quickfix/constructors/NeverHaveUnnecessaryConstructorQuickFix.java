package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.constructors;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * NeverHaveUnnecessaryConstructorQuickFix
 * <p>
 * Removes an unnecessary constructor.
 * </p>
 */
public class NeverHaveUnnecessaryConstructorQuickFix extends
		             JavaCodeReviewQuickFix
{
    /**
     * NeverHaveUnnecessaryConstructorQuickFix
     */
    public NeverHaveUnnecessaryConstructorQuickFix()
    {

    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings({ "unchecked" })
    public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange)
    {
        TextEdit edits = null;
        if (theNode.getNodeType() == ASTNode.METHOD_DECLARATION)
        {
            // Determine the commpilation unit--search up the hierarchy for a type
            // declaration (interface, annotation, or class)
            ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
    
            // Obtain the AST for the compilation unit
            AST ast = enclosingClass.getAST();
    
            // Create an AST rewriter for the compilation unit
            ASTRewrite rewriter = ASTRewrite.create(ast);
        
            MethodDeclaration md = (MethodDeclaration)theNode;
            rewriter.remove(md, null);
            
            // Generate source change
            edits = new MultiTextEdit();
            edits.addChild(rewriter.rewriteAST(docToChange, null));
        }
        
        return edits;       
    }
}
