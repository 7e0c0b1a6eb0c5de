/*
 * Builds a Lucene index from a folder of adjudication text files and replaces any index already at
 * the target path. IndexAdjudications reads each file and turns its tab-separated header into
 * exact-match stored fields. It joins the remaining lines into one analyzed, unstored contents
 * field, then adds the document through a single writer. main builds the same folder into two
 * indexes: idx with the Arabic analyzer and idx2 with the standard one.
 */
package valnoza;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.ar.ArabicAnalyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.IntField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.IndexWriterConfig.OpenMode;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

public class EIS_index {
	// Builds the index in strIndex from the adjudications in strFolder, one UTF-8 text file each:
	// first line "id<TAB>year<TAB>yearSerial<TAB>court<TAB>type", then the adjudication's text.
	public static void IndexAdjudications(String strFolder, String strIndex, Boolean bUseArabicAnalyzer)
			throws IOException {
		Analyzer analyzer = null;
		if (bUseArabicAnalyzer)
			analyzer = new ArabicAnalyzer();
		else
			analyzer = new StandardAnalyzer();
		IndexWriterConfig iwc = new IndexWriterConfig(analyzer);
		// CREATE discards any index already in strIndex, so each run rebuilds it from scratch
		// instead of appending duplicates.
		iwc.setOpenMode(OpenMode.CREATE);
		// The resources close in reverse order: the stream, then the writer, then the directory;
		// closing the writer at the end of the block commits the added documents.
		try (Directory directory = FSDirectory.open(Paths.get(strIndex));
				IndexWriter writer = new IndexWriter(directory, iwc);
				DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(strFolder))) {
			for (Path file : files) {
				List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
				// An empty file makes get(0) throw, and a header with fewer than five
				// tab-separated fields throws on the missing index; either stops the whole run.
				String[] strHeader = lines.get(0).split("\t");
				Document doc = new Document();
				// A StringField is indexed as one untokenized term, so id, year, yearSerial and
				// type match only the exact header text.
				doc.add(new StringField("path", file.toString(), Field.Store.YES));
				doc.add(new StringField("id", strHeader[0], Field.Store.YES));
				doc.add(new StringField("year", strHeader[1], Field.Store.YES));
				doc.add(new StringField("yearSerial", strHeader[2], Field.Store.YES));
				// court is parsed as an int, so non-numeric text here throws
				// NumberFormatException.
				doc.add(new IntField("court", Integer.parseInt(strHeader[3]), Field.Store.YES));
				doc.add(new StringField("type", strHeader[4], Field.Store.YES));
				// Joins every line after the header with "\n"; the text is searchable through the
				// analyzer but not stored, so a hit can only read back the fields above.
				doc.add(new TextField("contents", String.join("\n", lines.subList(1, lines.size())), Field.Store.NO));
				writer.addDocument(doc);
			}
		}
	}

	public static void main(String[] args) throws IOException {
		IndexAdjudications("adjudications", "idx", true);
		IndexAdjudications("adjudications", "idx2", false);
	}
}
