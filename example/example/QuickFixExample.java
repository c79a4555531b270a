// The start: does the host's part for one quick fix. It parses a Java file with JDT (bindings on), selects the
// node that a code-review result flags by its offset and length, runs the named quick fix, applies its edit and
// prints the fixed source.
package example;

import com.ibm.rsaz.analysis.codereview.java.ui.quickfix.JavaCodeReviewQuickFix;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.NodeFinder;
import org.eclipse.jface.text.Document;

/**
 * Runs a quick fix on a Java file: QuickFixExample &lt;quick fix class&gt; &lt;file&gt; &lt;offset&gt; &lt;length&gt;
 */
public final class QuickFixExample
{
	/**
	 * @param args - the quick fix's fully qualified class name, a Java source file, the offset and length of the flagged node
	 * @throws Exception where the file, the class or the edit fails
	 */
	public static void main(String[] args) throws Exception
	{
		if (args.length != 4)
		{
			System.out.println("usage: QuickFixExample <quick fix class> <java file> <offset> <length>"); //$NON-NLS-1$
			return;
		}
		Path file = Path.of(args[1]);
		System.out.print(fix(args[0], file.getFileName().toString(), Files.readString(file),
				Integer.parseInt(args[2]), Integer.parseInt(args[3])));
	}

	/**
	 * @param quickFixClass - the quick fix's fully qualified class name
	 * @param unitName - the name of the source file
	 * @param source - the Java source
	 * @param offset - the offset of the flagged node
	 * @param length - the length of the flagged node
	 * @return the source with the quick fix applied
	 * @throws Exception where the class or the edit fails
	 */
	public static String fix(String quickFixClass, String unitName, String source, int offset, int length) throws Exception
	{
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		parser.setEnvironment(null, null, null, true);
		parser.setUnitName(unitName);
		parser.setResolveBindings(true);
		parser.setSource(source.toCharArray());
		ASTNode node = NodeFinder.perform(parser.createAST(null), offset, length);
		JavaCodeReviewQuickFix quickFix = (JavaCodeReviewQuickFix) Class.forName(quickFixClass).getDeclaredConstructor().newInstance();
		Document document = new Document(source);
		quickFix.applyQuickFix(node, document);
		return document.get();
	}
}
