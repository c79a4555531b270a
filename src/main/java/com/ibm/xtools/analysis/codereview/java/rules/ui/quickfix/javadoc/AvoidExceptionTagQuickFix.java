package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.javadoc;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Provides a quick fix for the avoid the use of javadoc @exception tags problem.  The quick fix will change the @exception
 * string into a @throws string.
 */
public class AvoidExceptionTagQuickFix extends JavaCodeReviewQuickFix
{
	private static final String THROWS = "@throws"; //$NON-NLS-1$
	private static final String EXCEPTION = "@exception"; //$NON-NLS-1$

   /**
    * Default Constructor
     */
	public AvoidExceptionTagQuickFix(){}


	/**
	  * The quick fix for the avoid use of @exception problem. The quick fix implementation for this problem replaces the @exception
	  * string with an @throws, not changing the exception and the exception comments.
	  * @param theNode - The astNode causing the quick fix
	  * @param docToChange - the document that needs to be changed to apply the quick fix.
	  */
	@Override
  public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		TagElement tagElement = null;
		TextEdit edits = null;

		if(theNode instanceof TagElement){
			tagElement = (TagElement)theNode;
		}

		//if the tag element is not null the quick fix may be applied
		if(tagElement!=null){
			//get the type declaration setup the ast
			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(tagElement);
		    AST ast = enclosingClass.getAST();
		    ASTRewrite rewriter = ASTRewrite.create(ast);

			//Replace the @exception with a @throws in the string
			String newTagElement = AnalysisCorePlugin.replace(tagElement.toString().replace('*', ' '),  EXCEPTION, THROWS).trim();

			//replace the string to change in the ast rewriter with the new string
			rewriter.replace(tagElement, rewriter.createStringPlaceholder(newTagElement, ASTNode.TAG_ELEMENT), null);
			edits = new MultiTextEdit();
			edits.addChild(rewriter.rewriteAST(docToChange, null));
		}

		return edits;
	}
}
