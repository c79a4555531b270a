/*
 * Turns a do-while statement into a while loop by reworking its source text. The trailing `while
 * (...);` clause is cut off, and the leading `do` up to the body's opening brace is swapped for
 * `while(cond){`. A brace is added when the body was a single statement rather than a block. Any
 * node other than a do statement yields null.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.statement;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.DoStatement;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

public class AvoidDoWhileStatementQuickFix extends JavaCodeReviewQuickFix {

  private static final String SEMICOLON = ";";
  private static final String DO_LABEL = "do";
  private static final String OPEN_CURLY = "{";
  private static final String CLOSE_CURLY = "}";
  private static final String WHILE_LABEL = "while";
  private static final String OPEN_BRAC = "(";
  /**
   * Closes the condition and opens the body in one piece.
   */
  private static final String CLOSE_BRAC = "){";

  @Override public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
    
    TextEdit edits = null;

    ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
    AST ast = enclosingClass.getAST();
    ASTRewrite rewriter = ASTRewrite.create(ast);

    if(theNode.getNodeType() == ASTNode.DO_STATEMENT){
      DoStatement doStmt = (DoStatement)theNode;
      
      String doStmtString = getASTNodeAsString(doStmt);
      // The condition's text, reused unchanged in the new header.
      String doExp = getASTNodeAsString(doStmt.getExpression());

      // The last `while` and last `;` bound the trailing clause, so a `while` inside the body is
      // not taken for it.
      int posStart = doStmtString.lastIndexOf(WHILE_LABEL);
      int posEnd = doStmtString.lastIndexOf(SEMICOLON);

      String whileCond = doStmtString.substring(posStart, posEnd+1);
      String newDoStr = AnalysisCorePlugin.replace(doStmtString, whileCond, "").trim();
      
      posStart = doStmtString.indexOf(DO_LABEL);
      // For a block body the header runs from `do` to the first `{`.
      posEnd = doStmtString.indexOf(OPEN_CURLY);
      if(doStmt.getBody().getNodeType() != ASTNode.BLOCK){
        // For a single-statement body the header ends just before the body starts. In `do x++;
        // while (x < 3);` the body starts 3 chars in, so posEnd is 2 and `do ` is replaced.
        posEnd = doStmt.getBody().getStartPosition() - doStmt.getStartPosition() - 1;
        newDoStr = newDoStr.concat(CLOSE_CURLY);
      }
      
      whileCond = WHILE_LABEL.concat(OPEN_BRAC.concat(doExp.concat(CLOSE_BRAC)));
      
      // Traced: `do { x++; } while (x < 3);` has its clause cut, giving `do { x++; }`, and `do {`
      // becomes `while(x < 3){`, which yields `while(x < 3){ x++; }`.
      newDoStr = AnalysisCorePlugin.replace(newDoStr, doStmtString.substring(posStart, posEnd+1), whileCond).trim();

      // Inserted verbatim as a while-statement placeholder in the do statement's place.
      rewriter.replace(theNode, rewriter.createStringPlaceholder(newDoStr, ASTNode.WHILE_STATEMENT), null);

      edits = new MultiTextEdit();

      edits.addChild(rewriter.rewriteAST(docToChange, null));
    }
    
    return edits;
  }
}
