/*
 * Opens a Lucene index at a filesystem path and searches it for a phrase, limited to documents
 * whose court field equals 2. The constructor fills the directory, reader, searcher and analyzer
 * fields, which the search and printing methods then share. SearchAdjudications prints the matches
 * and returns each document's stored id with its score. close releases the reader and then the
 * directory, so it belongs after the last search.
 */
package valnoza;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.Date;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.ar.ArabicAnalyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.NumericRangeQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

public class EIS_search {
	private Directory directory = null;
	private IndexReader reader = null;
	private IndexSearcher searcher = null;
	private Analyzer analyzer = null;

	public EIS_search(String strIndex, Boolean bUseArabicAnalyzer) throws IOException {
		directory = FSDirectory.open(Paths.get(strIndex));
		reader = DirectoryReader.open(directory);
		searcher = new IndexSearcher(reader);
		// Unboxing the flag throws NullPointerException if it is null; the chosen analyzer is used
		// only to parse query text.
		if (bUseArabicAnalyzer)
			analyzer = new ArabicAnalyzer();
		else
			analyzer = new StandardAnalyzer();

	}

	private void printResults(TopDocs results) throws IOException {
		ScoreDoc[] hits = results.scoreDocs;

		int numTotalHits = results.totalHits;

		// only the returned top hits can be read, even if more documents matched
		for (int i = 0; i < Math.min(numTotalHits, hits.length); i++) {
			Document doc = searcher.doc(hits[i].doc);
			String path = doc.get("path");
			System.out.println(doc);
			// Stored fields come back as strings, so a document without an integer id, year or
			// yearSerial makes parseInt throw NumberFormatException and ends the loop.
			int nID = Integer.parseInt(doc.get("id"));
			int nyear = Integer.parseInt(doc.get("year"));
			int nyearSerial = Integer.parseInt(doc.get("yearSerial"));
			String strCourt = doc.get("court");
			String strType = doc.get("type");
			float nScore = hits[i].score;
			System.out.println((i + 1) + ". " + "ID = " + nID + " Year = " + nyear + " Serial = " + nyearSerial
					+ " Court =  " + strCourt + " Type =  " + strType + " file: " + path + " score=" + nScore);
		}
	}

	public float[][] SearchAdjudications(String strText) throws IOException, ParseException {
		BooleanQuery bq = new BooleanQuery();
		int ncourtId = 2;
		QueryParser parser = new QueryParser("contents", analyzer);
		// Quoting with ~1 builds a phrase query with slop 1, so "a b" also matches text like "a x
		// b".
		Query query = parser.parse('"' + strText + "\"~1");

		bq.add(query, BooleanClause.Occur.MUST);
		// Lower and upper bounds are both ncourtId and inclusive, so only court == 2 passes; both
		// clauses are MUST, so a hit needs the phrase and the court.
		bq.add(NumericRangeQuery.newIntRange("court", 1, ncourtId, ncourtId, true, true), BooleanClause.Occur.MUST);


		System.out.println("Searching for: " + bq.toString());


		Date start = new Date();
		// At most 10000 hits come back, even when totalHits is larger.
		TopDocs results = searcher.search(bq, 10000);
		Date end = new Date();
		System.out.println("Time: " + (end.getTime() - start.getTime()) + "ms");

		int numTotalHits = results.totalHits;
		ScoreDoc[] hits = results.scoreDocs;
		// One row per returned hit, holding [id, score]; with no hits the array is empty.
		float[][] resultIDs = new float[Math.min(numTotalHits, hits.length)][2];
		System.out.println(numTotalHits + " total matching documents");
			// The documents are loaded twice, once here for printing and again in the loop below.
			printResults(results);
			for (int i = 0; i < resultIDs.length; i++) {
				Document doc = searcher.doc(hits[i].doc);
				int nID = Integer.parseInt(doc.get("id"));
				resultIDs[i][0] = nID;
				resultIDs[i][1] = hits[i].score;
			}
	
				return resultIDs;
	}

	public void close() throws IOException {
		reader.close();
		directory.close();
	}


}
