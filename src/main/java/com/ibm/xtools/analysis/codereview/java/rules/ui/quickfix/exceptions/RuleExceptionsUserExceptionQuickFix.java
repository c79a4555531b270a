package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.exceptions;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * RuleExceptionsUserExceptionQuickFix
 * <p>
 * Makes a user exception class final.
 * </p>
 */
public class RuleExceptionsUserExceptionQuickFix extends
		             JavaCodeReviewQuickFix
{
    private static final String CLASS       = "class";                      //$NON-NLS-1$
    private static final String CLASS_FINAL = "final class";                //$NON-NLS-1$

    /**
     * RuleExceptionsUserExceptionQuickFix
     */
    public RuleExceptionsUserExceptionQuickFix()
    {

    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings({ "unchecked" })
    public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange)
    {
        TextEdit edits = null;
        ASTNode parentNode = theNode.getParent();
        // theNode must be a direct child of the class declaration; for any other parent, null is
        // returned.
        if (parentNode.getNodeType() == ASTNode.TYPE_DECLARATION)
        {
            TypeDeclaration td = (TypeDeclaration)parentNode;
            
            // Determine the commpilation unit--search up the hierarchy for a type
            // declaration (interface, annotation, or class)
            ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
    
            // Obtain the AST for the compilation unit
            AST ast = enclosingClass.getAST();
    
            // Create an AST rewriter for the compilation unit
            ASTRewrite rewriter = ASTRewrite.create(ast);
    
            // Fix the rule violation: the 'class' keyword is the last one before the name, after any doc comment
            String typeStr = getASTNodeAsString(td);
            // The search starts just before the name's offset within the declaration. For "public
            // class Foo" the name is at 13, so the search starts at 12 and finds "class" at 7,
            // which gives "public final class Foo". This relies on typeStr starting at the
            // declaration's start position.
            int classPos = typeStr.lastIndexOf(CLASS, td.getName().getStartPosition() - td.getStartPosition() - 1);
            String newStmt = (typeStr.substring(0, classPos) + CLASS_FINAL + typeStr.substring(classPos + CLASS.length())).trim();
            // The whole declaration, body included, is replaced by text rebuilt from the same
            // string.
            rewriter.replace(td, rewriter.createStringPlaceholder(newStmt, ASTNode.TYPE_DECLARATION), null);
            
            // Generate source change
            edits = new MultiTextEdit();
            edits.addChild(rewriter.rewriteAST(docToChange, null));
        }
        
        return edits;       
    }
}
