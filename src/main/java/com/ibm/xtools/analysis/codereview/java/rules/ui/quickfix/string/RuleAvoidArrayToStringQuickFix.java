/*
 * Rewrites a toString() call on an array receiver into Arrays.toString(receiver). If the
 * compilation unit lacks a single-type import of java.util.Arrays, it also adds one. Both changes
 * are recorded on one ASTRewrite, so a single rewriteAST call turns them into one edit for the
 * document.
 */
package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.string;

import com.ibm.rsaz.analysis.codereview.java.ast.ASTHelper;
import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ChildListPropertyDescriptor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * The QuickFix for Code Review rule: Never call toString() on array
 */
public class RuleAvoidArrayToStringQuickFix extends JavaCodeReviewQuickFix{

	/**
	 * Template whose PLACEHOLDER token is swapped for the receiver text.
	 */
	private static final String ARRAY_TOSTRING = "Arrays.toString(%&%)"; //$NON-NLS-1$
	private static final String IMPORTARRAYS = "import java.util.Arrays;"; //$NON-NLS-1$
	private static final String ARRAYS = "java.util.Arrays";  //$NON-NLS-1$
	private static final String PLACEHOLDER = "%&%"; //$NON-NLS-1$
	
	@SuppressWarnings("unchecked")
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		TextEdit edits = null;
		String varName = null;
		// Only method invocations are handled; any other node, or null, returns a null edit.
		if(theNode != null && theNode.getNodeType() == ASTNode.METHOD_INVOCATION){
			
			MethodInvocation mi = (MethodInvocation)theNode;
			ASTNode enclosingClass = ASTHelper.getEnclosingTypeDeclaration(mi);
	        AST ast = enclosingClass.getAST();
	        ASTRewrite rewriter = ASTRewrite.create(ast);
			
			ASTNode root = enclosingClass.getRoot();
			
			// The import check runs only when the tree is rooted at a compilation unit; otherwise
			// the call is rewritten without adding an import.
			if(root != null && root.getNodeType() == ASTNode.COMPILATION_UNIT){
				List<ImportDeclaration> importsList = ((CompilationUnit) root).imports();
				String importedName = null;
				boolean found = false; 
				// The loop stops at the first match, and only a name equal to java.util.Arrays
				// counts. An on-demand import java.util.* has the name java.util, so it does not
				// count.
				for (Iterator<ImportDeclaration> importIt = importsList.iterator(); 
					importIt.hasNext() &&  !found;){
						importedName = importIt.next().getName().getFullyQualifiedName();
						if(ARRAYS.equals(importedName)){ 
							found = true;
						}
				}
				
				if(!found){
					ChildListPropertyDescriptor descriptor = CompilationUnit.IMPORTS_PROPERTY;
					ASTNode newImportNode = rewriter.createStringPlaceholder(IMPORTARRAYS, ASTNode.IMPORT_DECLARATION);
					ListRewrite listRewrite = rewriter.getListRewrite(root, descriptor);
					// The new import is inserted before all existing imports.
					listRewrite.insertFirst(newImportNode, null);
				}
			}
			
			Expression exp = mi.getExpression();
			
			if(exp != null){
				int expType = exp.getNodeType();
				// Simple and qualified names give their dotted text, e.g. data or holder.data.
				if(expType == ASTNode.SIMPLE_NAME || expType == ASTNode.QUALIFIED_NAME){
					varName = ((Name)exp).getFullyQualifiedName();
				} else if(exp != null && expType == ASTNode.FIELD_ACCESS){
					// Field accesses and every other expression kind take their source text
					// through getASTNodeAsString.
					varName = this.getASTNodeAsString(exp);
				} else {
					// any other array expression is passed through as written
					varName = this.getASTNodeAsString(exp);
				}
			}
			
			
			// For example, with varName holder.data the result is Arrays.toString(holder.data).
			String newStr = ARRAY_TOSTRING.replace(PLACEHOLDER, varName);
	        
	        rewriter.replace(mi, rewriter.createStringPlaceholder(newStr,  ASTNode.METHOD_INVOCATION), null);
	        //create the MultiTextEdit object to contain the changes that were made:
	        edits = new MultiTextEdit();
	        edits.addChild(rewriter.rewriteAST(docToChange, null));
			
		}
		return edits;
		
	}	

}
