/*
 * Integration tests that first build both indexes from the adjudications folder through
 * EIS_index.main. They then check the searcher's console output, its result rows and its handling
 * of a malformed query against that data.
 */
package valnoza;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.lucene.queryparser.classic.ParseException;
import org.junit.BeforeClass;
import org.junit.Test;

public class ValnoZaTest {
	@BeforeClass
	public static void buildIndexes() throws Exception {
		// Runs once before all tests, so idx and idx2 are rebuilt from the current folder.
		EIS_index.main(null);
	}

	@Test
	public void startPrintsPhraseHitsInCourt2() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Captures System.out as UTF-8 so the printed text can be checked; the finally block
		// restores the original stream even if main throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			ValnoZa.main(null);
		} finally {
			System.setOut(stdout);
		}
		String strOut = out.toString("UTF-8");
		assertTrue(strOut, strOut.contains("\n2 total matching documents"));
		assertTrue(strOut, strOut.contains("ID = 101 ") && strOut.contains("ID = 103 "));
	}

	@Test
	public void standardAnalyzerIndexReturnsIdsAndScores() throws Exception {
		// Each row is read as id then score; the query must match exactly documents 101 and 103,
		// in that order, with positive scores.
		float[][] rows = new EIS_search("idx2", false).SearchAdjudications("كريم سالم");
		assertEquals(2, rows.length);
		assertEquals(101, rows[0][0], 0);
		assertEquals(103, rows[1][0], 0);
		assertTrue(rows[0][1] > 0 && rows[1][1] > 0);
	}

	/**
	 * A lone double quote inside the query is expected to make the Arabic-analyzer search throw
	 * ParseException.
	 */
	@Test(expected = ParseException.class)
	public void doubleQuoteInTextFailsToParse() throws Exception {
		new EIS_search("idx", true).SearchAdjudications("كريم \" سالم");
	}
}
