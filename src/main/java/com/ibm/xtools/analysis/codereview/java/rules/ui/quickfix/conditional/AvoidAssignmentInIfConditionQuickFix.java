package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.conditional;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * AvoidAssignmentInIfConditionQuickFix
 * <p>
 * Replaces assignments in an 'if' statement with comparisons.
 * </p>
 */
public class AvoidAssignmentInIfConditionQuickFix extends
		             JavaCodeReviewQuickFix
{
    private static final String ASSIGN_COND  = "=";   //$NON-NLS-1$
    private static final String COMPARE_COND = "=="; //$NON-NLS-1$

    /**
     * AvoidAssignmentInIfConditionQuickFix
     */
    public AvoidAssignmentInIfConditionQuickFix()
    {

    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings({ "unchecked", "nls" })
    public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange)
    {
        // Determine the commpilation unit--search up the hierarchy for a type
        // declaration (interface, annotation, or class)
        ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);

        // Obtain the AST for the compilation unit
        AST ast = enclosingClass.getAST();

        // Create an AST rewriter for the compilation unit
        final ASTRewrite rewriter = ASTRewrite.create(ast);
        
        // Fix the rule violation: each assignment in the condition, and nothing else, becomes a comparison
        ((IfStatement)theNode).getExpression().accept(new ASTVisitor()
        {
            public boolean visit(Assignment assignment)
            {
                // The comparison is built from the assignment's own source text, so both operands
                // keep their spelling: "a = b" becomes "a == b".
                String comparison = AnalysisCorePlugin.replace(getASTNodeAsString(assignment),
                                                               ASSIGN_COND, COMPARE_COND);
                // The placeholder is typed as an infix expression so it can stand where the
                // assignment was; its text is inserted as is.
                rewriter.replace(assignment, rewriter.createStringPlaceholder(comparison, ASTNode.INFIX_EXPRESSION), null);
                // Returning false stops the visit from descending into an assignment that is
                // already being replaced, so no nested node gets a second, clashing replacement.
                return false;
            }
        });
        
        // Generate source change
        TextEdit edits = new MultiTextEdit();
        // Every replacement recorded above becomes an edit only here, and docToChange itself
        // changes only once the returned edit is applied.
        edits.addChild(rewriter.rewriteAST(docToChange, null)); 

        return edits;       
    }
}
