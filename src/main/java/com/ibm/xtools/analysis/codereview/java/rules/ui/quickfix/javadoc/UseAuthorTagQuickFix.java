package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.javadoc;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisConstants;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Provides a quick fix for the use author tag problem. This is done by adding an @author tag with the current user name
 * to the end of the javadoc.
 */
public class UseAuthorTagQuickFix extends JavaCodeReviewQuickFix
{
	private static final String USER_DOT_NAME = "user.name";
	private static final String AUTHOR_PLACEHOLDER = "%0%";
	private static final String COMMENT_TERMINATOR = " */";
	private static final String AUTHOR = " *" + AnalysisConstants.LINE_SEPARATOR + " * @author " + AUTHOR_PLACEHOLDER + AnalysisConstants.LINE_SEPARATOR + COMMENT_TERMINATOR;
	
	public UseAuthorTagQuickFix(){}

	/**
	 * The quick fix for the use author tag problem. 
	 * @param theNode - The astNode causing the quick fix
	 * @param docToChange - the document that needs to be changed to apply the quick fix.
	 */
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange){
		// The rewriter must be created on the AST that owns theNode, taken here from the enclosing
		// type.
		ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
	    AST ast = enclosingClass.getAST();
	    ASTRewrite rewriter = ASTRewrite.create(ast);
		
	    String newJavaDocStr = AnalysisCorePlugin.replace(getASTNodeAsString(theNode), COMMENT_TERMINATOR, AUTHOR).trim();
	    // The name is filled in after the block is inserted, taken from the account running the
	    // JVM.
	    newJavaDocStr = AnalysisCorePlugin.replace(newJavaDocStr,AUTHOR_PLACEHOLDER, System.getProperty(USER_DOT_NAME));
	    
		// The placeholder type matches the replaced node, a Javadoc.
		rewriter.replace(theNode, rewriter.createStringPlaceholder(newJavaDocStr, ASTNode.JAVADOC), null);
		TextEdit edits = new org.eclipse.text.edits.MultiTextEdit();
		edits.addChild(rewriter.rewriteAST(docToChange, null));

		return edits;
	}

}
