package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.javadoc;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisConstants;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Provides a quick fix for the provide toString problem. This is done by adding a javadoc with an @return tag
 * to the toString method.
 */
public class ProvideToStringQuickFix extends JavaCodeReviewQuickFix
{
	private static final String COMMENT_START = " /**"; //$NON-NLS-1$
	private static final String COMMENT_TERMINATOR = " */"; //$NON-NLS-1$
	/**
	 * The block ends with a line separator so that the signature placed after it starts on its own
	 * line; the leading space is removed by the trim below.
	 */
	private static final String STRING_DOC = COMMENT_START  + AnalysisConstants.LINE_SEPARATOR + //$NON-NLS-1$
        " * @return" + AnalysisConstants.LINE_SEPARATOR + //$NON-NLS-1$
        COMMENT_TERMINATOR + AnalysisConstants.LINE_SEPARATOR; //$NON-NLS-1$

	/**
	 * Default constructor
	 */
	public ProvideToStringQuickFix(){}

	/**
	 * The quick fix for the provide toString problem. The solution adds a javadoc with an @return tag to the toString method.
	 * @param theNode - The astNode causing the quick fix
	 * @param docToChange - the document that needs to be changed to apply the quick fix.
	 */
	@Override
  public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange){
		// Stays null when the parent is not a method declaration, so no edit is returned.
		TextEdit edits = null;

		ASTNode parentNode = theNode.getParent();

		if(parentNode.getNodeType()==ASTNode.METHOD_DECLARATION){
			MethodDeclaration md = (MethodDeclaration)parentNode;
			String mdBody = getASTNodeAsString(md);
			// The signature is cut at the first "(" in the node text, which is the parameter list
			// only when no earlier text, such as an annotation argument, holds one.
			int end = mdBody.indexOf("("); //$NON-NLS-1$
			String mdSig = mdBody.substring(0, end);

			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
			AST ast = enclosingClass.getAST();
			ASTRewrite rewriter = ASTRewrite.create(ast);

			//replace mdSig in the method text with the string doc followed by mdSig
			String newStringDoc = new StringBuilder().append(STRING_DOC).append(mdSig).toString();
			String newJavaDocStr = AnalysisCorePlugin.replace(mdBody, mdSig, newStringDoc).trim();

			//add the changes into the document
			rewriter.replace(md, rewriter.createStringPlaceholder(newJavaDocStr, ASTNode.METHOD_DECLARATION), null);

			// The rewrite's edit is wrapped so callers always receive a MultiTextEdit.
			edits = new org.eclipse.text.edits.MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));
		}

		return edits;
	}

}
