package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.javadoc;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;
import com.ibm.rsaz.analysis.core.AnalysisConstants;
import com.ibm.rsaz.analysis.core.AnalysisCorePlugin;

import java.util.List;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * Provides a quick fix for the provide header comment problem. This is done by adding a javadoc comment in front of the
 * package declaration, the first import or the node's parent.
 */
public class ProvideHeaderCommentQuickFix extends JavaCodeReviewQuickFix
{
	private static final String USER_DOT_NAME = "user.name"; //$NON-NLS-1$
	private static final String COMMENT_TERMINATOR = " */"; //$NON-NLS-1$
	private static final String VERSION = " * @version 1.0"; //$NON-NLS-1$
	private static final String JAVADOC = "/**"  + AnalysisConstants.LINE_SEPARATOR + //$NON-NLS-1$
        " *"  + AnalysisConstants.LINE_SEPARATOR + //$NON-NLS-1$
        " * @author " + System.getProperty(USER_DOT_NAME)  + AnalysisConstants.LINE_SEPARATOR + //$NON-NLS-1$
        " *"  + AnalysisConstants.LINE_SEPARATOR + //$NON-NLS-1$
        VERSION  + AnalysisConstants.LINE_SEPARATOR + //$NON-NLS-1$
        COMMENT_TERMINATOR  + AnalysisConstants.LINE_SEPARATOR; //$NON-NLS-1$

	/**
	 * Default constructor
	 */
	public ProvideHeaderCommentQuickFix(){}

	/**
	 * The quick fix for the header comment problem. The solution adds a javadoc comment with tags to the top of the file.
	 * @param theNode - The astNode causing the quick fix
	 * @param docToChange - the document that needs to be changed to apply the quick fix.
	 */
	@Override
  public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange){
		ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(theNode);
	    AST ast = enclosingClass.getAST();
	    ASTRewrite rewriter = ASTRewrite.create(ast);
	    TextEdit edits = new org.eclipse.text.edits.MultiTextEdit();

	    CompilationUnit cu = getCompilationUnit(theNode);

	    if(cu!=null){
	    	ASTNode target = cu.getPackage(); //try for the package declaration.
	    	int astType = ASTNode.PACKAGE_DECLARATION;
	    	if(target==null) //no package so try for imports.
	    	{
	    		List<?> importsList = cu.imports();
	    		if(!importsList.isEmpty()){
	    			target = (ASTNode)importsList.get(0);
	    			astType = ASTNode.IMPORT_DECLARATION;
	    		}
	    		else //no imports so use the parent of the node.
	    		{
	    			target = theNode.getParent();
	    			astType = ASTNode.TYPE_DECLARATION;
	    		}
	    	}

	    	String oldStr =  getASTNodeAsString(target); //Get the original text of the target

	    	//replace the original text with the new Javadoc followed by it
	    	String newJavaDocStr = new StringBuffer().append(JAVADOC).append(oldStr).toString();
	    	newJavaDocStr = AnalysisCorePlugin.replace(oldStr, oldStr, newJavaDocStr);


			//add the changes into the document
			rewriter.replace(target, rewriter.createStringPlaceholder(newJavaDocStr, astType), null);

			edits.addChild(rewriter.rewriteAST(docToChange, null));
	    }
		return edits;
	}

	/**
	 * Get the CompilationUnit for the given node
	 * @param theNode The node to get the compilation unit
	 * @return The compilation unit for this node
	 */
	private CompilationUnit getCompilationUnit(ASTNode theNode)
	{
		CompilationUnit cu = null;
		if(theNode!=null){
			ASTNode parent = theNode.getParent();

			while (parent!=null && !(parent instanceof CompilationUnit))
				parent = parent.getParent();

			if(parent!=null)
				cu = (CompilationUnit)parent;
		}
		return cu;
	}
}
