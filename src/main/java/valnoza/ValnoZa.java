/*
 * Runs one fixed two-word search, using index "idx" with the Arabic analyzer or "idx2" otherwise,
 * then closes the searcher.
 */
package valnoza;

import java.io.IOException;

import org.apache.lucene.queryparser.classic.ParseException;

public class ValnoZa {
	public static void main(String[] args) throws IOException, ParseException {
		String text = "كريم سالم";
		boolean bUseArabicAnalyser = true;
		String index = "idx2";
		if (bUseArabicAnalyser)
			index = "idx";

		EIS_search EISsearcher = new EIS_search(index, bUseArabicAnalyser);
		EISsearcher.SearchAdjudications(text);
		EISsearcher.close();
	}
}
