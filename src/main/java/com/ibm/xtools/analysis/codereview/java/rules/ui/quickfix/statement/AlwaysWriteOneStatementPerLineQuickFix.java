/*
 * Splits several statements written on one line onto separate lines by editing text, not AST
 * nodes. It finds the rest of the flagged statement's line within the parent's source, derives the
 * indentation from the text before it, re-joins each semicolon-ended piece with that indentation,
 * and replaces the whole parent with the rebuilt text.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.statement;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisConstants;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import java.util.StringTokenizer;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

public class AlwaysWriteOneStatementPerLineQuickFix extends JavaCodeReviewQuickFix {
  
  private static final String SEMICOLON = ";";
  
  @Override public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {

    ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
    AST ast = enclosingClass.getAST();
    ASTRewrite rewriter = ASTRewrite.create(ast);

    ASTNode theParent = theNode.getParent();
    String parentString = getASTNodeAsString(theParent);
    String nodeString = getASTNodeAsString(theNode);

    // The search starts at the node's offset inside the parent, so an identical statement earlier
    // in the parent is not matched.
    int start = parentString.indexOf(nodeString, theNode.getStartPosition() - theParent.getStartPosition());
    // With no line break after the node, the span runs to just past the parent's last semicolon.
    int end = parentString.indexOf(AnalysisConstants.LINE_SEPARATOR, start);
    if(end == -1){
      end = parentString.lastIndexOf(SEMICOLON) + 1;
    }

    String sub = parentString.substring(start, end);

    end = parentString.indexOf(sub);
    String indent = parentString.substring(0, end);
    // The indent is everything from the last line break before the span up to the span, line break
    // included.
    start = indent.lastIndexOf(AnalysisConstants.LINE_SEPARATOR);

    if(start != -1){
      indent = indent.substring(start, indent.length());
    }
    else {
      // No line break precedes the span, so the indent becomes a bare line separator.
      indent = indent.replace(indent, AnalysisConstants.LINE_SEPARATOR);
    }
    
    StringTokenizer st = new StringTokenizer(sub, SEMICOLON);
    String newSub = indent;
    int j = st.countTokens();
    for(int i=0; i<j; i++){
      // Example: sub `a = 1; b = 2;` splits at each `;` into `a = 1` and ` b = 2`, each trimmed,
      // re-terminated with `;` and followed by the indent.
      newSub = newSub.concat(st.nextToken().trim().concat(SEMICOLON).concat(indent));
    }
    
    String newParentStr = AnalysisCorePlugin.replace(parentString, sub, newSub);

    // The placeholder takes the parent's own node type so it fits the parent's slot.
    rewriter.replace(theParent, rewriter.createStringPlaceholder(newParentStr, theParent.getNodeType()), null);

    TextEdit edits = new MultiTextEdit();

    edits.addChild(rewriter.rewriteAST(docToChange, null));

    return edits;
  }
}
