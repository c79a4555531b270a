package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.exceptions;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.TryStatement;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * NeverHaveEmptyTryBlocksQuickFix
 * <p>
 * Removes a 'try' statement with an empty block.
 * </p>
 */
public class NeverHaveEmptyTryBlocksQuickFix extends
		             JavaCodeReviewQuickFix
{
    /**
     * NeverHaveEmptyTryBlocksQuickFix
     */
    public NeverHaveEmptyTryBlocksQuickFix()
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

        int nodeType  = theNode.getNodeType();
        if (nodeType == ASTNode.BLOCK) // An empty 'try' block; an empty 'finally' of a 'try' that does work stays
        {
            ASTNode parentNode = theNode.getParent();
            // Only an empty body removes the 'try'. A flagged block that is not the body of a
            // 'try' leaves the rewriter empty, and the returned edit changes nothing.
            if (parentNode.getNodeType() == ASTNode.TRY_STATEMENT
                && ((TryStatement)parentNode).getBody() == theNode) // Remove the enclosing 'try' statement
                removeTry(rewriter, (TryStatement)parentNode);
        }
        
        // When the rule flags the whole 'try' statement, it is removed the same way as for an
        // empty body.
        if (nodeType == ASTNode.TRY_STATEMENT) // The whole 'try' statement
            removeTry(rewriter, (TryStatement)theNode);

        // Generate source change
        TextEdit edits = new MultiTextEdit();
        // If neither branch matched, this edit holds no changes.
        edits.addChild(rewriter.rewriteAST(docToChange, null));
        
        return edits;
    }

    /**
     * Removes the 'try' statement, leaving its 'finally' block in its place where that block holds statements.
     */
    private void removeTry(ASTRewrite rewriter, TryStatement tryStmt)
    {
        Block finallyBlock = tryStmt.getFinally();
        // A 'finally' block that holds statements still has to run, so it is moved into the place
        // of the 'try' as a plain block, and any catch clauses go with the 'try'. Otherwise the
        // 'try' is deleted where it sits in a statement list. Where a single statement is
        // required, such as the body of an 'if' without braces, it is replaced by an empty block
        // instead.
        if (finallyBlock != null && !finallyBlock.statements().isEmpty())
            rewriter.replace(tryStmt, rewriter.createMoveTarget(finallyBlock), null);
        else
            rewriter.replace(tryStmt, tryStmt.getLocationInParent().isChildListProperty() ? null : tryStmt.getAST().newBlock(), null);
    }
}
