package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.exceptions;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * NeverHaveEmptyFinallyBlocksQuickFix
 * <p>
 * Removes an empty 'finally' block.
 * </p>
 */
public class NeverHaveEmptyFinallyBlocksQuickFix extends
		             JavaCodeReviewQuickFix
{
    /**
     * NeverHaveEmptyFinallyBlocksQuickFix
     */
    public NeverHaveEmptyFinallyBlocksQuickFix()
    {

    }

    /**
     * {@inheritDoc}
     */
    public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange)
    {
        // Determine the commpilation unit--search up the hierarchy for a type
        // declaration (interface, annotation, or class)
        ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);

        // Obtain the AST for the compilation unit
        AST ast = enclosingClass.getAST();

        // Create an AST rewriter for the compilation unit
        ASTRewrite rewriter = ASTRewrite.create(ast);

        // Delete the node from the AST
        rewriter.remove(theNode, null);

        // Generate source change
        TextEdit edits = new MultiTextEdit();
        edits.addChild(rewriter.rewriteAST(docToChange, null)); 

        return edits;       
    }
}
