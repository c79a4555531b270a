// Stand-in for the base quick fix of IBM's code-review analysis framework (not served by any registry),
// written from its callers in this plug-in: only the members that the quick fixes and the host call.
package com.ibm.rsaz.analysis.codereview.java.ui.quickfix;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;

/**
 * The base of every quick fix: the host hands it the flagged node and the document of that source.
 */
public abstract class JavaCodeReviewQuickFix
{
	private IDocument document;

	/**
	 * Returns the edit that fixes the code review result flagged at the node.
	 * @param theNode - the node that the rule flagged
	 * @param docToChange - the document of that source
	 * @return the edit, or null where there is nothing to change
	 */
	public abstract TextEdit fixCodeReviewResult(ASTNode theNode, IDocument docToChange);

	/**
	 * The host's call: runs the quick fix and applies its edit to the document.
	 * @param theNode - the node that the rule flagged
	 * @param docToChange - the document of that source, changed in place
	 * @throws BadLocationException where the edit does not fit the document
	 */
	public void applyQuickFix(ASTNode theNode, IDocument docToChange) throws BadLocationException
	{
		document = docToChange;
		TextEdit edits = fixCodeReviewResult(theNode, docToChange);
		if (edits != null)
		{
			edits.apply(docToChange);
		}
	}

	/**
	 * @param node - a node of the source being fixed
	 * @return the node's own text as it stands in the document being fixed
	 */
	protected String getASTNodeAsString(ASTNode node)
	{
		int start = node.getStartPosition();
		return document.get().substring(start, start + node.getLength());
	}
}
