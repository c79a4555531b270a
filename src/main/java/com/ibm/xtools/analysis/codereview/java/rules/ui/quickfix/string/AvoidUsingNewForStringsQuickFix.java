package com.ibm.xtools.analysis.codereview.java.rules.ui.quickfix.string;

import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import java.util.List;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

/**
 * The QuickFix that replaces a new String(...) creation with its single
 * argument, or with an empty string literal where it has none.
 */
public class AvoidUsingNewForStringsQuickFix extends JavaCodeReviewQuickFix{
	
	/**
	 * Returns null when theNode is not a ClassInstanceCreation, so no edit is offered for other
	 * nodes.
	 */
	@Override
	public TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange) {
		ClassInstanceCreation cic = null;
		TextEdit edits = null;
		if(theNode instanceof ClassInstanceCreation){
			cic = (ClassInstanceCreation)theNode;
			
		}
		if(cic != null){
			ASTRewrite rewriter = ASTRewrite.create(cic.getAST());
			String literalString = "";
			@SuppressWarnings("rawtypes")
			List listOfArguments = cic.arguments();
			// A single argument is copied as its source text, so new String(s) becomes s.
			if (listOfArguments.size() == 1){
				literalString = listOfArguments.get(0).toString();
			} else if (listOfArguments.isEmpty()){
				// With no arguments the creation becomes the literal "", which keeps the
				// expression a String.
				literalString = "\"\"";
			}
			// The placeholder text goes in verbatim, so any argument expression is kept as
			// written.
			rewriter.replace(cic, rewriter.createStringPlaceholder(literalString,ASTNode.STRING_LITERAL), null);
			
			
			//create the MultiTextEdit object to contain the changes that were made previously:
			edits = new MultiTextEdit();
			// The edits are computed against docToChange, so the AST must have been parsed from
			// that same document.
			edits.addChild(rewriter.rewriteAST(docToChange, null));
        }
		
		return edits;
	}
}
