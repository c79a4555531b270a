package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.conditional;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * RuleConditionalReturnTrueFalseQuickfix
 * <p>
 * Replaces an 'if' statement returning a boolean literal with a single
 * return of the (possibly negated) condition.
 * </p>
 */
public class RuleConditionalReturnTrueFalseQuickfix extends
		             JavaCodeReviewQuickFix
{
    private static final String CONST_NOT   = "!";                          //$NON-NLS-1$
    private static final String SEMI_COLON  = ";";                          //$NON-NLS-1$
    private static final String CLOSE_BRAC  = ")";                          //$NON-NLS-1$
    private static final String OPEN_BRAC   = "(";                          //$NON-NLS-1$
    private static final String RETURN = "return ";                          //$NON-NLS-1$
    
    /**
     * RuleConditionalReturnTrueFalseQuickfix
     */
    public RuleConditionalReturnTrueFalseQuickfix()
    {

    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings({ "unchecked" })
    public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange)
    {
        // Stays null when theNode is not an 'if' statement, so no change is offered.
        TextEdit edits = null;
        if (theNode.getNodeType() == ASTNode.IF_STATEMENT)
        {
            // Determine the commpilation unit--search up the hierarchy for a type
            // declaration (interface, annotation, or class)
            ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
    
            // Obtain the AST for the compilation unit
            AST ast = enclosingClass.getAST();
    
            // Create an AST rewriter for the compilation unit
            ASTRewrite rewriter = ASTRewrite.create(ast);
    
            // Initialize AST node specific vars
            IfStatement ifStmt = (IfStatement)theNode;
            Expression exp = ifStmt.getExpression();
            int expType = exp.getNodeType();
            Statement thenStmt = ifStmt.getThenStatement();
            if (thenStmt.getNodeType() == ASTNode.BLOCK)
            {
                Block thenBlock = (Block)thenStmt;
                // The 'then' block must hold at least one statement, and only its first statement
                // is examined.
                thenStmt = (Statement)thenBlock.statements().get(0);
            }
    
            // Deal with all the parenthesized expressions and negations in the 'if' statement
            int numNegations = 0;
            ParenthesizedExpression pe = null;
            // Outer parentheses are stripped first, so "((a))" yields "a".
            while (expType == ASTNode.PARENTHESIZED_EXPRESSION) // We are only concerned with the inner-most expression
            {
                pe = (ParenthesizedExpression)exp;
                exp = pe.getExpression();
                expType = exp.getNodeType();
            }
    
            // Every prefix operator is unwrapped, but only '!' is counted. So "!(!(x))" yields x
            // with two negations, and other prefix operators disappear from the result without
            // being counted.
            while (expType == ASTNode.PREFIX_EXPRESSION) // PrefixExpressions come with the NOT operator
            {
                PrefixExpression pfe = (PrefixExpression)exp;
                exp = pfe.getOperand();
                expType = exp.getNodeType();
                
                if (CONST_NOT.equals(pfe.getOperator().toString()))
                    numNegations++;
    
                while (expType == ASTNode.PARENTHESIZED_EXPRESSION) // We are only concerned with the inner-most expression
                {
                    pe = (ParenthesizedExpression)exp;
                    exp = pe.getExpression();
                    expType = exp.getNodeType();
                }
            }
    
            // This is the source of the innermost expression after all parentheses and prefixes
            // have been stripped.
            StringBuffer expStr = new StringBuffer(getASTNodeAsString(exp).trim());
            // These expressions are wrapped so that a leading '!' applies to the whole of them: "a
            // == b" becomes "!(a == b)". They keep the parentheses even when no '!' is added, as
            // in "return (a == b);".
            if (expType == ASTNode.INFIX_EXPRESSION || expType == ASTNode.INSTANCEOF_EXPRESSION
                || expType == ASTNode.CONDITIONAL_EXPRESSION) // Place parentheses around infix, instanceof and conditional expressions
            {
                expStr.insert(0, OPEN_BRAC);
                expStr.append(CLOSE_BRAC);
            }
    
            // Deal with the 'then' statement : i.e. what to translate to if the above expression (*not*ed or otherwise) evaluates to true
            ReturnStatement thenReturn = (ReturnStatement)thenStmt; // Then-statement is guaranteed to be a return statement
            // The 'else' branch is never read; the result depends only on the 'then' literal and
            // the parity of the negations.
            BooleanLiteral thenBool = (BooleanLiteral)thenReturn.getExpression(); // Get the return statement expression : guaranteed to be a literal
            StringBuffer newStr = new StringBuffer(RETURN);
            boolean isBool = thenBool.booleanValue();
            // For "if (!x) return false;" there is one negation and the literal is false, so the
            // result is "return x;". For "if (!x) return true;" the result is "return !x;".
            if (isBool && ((numNegations % 2) == 0) || // then = true and negations = even
                !isBool && ((numNegations % 2) != 0))  // then = false and negations = odd
            {
                newStr.append(expStr).append(SEMI_COLON);
            }
            else if (isBool && ((numNegations % 2) != 0) || // then = true and negations = odd
                     !isBool && ((numNegations % 2) == 0))  // then = false and negations = even
            {
                // Names and method calls get no parentheses, since '!' already binds to the whole
                // of them, as in "!foo()".
                newStr.append(CONST_NOT).append(expStr).append(SEMI_COLON);
            }
            
            // Fix the rule violation
            rewriter.replace(ifStmt, rewriter.createStringPlaceholder(newStr.toString(), ASTNode.RETURN_STATEMENT), null);
            
            // Generate source change
            edits = new MultiTextEdit();
            edits.addChild(rewriter.rewriteAST(docToChange, null));
        }
        
        return edits;       
    }
}
