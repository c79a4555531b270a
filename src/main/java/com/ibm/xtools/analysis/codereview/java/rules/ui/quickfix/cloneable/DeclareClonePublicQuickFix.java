/*
 * Rewrites the method declaration that owns the flagged node so that its private or protected
 * modifier becomes public. It edits the declaration's source text and splices it back through an
 * ASTRewrite placeholder. A node whose parent is not a method declaration yields null.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.cloneable;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Applies a quick fix that makes a private or protected clone method public.
 *
 */
public class DeclareClonePublicQuickFix extends JavaCodeReviewQuickFix{
	private static final String PUBLIC_TYPE = "public"; //$NON-NLS-1$
	private static final String PRIVATE_TYPE = "private"; //$NON-NLS-1$
	private static final String PROTECTED_TYPE = "protected"; //$NON-NLS-1$

	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange)
	{
		String newMethodString  = null;
		TextEdit edits = null;

		ASTNode parentNode = theNode.getParent();
		if ( parentNode.getNodeType() == ASTNode.METHOD_DECLARATION)
		{
			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
			AST ast = enclosingClass.getAST();
			ASTRewrite rewriter = ASTRewrite.create(ast);

			MethodDeclaration methodDeclaration = (MethodDeclaration) parentNode;

			String methodString = getASTNodeAsString(methodDeclaration);
			int startParam = methodString.indexOf("(", 0); //$NON-NLS-1$
			// The text before the first parenthesis holds the modifiers, return type and name; for
			// protected Object clone() throws X this is protected Object clone.
			String sigType = methodString.substring(0, startParam);

			// Private is tested before protected. Because sigType is a prefix of methodString, the
			// first match that replaceFirst finds lies in the signature, so protected Object
			// clone() becomes public Object clone().
			if (sigType.contains(PRIVATE_TYPE))
			{  
				newMethodString = methodString.replaceFirst(PRIVATE_TYPE, PUBLIC_TYPE);
			}
			else if (sigType.contains(PROTECTED_TYPE))
			{
				newMethodString = methodString.replaceFirst(PROTECTED_TYPE, PUBLIC_TYPE);
			}

			methodString = AnalysisCorePlugin.replace(methodString, methodString, newMethodString);		
			rewriter.replace(parentNode, rewriter.createStringPlaceholder(methodString, ASTNode.METHOD_DECLARATION), null);

			edits = new MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));

		}
		return edits;
	}


}
